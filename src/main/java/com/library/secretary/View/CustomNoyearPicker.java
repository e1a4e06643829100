/*
 * Hides the year column of the platform date picker by looking up the framework's internal year
 * view id once the view is inflated.
 */
package com.library.secretary.View;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

/**
 * Date picker showing month and day only.
 */
public class CustomNoyearPicker extends CustomDatePicker {

    public CustomNoyearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = Resources.getSystem().getIdentifier("year", "id", "android");
        // getIdentifier returns 0 when no such id exists. In that case, or when no view with the
        // id is found, the year stays visible.
        View year = id == 0 ? null : findViewById(id);
        if (year != null) {
            year.setVisibility(GONE);
        }
    }
}
