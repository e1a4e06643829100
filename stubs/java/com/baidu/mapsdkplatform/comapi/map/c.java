// Stand-in for the Baidu Map SDK's internal base map object of a map view.
package com.baidu.mapsdkplatform.comapi.map;

public class c {
}
