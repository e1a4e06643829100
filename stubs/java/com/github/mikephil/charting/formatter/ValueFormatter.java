// Stand-in for MPAndroidChart 2.x's ValueFormatter: the text a data set's values are drawn with.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
