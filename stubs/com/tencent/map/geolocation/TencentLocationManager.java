// Stand-in for the Tencent location SDK: there is no GPS or network locating here. A request
// reports one fix taken from the system properties jalmevan.location.lat / jalmevan.location.lng
// (with jalmevan.location.city / jalmevan.location.address), delivered to the listener on the
// looper it names; with the properties unset the fix comes with error 404 and reason
// "unknown error".
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers each request with a single posted fix and ignores its interval, whereas the SDK keeps
 * reporting at that interval until removeUpdates.
 */
public class TencentLocationManager {
    private final Object token = new Object();
    private Handler handler;

    public TencentLocationManager(Context context) {
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return requestLocationUpdates(request, listener, looper);
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                Fix fix = Fix.current();
                listener.onLocationChanged(fix, fix.error, fix.error == TencentLocation.ERROR_OK ? "OK" : "unknown error");
            }
        }, token, android.os.SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    private static final class Fix implements TencentLocation {
        private double latitude;
        private double longitude;
        private String city = "";
        private String address = "";
        private int error = ERROR_OK;

        static Fix current() {
            Fix fix = new Fix();
            try {
                fix.latitude = Double.parseDouble(System.getProperty("jalmevan.location.lat"));
                fix.longitude = Double.parseDouble(System.getProperty("jalmevan.location.lng"));
                fix.city = System.getProperty("jalmevan.location.city", "");
                fix.address = System.getProperty("jalmevan.location.address", "");
            } catch (RuntimeException e) {
                fix = new Fix();
                fix.error = ERROR_UNKNOWN;
            }
            return fix;
        }

        @Override public double getLatitude() { return latitude; }
        @Override public double getLongitude() { return longitude; }
        /**
         * Accuracy and direction are fixed values here (10 or 0, and 0), unlike the SDK's measured
         * ones.
         */
        @Override public float getAccuracy() { return error == ERROR_OK ? 10f : 0f; }
        @Override public double getDirection() { return 0; }
        @Override public String getCity() { return city; }
        @Override public String getAddress() { return address; }
    }
}
