// Stand-in for the Hyphenate SDK's EMCallStateChangeListener.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    /**
     * The SDK's enum has more states than these, such as RINGING and IDLE.
     */
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED }

    enum CallError { ERROR_NONE, REJECTED, ERROR_UNAVAILABLE }

    void onCallStateChanged(CallState callState, CallError error);
}
