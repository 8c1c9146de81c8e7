/*
 * Gets the device's city once through the AMap location client and hands it to a
 * LocationContract.IView, giving up after 20 seconds. The constructor configures the client.
 * startLocation notifies the view, arms the timeout on a main-looper Handler and then starts the
 * client. Whichever comes first, an accepted fix or the timeout, calls stopLocation, so one
 * attempt ends in either onLocationSuccess or onLocationFail.
 */
package cn.com.jalmevan.ayc.newVersion.student.location;

import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.JalmevanApp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class ALocationPresenter implements LocationContract.IPresenter {
    private String mTag;
    private LocationContract.IView mView;
    /**
     * Main-looper handler that carries only the timeout; stopLocation clears every message on it,
     * so nothing else should be posted here.
     */
    private Handler mHandler;

    public AMapLocationClient mLocationClient;
    public AMapLocationListener mBdLocationListener;

    public ALocationPresenter(LocationContract.IView view, String tag) {
        mView = view;
        mTag = tag;
        mHandler = new Handler(Looper.getMainLooper());
        initLocation();
    }

    private void initLocation() {
        try {
            // If construction throws, mLocationClient stays null and no location is set up; the
            // timeout in startLocation then reports the failure.
            mLocationClient = new AMapLocationClient(JalmevanApp.getInstance());
        } catch (Exception e) {
            return;
        }

        mBdLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only fixes of these three location types count; any other result is ignored, and
                // the client keeps reporting until an accepted fix arrives or the timeout fires.
                if (location != null && (location.getLocationType() == 1
                        || location.getLocationType() == 5
                        || location.getLocationType() == 8)) {
                    // Stopping first also removes the pending timeout, so onLocationFail cannot
                    // follow this success.
                    stopLocation();
                    mView.onLocationSuccess(location.getCity());
                }
            }
        };
        AMapLocationClientOption mOpt = new AMapLocationClientOption();
        mOpt.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client reports every 1000 ms until stopLocation runs.
        mOpt.setInterval(1000);
        mOpt.setNeedAddress(true);
        mOpt.setGpsFirst(true);
        mLocationClient.setLocationOption(mOpt);
        mLocationClient.setLocationListener(mBdLocationListener);
    }


    private void beginLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }


    @Override
    public void startLocation() {
        mView.onLocatinng();
        // The timeout is posted before the client starts, so an attempt still ends in
        // onLocationFail after 20000 ms even if client setup failed. Each call posts another
        // timeout, and one stopLocation clears all of them.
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
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
