// Stand-in for the AMap search SDK: reverse geocoding. The address comes from a Provider set
// with setProvider (the server stand-in's side fills it); by default it is an empty
// RegeocodeAddress. The provider runs on the calling thread and the answer reaches the listener on
// the main looper, with code 1000 (or 1900 and a null result if the provider throws).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    /** Answers a reverse-geocode query. */
    public interface Provider {
        RegeocodeAddress regeocode(RegeocodeQuery query) throws Exception;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private static Provider provider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public static void setProvider(Provider newProvider) {
        provider = newProvider;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            RegeocodeAddress address = provider == null ? null : provider.regeocode(query);
            result = new RegeocodeResult(query, address == null ? new RegeocodeAddress() : address);
        } catch (Exception e) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        }
        final RegeocodeResult answer = result;
        final int answerCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, answerCode);
                }
            }
        });
    }
}
