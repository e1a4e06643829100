/*
 * Passes each tick and the finish of Android's CountDownTimer to one listener, set any time before
 * they fire; with no listener both are ignored.
 */
package com.library.secretary.utils;

import android.os.CountDownTimer;

import com.library.secretary.activity.RegisterActivity;

/**
 * Countdown of the resend button of a verification code; ticks go to the listener.
 */
public class TimeCount extends CountDownTimer {
    private RegisterActivity.TimeCountListener listener;

    /**
     * Total time and tick interval are in milliseconds; counting begins only when start() is
     * called.
     */
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTimeCountListener(RegisterActivity.TimeCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
