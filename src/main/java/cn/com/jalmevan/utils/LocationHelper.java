/*
 * Gets one longitude/latitude fix for a BaseActivity from either the AMap or the Tencent location
 * SDK, chosen by Constant.mapModelConfig (1 means AMap, any other value means Tencent). A caller
 * starts a request with startLoaction(OnReciveLocation), or with setPermissionCallback when it has
 * already checked permission itself. Both paths arm a main-thread timeout and register a listener
 * that reports the first non-null result. stopLocation is the shared teardown, called by the
 * listener, the timeout and the caller. It nulls the SDK objects and the handler, and the start
 * paths recreate them on the next request.
 */
package cn.com.jalmevan.utils;

import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationHelper {

    private BaseActivity context;

    private TencentLocationManager mLocationManager;

    private AMapLocationClient mLocationClient;

    private Handler mHandler;

    /**
     * Milliseconds before overRunnable gives up; the default is 20 * 1000 = 20000, or 20 seconds.
     */
    private long timeOut = 20 * 1000;

    /**
     * Callback of the most recent request, kept so overRunnable can report a timeout through it.
     */
    private OnReciveLocation mOnReciveLocation;

    public LocationHelper(BaseActivity context) {
        this.context = context;
        // Only the SDK selected by mapModelConfig is created here. If construction throws, the
        // field stays null and the private startLoaction overloads try again.
        try {
            if (Constant.mapModelConfig == 1) {
                mLocationClient = new AMapLocationClient(context);
            } else {
                mLocationManager = new TencentLocationManager(context);
            }
        } catch (Exception e) {
        }
        // The handler uses the main looper, so the timeout and its onFail call run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Delegates first so the SDK object and handler exist, then replaces the default timeout.
     */
    public LocationHelper(BaseActivity context, long timeOut) {
        this(context);
        this.timeOut = timeOut;
    }

    private AMapLocationListener alocationListener;

    /**
     * Recreates the AMap client when stopLocation or a failed constructor left it null. If
     * creation throws again, the request ends here and only the pending timeout will report
     * onFail.
     */
    private void startLoaction(AMapLocationListener alocationListener) {
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                return;
            }
        }
        // Stored so stopLocation can unregister this exact listener.
        this.alocationListener = alocationListener;
        mLocationClient.setLocationListener(alocationListener);
        // Options are applied before startLocation so the first fix already uses them.
        initLocation();
        mLocationClient.startLocation();
    }

    /**
     * 位置默认配置
     */
    private void initLocation() {
        // With a 1000 ms interval AMap keeps delivering fixes, but the listeners stop the client
        // after the first non-null one, so only one result is reported.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        option.setInterval(1000);
        //返回逆地理地址信息
        option.setNeedAddress(true);
        //优先返回GPS定位结果
        option.setGpsFirst(true);

        mLocationClient.setLocationOption(option);
    }

    /**
     * Same flow as startLoaction(OnReciveLocation), for callers that obtained the permission
     * result themselves. A false result only tears down any running request and does not call
     * onFail.
     */
    public void setPermissionCallback(boolean result, final OnReciveLocation onReciveLocation) {
        mOnReciveLocation = onReciveLocation;
        // stopLocation nulls the handler, so a helper reused after an earlier request needs a new
        // one here.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (result) {
            if (mHandler == null) {
                return;
            }
            // Armed before the SDK starts. If no non-null fix arrives within timeOut, overRunnable
            // stops everything and calls onFail.
            mHandler.postDelayed(overRunnable, timeOut);
            if (Constant.mapModelConfig == 1) {
                this.alocationListener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            // Stopping first removes the pending timeout before the result is
                            // reported. A null location is ignored and leaves the timeout running.
                            stopLocation();
                            // Error code 0 is success; any other code shows the SDK's detail text
                            // as a toast before onFail.
                            if (aMapLocation.getErrorCode() == 0) {
                                onReciveLocation.onRecive(aMapLocation.getLongitude(),
                                        aMapLocation.getLatitude());
                            } else {
                                AlyToast.show(aMapLocation.getLocationDetail());
                                onReciveLocation.onFail();
                            }
                        }
                    }
                };
                startLoaction(alocationListener);
            } else {
                this.locationListener = new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation tencentLocation, int error,
                            String s1) {
                        if (tencentLocation != null) {
                            stopLocation();
                            if (error == 0) {
                                onReciveLocation.onRecive(tencentLocation.getLongitude(),
                                        tencentLocation.getLatitude());
                            } else {
                                AlyToast.show(s1);
                                onReciveLocation.onFail();
                            }
                        }
                    }

                    @Override
                    public void onStatusUpdate(String s, int i, String s1) {

                    }
                };
                startLoaction(locationListener);
            }
        } else {
            stopLocation();
        }
    }

    /**
     * Requests the location permission through RunTimePermissionUtils, then starts the SDK
     * selected by mapModelConfig once it is granted. On refusal it only calls stopLocation, so
     * onReciveLocation is not told.
     */
    public void startLoaction(final OnReciveLocation onReciveLocation) {
        mOnReciveLocation = onReciveLocation;
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        RunTimePermissionUtils.onLocation(context, new PermissionCallback() {

            @Override
            public void onPermissionSucess() {
                if (mHandler == null) {
                    return;
                }
                // The timeout starts only after the permission is granted, so time spent on the
                // permission prompt does not count toward it.
                mHandler.postDelayed(overRunnable, timeOut);
                if (Constant.mapModelConfig == 1) {
                    alocationListener = new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (aMapLocation != null) {
                                stopLocation();
                                if (aMapLocation.getErrorCode() == 0) {
                                    onReciveLocation.onRecive(aMapLocation.getLongitude(),
                                            aMapLocation.getLatitude());
                                } else {
                                    AlyToast.show(aMapLocation.getLocationDetail());
                                    onReciveLocation.onFail();
                                }
                            }
                        }
                    };

                    startLoaction(alocationListener);
                } else {
                    locationListener = new TencentLocationListener() {
                        @Override
                        public void onLocationChanged(TencentLocation tencentLocation, int error,
                                String s1) {
                            if (tencentLocation != null) {
                                stopLocation();
                                if (error == 0) {
                                    onReciveLocation.onRecive(tencentLocation.getLongitude(),
                                            tencentLocation.getLatitude());
                                } else {
                                    AlyToast.show(s1);
                                    onReciveLocation.onFail();
                                }
                            }
                        }

                        @Override
                        public void onStatusUpdate(String s, int i, String s1) {

                        }
                    };
                    startLoaction(locationListener);
                }
            }

            @Override
            public void onPermissionFailure() {
                stopLocation();
            }
        });
    }

    /**
     * Tencent path: recreates the manager if needed and asks for a single fresh location,
     * delivered on the main looper.
     */
    private void startLoaction(TencentLocationListener locationListener) {
        if (mLocationManager == null) {
            try {
                mLocationManager = new TencentLocationManager(context);
            } catch (Exception e) {
                return;
            }
        }
        // Kept so stopLocation can pass the same listener to removeUpdates.
        this.locationListener = locationListener;
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setGpsFirst(false);
        request.setRequestLevel(0);
        mLocationManager.requestSingleFreshLocation(request, locationListener,
                Looper.getMainLooper());
    }

    private TencentLocationListener locationListener;

    /**
     * Each part is checked for null and nulled after release, so repeated calls do nothing
     * further. The Tencent manager is always dropped, while the AMap client is dropped only when
     * it is started.
     */
    public void stopLocation() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
            mLocationManager = null;
        }
        if (mLocationClient != null) {
            // The AMap client is stopped and released only when isStarted is true. Otherwise the
            // existing client is kept and reused by the next start.
            if (mLocationClient.isStarted()) {
                if (alocationListener != null) {
                    mLocationClient.unRegisterLocationListener(alocationListener);
                }
                mLocationClient.stopLocation();
                mLocationClient = null;
            }
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(overRunnable);
            // Removing overRunnable before dropping the handler keeps a finished request from
            // timing out later; the next start creates a new handler.
            mHandler = null;
        }
    }

    /**
     * Timeout action: it tears the request down first, so the SDK listener is removed before
     * onFail is reported.
     */
    private Runnable overRunnable = new Runnable() {
        @Override
        public void run() {
            stopLocation();
            if (mOnReciveLocation != null) {
                mOnReciveLocation.onFail();
            }
        }
    };

    public interface OnReciveLocation {

        void onFail();

        /**
         * Receives longitude first, then latitude, exactly as read from the SDK location object.
         */
        void onRecive(double log, double lat);
    }
}
