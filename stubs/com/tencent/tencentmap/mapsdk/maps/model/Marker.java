// Stand-in for the Tencent map SDK: a marker the map keeps in its list (see TencentMap.getMarkers).
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;
    private float zIndex;
    private Animation animation;
    private boolean fixingPointEnable;
    private int fixingX;
    private int fixingY;
    private int infoWindowOffsetX;
    private int infoWindowOffsetY;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() { return options.position; }
    public void setPosition(LatLng position) { options.position = position; }
    public String getTitle() { return options.title; }
    public String getSnippet() { return options.snippet; }
    public BitmapDescriptor getIcon() { return options.icon; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public Animation getAnimation() { return animation; }
    public void setAnimation(Animation animation) { this.animation = animation; }
    public void setFixingPointEnable(boolean enable) { fixingPointEnable = enable; }
    public boolean isFixingPointEnable() { return fixingPointEnable; }
    public void setFixingPoint(int x, int y) { fixingX = x; fixingY = y; }
    public int getFixingPointX() { return fixingX; }
    public int getFixingPointY() { return fixingY; }
    public void setInfoWindowOffset(int x, int y) { infoWindowOffsetX = x; infoWindowOffsetY = y; }
    public boolean isRemoved() { return removed; }

    /** Nothing moves on screen; a listener set on the animation hears it start and end. */
    public boolean startAnimation() {
        if (animation != null) {
            animation.run();
        }
        return animation != null;
    }

    /**
     * Only sets the flag that TencentMap.getMarkers filters on, and the marker stays in the map's
     * list; the SDK takes it off the map.
     */
    public void remove() {
        removed = true;
    }
}
