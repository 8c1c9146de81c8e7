// Stand-in for the Tencent map SDK: a map that draws nothing and records what it is asked to show.
// Markers, polygons and the camera are kept (getMarkers, getPolygons, getCameraPosition); camera
// moves are reported to the camera listener on the main looper. With my-location enabled and a
// LocationSource set, the map activates the source when its MapView resumes and deactivates it when
// the MapView pauses; the fix that the source passes back is kept as getMyLocation().
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener clickListener;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean resumed;
    private boolean activated;
    private boolean loaded;
    private Location myLocation;

    TencentMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers added and not removed or cleared. */
    public List<Marker> getMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    /**
     * Empties both lists without flagging the markers, so a Marker still held elsewhere keeps
     * isRemoved() false; the SDK's clear takes every overlay off the map.
     */
    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(moved);
                    cameraListener.onCameraChangeFinished(moved);
                }
            }
        });
    }

    /**
     * Jumps at once through moveCamera, so the listener hears one change and one finish; the SDK
     * moves the camera there over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** The map counts as loaded at once: the callback hears it on the main looper. */
    public void addOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null || loaded) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        addOnMapLoadedCallback(callback);
    }

    /** Answers with a blank image of the view's size, on the main looper. */
    public void snapshot(final SnapshotReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, view.getWidth()),
                        Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
            }
        });
    }

    public void setLocationSource(LocationSource source) {
        if (activated && locationSource != null) {
            deactivate();
        }
        locationSource = source;
        updateActivation();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateActivation();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateActivation();
    }

    void click(int x, int y) {
        if (clickListener != null) {
            clickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    private void updateActivation() {
        boolean wanted = resumed && myLocationEnabled && locationSource != null;
        if (wanted && !activated) {
            activated = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else if (!wanted && activated) {
            deactivate();
        }
    }

    private void deactivate() {
        activated = false;
        if (locationSource != null) {
            locationSource.deactivate();
        }
    }
}
