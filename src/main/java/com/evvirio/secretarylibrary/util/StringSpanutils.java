/*
 * Builds SpannableString objects that style part of a string: shrunk superscript or subscript
 * text, a foreground colour, or one or two absolute font sizes. Each public builder wraps the text
 * in a new SpannableString, attaches spans over the caller's range (start inclusive, end
 * exclusive) and returns it; nothing is shared between calls. Out-of-range indices make setSpan
 * throw. A static toString formats an object array the way java.util.Arrays.toString does.
 */
package com.evvirio.secretarylibrary.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

public class StringSpanutils {

    //上标
    public static SpannableString superscriptSpan(String type, int start, int end) {
        // Example: type "m2" with start 1 and end 2 scales the "2" to 70% size and raises it above
        // the baseline. INCLUSIVE_EXCLUSIVE means text later inserted at start joins the span, but
        // text inserted at end does not.
        SpannableString superscript = new SpannableString(type);
        superscript.setSpan(
                new RelativeSizeSpan(0.7f), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        superscript.setSpan(
                new SuperscriptSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return superscript;
    }

    //下标
    public static SpannableString subscriptSpan(String type, int start, int end) {
        // Uses the same 70% scaling as superscriptSpan but lowers the range below the baseline;
        // for example, "H2O" with 1..2 marks the "2".
        SpannableString superscript = new SpannableString(type);
        superscript.setSpan(
                new RelativeSizeSpan(0.7f), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        superscript.setSpan(
                new SubscriptSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return superscript;
    }

    /**
     * Example: {1, "a", null} gives "[1, a, null]"; a null array gives "null" and an empty one
     * gives "[]".
     */
    public static String toString(Object[] a) {
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder(a.length * 7);
        b.append('[');
        b.append(a[0]);
        for (int i = 1; i < a.length; i++) {
            b.append(", ");
            b.append(a[i]);
        }
        b.append(']');
        return b.toString();
    }

    private void addBackColorSpan() {
        //设置Span
        String Str = "背景色";
        SpannableString span = new SpannableString(Str);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.YELLOW);
        span.setSpan(backgroundColorSpan, 0, Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString addForeColorSpan(String Str, int start, int end, int color) {
        //设置Span
        SpannableString span = new SpannableString(Str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        span.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Sizes everything from index 3 to the end and leaves the first three characters unchanged, so
     * the text needs at least three characters or setSpan throws. AbsoluteSizeSpan(int) takes the
     * size in pixels.
     */
    public static SpannableString addFontSpan(String Str, int fontSize) {
        SpannableString span = new SpannableString(Str);
        //设置字体的绝对大小
        span.setSpan(new AbsoluteSizeSpan(fontSize), 3, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString addFontSpan(String Str, int start, int end, int fontSize) {
        SpannableString span = new SpannableString(Str);
        //设置字体的绝对大小
        span.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Applies two independent pixel sizes to two ranges, for example 0..3 at 30 and 3..end at 14
     * for a large number followed by a small unit.
     */
    public static SpannableString addFontSpan(String Str, int start1, int end1, int firstFontSize, int start2, int end2, int secondFontSize) {
        SpannableString span = new SpannableString(Str);
        AbsoluteSizeSpan firstFont = new AbsoluteSizeSpan(firstFontSize);
        AbsoluteSizeSpan secondFont = new AbsoluteSizeSpan(secondFontSize);
        //设置字体的绝对大小
        span.setSpan(firstFont, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(secondFont, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


}
