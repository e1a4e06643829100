// Stand-in for MPAndroidChart 2.x's BarDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float barSpace = 0.15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Gap beside each bar, as a percentage of its slot. */
    public void setBarSpacePercent(float percent) {
        barSpace = percent / 100f;
    }

    public float getBarSpace() {
        return barSpace;
    }

    /** Nothing is highlighted in this stand-in. */
    public void setHighLightAlpha(int alpha) {
    }
}
