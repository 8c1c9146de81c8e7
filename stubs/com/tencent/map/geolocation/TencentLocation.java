// Stand-in for the Tencent location SDK: a location fix as the app reads it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    double getDirection();

    String getCity();

    String getAddress();
}
