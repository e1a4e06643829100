/*
 * Plays a WAV file on its own thread by skipping the 44-byte header and streaming the rest to an
 * AudioTrack as 16 kHz mono 16-bit PCM, which matches the files AudioRecordFunc writes. init must
 * be called before start(). When playback ends or fails, the handler receives PLAY_FINISH with the
 * position in arg1.
 */
package com.library.secretary.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a recorded WAV voice message; the handler gets PLAY_FINISH with the item position at the end.
 */
public class AudioTrackClient extends Thread {
    public static final int PLAY_FINISH = 200;
    private static final int SAMPLE_RATE = 16000;
    private File file;
    private int position;
    private Handler handler;

    public void init(File file, int position, Handler handler) {
        this.file = file;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Uses the same 2048-byte floor as the recorder, which also covers a negative error
        // result.
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = null;
        try (FileInputStream in = new FileInputStream(file)) {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048), AudioTrack.MODE_STREAM);
            track.play();
            in.skip(44);
            byte[] buf = new byte[Math.max(bufferSize, 2048)];
            for (int n; (n = in.read(buf)) > 0; ) {
                track.write(buf, 0, n);
            }
            track.stop();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (track != null) {
                track.release();
            }
        }
        // Sent after the try block, so the message also arrives after an error and the caller can
        // reset its item.
        if (handler != null) {
            handler.obtainMessage(PLAY_FINISH, position, 0).sendToTarget();
        }
    }
}
