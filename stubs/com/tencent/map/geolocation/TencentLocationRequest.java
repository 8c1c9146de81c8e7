// Stand-in for the Tencent location SDK: how a fix is asked for (recorded only).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;

    private long interval = 10000;
    private int requestLevel = REQUEST_LEVEL_NAME;
    private boolean gpsFirst;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) { this.interval = interval; return this; }
    public long getInterval() { return interval; }
    public TencentLocationRequest setRequestLevel(int level) { this.requestLevel = level; return this; }
    public int getRequestLevel() { return requestLevel; }
    public TencentLocationRequest setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; return this; }
    public boolean isGpsFirst() { return gpsFirst; }
}
