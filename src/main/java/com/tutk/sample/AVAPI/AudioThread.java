/*
 * Runs a receive loop on one AV index that moves audio frames from the AVAPIs buffer into a
 * loadData sink. Each pass checks the buffered frame count and sleeps 120 ms while fewer than
 * three are queued. Otherwise it receives one frame and its 16-byte frame info and forwards the
 * returned byte count. The loop exits on a failed check, remote close, timeout, invalid session,
 * an interrupted sleep or a cleared threadrun flag.
 */
package com.tutk.sample.AVAPI;

import android.util.Log;

import com.player.view.loadData;
import com.tutk.IOTC.AVAPIs;

public class AudioThread extends Thread {
	static final int FRAME_INFO_SIZE = 16;
	static final int AUDIO_BUF_SIZE = 1024;
	/**
	 * Volatile so a stop request from another thread is seen on the next check; it starts true, so
	 * no setup call is needed before start().
	 */
	private volatile boolean threadrun = true;
	private int avIndex;
	private loadData load;

	public AudioThread(int avIndex, loadData load) {
		this.avIndex = avIndex;
		this.load = load;
	}
	public boolean isThreadrun() {
		return threadrun;
	}

	public void setThreadrun(boolean threadrun) {
		this.threadrun = threadrun;
	}

	public void run() {
		System.out.printf("[%s] Start\n", Thread.currentThread().getName());

		AVAPIs av = new AVAPIs();
		byte[] frameInfo = new byte[FRAME_INFO_SIZE];
		byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];
		int ret = 0;

		while (threadrun) {
			ret = av.avCheckAudioBuf(avIndex);
			if (ret < 0) {
				System.out.printf("[%s] avCheckAudioBuf() failed: %d\n", Thread
						.currentThread().getName(), ret);
				break;
			} else if (ret < 3) {
				try {
					Thread.sleep(120);
				} catch (InterruptedException e) {
					System.out.println("interrupted");
					break;
				}
				continue;
			}
			int[] dataSize = new int[1];
			ret = av.avRecvAudioData(avIndex, audioBuffer, AUDIO_BUF_SIZE,
					frameInfo, FRAME_INFO_SIZE, dataSize);
			if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
				System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n",
						Thread.currentThread().getName());
				break;
			} else if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
				System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n",
						Thread.currentThread().getName());
				break;
			} else if (ret == AVAPIs.AV_ER_INVALID_SID) {
				System.out.printf("[%s] Session cant be used anymore\n", Thread
						.currentThread().getName());
				break;
			} else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
				// A lost frame is dropped and the loop returns to the buffer check without calling
				// the sink.
				continue;
			} else if (ret > 0) {
				Log.i("aaaaaaa", ret+"");
				load.inputData(1,audioBuffer,ret,frameInfo,FRAME_INFO_SIZE);
			}

		}
		System.out.printf("[%s] Exit\n", Thread.currentThread().getName());
	}// run
}
