/*
 * Drives a client connection to a device by UID over the IOTC and AV libraries and controls its
 * streams. startP2P stores the credentials and starts this thread. Its run() calls ThreadDo, which
 * initialises the libraries, opens a session, connects, starts an AV client and reports the
 * outcome through the Handler. The other public methods send control requests on the stored AV
 * index and create or join receive and send threads. StopStream joins the connect thread, stops
 * those threads and tears down the AV client, session and libraries.
 */
package com.tutk.sample.AVAPI;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.player.view.loadData;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.math.BigInteger;

public class Client extends Thread {

	// Process audio/video
	private AudioRecvThread audioThread = null;
	/**
	 * Each worker reference is null while no thread runs; the start methods create one only when
	 * null, and the stop methods join it and reset it to null so a later start makes a fresh
	 * thread.
	 */
	private VideoRecvThread videoThread = null;

	/*- IOCtrl TYPES -*/
	private static final int IOTYPE_USER_IPCAM_START = 0x01FF;
	private static final int IOTYPE_USER_IPCAM_STOP = 0x02FF;
	private static final int IOTYPE_USER_IPCAM_AUDIOSTART = 0x0300;
	private static final int IOTYPE_USER_IPCAM_AUDIOSTOP = 0x0301;
	private final int IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ = 0x0320;

	private String uid;
	private String username;
	private String pwd;
	Handler mHandler = null;
	private boolean threadrun = true;

	loadData mload = null;

	/**
	 * Adds four bytes from offset, lowest first: bytes 01 02 00 00 give 0x0201 = 513. The array
	 * needs offset+4 bytes or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static final int byteArrayToInt_Little(byte[] b, int offset) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = i * 8;
			value += (b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	public static final long byteArrayToLong_Little(byte[] b, int offset) {
		long value = 0;
		for (int i = 0; i < 8; i++) {
			int shift = i * 8;
			value += ((long) (b[i + offset] & 0x00000000000000FF)) << shift;
		}
		return value;
	}

	public static final short byteArrayToShort_Little(byte[] b, int offset) {
		short value = 0;
		for (int i = 0; i < 2; i++) {
			int shift = i * 8;
			// The compound assignment narrows the int sum back to short, so bytes FF 7F give 32767
			// and bytes 00 80 give -32768.
			value += (b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public Client(loadData load) {
		mload = load;
	}

	private boolean startVideo = false;
	private boolean startAudio = false;
	private boolean startData = false;

	/**
	 * Calls Thread.start(), so it works once per Client; a second call throws
	 * IllegalThreadStateException. Connection runs asynchronously, so msid and mavindex stay -1
	 * until ThreadDo assigns them.
	 */
	public void startP2P(String uid, String username, String pwd,
			boolean startVideo, boolean startAudio) {
		this.uid = uid;
		this.username = username;
		this.pwd = pwd;
		this.startVideo = startVideo;
		this.startAudio = startAudio;
		this.start();

	}

	public boolean startVideo(int streamNo) {

		// Stored before the request so that stopvideo() later sends the same stream number in byte
		// 0.
		mcurStreamType = streamNo;
		byte[] ioCtrlBuf = new byte[8];
		ioCtrlBuf[0] = (byte) (streamNo & 0x000000FF);
		int ret = AVAPIs.avSendIOCtrl(mavindex, IOTYPE_USER_IPCAM_START,
				ioCtrlBuf, 8);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}
		// Create a new thread to receive video data
		if (videoThread == null) {
			videoThread = new VideoRecvThread(mavindex, mload);
			videoThread.start();
		}

