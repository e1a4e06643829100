// Stand-in for the Hyphenate SDK's EMCallManager: no media. A callee named in the system property
// hyphenate.online (comma-separated) answers at once; any other is offline, and the push provider is
// asked to tell them. receiveCall plays the server's part for a call coming in.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    public interface EMCallPushProvider {
        void onRemoteOffline(String to);
    }

    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private EMCallPushProvider pushProvider;
    private String peer;

    public void setPushProvider(EMCallPushProvider provider) {
        pushProvider = provider;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void makeVideoCall(String to) throws EMServiceNotReadyException {
        makeCall(to);
    }

    public void makeVoiceCall(String to) throws EMServiceNotReadyException {
        makeCall(to);
    }

    private synchronized void makeCall(String to) throws EMServiceNotReadyException {
        if (!EMClient.getInstance().isConnected()) throw new EMServiceNotReadyException(201, "not connected to the server");
        if (to == null || to.isEmpty()) throw new EMServiceNotReadyException(101, "invalid user name");
        peer = to;
        changed(CallState.CONNECTING, CallError.ERROR_NONE);
        String online = System.getProperty("hyphenate.online", "");
        if (Arrays.asList(online.split(",")).contains(to)) {
            changed(CallState.CONNECTED, CallError.ERROR_NONE);
            changed(CallState.ACCEPTED, CallError.ERROR_NONE);
        } else {
            if (pushProvider != null) pushProvider.onRemoteOffline(to);
            peer = null;
            changed(CallState.DISCONNECTED, CallError.ERROR_UNAVAILABLE);
        }
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    /** A call of the given type ("video" or "voice") from another user reaches the logged-in user. */
    public synchronized void receiveCall(Context context, String from, String type) {
        peer = from;
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
                .putExtra("from", from).putExtra("to", EMClient.getInstance().getCurrentUser()).putExtra("type", type));
    }

    public synchronized void answerCall() {
        if (peer != null) changed(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() {
        hangUp(CallError.REJECTED);
    }

    public void endCall() {
        hangUp(CallError.ERROR_NONE);
    }

    /**
     * Does nothing in this stub, unlike the Hyphenate SDK, which switches the local video between
     * the front and back cameras.
     */
    public void switchCamera() {
    }

    private synchronized void hangUp(CallError error) {
        if (peer == null) return;
        peer = null;
        changed(CallState.DISCONNECTED, error);
    }

    private void changed(CallState state, CallError error) {
        for (EMCallStateChangeListener l : listeners) l.onCallStateChanged(state, error);
    }
}
