// Stand-in for the Baidu Map SDK's OverlayOptions.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
