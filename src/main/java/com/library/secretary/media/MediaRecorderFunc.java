package com.library.secretary.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

/**
 * Records a reminder voice (AMR) with MediaRecorder and plays recordings back.
 */
public class MediaRecorderFunc {
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private boolean isRecording;
    private OnAudioPlayFinishListener mListener;

    public interface OnAudioPlayFinishListener {
        void onAudioPlayFinish(MediaPlayer mp);

        void onAudioPlayError(MediaPlayer mp, String what);
    }

    public void mStart(Context context, String path) {
        mStop();
        try {
            mediaRecorder = new MediaRecorder();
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
    }

    public void play(Context context, String path) {
        stopPlay();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onAudioPlayFinish(mp);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onAudioPlayError(mediaPlayer, String.valueOf(e.getMessage()));
            }
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
