// Stand-in for MPAndroidChart 2.x's BarData.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    private float groupSpace = 20f;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }

    public BarData(List<String> xVals, List<? extends BarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /** Space between bar groups, as a percentage of one bar. */
    public void setGroupSpace(float percent) {
        groupSpace = percent;
    }

    public float getGroupSpace() {
        return groupSpace;
    }
}
