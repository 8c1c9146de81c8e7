// Stand-in for the AMap location SDK: there is no GPS or network locating here. startLocation
// reports one fix taken from the system properties jalmevan.location.lat / jalmevan.location.lng
// (with jalmevan.location.city / jalmevan.location.address), delivered to the listeners on the
// main looper; with the properties unset it reports a failed fix (error code 12).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = currentLocation();
                // Without once-location the client stays started, but this stub posts no further
                // fix, unlike the AMap SDK, which reports again every interval.
                if (option.isOnceLocation()) {
                    started = false;
                }
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The web page's own locating is not assisted here. */
    public void startAssistantLocation(WebView webView) {
    }

    public void stopAssistantLocation() {
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty("jalmevan.location.lat");
        String lng = System.getProperty("jalmevan.location.lng");
        try {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("location failed");
            location.setLocationDetail("no location available");
            return location;
        }
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setCity(System.getProperty("jalmevan.location.city", ""));
        location.setAddress(System.getProperty("jalmevan.location.address", ""));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
