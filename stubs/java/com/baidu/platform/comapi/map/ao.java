// Stand-in for the Baidu Map SDK's internal overlay style: colour and width.
package com.baidu.platform.comapi.map;

public class ao {
    private int color, width;

    public ao a(int color) { this.color = color; return this; }
    public ao b(int width) { this.width = width; return this; }
}
