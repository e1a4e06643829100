/*
 * Records the microphone into a WAV file through one shared instance. startRecordAndFile opens an
 * AudioRecord, picks a timestamped file under evvirio/audio on external storage, and starts a
 * worker thread that streams PCM blocks to that file while updating the loudness that
 * getRecordVolume reads. stopRecordAndFile only clears the isRecord flag; the worker then leaves
 * its loop, fills in the 44-byte header and releases the recorder. The volatile fields are the
 * state shared between the caller's thread and the worker.
 */
package com.library.secretary.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM into a WAV file (voice messages).
 */
public class AudioRecordFunc {
    private static final int SAMPLE_RATE = 16000;
    private static AudioRecordFunc mInstance;
    private volatile AudioRecord audioRecord;
    private volatile boolean isRecord;
    private volatile double volume;
    private String path;

    private AudioRecordFunc() {
    }

    public static synchronized AudioRecordFunc getInstance() {
        if (mInstance == null) {
            mInstance = new AudioRecordFunc();
        }
        return mInstance;
    }

    /** Starts recording to a new file; ErrorCode.SUCCESS or the failure code. */
    public int startRecordAndFile() {
        // A second start while the flag is set is refused instead of opening another recorder.
        if (isRecord) {
            return ErrorCode.E_STATE_RECODING;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "evvirio/audio");
        if (!dir.exists() && !dir.mkdirs()) {
            return ErrorCode.E_NOSDCARD;
        }
        // getMinBufferSize can return a negative error value; the 2048-byte floor used below keeps
        // the buffer positive and never under 2048 bytes.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048));
            record.startRecording();
        } catch (Exception e) {
            // The recorder is released on failure so it does not keep holding the microphone.
            if (record != null) {
                record.release();
            }
            return ErrorCode.E_UNKOWN;
        }
        synchronized (this) {
            audioRecord = record;
        }
        path = new File(dir, System.currentTimeMillis() + ".wav").getAbsolutePath();
        isRecord = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeFile(Math.max(bufferSize, 2048));
            }
        }).start();
        return ErrorCode.SUCCESS;
    }

    public void stopRecordAndFile() {
        isRecord = false;
    }

    private void writeFile(int bufferSize) {
        byte[] buf = new byte[bufferSize];
        final AudioRecord record = audioRecord;
        final String file = path;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Placeholder for the 44-byte WAV header, which writeWavHeader overwrites once the
            // data length is known.
            out.write(new byte[44]);
            // A new start after a stop can come before the old worker ends. Replacing audioRecord
            // makes this condition fail for the old worker, so it exits instead of reading the new
            // recorder, and its finally block nulls the field only when it still holds its own
            // recorder.
            while (isRecord && audioRecord == record) {
                int n = record.read(buf, 0, buf.length);
                if (n > 0) {
                    out.write(buf, 0, n);
                    long sum = 0;
                    for (int i = 0; i + 1 < n; i += 2) {
                        // Little-endian 16-bit sample: the low byte is masked and the high byte is
                        // sign-extended, so bytes 0x10, 0xFF give -240.
                        short s = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
                        sum += s * s;
                    }
                    // Mean square of the block, expressed in dB: samples that are all 100 give a
                    // mean of 10000 and 40 dB, and a silent block gives 0.
                    double mean = sum / (n / 2.0);
                    volume = mean > 0 ? 10 * Math.log10(mean) : 0;
                }
            }
            out.close();
            writeWavHeader(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            record.stop();
            record.release();
            synchronized (this) {
                if (audioRecord == record) {
                    audioRecord = null;
                }
            }
        }
    }

    private static void writeWavHeader(String file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        long dataLen = raf.length() - 44;
        raf.seek(0);
        raf.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so each field is byte-reversed into WAV's
        // little-endian order. The RIFF size is the data length plus 36, so one second of audio
        // (32000 bytes) gives 32036.
        raf.writeInt(Integer.reverseBytes((int) (dataLen + 36)));
        raf.writeBytes("WAVEfmt ");
        raf.writeInt(Integer.reverseBytes(16));
        raf.writeShort(Short.reverseBytes((short) 1));
        raf.writeShort(Short.reverseBytes((short) 1));
        raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        // Byte rate is 16000 samples × 2 bytes × 1 channel = 32000, followed by a block align of 2
        // and 16 bits per sample.
        raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        raf.writeShort(Short.reverseBytes((short) 2));
        raf.writeShort(Short.reverseBytes((short) 16));
        raf.writeBytes("data");
        raf.writeInt(Integer.reverseBytes((int) dataLen));
        raf.close();
    }

    /** Loudness of the last recorded block in dB. */
    public double getRecordVolume() {
        return volume;
    }

    public String getPath() {
        return path;
    }

    public long getRecordFileSize() {
        // Returns 0 before the first recording; once the header is written, the size includes its
        // 44 bytes.
        return path == null ? 0 : new File(path).length();
    }
}
