// Stand-in for the Tencent map search SDK: which point to reverse-geocode.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public static class PoiOptions {
        private int radius;
        private int policy;

        public PoiOptions setRadius(int radius) { this.radius = radius; return this; }
        public int getRadius() { return radius; }
        public PoiOptions setPolicy(int policy) { this.policy = policy; return this; }
        public int getPolicy() { return policy; }
    }

    private final LatLng location;
    private boolean getPoi;
    private PoiOptions poiOptions;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() { return location; }
    public Geo2AddressParam getPoi(boolean getPoi) { this.getPoi = getPoi; return this; }
    public boolean isGetPoi() { return getPoi; }
    public Geo2AddressParam setPoiOptions(PoiOptions poiOptions) { this.poiOptions = poiOptions; return this; }
    public PoiOptions getPoiOptions() { return poiOptions; }
}
