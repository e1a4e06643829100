/*
 * Polls one AV channel for IO-control messages until stopped. For type 24579 it decodes a list of
 * ids, merges them into a running list, drops repeats and posts a copy to the Handler as
 * Message.obj. The receive waits with a timeout of 1000, so setThreadrun(false) takes effect once
 * the current call returns.
 */
package com.tutk.sample.AVAPI;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tutk.IOTC.AVAPIs;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

//点击按键的收集模式
public class GetButtonThread extends Thread{
	
	private String TAG = "GetButtonThread";
	private int avIndex;
	private int MAX_SIZE_IOCTRL_BUF = 1024;
	
	/**
	 * Volatile so a stop request made on another thread is seen by the loop in run.
	 */
	private volatile boolean threadrun = true;
	private Handler handler;
	
	/**
	 * Ids from every 24579 message build up here across iterations, so each posted list holds all
	 * distinct ids seen so far.
	 */
	private List<Integer> list = new ArrayList<Integer>();
	

	public boolean isThreadrun() {
		return threadrun;
	}

	public void setThreadrun(boolean threadrun) {
		this.threadrun = threadrun;
	}

	public GetButtonThread(int avIndex, Handler handler){
		
		this.avIndex = avIndex;
		this.handler = handler;
		
	}

	@SuppressWarnings("unchecked")
	public void run() {
		
		Log.d(TAG, "=======avIndex "+avIndex);
		int ret = -1;
		int[] ioCtrlType = new int[1];
		byte[] ioCtrlBuf = new byte[MAX_SIZE_IOCTRL_BUF];

		while(threadrun)
		{
			//接收返回的pin码值
			ret = AVAPIs.avRecvIOCtrl(avIndex, ioCtrlType, ioCtrlBuf, ioCtrlBuf.length, 1000);;
			if(ret >= 0)
			{
				switch (ioCtrlType[0]) {
				
					case 24579:{
						
						ByteArrayInputStream bais = new ByteArrayInputStream(ioCtrlBuf, 0, 1);
						// The first byte is the id count. Ids start at offset 4 because j is
						// incremented before use, so a count of 2 reads bytes 4-7 and then 8-11.
						int lengt = bais.read();
						int j=0;
						
						// 每个id占4字节，低位在前
						while(j<lengt){
							
							j++;
							// Reversing the bytes gives BigInteger its big-endian order. A top
							// byte of 0x80 or more yields a negative id.
							byte[] bytes = new byte[4];
							bytes[0] = ioCtrlBuf[4*j+3];
							bytes[1] = ioCtrlBuf[4*j+2];
							bytes[2] = ioCtrlBuf[4*j+1];
							bytes[3] = ioCtrlBuf[4*j];
							
				          BigInteger big=new BigInteger(bytes);
				          int  developId=big.intValue(); 
				          Log.d(TAG, developId+"======developId");
				          list.add(developId);
				          
 						}

						// removeDuplicate edits list in place, so the posted object is a separate
						// copy.
						List<Integer> ids = new ArrayList<Integer>(removeDuplicate(list));
						Message s = new Message();
						s.obj = ids;
						handler.sendMessage(s);
						
						break;
						}
					case 24581:{
						
						break;
					}
					case 24583:{
						
						Log.d(TAG, "=====success");
						break;
					}
					
					default:
						break;
				}
			}
			
			Log.d(TAG, "=======无返回值!! "+ret);
			
		}
		
	}

	//去除底板中重复的pin
	public List<Integer> removeDuplicate(List<Integer> list)  {   
	      // Keeps the first occurrence of each value. Going downward with j means a removal shifts
	      // only entries already checked, e.g. [5,3,5,3] becomes [5,3,3] and then [5,3].
	      for  ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )  {   
	        for  ( int  j  =  list.size()  -   1 ; j  >  i; j -- )  {   
	          if  (list.get(j).equals(list.get(i)))  {   
	          list.remove(j);    
	          }    
	        }    
	      }   
	      return  list; 
	}

	
}
