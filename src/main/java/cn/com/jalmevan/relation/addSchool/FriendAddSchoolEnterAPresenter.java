/*
 * Drives the add-school screen's location step with the AMap SDK and turns a fix into a school
 * list request. The constructor builds the client, sets its options and attaches a listener.
 * startLocation shows the loading state, arms a 20-second timeout on a main-thread handler and
 * starts the client. The first non-null result stops the client and clears the handler, which also
 * cancels the timeout. A good fix's coordinates then go to getSchoolList, whose network result is
 * forwarded to the view.
 */
package cn.com.jalmevan.relation.addSchool;

import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.relation.model.guide.SchoolChangeEnableBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

public class FriendAddSchoolEnterAPresenter implements FriendAddSchoolEnterContract.IPresenter {

    private FriendAddSchoolEnterContract.IView mView;
    private String mTag;
    /**
     * Created in the constructor and null when creation threw; beginLocation and stopLocation
     * check for null and skip it.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Stays null when client creation failed, because the constructor returns before building it.
     */
    public AMapLocationListener mBdLocationListener;
    /**
     * Bound to the main looper. In this class it only ever holds the startLocation timeout, so
     * clearing all its callbacks cancels that timeout.
     */
    private Handler mHandler;

    public FriendAddSchoolEnterAPresenter(FriendAddSchoolEnterContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
        mHandler = new Handler(Looper.getMainLooper());
        // If construction throws, mLocationClient stays null and no location is set up; the
        // timeout in startLocation then reports the failure.
        try {
            mLocationClient = new AMapLocationClient(mView.getBaseActivity().getApplicationContext());
        } catch (Exception e) {
            return;
        }

        mBdLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Any non-null fix ends the session; one carrying an error code is reported as a
                // failure, otherwise its coordinates go to the school request.
                if (aMapLocation != null && aMapLocation.getErrorCode() != 0) {
                    stopLocation();
                    mView.onLocationFail(aMapLocation.getErrorInfo());
                } else if (aMapLocation != null) {//如果不为空
                    stopLocation();
                    // The doubles are turned into strings by concatenation and passed longitude
                    // first, matching the getSchoolList parameter order.
                    getSchoolList(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
                }
            }
        };

        // Options are applied before the listener is attached and before any startLocation call.
        // mLocationClient is non-null here because the failure path returned above.
        initLocation();
        mLocationClient.setLocationListener(mBdLocationListener);
    }

    // 高德的定位获取
    private void initLocation(){
        // High-accuracy, GPS-first mode with a 1000 ms interval makes the client report
        // repeatedly. The listener stops it on the first non-null result.
        AMapLocationClientOption mLocationOption=new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

//设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
       mLocationOption.setGpsFirst(true);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onDetach() {
        // Stops both the client and any pending timeout, so neither reports to the view after
        // detach.
        stopLocation();
    }
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        // Passing null removes every pending Runnable and message on this handler, including the
        // timeout posted by startLocation.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void beginLocation(){
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }
    @Override
    public void startLocation() {
        mView.onLocatinng();
        // The timeout is armed before the client starts, so a missing client still ends in
        // onLocationFail after 20 000 ms (1000 * 20). A fix arriving first calls stopLocation,
        // which removes it. Each call posts a new timeout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLocation();
                mView.onLocationFail("定位超时，请重试~");
            }
        }, 1000 * 20);
        beginLocation();
    }

    @Override
    public void getSchoolList(String longitude, String latitude) {
        // onStart puts the view back into the loading state while the request runs. A failed
        // result reaches the view through onEnd and a successful list through onSuccess, each
        // before the base listener's own handling.
        GuideBeanDS.getFriendLocationSchollList(longitude,latitude, new RequestListner<GuideBean>(mTag,GuideBean.class){
            @Override
            public void onStart() {
                super.onStart();
                mView.onLocatinng();
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    mView.onLocationFail(e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<GuideBean> result) throws Exception {
                mView.onLocationSuccess(result);
                return super.onSuccess(result);
            }
        });
    }

    @Override
    public void getFriendSchoolChangeEnable() {
        // The user's entity id drives the request. With the entity name, it is passed to the view
        // together with the server's status and message. Failures only show a toast and leave the
        // view unchanged.
        final UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        GuideBeanDS.getFriendSchoolChangeEnable(userBean3.getEntityId(), new RequestListner<SchoolChangeEnableBean>(mTag,SchoolChangeEnableBean.class){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(SchoolChangeEnableBean result) throws Exception {
                mView.onChangeEnable(userBean3.getEntityId(), userBean3.getEntityName(), result.getStatus(), result.getMsg());
                return super.onSuccess(result);
            }
        });
    }
}
