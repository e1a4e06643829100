/*
 * A dialog holding a 24-hour TimePicker that reports the chosen hour and minute to
 * OnTimePickerFinishListener when confirm is tapped. The constructor only prepares the window.
 * onCreate inflates the layout under a Holo Light theme and widens the window, then initView wires
 * the buttons and seeds the picker from defaultHour and defaultMinute. A change listener copies
 * each new picker value into mHourOfDay and mMinuteOfHour and raises isTimeChanged. onClick uses
 * either those stored values or a fresh read of the picker.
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
import android.widget.TextView;
import android.widget.TimePicker;

import com.library.secretary.R;

/**
 * 时间选择器
 */
public class CustomTimePickerDialog extends Dialog implements View.OnClickListener {

	/**
	 * Because the picker is set to 24-hour view, hourOfDay runs from 0 to 23.
	 */
	public interface OnTimePickerFinishListener {
		/**
		 * 时间选择完毕执行此事件
		 * 
		 * @param hourOfDay
		 * @param minute
		 */
		public void onTimePickFinish(int hourOfDay, int minute);
	}

	/**
	 * 赋值时间选择完毕事件，点击确定时回调
	 * 
	 * @param listener
	 */
	public void setOnTimePickerFinishListener(
			OnTimePickerFinishListener listener) {
		this.listener = listener;
	}

	private OnTimePickerFinishListener listener;
	private Context mContext;
	/**
	 * True only between a picker change and the next button tap, and it chooses where onClick
	 * reads the time from.
	 */
	private boolean isTimeChanged = false;
	private TimePicker mTimePicker;
	private TextView tvCancel, tvSure, tvTitle;
	private int mHourOfDay;
	private int mMinuteOfHour;
	private Integer defaultHour;
	private Integer defaultMinute;

	public CustomTimePickerDialog(Context context) {
		// A theme of 0 makes Dialog fall back to its default dialog theme.
		this(context, 0);
	}

	public CustomTimePickerDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用ContextThemeWrapper的新theme ID更改主题
		Context contextThemeWrapper = new ContextThemeWrapper(mContext,
				android.R.style.Theme_Holo_Light);
		LayoutInflater localInflater = LayoutInflater.from(
				mContext).cloneInContext(contextThemeWrapper);
		View content = localInflater.inflate(R.layout.layout_pick_time, null);
		this.setContentView(content);

		setCancelable(true);
		// 设置宽度
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes();
		// Sets the window's layout width to the full display width in pixels.
		p.width = display.getWidth();

		// initView looks views up by id, so it must run after setContentView.
		initView();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.poptitle);
		tvTitle.setText(R.string.select_time);
		tvSure = (TextView) findViewById(R.id.tvsure);
		tvCancel = (TextView) findViewById(R.id.tvcancel);
		tvSure.setOnClickListener(this);
		tvCancel.setOnClickListener(this);

		mTimePicker = (TimePicker) findViewById(R.id.timerpicker);
		// 设置为24小时制
		mTimePicker.setIs24HourView(true);
		// 设置默认时间
		mTimePicker.setCurrentHour(defaultHour);
		mTimePicker.setCurrentMinute(defaultMinute);
		// add for listener when TimePicker has changed
		mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				// If the user scrolls to 14:30, the fields become 14 and 30 with the flag set, and
				// the next confirm reports 14 and 30.
				isTimeChanged = true;
				mHourOfDay = hourOfDay;
				mMinuteOfHour = minute;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvcancel) {
			// Cancel never calls the listener and only resets the flag before closing.
			isTimeChanged = false;
			dismiss();
		} else if (id == R.id.tvsure) {
			if (listener != null) {
				int hourOfDay;
				int minute;
				// With no change since the last tap, the picker is read directly, so an untouched
				// dialog reports the time it shows, such as the seeded default.
				if (isTimeChanged) {
					hourOfDay = mHourOfDay;
					minute = mMinuteOfHour;
				} else {
					hourOfDay = mTimePicker.getCurrentHour();
					minute = mTimePicker.getCurrentMinute();
				}
				listener.onTimePickFinish(hourOfDay, minute);
			}
			// Cleared on both buttons so the next confirm reports the time the picker displays
			// unless the picker changes again.
			isTimeChanged = false;
			dismiss();
		}
	}

	/**
	 * The picker reads these only in initView on first creation. Later calls do not move the
	 * picker; confirm reports the time the picker displays.
	 */
	public void setDefaultTime(Integer hour, Integer minute) {
		defaultHour = hour;
		defaultMinute = minute;
	}
}
