/*
 * Wraps a MediaPlayer for one path. playAudio releases any earlier player, builds a new one,
 * prepares it asynchronously and starts it once prepared, then reports the end or any error to the
 * listener. finishPlayAudio stops and releases the current player and does nothing when there is
 * none. The listener is read only when a callback fires, so one set after playAudio still takes
 * effect.
 */
package com.library.secretary.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one audio file or URL and tells the listener when it ends or fails.
 */
public class ElingMediaPlayer {
    private final Context context;
    private final String path;
    private MediaPlayer mediaPlayer;
    private OnAudioPlayFinishListener listener;

    public interface OnAudioPlayFinishListener {
        void onAudioPlayFinish(MediaPlayer mp);

        void onAudioPlayError(MediaPlayer mp, String error);
    }

    public ElingMediaPlayer(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void setOnAudioFinishListener(OnAudioPlayFinishListener listener) {
        this.listener = listener;
    }

    public void playAudio() {
        finishPlayAudio();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onAudioPlayFinish(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onAudioPlayError(mp, "what=" + what + " extra=" + extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync returns at once, so a network path does not block the caller; playback
            // starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                // String.valueOf turns a null message into the text "null".
                listener.onAudioPlayError(mediaPlayer, String.valueOf(e.getMessage()));
            }
        }
    }

    public void finishPlayAudio() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed;
                // release still runs and the field is cleared.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
