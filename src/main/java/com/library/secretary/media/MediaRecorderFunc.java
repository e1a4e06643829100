/*
 * Records AMR-NB voice with MediaRecorder and plays files through an ElingMediaPlayer. mStart
 * first ends any earlier recording, and a failed start leaves no recorder and isRecording false.
 * The listener given to setmListener is stored, handed to every new player in play, and also
 * applied to the current one.
 */
package com.library.secretary.media;

import android.content.Context;
import android.media.MediaRecorder;

/**
 * Records a reminder voice (AMR) with MediaRecorder and plays recordings back (ElingMediaPlayer).
 */
public class MediaRecorderFunc {
    private MediaRecorder mediaRecorder;
    private ElingMediaPlayer mediaPlayer;
    private boolean isRecording;
    private OnAudioPlayFinishListener mListener;

    /**
     * Extends the player's listener so a single object can be handed straight to ElingMediaPlayer.
     */
    public interface OnAudioPlayFinishListener extends ElingMediaPlayer.OnAudioPlayFinishListener {
    }

    public void mStart(Context context, String path) {
        mStop();
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order of calls: source, output format, encoder, file,
            // prepare, start. A different order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void mStop() {
        if (mediaRecorder != null) {
            try {
                if (isRecording) {
                    // stop is called only after a start has succeeded. It can still throw a
                    // RuntimeException, for example when no audio data arrived, so release has to
                    // run anyway.
                    mediaRecorder.stop();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
    }

    public boolean getisRecording() {
        return isRecording;
    }

    public void setmListener(OnAudioPlayFinishListener listener) {
        mListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnAudioFinishListener(listener);
        }
    }

    public void play(Context context, String path) {
        stopPlay();
        mediaPlayer = new ElingMediaPlayer(context, path);
        mediaPlayer.setOnAudioFinishListener(mListener);
        mediaPlayer.playAudio();
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.finishPlayAudio();
            mediaPlayer = null;
        }
    }
}
