/*
 * Captures microphone audio and sends it to the device over a separate AV server channel opened on
 * an existing IOTC session. run() takes a free channel and announces it with a speaker-start
 * control on the client AV index. It retries avServStart once a second until that succeeds or the
 * flag is cleared. It then reads 320-byte PCM blocks, encodes each into a 160-byte buffer and
 * sends it with a freshly built header. Once threadrun is cleared it stops recording, sends
 * speaker-stop and releases the server index and channel.
 */
package com.tutk.sample.AVAPI;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.norvoro.netplayer;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import utils.Packet;

public class AudioSendThread extends Thread {
	private volatile boolean threadrun = false;

	private int audioCodec = 138;

	private int avIndexForSendAudio = -1;
	private int chIndexForSendAudio = -1;
	private int mSID = -1;
	private int mavindex = -1;

	public AudioSendThread(int audioCodec, int SID,int avindex) {
		this.audioCodec = audioCodec;
		this.mSID = SID;
		this.mavindex = avindex;
	}

	/**
	 * threadrun is set before launching because the field starts false; if super.start() ran
	 * first, run() could read false and skip both loops.
	 */
	@Override
	public synchronized void start() {
		threadrun = true;
		super.start();
	}

	public boolean isThreadrun() {
		return threadrun;
	}

	public void setThreadrun(boolean threadrun) {
		this.threadrun = threadrun;
	}

	private static final int SAMPLE_RATE_IN_HZ = 8000;
	private static final int IOTYPE_USER_IPCAM_SPEAKERSTART = 0x0350;
	private static final int IOTYPE_USER_IPCAM_SPEAKERSTOP = 0x0351;

	private boolean sendStartSpeakCtrol() {
		// The 8-byte payload carries the channel index little-endian in bytes 0–3, with bytes 4–7
		// left zero; it is only meaningful after chIndexForSendAudio is assigned, otherwise it
		// carries -1.
		byte[] chIndex = Packet.intToByteArray_Little(chIndexForSendAudio);
		byte[] speakerCtrl = new byte[8];
		System.arraycopy(chIndex, 0, speakerCtrl, 0, 4);

		int ret = AVAPIs.avSendIOCtrl(mavindex, IOTYPE_USER_IPCAM_SPEAKERSTART,
				speakerCtrl, 8);
		if (ret < 0) {
			System.out.printf("IOTYPE_USER_IPCAM_SPEAKERSTART failed[%d]\n",
					ret);
			return false;
		}

		return true;
	}

	private boolean sendStopSpeakCtrol() {
		byte[] chIndex = Packet.intToByteArray_Little(chIndexForSendAudio);
		byte[] speakerCtrl = new byte[8];
		System.arraycopy(chIndex, 0, speakerCtrl, 0, 4);

		int ret = AVAPIs.avSendIOCtrl(mavindex, IOTYPE_USER_IPCAM_SPEAKERSTOP,
				speakerCtrl, 8);
		if (ret < 0) {
			System.out.printf("IOTYPE_USER_IPCAM_SPEAKERSTART failed[%d]\n",
					ret);
			return false;
		}

		return true;
	}

	@Override
	public void run() {
		super.run();

		AudioRecord record = null;
		int sampleCount = 0;
		byte[] pcmdata = null;
		byte[] alawdata = null;

		if (mSID < 0) {
			Log.i("adudio send thread",
					"=== ThreadSendAudio exit because SID < 0 ===");
			return;
		}

		// A negative SID returns above and a negative channel returns below, before any control
		// request, server start or recorder exists, so nothing needs releasing on those paths.
		chIndexForSendAudio = IOTCAPIs
				.IOTC_Session_Get_Free_Channel(mSID);
		if (chIndexForSendAudio < 0) {
			Log.i("adudio send thread",
					"=== ThreadSendAudio exit becuase no more channel for connection ===");
			return;
		} else {
			sendStartSpeakCtrol();
		}

		Log.i("adudio send thread", "start avServerStart(" + mSID + ", "
				+ chIndexForSendAudio + ")");

		// Retries every second; if threadrun is cleared during the retries, avIndexForSendAudio
		// stays negative and the cleanup below skips avServStop.
		while (threadrun) {
			if ((avIndexForSendAudio = AVAPIs.avServStart(mSID, null, null, 1,
					0, chIndexForSendAudio)) < 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.i("adudio send thread", "avServerStart(" + mSID + ", "
						+ chIndexForSendAudio + ") : " + avIndexForSendAudio);
				continue;
			} else
				break;
		}

		Log.i("adudio send thread", "avServerStart(" + mSID + ", "
				+ chIndexForSendAudio + ") : " + avIndexForSendAudio);

		int nBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		record = new AudioRecord(MediaRecorder.AudioSource.MIC,
				SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, nBufferSize);
		// If startRecording throws, the recorder is released, set to null and threadrun cleared,
		// so the send loop is skipped and the cleanup does not touch record.
		try {
			record.startRecording();

		} catch (IllegalStateException e) {
			e.printStackTrace();
			record.release();
			record = null;
			threadrun = false;
		}

		// 320 bytes of 16-bit mono PCM at 8000 Hz is 160 samples, or 20 ms; sampleCount is
		// buffReadSize/2, so a full read gives 160, the size of alawdata.
		pcmdata = new byte[320];
		alawdata = new byte[160];

		while (threadrun) {
			int buffReadSize = record.read(pcmdata, 0, pcmdata.length);
			if (buffReadSize > 0) {
				netplayer.encodeAlaw(pcmdata, buffReadSize, alawdata, 5.0f);
				sampleCount = buffReadSize/2;

				// A new header is built for every block, with the current time in milliseconds
				// narrowed to int.
				byte[] head = Packet.parseContent((short) 138, (byte) 2,
						(byte) 0, (byte) 0, (int) System.currentTimeMillis());
				int ret = AVAPIs.avSendAudioData(avIndexForSendAudio, alawdata,
						sampleCount, head, head.length);

				if (ret < 0) {
					Log.e("eeeee", "avSendAudioData ret" + ret);
				}
			}
		}

		if (record != null) {
			record.stop();
			record.release();
		}

		sendStopSpeakCtrol();

		// The server index and channel are released only if they were obtained, then reset to -1.
		if (avIndexForSendAudio >= 0)
			AVAPIs.avServStop(avIndexForSendAudio);
		if (chIndexForSendAudio >= 0)
			IOTCAPIs.IOTC_Session_Channel_OFF(mSID, chIndexForSendAudio);
		avIndexForSendAudio = -1;
		chIndexForSendAudio = -1;

		Log.i("adudio send thread", "=================ThreadSendAudio exit============");
	}

}
