// Stand-in for the AMap map SDK: how the own-location dot would look (recorded only).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private BitmapDescriptor icon;
    private int type = LOCATION_TYPE_LOCATE;
    private long interval = 1000;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public BitmapDescriptor getMyLocationIcon() { return icon; }
    public MyLocationStyle myLocationType(int type) { this.type = type; return this; }
    public int getMyLocationType() { return type; }
    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }
    public long getInterval() { return interval; }
    public MyLocationStyle showMyLocation(boolean show) { this.showMyLocation = show; return this; }
    public boolean isMyLocationShowing() { return showMyLocation; }
}
