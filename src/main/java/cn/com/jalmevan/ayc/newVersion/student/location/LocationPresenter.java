/*
 * Gets the device's city through the Tencent location manager and reports it to a
 * LocationContract.IView, giving up after 20 seconds. startLocation notifies the view, arms the
 * timeout on a main-looper Handler and requests a single fresh fix. The first location that has a
 * city, or the timeout, calls stopLocation. That call removes the listener and clears the Handler,
 * so an attempt ends in one onLocationSuccess or onLocationFail.
 */
package cn.com.jalmevan.ayc.newVersion.student.location;

import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.JalmevanApp;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationPresenter implements LocationContract.IPresenter {
    private String mTag;
    private LocationContract.IView mView;
    /**
     * Main-looper handler that carries only the timeout runnable.
     */
    private Handler mHandler;
    public TencentLocationManager mLocationManager;
    public TencentLocationListener mLocationListener;


    public LocationPresenter(LocationContract.IView view, String tag) {
        mView = view;

        mTag = tag;
        mHandler = new Handler(Looper.getMainLooper());

        initLocation();
    }

    private void initLocation() {
        try {
            // If this throws, mLocationManager stays null and the calls on it are skipped.
            mLocationManager = new TencentLocationManager(JalmevanApp.getInstance());
        } catch (Exception e) {
        }

        mLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
                // Any non-null location with a non-null city counts as success; the error code is
                // not checked.
                if (tencentLocation != null && tencentLocation.getCity() != null) {
                    // Stopping first cancels the pending timeout, so no failure message follows
                    // the success.
                    stopLocation();
                    mView.onLocationSuccess(tencentLocation.getCity());
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }
        };

        final TencentLocationRequest request = TencentLocationRequest.create();
        request.setGpsFirst(true);
        // Construction already sends one single-fresh request before any timeout is armed. If it
        // yields a city, the view gets onLocationSuccess without an earlier onLocatinng.
        if (mLocationManager != null)
            mLocationManager.requestSingleFreshLocation(request, mLocationListener, Looper.getMainLooper());
    }


    private void beginLocation() {
        final TencentLocationRequest request = TencentLocationRequest.create();
        request.setGpsFirst(true);
        if (mLocationManager != null)
            mLocationManager.requestSingleFreshLocation(request, mLocationListener, Looper.getMainLooper());
    }


    @Override
    public void startLocation() {
        mView.onLocatinng();
        // The timeout is posted before the request, so even without a manager the attempt ends in
        // onLocationFail after 20000 ms. Repeated calls post extra timeouts, and one stopLocation
        // clears them all.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLocation();
                mView.onLocationFail("定位超时，请重试~");
            }
        }, 20000);

        beginLocation();
    }

    @Override
    public void onDetach() {
        stopLocation();
    }

    private void stopLocation() {
        if (mLocationManager != null)
            mLocationManager.removeUpdates(mLocationListener);
        // A null token removes every callback and message on this handler, which holds only
        // timeouts.
        mHandler.removeCallbacksAndMessages(null);
    }
}
