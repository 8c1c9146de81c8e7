// Stand-in for the Tencent map SDK: an area the map keeps (not drawn).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private boolean visible = true;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.points; }
    public int getFillColor() { return options.fillColor; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    /**
     * This only hides the area, and setVisible(true) shows it again; the real SDK takes it off the
     * map.
     */
    public void remove() { visible = false; }
}
