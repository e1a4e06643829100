// Stand-in for TriangleLabelView: a coloured triangle in the top-left corner with a slanted label.
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLabelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String primaryText = "";
    private int triangleColor = Color.rgb(255, 140, 0);

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryText(String text) {
        primaryText = text == null ? "" : text;
        invalidate();
    }

    public void setTriangleBackgroundColor(int color) {
        triangleColor = color;
        invalidate();
    }

    public void setTriangleBackgroundColorResource(int colorRes) {
        setTriangleBackgroundColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a corner label of the library's default size, 60dp square
        int side = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The label is always in the top-left corner with white text and only the primary text;
        // the library's corner choice, secondary text and text colours are not kept here.
        int w = getWidth(), h = getHeight();
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        paint.setColor(triangleColor);
        canvas.drawPath(path, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(w, h) / 5f);
        canvas.save();
        canvas.rotate(-45, w / 3f, h / 3f);
        canvas.drawText(primaryText, w / 3f, h / 3f + paint.getTextSize() / 3, paint);
        canvas.restore();
    }
}