		return true;
	}

	public boolean setStreamControl(int streamNo, int status) {
		byte[] ioCtrlBuf = new byte[8];
		// Only the status is written, in byte 4; bytes 0–3 stay zero.
		ioCtrlBuf[4] = (byte) (status & 0xFF);
		int ret = AVAPIs.avSendIOCtrl(mavindex,
				IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ, ioCtrlBuf, 8);
		if (ret < 0) {
			System.out.printf(
					"IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ failed[%d]\n", ret);
			return false;
		}
		return true;
	}

	public boolean stopvideo() {
		byte[] ioCtrlBuf = new byte[8];
		ioCtrlBuf[0] = (byte) (mcurStreamType & 0x000000FF);
		int ret = AVAPIs.avSendIOCtrl(mavindex, IOTYPE_USER_IPCAM_STOP,
				ioCtrlBuf, 8);
		// A failed stop request returns before the receive thread is told to stop or joined, so
		// videoThread stays non-null.
		if (ret < 0) {
			System.out.printf("stop stream channel %d failed[%d]\n",
					mcurStreamType, ret);
			return false;
		}
		// Stop the video receiving thread
		if (videoThread != null) {
			try {
				videoThread.setThreadrun(false);
				videoThread.interrupt();
				videoThread.join();
				videoThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	public boolean startAudio() {

		byte[] ioCtrlBuf = new byte[8];
		int ret = AVAPIs.avSendIOCtrl(mavindex, IOTYPE_USER_IPCAM_AUDIOSTART,
				ioCtrlBuf, 8);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		// Create a new thread to receive audio data
		if (audioThread == null) {
			audioThread = new AudioRecvThread(mavindex, mload);
			audioThread.start();
		}
		return true;
	}

	public boolean stopAudio() {

		byte[] ioCtrlBuf = new byte[8];
		int ret = AVAPIs.avSendIOCtrl(mavindex, IOTYPE_USER_IPCAM_AUDIOSTOP,
				ioCtrlBuf, 8);
		if (ret < 0) {
			System.out.printf("start_ipcam_stream failed[%d]\n", ret);
			return false;
		}

		// Stop the audio receiving thread
		if (audioThread != null) {
			try {
				// Clearing the flag ends the receive loop at its next check, and interrupt() ends
				// its 120 ms sleep, so join() returns without waiting out the sleep.
				audioThread.setThreadrun(false);
				audioThread.interrupt();
				audioThread.join();
				audioThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	private AudioSendThread speakThread = null;
	private int mcurStreamType = 0;

	public boolean startSpeak() {

		if (speakThread == null) {
			// Uses msid and mavindex as they are now; before the connection succeeds both are -1,
			// and the send thread returns at once on the negative SID.
			speakThread = new AudioSendThread(138,
					msid, mavindex);
			speakThread.start();
		}
		return true;
	}

	public boolean stopSpeak() {
		if (speakThread != null) {
			try {
				speakThread.setThreadrun(false);
				speakThread.interrupt();
				speakThread.join();
				speakThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	private int msid = -1;

	/**
	 * The four direction methods send a one-byte payload under the same control type and differ
	 * only in that byte's value; their return codes are ignored.
	 */
	public void left() {
		byte[] ioCtrlBuf = new byte[1];
		 ioCtrlBuf[0] = 3;
		AVAPIs.avSendIOCtrl(mavindex, 0x1001,
				ioCtrlBuf, 1);
	}

	public void right() {
		byte[] ioCtrlBuf = new byte[1];
		ioCtrlBuf[0] = 6;
		AVAPIs.avSendIOCtrl(mavindex, 0x1001,
				ioCtrlBuf, 1);
	}

	public void up() {
		byte[] ioCtrlBuf = new byte[1];
		ioCtrlBuf[0] = 1;
		AVAPIs.avSendIOCtrl(mavindex, 0x1001,
				ioCtrlBuf, 1);
	}

	public void down() {
		byte[] ioCtrlBuf = new byte[1];
		 ioCtrlBuf[0] = 2;
		 AVAPIs.avSendIOCtrl(mavindex, 0x1001,
		 ioCtrlBuf, 1);
		 Log.d("startScan", mavindex+" ======mavindex");
	}
	
	public void getScan(){
		byte[] ioCtrlBuf = new byte[8];
		 int ret= AVAPIs.avSendIOCtrl(mavindex, 0x6002,
		 ioCtrlBuf, ioCtrlBuf.length);
		 Log.d("startScan", "get dev list ret======"+ret);
	}

	/**
	 * startScan and stopScan send the same 8-byte request type and differ only in byte 4, which is
	 * 1 here and 0 in stopScan.
	 */
	public void startScan() {
		byte[] ioCtrlBuf = new byte[8];
		 ioCtrlBuf[0] = 0;
		 ioCtrlBuf[1] = 0;
		 ioCtrlBuf[2] = 0;
		 ioCtrlBuf[3] = 0;
		 ioCtrlBuf[4] = 1;
		 ioCtrlBuf[5] = 30;
		 ioCtrlBuf[6] = 0;
		 ioCtrlBuf[7] = 0;
		int ret= AVAPIs.avSendIOCtrl(mavindex, 0x6000,
				ioCtrlBuf,ioCtrlBuf.length );
		Log.d("startScan", mavindex+" ======mavindex===startScan "+ret);
	}

	public void stopScan() {
		byte[] ioCtrlBuf = new byte[8];
		 ioCtrlBuf[0] = 0;
		 ioCtrlBuf[1] = 0;
		 ioCtrlBuf[2] = 0;
		 ioCtrlBuf[3] = 0;
		 ioCtrlBuf[4] = 0;
		 ioCtrlBuf[5] = 30;
		 ioCtrlBuf[6] = 0;
		 ioCtrlBuf[7] = 0;
		AVAPIs.avSendIOCtrl(mavindex, 0x6000,
				ioCtrlBuf,ioCtrlBuf.length );
		Log.d("startScan", mavindex+" ======mavindex");
	}

	public void getDevList() {
		byte[] ioCtrlBuf = new byte[8];
		 ioCtrlBuf[0] = 0;
		int ret= AVAPIs.avSendIOCtrl(mavindex, 0x6004,
				ioCtrlBuf, ioCtrlBuf.length);
		Log.d("startScan", "get dev list ret======"+ret);
	}

	/**
	 * Both strings are parsed as decimal, so non-numeric input throws NumberFormatException. The
	 * key's big-endian bytes start at offset 4 and the ip value's first four bytes follow; for id
	 * "258" the key fills bytes 4–5 and the ip bytes 6–9. An ip value encoding to fewer than four
	 * bytes throws ArrayIndexOutOfBoundsException.
	 */
	public void addDev(String id, String ip) {
		BigInteger key = new BigInteger(id);
		BigInteger ipT = new BigInteger(ip);
		byte[] keyRes = key.toByteArray();
		byte[] ipRes = ipT.toByteArray();
		byte[] ioCtrlBuf = new byte[40];
		 ioCtrlBuf[0] = 0;
		 ioCtrlBuf[1] = 0;
		 ioCtrlBuf[2] = 0;
		 ioCtrlBuf[3] = 0;
		 for (int i=0;i<keyRes.length;i++) {
			 ioCtrlBuf[i+4] = keyRes[i];
		}

		 ioCtrlBuf[4 + keyRes.length] = ipRes[0];
		 ioCtrlBuf[4 + keyRes.length + 1] = ipRes[1];
		 ioCtrlBuf[4 + keyRes.length + 2] = ipRes[2];
		 ioCtrlBuf[4 + keyRes.length + 3] = ipRes[3];
		 for (int i=0;i<ioCtrlBuf.length;i++) {
			 Log.d("addDev", ioCtrlBuf[i]+"===");
		}

		AVAPIs.avSendIOCtrl(mavindex, 0x6006,
				ioCtrlBuf, ioCtrlBuf.length);

	}

	public void StopStream() {

		// Notify video/audio thread stoped
		try {
			// Joining this thread first waits for ThreadDo to finish, so msid and mavindex hold
			// their final values before teardown.
			this.interrupt();
			this.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Flags are cleared before the stop requests so the threads are told to stop even when a
		// stop control request fails and its join is skipped.
		if (videoThread != null)
			videoThread.setThreadrun(false);
		if (audioThread != null)
			audioThread.setThreadrun(false);

		if (videoThread != null) {
			stopvideo();
		}
		if (audioThread != null) {
			stopAudio();
		}
		stopSpeak();
		// Close Av Client
		AVAPIs.avClientStop(mavindex);
		System.out.printf("avClientStop OK\n");
		// Close Connection
		IOTCAPIs.IOTC_Session_Close(msid);
		System.out.printf("IOTC_Session_Close OK\n");

		// Deinitialize AV
		AVAPIs.avDeInitialize();
		IOTCAPIs.IOTC_DeInitialize();
		System.out.printf("StreamClient exit...\n");
		p2pok = false;
	}

	@Override
	public void run() {
		super.run();

		ThreadDo();
	}

	public boolean isP2pok() {
		return p2pok;
	}

	public void setP2pok(boolean p2pok) {
		this.p2pok = p2pok;
	}

	public loadData getMload() {
		return mload;
	}

	public void setMload(loadData mload) {
		this.mload = mload;
	}

	public int getMcurStreamType() {
		return mcurStreamType;
	}

	public void setMcurStreamType(int mcurStreamType) {
		this.mcurStreamType = mcurStreamType;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public int getMsid() {
		return msid;
	}

	public void setMsid(int msid) {
		this.msid = msid;
	}

	public int getMavindex() {
		return mavindex;
	}

	public void setMavindex(int mavindex) {
		this.mavindex = mavindex;
	}

	private int mavindex = -1;
	private boolean p2pok = false;

	public void ThreadDo() {
		System.out.println("StreamClient start...");
		int ret = 0;

		/*- Initialize -*/
		int ret2 = IOTCAPIs.IOTC_Initialize2(0);
		System.out.printf("IOTC_Initialize() ret = %d\n", ret2);
		switch (ret2) {
		// WAN connection success return 0
		// LAN connection success return IOTC_WARN_ALREADY_INITIALIZED (-3)
		case IOTCAPIs.IOTC_ER_NoERROR:
		case IOTCAPIs.IOTC_ER_ALREADY_INITIALIZED:
			break;

		default:
			System.out.printf("IOTCAPIs_Device exit...!!\n");
			ret = -10;
		}

		if (ret2 == 0 || ret2 == -3) {
			// avInit
			AVAPIs.avInitialize(16);
			int sessionId = IOTCAPIs.IOTC_Get_SessionID();
			if (sessionId < 0) {
				System.out.printf("IOTC_Get_SessionID error code [%d]\n", sessionId);
				ret = -1;
			}

			else {
				setMsid(sessionId);

				// Connect to Device by UID
				ret = IOTCAPIs.IOTC_Connect_ByUID_Parallel(getUid(), msid);
				System.out.printf(
						"Step 2: call IOTC_Connect_ByUID_Parallel(%s).......\n",
						getUid());

				/*- Connect to AV Server -*/
				int[] outServType = new int[1];
				int[] outResend = new int[1];

				int avClientID = AVAPIs.avClientStart2(msid, getUsername(),
						getPwd(), 20000, outServType, 0, outResend);
				System.out.printf(
						"Step 2: call avClientStart(%d - %d).......\n",
						avClientID, outResend[0]);

				if (avClientID < 0) {
					System.out.printf("avClientStart failed[%d]\n", avClientID);
					ret = -2;
				} else {

					setMavindex(avClientID);

				}
			}
		}

		// A negative ret sends what 20 with "ret" in the bundle: -10 when initialisation fails, -1
		// when no session id is available, -2 when avClientStart2 fails. Otherwise p2pok is set
		// and what 10 is sent. With no handler, p2pok stays false even after success.
		if (mHandler != null) {
			Message msg;
			if (ret < 0) {
				msg = mHandler.obtainMessage(20);
				Bundle data = new Bundle();
				data.putInt("ret", ret);

				msg.setData(data);
				mHandler.sendMessage(msg);
			} else {
				p2pok = true;
				msg = mHandler.obtainMessage(10);
				mHandler.sendMessage(msg);
			}

		}

	}
}
