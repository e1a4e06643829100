/*
 * Owns the single static synthesizer used by CelerySpeach. init registers the app id and creates
 * the synthesizer once, using the application context. destroy stops and releases it, then clears
 * the field, so a later init or startSpeach creates a fresh one.
 */
package com.example.xsl.xunfeiyuyinlibrary;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

/**
 * Holds the iFlytek speech synthesizer: init before CelerySpeach, destroy when the screen goes.
 */
public class CelerySpeachLibrary {

    public static SpeechSynthesizer mTts;

    public static void init(Context context, String appId) {
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
        if (mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        }
    }

    public static void destroy() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }
    }
}
