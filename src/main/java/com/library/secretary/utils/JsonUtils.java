/*
 * Offers two JSON paths: Gson maps a whole string onto a class, while org.json reads single named
 * fields from a top-level object. The field readers use null, "" or a caught JSONException to mark
 * input that lacks the field.
 */
package com.library.secretary.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 获取基本Gson解析器
     *
     * @return Gson
     */
    public static Gson getGson() {

        // A new default Gson is built on each call, with no custom adapters or naming policy.
        return new GsonBuilder().create();
    }

    /**
     * 把一个JSON解析成一个对象
     *
     * @param jsonStr
     * @param cls
     * @return obj
     */
    public static Object jsonToObj(String jsonStr, Class<?> cls) {
        return getGson().fromJson(jsonStr, cls);
    }

    /**
     * 获取指定的字段内容
     *
     * @param dataStr ：系统返回的字符串
     * @param field   : 指定的字段
     * @return 字段值
     */
    public static String getFieldValue(String dataStr, String field) {
        // null or "" input gives null. The contains test only checks whether the text appears
        // anywhere, so a missing name gives ""; a name present only as a value passes, then
        // getString throws JSONException, and the result is null.
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        String resultValue = null;
        if (!dataStr.contains(field)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(dataStr);
            resultValue = object.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    /**
     * 获取指定字段的值集合
     *
     * @param dataStr
     * @param field
     * @return
     */
    public static List<String> getFieldValueList(String dataStr, String field) {
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        if (!dataStr.contains(field)) {
            return null;
        }
        List<String> resultValue = new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(dataStr);
            // The single parsed object is wrapped in a one-element array, so the loop runs once
            // and the list holds at most one value; a parse error or missing key gives null.
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(jsonObject1);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                resultValue.add(jsonObject.getString(field));                //对应的key值

            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultValue = null;
        }
        return resultValue;
    }


}
