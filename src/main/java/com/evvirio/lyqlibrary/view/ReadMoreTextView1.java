/*
 * A TextView that checks, before each setText, whether the text it currently shows runs past
 * maxLine lines, and if so builds a shortened copy ending in the expand hint.
 */
package com.evvirio.lyqlibrary.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/*--------长文本显示全部----------*/
public class ReadMoreTextView1 extends TextView {

    /**
     * Static, so it is shared by every instance of this view.
     */
    private static int maxLine = 2;
    private boolean isExpand = false;
    private Context context;
    private String ExpandTextHint = "...全部";
    private String PackUpTextHint = "收起";

    /**
     * The four-argument TextView constructor needs API 21; the other constructors all chain into
     * this one.
     */
    public ReadMoreTextView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public ReadMoreTextView1(Context context) {
        this(context, null);
        this.context = context;
    }

    public ReadMoreTextView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ReadMoreTextView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        this.context = context;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // getLineCount describes the text already laid out, not the incoming text; it is 0 before
        // any layout exists, so early calls go straight through.
        if (getLineCount() <= maxLine) {
            super.setText(text, type);
            return;
        }
        // Offset just past line index 1; for example, with laid-out lines "abcd", "efgh" and "ij"
        // this gives 8, so the shortened text becomes "abcdefgh...全部".
        int lineEndIndex = getLayout().getLineEnd(maxLine - 1);
        super.setText(getText().subSequence(0, lineEndIndex).toString() + ExpandTextHint, type);
        super.setText(text, type);
    }

}
