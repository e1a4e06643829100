// Stand-in for PhotoView 1.3: an ImageView that reports taps on or beside its photo.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnPhotoTapListener tapListener;
    private float downX, downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        tapListener = listener;
    }

    /**
     * There is no pinch, fling or double-tap zoom here, and a tap is reported on finger-up within
     * touch slop, not after the double-tap wait that PhotoView uses.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && tapListener != null
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            Drawable d = getDrawable();
            RectF r = new RectF();
            if (d != null) {
                r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                getImageMatrix().mapRect(r);
                r.offset(getPaddingLeft(), getPaddingTop());
            }
            if (r.contains(ev.getX(), ev.getY())) {
                tapListener.onPhotoTap(this, (ev.getX() - r.left) / r.width(), (ev.getY() - r.top) / r.height());
            } else {
                tapListener.onOutsidePhotoTap();
            }
        }
        return true;
    }
}
