// Stand-in for xUtils 2 RequestParams: query-string pairs and multipart file parts.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;

/**
 * Unlike xUtils 2, there are no headers, no text body fields and no single-pair query method.
 */
public class RequestParams {
    private final List<NameValuePair> query = new ArrayList<>();
    private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFiles;

    public void addQueryStringParameter(List<NameValuePair> pairs) {
        query.addAll(pairs);
    }

    public void addBodyParameter(String name, File file, String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        files.addFormDataPart(name, fileName,
                RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        hasFiles = true;
    }

    /** The OkHttp request for these params; throws IllegalArgumentException for a bad url. */
    public Request toRequest(HttpRequest.HttpMethod method, String url) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (NameValuePair p : query) {
            u.addQueryParameter(p.getName(), p.getValue());
        }
        RequestBody body = hasFiles ? files.build()
                : method == HttpRequest.HttpMethod.POST ? RequestBody.create(null, new byte[0]) : null;
        return new Request.Builder().url(u.build()).method(method.name(), body).build();
    }
}
