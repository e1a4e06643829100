/*
 * Renders emergency-help alarm records, one row per `SosBean`, showing when the alarm was raised
 * and a notice naming the member who raised it. Each call inflates a fresh row and reads the bean
 * at that position directly from the list given to the constructor.
 */
package com.library.secretary.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.SosBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 警报记录适配器
 */
public class AlarmRecordAdapter extends BaseAdapter {

	private List<SosBean> list = null;
	private Context context;
	public AlarmRecordAdapter(List<SosBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_alarm, null);
		TextView tv_data = (TextView)convertView.findViewById(R.id.tv_data);
		TextView tv_tx = (TextView)convertView.findViewById(R.id.tv_tx);
		// The SOS time is taken as milliseconds since the epoch and formatted in the device's
		// default time zone as year-month-day hour:minute:second.
		Date date = new Date(list.get(position).getSosTime());
		String beijingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		try{
			tv_data.setText(beijingTime);
		}catch(Exception e){
			
		}
		// Any exception while walking member, personal info and name, such as a null link in that
		// chain, falls back to the same notice with a placeholder name.
		try{
			tv_tx.setText(list.get(position).getMember().getPersonalInfo().getName()+" 按了紧急救助服务一次\n  请确保您已电话确认情况");
		}catch(Exception e){
			tv_tx.setText("无名氏 按了紧急救助服务一次\n  请确保您已电话确认情况");
		}
		
		return convertView;
	}

}
