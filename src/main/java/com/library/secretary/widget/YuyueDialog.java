/*
 * Dialog for choosing an appointment date and an hourly slot from 8:00 to 18:00. onCreate records
 * today's date and hour. It starts the date picker on today, or on tomorrow after 16:00, and
 * preselects a slot based on the current hour. The picker listeners then keep myear, month, day
 * and index up to date. On confirm, index is turned into an hour and the choice is checked against
 * today; only a valid choice reaches OnServiceDateListener. An invalid choice keeps the dialog
 * open, while a valid choice or cancel dismisses it.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.library.secretary.R;
import com.library.secretary.View.CustomNoyearPicker;
import com.library.secretary.View.wheelview.CustomNoMinutePicker;
import com.library.secretary.toast.T;

import java.util.Calendar;

public class YuyueDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle, tvSure, tvCancel;
    CustomNoyearPicker picker;
    CustomNoMinutePicker hourpicker;
    Context context;
    private Calendar mCalendar;
    /**
     * myear, month and day track the picked date. thisyear, thismonth and thisday hold the date at
     * the time onCreate ran, and the confirm check compares against them.
     */
    int myear, month, day, thismonth,
            thisday, thisyear;
    /**
     * Hour of day, 0 to 23. It decides both the switch to tomorrow and the same-day slot check.
     */
    private int mHour; //当前时间的小时数
    /**
     * onClick overwrites this from index before any check, so the slot picker decides the reported
     * hour rather than this starting 8.
     */
    int hour = 8;

    public YuyueDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    public YuyueDialog(Context context, int theme) {
        super(context, theme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }
    /**
     * Position in hours, 0 to 10; the slot time is 8 + index, for example index 4 gives 12:00.
     */
    private int index = 0;
    String[] hours = new String[]{"8:00", "9:00", "10:00", "11:00", "12:00","13:00","14:00","15:00","16:00","17:00","18:00", };
    NumberPicker hourpicker1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用 Theme_Holo_Light。
         Context themedContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
//使用这个themedContext 来创建主题的UI组件
         View v = LayoutInflater.from(context).cloneInContext(themedContext).inflate(R.layout.layout_yuyuetime,null);
        setContentView(v);

        tvTitle = (TextView) findViewById(R.id.poptitle);
        tvTitle.setText(R.string.selectdate);
        tvSure = (TextView) findViewById(R.id.tvsure);
        tvCancel = (TextView) findViewById(R.id.tvcancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        picker = (CustomNoyearPicker) findViewById(R.id.datepicker);
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//不让弹出输入键盘

        hourpicker1 = (NumberPicker) findViewById(R.id.hourpicker);

        // One Calendar snapshot supplies both today's values and the starting selection.
        mCalendar = Calendar.getInstance();
        thismonth = mCalendar.get(Calendar.MONTH);
        thisyear = mCalendar.get(Calendar.YEAR);
        myear = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);
        thisday = mCalendar.get(Calendar.DAY_OF_MONTH);
        mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        // After 16:00 the date picker starts on tomorrow. Tomorrow is after today, which
        // thisday still holds, so the later past-date check passes.
        if (mHour > 16) {
            // Cloning and adding a day lets Calendar roll over the month and year; for example, 31
            // December becomes 1 January of the next year.
            Calendar tomorrow = (Calendar) mCalendar.clone();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            myear = tomorrow.get(Calendar.YEAR);
            month = tomorrow.get(Calendar.MONTH);
            day = tomorrow.get(Calendar.DAY_OF_MONTH);

            picker.init(myear,
                    month,
                    day, new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view,
                                                  int year, int monthOfYear,
                                                  int dayOfMonth) {
                            myear = year;
                            month = monthOfYear;
                            day = dayOfMonth;
                        }
                    });
        } else {
            thisday = mCalendar.get(Calendar.DAY_OF_MONTH);
            picker.init(mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view,
                                                  int year, int monthOfYear,
                                                  int dayOfMonth) {
                            myear = year;
                            month = monthOfYear;
                            day = dayOfMonth;
                        }
                    });
        }

        hourpicker = (CustomNoMinutePicker) findViewById(R.id.timepicker);
        //显示24小时制
        hourpicker.setIs24HourView(true);
        hourpicker.setOnTimeChangedListener(new TimeListener());
        hourpicker.setCurrentHour(8);
        // The displayed strings replace the numbers 0 to 10, so the picker's value is an index
        // into hours.
        hourpicker1.setDisplayedValues(hours);
        hourpicker1.setMinValue(0);
        hourpicker1.setMaxValue(hours.length - 1);

        // Preselects the slot two hours after the current hour: at 9:xx, index 3 shows 11:00, and
        // before 7:00 the first slot, 8:00, is chosen. After 16:00 the date has already moved to
        // tomorrow, and the else branch starts at 8:00.
        if (mHour <= 6) {
            hourpicker1.setValue(0);
            index = 0;
        } else if (mHour == 7) {
            hourpicker1.setValue(1);
            index = 1;
        } else if (mHour == 8) {
            hourpicker1.setValue(2);
            index = 2;
        } else if (mHour == 9) {
            hourpicker1.setValue(3);
            index = 3;
        } else if (mHour == 10) {
            hourpicker1.setValue(4);
            index = 4;
        } else if (mHour == 11) {
            hourpicker1.setValue(5);
            index = 5;
        }else if (mHour == 12) {
            hourpicker1.setValue(6);
            index = 6;
        }else if (mHour == 13) {
            hourpicker1.setValue(7);
            index = 7;
        }else if (mHour == 14) {
            hourpicker1.setValue(8);
            index = 8;
        }else if (mHour == 15) {
            hourpicker1.setValue(9);
            index = 9;
        }else if (mHour == 16) {
            hourpicker1.setValue(10);
            index = 10;
        } else {
            hourpicker1.setValue(0);
            index = 0;
        }
        // The listener is attached only here, after the initial setValue, so index was assigned
        // directly above.
        hourpicker1.setOnValueChangedListener(mOnDateChangedListener);
    }
    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener(){

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            index=newVal;
        }
    };
    /**
     * Depth-first search through nested ViewGroups that returns the first DatePicker found. It
     * returns null for a null group or when there is no DatePicker.
     */
    private DatePicker findDatePicker(ViewGroup group) {// 找出DatePicker
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    public interface OnServiceDateListener {
        public void onClick(int myear, int month, int day, int hour);
    }

    /**
     * Copies the time picker's hour into hour; onClick replaces that value from index before using
     * it.
     */
    class TimeListener implements TimePicker.OnTimeChangedListener {

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            System.out
                    .println("h:" + hourOfDay + " m:" + minute);
            hour = hourOfDay;
        }

    }

    private OnServiceDateListener onServiceDateListener;

    public void setServiceDateListener(
            OnServiceDateListener onServiceDateListener) {
        this.onServiceDateListener = onServiceDateListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvsure) {

                // index is limited to the picker range 0 to 10, so one case always applies. Each
                // case maps to 8 + index; for example, index 5 gives 13.
                switch (index) {
                    case 0:
                        hour = 8;
                        break;
                    case 1:
                        hour = 9;
                        break;
                    case 2:
                        hour = 10;
                        break;
                    case 3:
                        hour = 11;
                        break;
                    case 4:
                        hour = 12;
                        break;
                    case 5:
                        hour = 13;
                        break;
                    case 6:
                        hour = 14;
                        break;
                    case 7:
                        hour = 15;
                        break;
                    case 8:
                        hour = 16;
                        break;
                    case 9:
                        hour = 17;
                        break;
                    case 10:
                        hour = 18;
                        break;
                }
                // month and thismonth are zero-based Calendar months. The year is compared
                // first; month and day are compared with today only within this year.
                if (myear < thisyear || (myear == thisyear && month < thismonth)) {
                T.showMsg(context,context.getResources().getString(R.string.prompt_date));
                    return;
                } else if (myear == thisyear && month == thismonth) {
                    if (day < thisday) {
                        T.showMsg(context,context.getResources().getString(R.string.prompt_date));
                        return;
                    }
                    if (day == thisday) {
                        // The comparison allows the slot one hour before mHour. At 14:xx,
                        // 13:00 passes and 12:00 is rejected.
                        if (hour < mHour - 1) {
                            T.showMsg(context,context.getResources().getString(R.string.prompt_date1));
                            return;
                        }
                    }
                }

                // month is passed zero-based, as Calendar holds it, so January arrives as 0.
                if (onServiceDateListener != null) {
                    onServiceDateListener.onClick(myear, month, day, hour);
                }
        }
        // Reached by cancel and by a valid confirm. The early returns above keep the dialog open
        // so the user can choose again.
        this.dismiss();
    }

}
