// Stand-in for the camera demo player's GL2JNIView: runs the TUTK sample Client for a UID and counts
// the video frames it is handed instead of decoding and drawing them; plays no sound.
package com.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.tutk.sample.AVAPI.Client;

public class GL2JNIView extends View implements loadData {
    public interface OnSuccessStartP2PListener {
        void success();

        void failed();
    }

    private volatile Client client;
    private volatile OnSuccessStartP2PListener listener;
    private volatile boolean openaudio;
    private volatile int isShow, frames;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Client c = client;
            if (msg.what == 10 && c != null) {
                c.startVideo(0);
                isShow = 1;
                if (listener != null) listener.success();
            } else if (msg.what == 20 && listener != null) {
                listener.failed();
            }
        }
    };

    public GL2JNIView(Context context) {
        super(context);
    }

    public GL2JNIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSuccessStartP2PListener(OnSuccessStartP2PListener listener) {
        this.listener = listener;
    }

    public void start(String uid, String user, String pwd) {
        stop();
        Client c = new Client(this);
        c.setHandler(handler);
        client = c;
        c.startP2P(uid, user, pwd, true, false);
    }

    public void stop() {
        Client c = client;
        client = null;
        isShow = 0;
        openaudio = false;
        if (c != null) c.StopStream();
    }

    @Override
    public void inputData(int type, byte[] data, int len, byte[] info, int infoLen) {
        if (type == 0) {
            frames++;
            postInvalidate();
        }
    }

    public void startAudio() {
        Client c = client;
        if (c != null) openaudio = c.startAudio();
    }

    public void stopAudio() {
        Client c = client;
        if (c != null) c.stopAudio();
        openaudio = false;
    }

    public void startSpeaker() {
        Client c = client;
        if (c != null) c.startSpeak();
    }

    public void stopSpeaker() {
        Client c = client;
        if (c != null) c.stopSpeak();
    }

    public void startScan() {
        Client c = client;
        if (c != null) c.startScan();
    }

    public void stopScan() {
        Client c = client;
        if (c != null) c.stopScan();
    }

    public void getScan() {
        Client c = client;
        if (c != null) c.getScan();
    }

    public void shiftUp() {
        Client c = client;
        if (c != null) c.up();
    }

    public void shiftDown() {
        Client c = client;
        if (c != null) c.down();
    }

    public void shiftLeft() {
        Client c = client;
        if (c != null) c.left();
    }

    public void shiftRight() {
        Client c = client;
        if (c != null) c.right();
    }

    public int getMavIndex() {
        Client c = client;
        return c == null ? -1 : c.getMavindex();
    }

    public int getIsShow() {
        return isShow;
    }

    public boolean isOpenaudio() {
        return openaudio;
    }
}
