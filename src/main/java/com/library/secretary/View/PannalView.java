/*
 * Draws a half-ring gauge: a light gray arc over the top half and an orange arc drawn on top of
 * it. The orange arc starts from the same left end and sweeps by the stored angle. All geometry is
 * recomputed on every draw from the current width. setAngle stores the sweep and schedules a
 * redraw.
 */
package com.library.secretary.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.library.secretary.utils.ScreenUtils;

public class PannalView extends View {

    private static final String TAG = PannalView.class.getSimpleName();

    private Context mContext;

    private int mWidth, mHeight, mWidthDp, mHeightDp;

    private Paint mGrayPaint, mArcPaint;

    /**
     * Recomputed in each onDraw from the width, so the initial 0 is never used for drawing.
     */
    private int mStrokeWidth = 0;
    private int mLeft;
    /**
     * Sweep of the progress arc in degrees. The default 0 draws no orange, and 180 covers the
     * whole gray half-ring.
     */
    private int angle;

    public PannalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Assigned after init, which does not use the context. onDraw relies on it for the dp
        // conversions.
        mContext = context;
    }

    public PannalView(Context context) {
        this(context, null);
    }

    public PannalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init() {
        mGrayPaint = new Paint();
        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setStyle(Paint.Style.STROKE);
        mGrayPaint.setColor(Color.parseColor("#f1f1f1"));

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(Color.parseColor("#fa8564"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();

        // The width is converted to dp so the inset and stroke below can be taken as whole dp
        // fractions of it.
        mWidthDp = ScreenUtils.px2dip(mContext, mWidth);
        mHeightDp = ScreenUtils.px2dip(mContext, mHeight);
        Log.i(TAG, "onDraw: width == " + mWidth + " height == " + mHeight +
                "mWidthDp == " + mWidthDp + " mHeightDp == " + mHeightDp);
        // One fifth of the width in dp, by integer division. A 500 dp view gives a 100 dp inset
        // and a 499 dp view gives 99 dp.
        mLeft = ScreenUtils.dip2px(mContext, mWidthDp / 5);

        // Stroke is a quarter of the width in dp, so a 500 dp view gets a 125 dp thick ring. The
        // stroke is centered on the arc's path, which is why the inset is needed to keep it inside
        // the view.
        mStrokeWidth = ScreenUtils.dip2px(mContext, (mWidthDp / 4));
        Log.i(TAG, "onDraw: mLeft == " + mLeft);
        mGrayPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeWidth(mStrokeWidth);

        // Both the right and bottom edges come from the width, so the arc's bounds are a square
        // set by the width alone. The view's height does not change where the ring is drawn.
        RectF rect = new RectF(mLeft, mLeft, mWidth - mLeft, mWidth - mLeft);

        //画灰色底弧
        canvas.drawArc(rect, 180, 180, false, mGrayPaint);

        //画进度弧
        canvas.drawArc(rect, 180, angle, false, mArcPaint);
    }

    public void setAngle(int angle){
        // invalidate triggers onDraw, which reads the new angle. The value is not clamped, so
        // values above 180 draw past the gray half-ring.
        this.angle = angle;
        invalidate();
    }
}
