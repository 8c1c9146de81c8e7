// Stand-in for the Tencent map SDK: how the own-location dot would look (recorded only).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;

    public MyLocationStyle icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public BitmapDescriptor getMyLocationIcon() { return icon; }
}
