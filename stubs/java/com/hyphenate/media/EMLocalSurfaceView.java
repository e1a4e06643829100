// Stand-in for the Hyphenate SDK's local video view (shows nothing).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMLocalSurfaceView extends SurfaceView {
    public EMLocalSurfaceView(Context context) {
        super(context);
    }

    public EMLocalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
