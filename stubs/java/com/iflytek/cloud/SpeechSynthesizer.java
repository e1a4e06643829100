// Stand-in for the iFlytek SDK's SpeechSynthesizer: plays no sound; "speaks" the text in ten steps of
// 100 ms on the main thread, through the listener's begin, buffer/speak progress and completed calls.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text;
    private SynthesizerListener listener;
    private int step;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener l = listener;
            if (step++ == 0) l.onSpeakBegin();
            int end = text.length() * step / 10;
            l.onBufferProgress(step * 10, 0, end, null);
            l.onSpeakProgress(step * 10, text.length() * (step - 1) / 10, end);
            if (listener != l || paused) return;
            if (step < 10) {
                handler.postDelayed(this, 100);
            } else {
                listener = null;
                l.onCompleted(null);
            }
        }
    };

    /**
     * Never calls the InitListener, which the iFlytek SDK calls with its init result.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    /**
     * Ignores every parameter, where the iFlytek SDK applies settings such as voice and speed.
     */
    public void setParameter(String key, String value) {
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        step = 0;
        paused = false;
        handler.post(tick);
        return 0;
    }

    public void pauseSpeaking() {
        if (listener == null || paused) return;
        paused = true;
        handler.removeCallbacks(tick);
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (listener == null || !paused) return;
        paused = false;
        listener.onSpeakResumed();
        handler.post(tick);
    }

    public void stopSpeaking() {
        handler.removeCallbacks(tick);
        listener = null;
    }

    public void destroy() {
        stopSpeaking();
    }
}
