/*
 * Background thread that opens an RFCOMM socket to one Bluetooth device by MAC and service UUID,
 * making up to five attempts. Once connected, it feeds everything read from the socket into a
 * ByteRingBuffer consumed by a RealtimeReceiveThread. Each outcome is sent as a ConnectStateBean
 * in an Action_ConnectState_Bluetooth broadcast through ProtocolBluetooth's application context.
 * Callers write to the device through getOutput, which is null until a connection succeeds and
 * again after cleanup. stopThread closes the streams and socket from another thread to end a
 * blocking connect or read. run ends by calling do_SocketClosed, which releases the socket and
 * stops the receive thread.
 */
package igs.android.protocol.bluetooth.thread;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import igs.android.protocol.bluetooth.ProtocolBluetooth;
import igs.android.protocol.bluetooth.constants.ConstantsBluetooth;
import igs.android.protocol.bluetooth.interfaces.ConnectStateBean;
import igs.android.protocol.bluetooth.interfaces.ProtocolBluetoothCallbackInterface;
import igs.android.protocol.other.ByteRingBuffer;
import igs.android.protocol.other.RealtimeReceiveThread;
import igs.android.protocol.tool.Sysout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothThread extends Thread {
	
	/**
	 * Connect failure messages treated as known; a match ends retrying and sets bool_NeedScan in
	 * the broadcast.
	 */
	private final String[] mExceptions = {
			"Binder has been finalized",
			"Service discovery failed",
			"Connection is not created (failed or aborted)",
	};
	
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothDevice mBluetoothDevice = null;
	
	private String Mac = "";
	private String Uuid = "";
	
	private ByteRingBuffer bytesBuffer = null;
	private RealtimeReceiveThread payoutThread = null;
	private ProtocolBluetoothCallbackInterface mCallbackInterface = null;
	
	/**
	 * Volatile because stopThread clears these from another thread while run polls them.
	 */
	private volatile boolean bool_Run = false;
	private volatile boolean bool_Loop = false;
	private boolean bool_Connected = false;
	private boolean bool_ConnectException = false;
	
	private BluetoothSocket cs = null;
	private OutputStream output = null;
	private InputStream input = null;
	
	/**
	 * count holds the remaining connect attempts and starts at 5.
	 */
	private int count = 0;
	private int count_Exception = 0;

	public BluetoothThread(BluetoothAdapter bluetoothAdapter, String mac, String uuid, ProtocolBluetoothCallbackInterface callbackInterface) {
		this.mBluetoothAdapter = bluetoothAdapter;
		this.Mac = mac;
		this.Uuid = uuid;
		
		this.bytesBuffer = new ByteRingBuffer();
		this.payoutThread = new RealtimeReceiveThread(bytesBuffer);
		this.mCallbackInterface = callbackInterface;
		
		this.count = 5;
		this.count_Exception = 3;
		this.bool_Connected = false;
	}

	@Override
	public void run() {

		bool_Run = true;
		bool_Loop = true;
		while (bool_Loop) {

			// With count 5, attempts log count as 4, 3, 2, 1 and 0; the sixth pass exits here.
			if(count <= 0)
				break;

			try {

				/* 尝试连接开始代码 */
				count--;
				// Reset per attempt so a previous attempt's result never leaks into this attempt's
				// broadcast.
				bool_Connected = false;
				bool_ConnectException = false;
				output = null;
				try {

					Sysout.println("正在尝试连接蓝牙[" + Mac + "]____count::" + count);

					mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(Mac);
					cs = mBluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString(Uuid));
					cs.connect();

					bool_Connected = true;

				} catch (Exception e) {

					bool_Connected = false;
					Sysout.printException("蓝牙连接发生异常！Mac::" + Mac, e);
					// Closes the failed socket before the next attempt creates a new one.
					if (cs != null) {
						try {
							cs.close();
						} catch (IOException closeException) {
						}
					}
					
					for(String tempExceptionStr : mExceptions) {
						
						// getMessage may be null, hence the check before contains.
						if (e.getMessage() != null && e.getMessage().contains(tempExceptionStr)) {
							
							bool_ConnectException = true;

							count_Exception--;
							if (count_Exception < 0) {
								mBluetoothAdapter.disable();
								mBluetoothAdapter.enable();
							}
							break;
						}
					}
				}
				if(!bool_Connected) {
					
					ConnectStateBean tempConnectStateBean = new ConnectStateBean();
					tempConnectStateBean.bool_ConnectResult = false;
					tempConnectStateBean.bool_NeedScan = bool_ConnectException;
					// tryTimes reports the attempts left, e.g. 4 after the first failure.
					tempConnectStateBean.tryTimes = count;
					
					Intent intent = new Intent(ConstantsBluetooth.Action_ConnectState_Bluetooth);
					intent.putExtra(ConstantsBluetooth.Name_ConnectState_Bluetooth, tempConnectStateBean);
					
					ProtocolBluetooth.getApplicationContext().sendBroadcast(intent);
					
					// Known failures and a stop request end the loop at once. Any other failure
					// retries after 3 s until count runs out.
					if(bool_ConnectException || !bool_Run) {
						bool_Loop = false;
						continue;
					} else {
						bool_Loop = true;
					}
					
					// Waits 3 seconds between ordinary retries. An interrupt here lands in the
					// outer catch with bool_Connected false, so nothing is broadcast and the loop
					// retries.
					Thread.sleep(3 * 1000);
					continue;
				}
				// Cleared before reading so that a read failure or end of stream ends the thread
				// instead of reconnecting.
				bool_Loop = false;
				/* 尝试连接结束代码 */
				Sysout.println("蓝牙连接成功[" + Mac + "]____count::" + count);
				
				ConnectStateBean tempConnectStateBean = new ConnectStateBean();
				tempConnectStateBean.bool_ConnectResult = true;
				tempConnectStateBean.bool_NeedScan = false;
				tempConnectStateBean.tryTimes = count;
				
				Intent intent = new Intent(ConstantsBluetooth.Action_ConnectState_Bluetooth);
				intent.putExtra(ConstantsBluetooth.Name_ConnectState_Bluetooth, tempConnectStateBean);
				
				ProtocolBluetooth.getApplicationContext().sendBroadcast(intent);

				/* 开始监听消息通道 */
				input = cs.getInputStream();
				output = cs.getOutputStream();
				byte[] buf = new byte[1024 * 4]; // 4kb
				int size;
				// read blocks until data arrives; -1 at end of stream, or an IOException after
				// stopThread closes the socket, leaves this loop.
				while ((size = input.read(buf)) != -1) {
					bytesBuffer.write(buf, size);
					// Appends exactly size bytes, then calls start2 on payoutThread after every
					// chunk.
					payoutThread.start2();
				}
			} catch (Exception e) {
				// Only failures after a successful connect are broadcast here, with tryTimes 0;
				// connect-phase failures were reported above.
				if(bool_Connected) {
					Sysout.printException("蓝牙读取数据发生未知异常！结束蓝牙线程。", e);
						
					ConnectStateBean tempConnectStateBean = new ConnectStateBean();
					tempConnectStateBean.bool_ConnectResult = false;
					tempConnectStateBean.bool_NeedScan = false;
					tempConnectStateBean.tryTimes = 0;
					
					Intent intent = new Intent(ConstantsBluetooth.Action_ConnectState_Bluetooth);
					intent.putExtra(ConstantsBluetooth.Name_ConnectState_Bluetooth, tempConnectStateBean);
					
					ProtocolBluetooth.getApplicationContext().sendBroadcast(intent);
				}
			}
		}

		bool_Run = false;
		do_SocketClosed();
	}
	
	/**
	 * Clearing both flags and closing the socket makes a blocked connect or read throw, so run
	 * leaves its loop and cleans up.
	 */
	public void stopThread() {
		
		try {
			
			Sysout.println("尝试强制关闭" + cs, true);
			
			bool_Loop = false;
			bool_Run = false;
			
			if(output != null)
				output.close();
			if(input != null)
				input.close();
			if(cs != null) {
				cs.close();
				Sysout.println(cs + "已被强制关闭。", true);
			}
			
		} catch (IOException e) {
			
			Sysout.printException("强制关闭" + cs + "发生异常！", e);
		}
	}
	
	/**
	 * Nulls the streams so getOutput returns null afterwards, and stops and drops the receive
	 * thread and buffer.
	 */
	private void do_SocketClosed() {
		
		try {
			if(output != null)
				output.close();
			if(input != null)
				input.close();
			if(cs != null)
				cs.close();
		} catch (IOException e) {
			Sysout.printException("关闭" + cs + "发生异常！", e);
		}
		output = null;
		input = null;
		cs = null;
		
		if(payoutThread != null) {
			payoutThread.stopThread();
			payoutThread = null;
		}
		bytesBuffer = null;
	}
	
	/**
	 * Null before a connection and after cleanup; callers must check before writing.
	 */
	public OutputStream getOutput() {
		return output;
	}
}
