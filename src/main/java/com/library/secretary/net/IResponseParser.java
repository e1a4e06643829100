package com.library.secretary.net;

/**
 * Answer of a RequestManager call: the reply body, or an error code (101 when offline).
 */
public interface IResponseParser<T> {

    void onSuccess(String response);

    void onError(int errorCode, String msg);
}
