/*
 * Receives video frames from one AV channel until told to stop, feeding each one to a loadData
 * sink. Negative return codes choose among three paths. Back off 30 and retry when no data is
 * ready or on unlisted errors. Skip lost or incomplete frames. Leave the loop when the session is
 * closed, timed out or unusable.
 */
package com.tutk.sample.AVAPI;

import com.player.view.loadData;
import com.tutk.IOTC.AVAPIs;

import utils.AVFrame;

public class VideoThread extends Thread{

	final static int VIDEO_BUF_SIZE = 1000000;
	final static int FRAME_INFO_SIZE = 32;
	
	private int avIndex;
	/**
	 * Volatile so a stop requested from another thread is noticed at the next loop check.
	 */
	private volatile boolean threadrun = true;
	loadData load;
	
	public boolean isThreadrun() {
		return threadrun;
	}

	public void setThreadrun(boolean threadrun) {
		this.threadrun = threadrun;
	}

	public VideoThread(int avIndex,loadData do_data_){
		this.avIndex = avIndex;
		this.load = do_data_;
	}

	public void run() {
		super.run();
		
		AVAPIs av = new AVAPIs();
		
		byte[] frameInfo = new byte[FRAME_INFO_SIZE];
		// Allocated once per run and reused, so each received frame replaces the previous frame's
		// bytes.
		byte[] videoBuffer = new byte[VIDEO_BUF_SIZE];
		int[] outBufSize = new int[1];
		int[] outFrameSize = new int[1];
		int[] outFrameInfoSize = new int[1];
		int[] outFrameIdx = new int[1];
		
		while (threadrun) {
			int ret = av.avRecvFrameData2(avIndex, videoBuffer, VIDEO_BUF_SIZE, outBufSize, outFrameSize, frameInfo, FRAME_INFO_SIZE, outFrameInfoSize, outFrameIdx);
			
			if(ret == -20012) // AV_ER_DATA_NOREADY
			{
				try {
					// Interrupting the sleep exits the loop rather than retrying.
					Thread.sleep(30);
				} catch (InterruptedException e) {
					System.out.println("interrupted");
					break;
				}
				continue;
			}
			else if (ret == -20014) // AV_ER_LOSED_THIS_FRAME
			{
				System.out.printf("[%s] Lost video frame number[%d]\n", Thread.currentThread().getName(), outFrameIdx[0]);
				continue;
			}
			else if (ret == -20013) // AV_ER_INCOMPLETE_FRAME
			{
				// Incomplete frames are not passed on; the loop retries immediately with no sleep.
				System.out.printf("[%s] Incomplete video frame number[%d]\n", Thread.currentThread().getName(), outFrameIdx[0]);
				continue;
			}
			else if(ret == -20015)
			{
				System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
				break;
			}
			else if(ret == -20016)
			{
				System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
				break;
			}
			else if(ret == -20010) // 会话已失效
			{
				System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
				break;
			}
			else if(ret < 0)
			{
				System.out.printf("[%s] avRecvFrameData2 error[%d]\n", Thread.currentThread().getName(), ret);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					System.out.println("interrupted");
					break;
				}
				continue;
			}
			else 
			{
				AVFrame inFrame = new AVFrame(0, frameInfo, videoBuffer, ret);
				// ret is taken as the number of frame bytes in videoBuffer, and
				// outFrameInfoSize[0] as the filled length of frameInfo.
				load.inputData(0, videoBuffer, ret, frameInfo, outFrameInfoSize[0]);
			
			}
		}
	}

}
