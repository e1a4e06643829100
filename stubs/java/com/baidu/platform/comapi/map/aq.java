// Stand-in for the Baidu Map SDK's internal line style: kind, colour and width.
package com.baidu.platform.comapi.map;

public class aq {
    private int kind, color, width;

    public aq d(int kind) { this.kind = kind; return this; }
    public aq a(int color) { this.color = color; return this; }
    public aq b(int width) { this.width = width; return this; }
}
