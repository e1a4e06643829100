// Stand-in for the camera demo player's GL2JNIView: runs the TUTK sample Client for a UID, hands its
// video frames to the com.norvoro.netplayer player and its A-law audio to netplayer's decoder and an
// AudioTrack; in place of the GL picture it draws a plain fill with the count of frames drawn.
package com.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.norvoro.netplayer;
import com.tutk.sample.AVAPI.Client;

public class GL2JNIView extends View implements loadData {
    public interface OnSuccessStartP2PListener {
        void success();

        void failed();
    }

    private volatile Client client;
    private volatile OnSuccessStartP2PListener listener;
    private volatile boolean openaudio;
    private volatile int isShow, drawn;
    private volatile long player, decoder;
    private AudioTrack track;
    private final byte[] pcm = new byte[4096];
    private final Paint paint = new Paint();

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
        this(context, null);
    }

    public GL2JNIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        netplayer.inital();
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
    }

    public void setOnSuccessStartP2PListener(OnSuccessStartP2PListener listener) {
        this.listener = listener;
    }

    public void start(String uid, String user, String pwd) {
        stop();
        Client c = new Client(this);
        c.setHandler(handler);
        player = netplayer.playerCreate();
        decoder = netplayer.createDecoder(netplayer.DECODER_PCMA, 1, 8000, 16);
        client = c;
        c.startP2P(uid, user, pwd, true, false);
    }

    public void stop() {
        Client c = client;
        client = null;
        isShow = 0;
        openaudio = false;
        if (c != null) c.StopStream();
        stopTrack();
        if (player != 0) netplayer.playerDestroy(player);
        if (decoder != 0) netplayer.destroyDecoder(decoder);
        player = decoder = 0;
    }

    @Override
    public void inputData(int type, byte[] data, int len, byte[] info, int infoLen) {
        if (type == 0) {
            if (netplayer.inputVideo(player, data, len, info, info[2]) >= 0) postInvalidate();
        } else synchronized (pcm) {
            int n = netplayer.decodeAudio(decoder, data, Math.min(len, pcm.length / 2), pcm);
            if (n <= 0) return;
            if (track == null) {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
                track.play();
            }
            track.write(pcm, 0, n);
        }
    }

    private void stopTrack() {
        synchronized (pcm) {
            if (track != null) track.release();
            track = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (player == 0) return;
        if (netplayer.playerDraw(player) > 0) drawn++;
        canvas.drawColor(Color.DKGRAY);
        canvas.drawText("▶ " + drawn, 16, 40, paint);
    }

    public void startAudio() {
        Client c = client;
        if (c != null) openaudio = c.startAudio();
    }

    public void stopAudio() {
        Client c = client;
        if (c != null) c.stopAudio();
        stopTrack();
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
