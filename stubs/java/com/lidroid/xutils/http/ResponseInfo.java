// Stand-in for xUtils 2 ResponseInfo: the result and all headers of a reply.
package com.lidroid.xutils.http;

import org.apache.http.Header;

public class ResponseInfo<T> {
    public final T result;
    private final Header[] headers;

    public ResponseInfo(T result, Header[] headers) {
        this.result = result;
        this.headers = headers;
    }

    public Header[] getAllHeaders() {
        return headers;
    }
}
