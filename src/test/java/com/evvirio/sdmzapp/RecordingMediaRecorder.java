package com.evvirio.sdmzapp;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * MediaRecorder as on a device: from start to stop the microphone's sound goes to the output file. There is no AMR
 * encoder here: the file is the AMR header and one 12.2 kbit/s frame a 20 ms heard, its bits taken from the samples.
 * The launcher's (its @Config).
 */
@Implements(MediaRecorder.class)
public class RecordingMediaRecorder extends ShadowMediaRecorder {
    private volatile boolean recording;
    private Thread writer;

    @Implementation
    @Override
    protected void start() {
        super.start();
        final String path = getOutputPath();
        if (path == null) {
            return;
        }
        recording = true;
        writer = new Thread(() -> {
            stub.device.Microphone mic = new stub.device.Microphone();
            byte[] pcm = new byte[640];
            try (OutputStream out = new FileOutputStream(path)) {
                out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                while (recording) {
                    mic.readInByteArray(pcm, 0, pcm.length, true);
                    out.write(0x3C);
                    for (int i = 0; i < 31; i++) {
                        out.write(pcm[i * 20 + 1]);
                    }
                    out.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "microphone");
        writer.start();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        recording = false;
        try {
            if (writer != null) {
                writer.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
