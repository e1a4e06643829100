package com.library.secretary.media;

import android.widget.ImageView;

public class AudioUtils {

    /** Shows the recording loudness (dB) as the level (0-6) of the volume image. */
    public static void updateDisplay(ImageView imageView, double db) {
        int level = (int) Math.max(0, Math.min(6, (db - 30) / 10));
        imageView.setImageLevel(level);
    }
}
