/*
 * Shows a date-and-hour picker dialog, inflated with the Holo Light theme, in which a CalendarView
 * and month and day NumberPickers all edit one shared Calendar, mCurrentDate, while an hour picker
 * offers whole hours from 8:00 to 18:00. Every date change from either side goes through setDate,
 * which clamps to the calendar view's min and max dates. updateSpinners then brings the pickers
 * back in line, and for picker changes updateCalendarView moves the calendar too. Confirm reports
 * year, zero-based month, day and hour to the listener set by setServiceDateListener. onCreate
 * must run first, since it builds every calendar and looks up every view.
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
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.library.secretary.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

public class YuyueDialog1 extends Dialog implements View.OnClickListener {

    /**
     * Receives the confirmed date and hour; may stay null, in which case confirm only dismisses
     * the dialog.
     */
    private OnServiceDateListener onServiceDateListener;
    TextView tvTitle;
    TextView tvSure;
    TextView tvCancel;
    CalendarView mCalendarView;

    NumberPicker monthpicker, daypicker;
    NumberPicker hourpicker;

    int day, month, myear;
    Context context;
    /**
     * Used only to read today's date into myear, month and day.
     */
    private Calendar mCalendar;
    /**
     * Scratch calendar: each picker change starts from a copy of mCurrentDate and applies the step
     * here before setDate clamps the result.
     */
    private Calendar mTempDate;
    /**
     * Copied from the CalendarView's own min and max dates in onCreate; setDate never lets
     * mCurrentDate leave this range.
     */
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mCurrentDate;
    private String[] mShortMonths;
    /**
     * Months in a year, 12 for the Gregorian calendar that Calendar.getInstance gives these
     * locales.
     */
    private int mNumberOfMonths;
    /**
     * Written only by TimeListener; the confirm button reports the hour from hourpicker instead.
     */
    int hour = 8;

    public YuyueDialog1(Context context) {

        super(context);
        // A window feature must be requested before content is added, so this happens here, before
        // onCreate calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    public YuyueDialog1(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through a cloned inflater whose context carries Theme_Holo_Light,
        // so the pickers take that theme rather than the one of the passed context.
        ContextThemeWrapper contextTheme = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate inside a context-theme-wrapper
        LayoutInflater localInflater = inflater.cloneInContext(contextTheme);

        View view = localInflater.inflate(R.layout.layout_yuyuetime1, null);
        setContentView(view);
        tvTitle = (TextView) findViewById(R.id.poptitle);
        tvTitle.setText(R.string.selectdate);
        tvSure = (TextView) findViewById(R.id.tvsure);
        tvCancel = (TextView) findViewById(R.id.tvcancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        monthpicker = (NumberPicker) findViewById(R.id.monthpicker);
        daypicker = (NumberPicker) findViewById(R.id.daypicker);
        hourpicker = (NumberPicker) findViewById(R.id.hourpicker);

        mCalendar = Calendar.getInstance();

        // These three fields hold the date at creation; the confirm button reports the selected
        // date and hour. The month is zero-based, as Calendar.MONTH gives it.
        myear = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);

        // getCalendarForLocale with a null argument creates a fresh calendar at the current time,
        // so on the first onCreate all four start at now.
        mTempDate = getCalendarForLocale(mTempDate, Locale.CHINA);
        mMinDate = getCalendarForLocale(mMinDate, Locale.CHINA);
        mMaxDate = getCalendarForLocale(mMaxDate, Locale.CHINA);
        mCurrentDate = getCalendarForLocale(mCurrentDate, Locale.CHINESE);

        // getActualMaximum(MONTH) is the last zero-based month, 11 here, so the count is 12.
        mNumberOfMonths = mTempDate.getActualMaximum(Calendar.MONTH) + 1;
        // Short month names from the default locale, indexed by zero-based month; updateSpinners
        // slices this array to the month picker's current range.
        mShortMonths = new DateFormatSymbols().getShortMonths();

        mCalendarView = (CalendarView) findViewById(R.id.calendar_view);
        // The calendar view's own limits become the clamp range used by setDate.
        mMinDate.setTimeInMillis(mCalendarView.getMinDate());
        mMaxDate.setTimeInMillis(mCalendarView.getMaxDate());
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // A calendar tap only updates the pickers, since the calendar already shows the
                // tapped day.
                setDate(year, month, dayOfMonth);
                updateSpinners();
            }
        });

        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Starting from mCurrentDate instead of the picker value lets a wrap carry into a
                // larger field, since each picker holds only one field.
                mTempDate.setTimeInMillis(mCurrentDate.getTimeInMillis());
                // take care of wrapping of days and months to update greater fields
                if (picker == daypicker) {
                    int maxDayOfMonth = mTempDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // A jump from the last day to 1 counts as one day forward into the next month;
                    // e.g. in a 30-day month, 30 to 1 adds one day instead of subtracting 29.
                    if (oldVal == maxDayOfMonth && newVal == 1) {
                        mTempDate.add(Calendar.DAY_OF_MONTH, 1);
                    } else if (oldVal == 1 && newVal == maxDayOfMonth) {
                        // Likewise a jump from 1 to the last day is one day back into the previous
                        // month.
                        mTempDate.add(Calendar.DAY_OF_MONTH, -1);
                    } else {
                        // Any other step moves by the difference, e.g. 10 to 13 adds three days.
                        mTempDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                    }
                } else if (picker == monthpicker) {
                    // Month wraps work the same way: 11 to 0 adds one month and so moves into the
                    // next year, and 0 to 11 goes back one month into the previous year.
                    if (oldVal == 11 && newVal == 0) {
                        mTempDate.add(Calendar.MONTH, 1);
                    } else if (oldVal == 0 && newVal == 11) {
                        mTempDate.add(Calendar.MONTH, -1);
                    } else {
                        mTempDate.add(Calendar.MONTH, newVal - oldVal);
                    }
                }
                // The stepped date is clamped, then written back to both the pickers and the
                // calendar view.
                setDate(mTempDate.get(Calendar.YEAR), mTempDate.get(Calendar.MONTH),
                        mTempDate.get(Calendar.DAY_OF_MONTH));
                updateSpinners();
                updateCalendarView();
            }
        };
        // Days show with two digits, e.g. 5 as 05.
        daypicker.setFormatter(new TwoDigitFormatter());
        daypicker.setOnLongPressUpdateInterval(100);
        daypicker.setOnValueChangedListener(onChangeListener);
        monthpicker.setMinValue(0);
        // Full 0..11 range with all names at first; updateSpinners replaces range and names when
        // onCreate calls it below.
        monthpicker.setMaxValue(mNumberOfMonths - 1);
        monthpicker.setDisplayedValues(mShortMonths);
        monthpicker.setOnLongPressUpdateInterval(200);
        monthpicker.setOnValueChangedListener(onChangeListener);

        // Index i stands for hour 8 + i, which is how onClick turns the picked index into the
        // reported hour; eleven entries cover 8 to 18.
        String[]  items={"8:00","9:00","10:00","11:00","12:00","13:00"
                ,"14:00","15:00","16:00","17:00","18:00"
        };
        hourpicker.setDisplayedValues(items);
        hourpicker.setMinValue(0);
        hourpicker.setMaxValue(items.length-1);

        // Starts at 8:00.
        hourpicker.setValue(0);
        // Gives the day picker its first range and sets both date pickers to today, or to the
        // clamped date.
        updateSpinners();
    }

    private void updateCalendarView() {
        // Moves the calendar to the selected date without animation and without centering it.
        mCalendarView.setDate(mCurrentDate.getTimeInMillis(), false, false);
    }

    private void setDate(int year, int month, int dayOfMonth) {
        // Only year, month and day change; the time of day stays. A date outside the range becomes
        // the limit itself, e.g. a date before the min date selects the min date.
        mCurrentDate.set(year, month, dayOfMonth);
        if (mCurrentDate.before(mMinDate)) {
            mCurrentDate.setTimeInMillis(mMinDate.getTimeInMillis());
        } else if (mCurrentDate.after(mMaxDate)) {
            mCurrentDate.setTimeInMillis(mMaxDate.getTimeInMillis());
        }
    }

    private void updateSpinners() {
        // set the spinner ranges respecting the min and max dates
        if (mCurrentDate.equals(mMinDate)) {
            daypicker.setMinValue(mCurrentDate.get(Calendar.DAY_OF_MONTH));
            daypicker.setMaxValue(mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            daypicker.setWrapSelectorWheel(false);
            // Names are cleared before the range changes and set again below from the new range,
            // so array and range stay in step.
            monthpicker.setDisplayedValues(null);
            monthpicker.setMinValue(mCurrentDate.get(Calendar.MONTH));
            monthpicker.setMaxValue(mCurrentDate.getActualMaximum(Calendar.MONTH));
            monthpicker.setWrapSelectorWheel(false);
        } else if (mCurrentDate.equals(mMaxDate)) {
            daypicker.setMinValue(mCurrentDate.getActualMinimum(Calendar.DAY_OF_MONTH));
            daypicker.setMaxValue(mCurrentDate.get(Calendar.DAY_OF_MONTH));
            daypicker.setWrapSelectorWheel(false);
            monthpicker.setDisplayedValues(null);
            monthpicker.setMinValue(mCurrentDate.getActualMinimum(Calendar.MONTH));
            monthpicker.setMaxValue(mCurrentDate.get(Calendar.MONTH));
            monthpicker.setWrapSelectorWheel(false);
        } else {
            daypicker.setMinValue(1);
            daypicker.setMaxValue(mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            daypicker.setWrapSelectorWheel(true);
            monthpicker.setDisplayedValues(null);
            monthpicker.setMinValue(0);
            monthpicker.setMaxValue(11);
            monthpicker.setWrapSelectorWheel(true);
        }

        // make sure the month names are a zero based array
        // with the months in the month spinner
        String[] displayedValues = Arrays.copyOfRange(mShortMonths,
                monthpicker.getMinValue(), monthpicker.getMaxValue() + 1);
        monthpicker.setDisplayedValues(displayedValues);

        // Set after the range so the value falls inside it.
        monthpicker.setValue(mCurrentDate.get(Calendar.MONTH));
        daypicker.setValue(mCurrentDate.get(Calendar.DAY_OF_MONTH));
    }

    private Calendar getCalendarForLocale(Calendar oldCalendar, Locale locale) {
        // A null calendar gets the current time; otherwise the old calendar's time is carried into
        // a new instance for the locale.
        if (oldCalendar == null) {
            return Calendar.getInstance(locale);
        } else {
            final long currentTimeMillis = oldCalendar.getTimeInMillis();
            Calendar newCalendar = Calendar.getInstance(locale);
            newCalendar.setTimeInMillis(currentTimeMillis);
            return newCalendar;
        }
    }

    /**
     * Depth-first search of the view tree, returning the first DatePicker met in child order, or
     * null for a null group or when there is none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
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
        /**
         * monthOfYear is zero-based as in Calendar; hour is a whole hour from 8 to 18.
         */
        public void onClick(int year, int monthOfYear, int dayOfMonth,int hour);
    }

    public void setServiceDateListener(OnServiceDateListener listener) {
        this.onServiceDateListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only confirm with a listener set reports anything; every click, confirm, cancel or
        // other, ends in dismiss.
        if (v.getId() == R.id.tvsure) {
            if (onServiceDateListener != null) {
                // e.g. picker index 3, shown as 11:00, reports hour 11.
                onServiceDateListener.onClick(mCurrentDate.get(Calendar.YEAR), mCurrentDate.get(Calendar.MONTH),
                        mCurrentDate.get(Calendar.DAY_OF_MONTH),8 + hourpicker.getValue());
            }
        } else if (v.getId() == R.id.tvcancel) {

        }
        this.dismiss();
    }

    /**
     * Formats picker values as at least two digits, reusing one StringBuilder and Formatter across
     * calls.
     */
    private static class TwoDigitFormatter implements NumberPicker.Formatter {
        final StringBuilder mBuilder = new StringBuilder();

        char mZeroDigit;

        java.util.Formatter mFmt;

        final Object[] mArgs = new Object[1];

        TwoDigitFormatter() {
            final Locale locale = Locale.getDefault();
            init(locale);
        }

        private void init(Locale locale) {
            mFmt = createFormatter(locale);
            mZeroDigit = getZeroDigit(locale);
        }

        public String format(int value) {
            final Locale currentLocale = Locale.getDefault();
            // getZeroDigit returns the same character for any locale, so this check never differs
            // and init runs only from the constructor.
            if (mZeroDigit != getZeroDigit(currentLocale)) {
                init(currentLocale);
            }
            mArgs[0] = value;
            // The Formatter writes into mBuilder, so clearing it first makes toString return only
            // this value, e.g. 7 gives 07.
            mBuilder.delete(0, mBuilder.length());
            mFmt.format("%02d", mArgs);
            return mFmt.toString();
        }

        private static char getZeroDigit(Locale locale) {
            return '\u0075';
        }

        private java.util.Formatter createFormatter(Locale locale) {
            return new java.util.Formatter(mBuilder, locale);
        }
    }

    /**
     * Prints each time change to standard output and keeps the new hour in the hour field.
     */
    class TimeListener implements TimePicker.OnTimeChangedListener {

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            System.out.println("h:" + hourOfDay + " m:" + minute);
            hour = hourOfDay;
        }

    }

}
