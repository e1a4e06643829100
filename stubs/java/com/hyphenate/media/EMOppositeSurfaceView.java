// Stand-in for the Hyphenate SDK's remote video view (shows nothing).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMOppositeSurfaceView extends SurfaceView {
    public EMOppositeSurfaceView(Context context) {
        super(context);
    }

    public EMOppositeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
