// Stand-in for the AMap map SDK: a camera change, applied to the map's current camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final CameraPosition position;
    final Float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, Float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return new CameraPosition(position.target != null ? position.target : current.target,
                    Float.isNaN(position.zoom) ? current.zoom : position.zoom, position.tilt, position.bearing);
        }
        if (bounds != null) {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            float fit = current.zoom;
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double w = width - 2 * padding;
            double h = height - 2 * padding;
            if (w > 0 && h > 0 && (latSpan > 0 || lngSpan > 0)) {
                double degrees = Math.max(lngSpan / w, latSpan / h);
                // The fitted zoom is not clamped in this stub, unlike the AMap SDK, which keeps
                // zoom between its minimum and maximum levels.
                fit = (float) (Math.log(360 / (256 * degrees)) / Math.log(2));
            }
            return new CameraPosition(center, fit, current.tilt, current.bearing);
        }
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
