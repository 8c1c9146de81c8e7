// Stand-in for the Tencent map SDK: moves a marker towards a coordinate (not drawn).
package com.tencent.tencentmap.mapsdk.maps.model;


public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() { return target; }
}
