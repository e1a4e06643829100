// Stand-in for Android-PickerView 4.1's TimePickerView: a dialog with Android's date/time pickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Builds a new Dialog from the builder's settings on each show call, with Android's DatePicker and
 * a 24-hour TimePicker, unlike the library, which draws its own scrolling wheels. On submit the
 * picked fields go into one Calendar, and its Date goes to the builder's listener.
 */
public class TimePickerView {
    private final TimePickerBuilder b;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
    }

    public void show() {
        final Dialog dialog = new Dialog(b.context);
        final Calendar c = Calendar.getInstance();
        if (b.date != null) c.setTimeInMillis(b.date.getTimeInMillis());
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(b.cancelText, b.cancelColor);
        TextView title = new TextView(b.context);
        title.setText(b.titleText);
        title.setTextColor(b.titleColor);
        title.setTextSize(b.titleSize);
        title.setGravity(Gravity.CENTER);
        final Button submit = button(b.submitText, b.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        final DatePicker datePicker = new DatePicker(b.context);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (b.type[0] || b.type[1] || b.type[2]) root.addView(datePicker);
        final TimePicker timePicker = new TimePicker(b.context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
        if (b.type[3] || b.type[4]) root.addView(timePicker);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // The seconds flag in type is never read, so seconds keep the start date's value,
                // although the library can show a seconds column.
                if (b.type[3] || b.type[4]) {
                    c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    c.set(Calendar.MINUTE, timePicker.getMinute());
                }
                dialog.dismiss();
                if (b.listener != null) b.listener.onTimeSelect(c.getTime(), submit);
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(b.cancelable);
        dialog.setContentView(root);
        dialog.show();
    }

    private Button button(String text, int color) {
        Button button = new Button(b.context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(0);
        return button;
    }
}
