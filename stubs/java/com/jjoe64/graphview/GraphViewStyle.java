// Stand-in for GraphView 3.x's GraphViewStyle: label and grid colours, text size.
package com.jjoe64.graphview;

public class GraphViewStyle {
    final int verticalLabelsColor, horizontalLabelsColor, gridColor;
    float textSize = 30f;

    public GraphViewStyle(int verticalLabelsColor, int horizontalLabelsColor, int gridColor) {
        this.verticalLabelsColor = verticalLabelsColor;
        this.horizontalLabelsColor = horizontalLabelsColor;
        this.gridColor = gridColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
