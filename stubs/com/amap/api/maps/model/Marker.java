// Stand-in for the AMap map SDK: a marker the map keeps in its list (see AMap.getMapScreenMarkers).
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public class Marker {
    /** Turns a screen pixel into a coordinate through the owning map's camera. */
    public interface PixelMapper {
        LatLng fromScreenLocation(int x, int y);
    }

    private final MarkerOptions options;
    private final PixelMapper mapper;
    private float zIndex;
    private Animation animation;
    private boolean removed;

    public Marker(MarkerOptions options, PixelMapper mapper) {
        this.options = options;
        this.mapper = mapper;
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
    public boolean isRemoved() { return removed; }

    /** Pins the marker to a screen point; its position becomes the coordinate under it. */
    public void setPositionByPixels(int x, int y) {
        options.position = mapper.fromScreenLocation(x, y);
    }

    /** Nothing moves on screen; a listener set on the animation hears it start and end. */
    public boolean startAnimation() {
        if (animation != null) {
            animation.run();
        }
        return animation != null;
    }

    public void remove() {
        removed = true;
    }
}
