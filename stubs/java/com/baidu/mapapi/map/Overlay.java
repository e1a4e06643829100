// Stand-in for the Baidu Map SDK's Overlay (nothing here adds one to a map, so removing is a no-op).
package com.baidu.mapapi.map;

public abstract class Overlay {
    public void remove() {
    }
}
