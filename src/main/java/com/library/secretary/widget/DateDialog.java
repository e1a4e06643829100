/*
 * A date dialog like Date1Dialog that caps the picker at the current moment and refuses, on
 * confirm, any date before today. onCreate inflates the date layout under a Holo Light theme,
 * widens the window, and starts the CustomDatePicker on today. The picker's change listener
 * mirrors each change into myear, month and day, and thisyear, thismonth and thisday hold today
 * for the check. A refused date shows a prompt toast and leaves the dialog open. An accepted date
 * goes to DateListener with a 1-based month, then the dialog closes.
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
import com.library.secretary.toast.T;

import java.util.Calendar;

/**
 * 日期选择器
 */
public class DateDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	private Calendar mCalendar;
	TextView tvTitle, tvSure, tvCancel;
	CustomDatePicker picker;
	int myear,thisyear;
	int month,thismonth;
	int day,thisday;
	DateListener dateListener;
	public DateDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		
	}
	public DateDialog(Context context) {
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
		
		picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		mCalendar = Calendar.getInstance();
		myear = mCalendar.get(Calendar.YEAR);
		month = mCalendar.get(Calendar.MONTH);
		day = mCalendar.get(Calendar.DATE);
		
		thisyear = mCalendar.get(Calendar.YEAR);
		thismonth = mCalendar.get(Calendar.MONTH);
		// Today's year, month and day are captured once in onCreate, and the confirm check
		// compares against these values.
		thisday = mCalendar.get(Calendar.DATE);
		
		picker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE), new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				myear = year;
				month = monthOfYear;
				day = dayOfMonth;
				
			}
		});
		// Sets the maximum to the moment the dialog is created, so the picker cannot move past
		// today.
		picker.setMaxDate(System.currentTimeMillis());
	}
	public void setMinDate(){
		// Like setMaxDate, this needs the picker that onCreate creates, so it can only be called
		// after show.
		picker.setMinDate(System.currentTimeMillis());
	}
	public void setDateListener(DateListener dateListener) {
		this.dateListener = dateListener;
	}
	
	public interface DateListener {
		public void getDate(int year, int month, int day);
	}
	
	public interface DateChangedListener {
		public void onDateChanged(int year, int month, int day);
	}
	@Override
	public void onClick(View v) {
		int getId = v.getId();
		if (getId == R.id.tvsure) {
			
			// The date is compared by year first, then 0-based month, then day. If today is the
			// 10th of month index 4, picking the 9th of that month and year passes the first two
			// checks and fails at the day check.
			if (myear < thisyear) {
				T.showMsg(context, context.getResources().getString(R.string.prompt_date));
				return;
			}else  if (myear == thisyear) {
				if (month < thismonth) {
					T.showMsg(context, context.getResources().getString(R.string.prompt_date));
					return;
				}else if (month == thismonth) {
					if (day < thisday) {
						T.showMsg(context, context.getResources().getString(R.string.prompt_date));
				return;
					}
				}		
			}
			// Only a date of today or later gets here. Without a listener, the dialog still
			// closes.
			if (dateListener != null) {
				// month is 0-based, so adding one gives a 1-based month, such as 11 becoming 12
				// for December.
				int getmonth = month + 1;
				dateListener.getDate(myear, getmonth, day) ;
				
			}
			dismiss();
		} else if (getId == R.id.tvcancel) {
			dismiss();
		}
		
		
	}
	
	
	
}
