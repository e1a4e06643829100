/*
 * Wraps one file upload in a Thread, holding the constructor's arguments until run passes them to
 * RequestManager.connectionFilePostMsg.
 */
package com.library.secretary.net;

import android.app.Activity;

import java.io.File;
import java.util.Map;

public class SubmitThread extends Thread {

    private Activity activity;
    private String url;
    private Map<String, String> params;
    private Map<String, ?> files;
    private IResponseParser iresponseParser;

    public SubmitThread(Activity activity, String url, Map<String, String> params, Map<String, ?> files, IResponseParser iresponseParser) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.files = files;
        this.iresponseParser = iresponseParser;
    }

    @Override
    public void run() {
        super.run();
        // Results arrive through iresponseParser's callbacks, not as a return value of this
        // thread.
        RequestManager.connectionFilePostMsg(activity, url, params, files, iresponseParser);
    }
}
