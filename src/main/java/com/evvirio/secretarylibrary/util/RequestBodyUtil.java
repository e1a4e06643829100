package com.evvirio.secretarylibrary.util;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies for the @Body RequestBody endpoints.
 */
public class RequestBodyUtil {

    public static RequestBody get(Map<String, ?> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }
}
