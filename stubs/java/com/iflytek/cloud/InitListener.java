// Stand-in for the iFlytek SDK's InitListener.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
