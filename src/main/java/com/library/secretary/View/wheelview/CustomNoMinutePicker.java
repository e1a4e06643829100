/*
 * Hides the minute column and its divider in the platform TimePicker so only the hour selector is
 * left. It looks up their ids by name in the android package and sets the matching views to GONE.
 */
package com.library.secretary.View.wheelview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

/**
 * Time picker showing whole hours only.
 */
public class CustomNoMinutePicker extends TimePicker {

    public CustomNoMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources sys = Resources.getSystem();
        for (String name : new String[]{"minute", "divider"}) {
            // getIdentifier returns 0 when the platform has no such id, and that name is skipped;
            // so is an id that findViewById does not find in this picker.
            int id = sys.getIdentifier(name, "id", "android");
            View v = id == 0 ? null : findViewById(id);
            if (v != null) {
                v.setVisibility(GONE);
            }
        }
    }
}
