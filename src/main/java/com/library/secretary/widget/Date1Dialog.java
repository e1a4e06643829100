/*
 * A date dialog that opens on today's date and, on confirm, passes the selected year, a 1-based
 * month and the day to Date1Listener. onCreate inflates the date layout under a Holo Light theme,
 * widens the window, and starts the CustomDatePicker on today. The picker's change listener copies
 * every change into myear, month and day, which onClick reads. picker is assigned only in
 * onCreate, so setMinDate and setMaxDate must be called after the dialog has been shown. Any
 * button tap closes the dialog, and only confirm notifies.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.CustomDatePicker;

import java.util.Calendar;

public class Date1Dialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Calendar mCalendar;
	TextView tvTitle, tvSure, tvCancel;
	CustomDatePicker picker;
	int myear,thisyear;
	int month,thismonth;
	int day,thisday;
	Date1Listener dateListener;
	public Date1Dialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		
	}
	public Date1Dialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Context contextThemeWrapper=new ContextThemeWrapper(context,android.R.style.Theme_Holo_Light);
		LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(contextThemeWrapper);
		View content = inflater.inflate(R.layout.layout_date, null);
		this.setContentView(content);
		setCancelable(true);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
	
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = display.getWidth(); // 宽度设置为屏幕宽度
		tvTitle = (TextView) findViewById(R.id.poptitle);
		tvTitle.setText(R.string.selectdate);
		tvSure= (TextView) findViewById(R.id.tvsure);
		tvCancel= (TextView) findViewById(R.id.tvcancel);
		tvSure.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		
		picker= (CustomDatePicker) findViewById(R.id.datepicker);
		// Blocking descendant focus keeps the picker's inner fields from taking focus.
		picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		mCalendar = Calendar.getInstance();
		myear = mCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, with January as 0, and month keeps that base until onClick
		// converts it.
		month = mCalendar.get(Calendar.MONTH);
		day = mCalendar.get(Calendar.DATE);
		
		thisyear = mCalendar.get(Calendar.YEAR);
		thismonth = mCalendar.get(Calendar.MONTH);
		thisday = mCalendar.get(Calendar.DATE);
		
		// Sets the date the picker first shows and registers the listener that keeps myear, month
		// and day in step with it.
		picker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE), new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				myear = year;
				month = monthOfYear;
				day = dayOfMonth;
				
			}
		});
		
	}
	/**
	 * 设置选择器最小日期
	 * @param minDate
	 */
	public void setMinDate(long minDate){
		// The picker stops selection before this instant, which is in epoch milliseconds.
		picker.setMinDate(minDate);
	}
	/**
	 * 设置选择器最大日期
	 * @param maxDate
	 */
	public void setMaxDate(long maxDate){
		picker.setMaxDate(maxDate);
	}
	public void setDate1Listener(Date1Listener dateListener) {
		this.dateListener = dateListener;
	}
	
	public interface Date1Listener {
		public void getDate(int year, int month, int day);
	}
	
	public interface DateChangedListener {
		public void onDateChanged(int year, int month, int day);
	}
	@Override
	public void onClick(View v) {
		int getId = v.getId();
		if (getId == R.id.tvsure) {
			
			if (dateListener != null) {
				// Converts back to a 1-based month: a picker on March 5 holds month 2, so the
				// listener receives 3.
				int getmonth = month + 1;
				dateListener.getDate(myear, getmonth, day) ;
				
			}
		} else if (getId == R.id.tvcancel) {
			
			
		}
		// Reached for confirm, cancel and any other clicked view, so every tap closes the dialog.
		dismiss();
		
		
	}
	
	
	
}
