// Stand-in for MPAndroidChart 2.x's ChartData: x labels and the data sets drawn over them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<D> dataSets;

    public ChartData(List<String> xVals, List<? extends D> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = new ArrayList<D>(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<D> getDataSets() {
        return dataSets;
    }
}
