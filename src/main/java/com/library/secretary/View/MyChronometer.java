/*
 * Chronometer that always tells its base class the window is visible, whatever visibility the
 * window really reports.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The real visibility value is dropped, so Chronometer keeps treating itself as visible
        // and keeps updating while its window is hidden.
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
