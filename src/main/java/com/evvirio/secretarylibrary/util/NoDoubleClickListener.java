/*
 * Debounces clicks: a subclass implements onNoDoubleClick, and each listener instance remembers
 * its own last accepted click.
 */
package com.evvirio.secretarylibrary.util;

import android.view.View;

/**
 * Click listener that ignores a second click within MIN_CLICK_DELAY_TIME ms.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The first click always passes because lastClickTime starts at 0. Ignored clicks do not
        // reset the timer, and a click exactly 1000 ms later is still ignored.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
