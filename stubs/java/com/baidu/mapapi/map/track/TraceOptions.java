// Stand-in for the Baidu Map SDK's TraceOptions.
package com.baidu.mapapi.map.track;

public class TraceOptions {
    private final TraceOverlay overlay = new TraceOverlay();

    public TraceOverlay getOverlay() { return overlay; }
}
