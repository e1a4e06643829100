package com.example.xsl.xunfeiyuyinlibrary;

/**
 * Progress of a text read aloud by CelerySpeach.
 */
public interface CelerySpeachListener {
    void onSpeakBegin();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onCompleted();
}
