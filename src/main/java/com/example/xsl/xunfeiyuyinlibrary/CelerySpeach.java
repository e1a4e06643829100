/*
 * Reads text aloud through the shared synthesizer held in CelerySpeachLibrary, and creates it on
 * first use with the app id from resources. Each call sets the voice, starts speaking and forwards
 * the synthesizer's callbacks to a CelerySpeachListener, logging failures under the caller's tag.
 * stopSpeaking and resumeSpeaking act on that same synthesizer and do nothing before it exists.
 */
package com.example.xsl.xunfeiyuyinlibrary;

import android.content.Context;
import android.os.Bundle;

import com.example.xsl.corelibrary.utils.L;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a text aloud with the synthesizer of CelerySpeachLibrary.
 */
public class CelerySpeach {

    private static final String DEFAULT_VOICE = "xiaoyan";
    /**
     * Built on the first getAllSpeachPerson call, and the same map is returned on every later
     * call.
     */
    private static Map<String, Object> persons;

    /**
     * Voice labels and their iFlytek voice names.
     */
    public static Map<String, Object> getAllSpeachPerson() {
        if (persons == null) {
            // LinkedHashMap keeps insertion order, so the labels come back in the order listed
            // below.
            persons = new LinkedHashMap<>();
            persons.put("小燕—女青、中英、普通话", "xiaoyan");
            persons.put("小宇—男青、中英、普通话", "xiaoyu");
            persons.put("小梅—女青、中英、粤语", "xiaomei");
            persons.put("小琪—女青、中英、普通话", "xiaoqi");
        }
        return persons;
    }

    /**
     * tag names the caller in the log; voiceName null takes the default voice.
     */
    public static void startSpeach(Context context, final String tag, String voiceName, String text, final CelerySpeachListener listener) {
        if (CelerySpeachLibrary.mTts == null) {
            // A caller that skipped CelerySpeachLibrary.init, or comes after destroy, still gets a
            // synthesizer here.
            CelerySpeachLibrary.init(context, context.getString(R.string.xfyun_app_id));
        }
        // Set on every call because the synthesizer is shared. The voice stays until the next call
        // changes it.
        CelerySpeachLibrary.mTts.setParameter("voice_name", voiceName == null ? DEFAULT_VOICE : voiceName);
        int code = CelerySpeachLibrary.mTts.startSpeaking(text, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                listener.onSpeakBegin();
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                listener.onBufferProgress(percent, beginPos, endPos, info);
            }

            @Override
            public void onSpeakPaused() {
                listener.onSpeakPaused();
            }

            @Override
            public void onSpeakResumed() {
                listener.onSpeakResumed();
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                listener.onSpeakProgress(percent, beginPos, endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                // A synthesis error is only logged, and the listener gets onCompleted either way.
                if (error != null) {
                    L.e(tag + " 语音合成失败：" + error);
                }
                listener.onCompleted();
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
        // A non-zero start code is logged and turned into onCompleted. The listener therefore
        // hears completion whether speaking fails at the start or at the end.
        if (code != 0) {
            L.e(tag + " 语音合成失败，错误码：" + code);
            listener.onCompleted();
        }
    }

    public static void stopSpeaking() {
        if (CelerySpeachLibrary.mTts != null) {
            CelerySpeachLibrary.mTts.stopSpeaking();
        }
    }

    public static void resumeSpeaking() {
        if (CelerySpeachLibrary.mTts != null) {
            CelerySpeachLibrary.mTts.resumeSpeaking();
        }
    }
}
