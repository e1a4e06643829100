package com.example.xsl.corelibrary.http;

/**
 * Sees every response the Retrofit client receives (final URL, media type and body text).
 */
public interface onResponseBodyInterceptorListener {
    void responseBody(String url, String mediatypetype, String bodyString);
}
