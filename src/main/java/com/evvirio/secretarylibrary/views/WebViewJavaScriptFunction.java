/*
 * Single-method callback that receives a tag string when invoked.
 */
package com.evvirio.secretarylibrary.views;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
