/*
 * Drives the add-school screen's location step with the Tencent location SDK and turns the fix
 * into a school list request; the fragment in this package builds this presenter. startLocation
 * shows the loading state, arms a 20-second timeout on a main-thread handler and requests one
 * fresh location with GPS preferred. On any non-null result, the listener removes updates and
 * clears the handler, then either sends the coordinates to getSchoolList or reports the SDK
 * reason. getFriendSchoolChangeEnable separately reports whether the user's school may be changed.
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

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

public class FriendAddSchoolEnterPresenter implements FriendAddSchoolEnterContract.IPresenter {

    private FriendAddSchoolEnterContract.IView mView;
    private String mTag;
    public TencentLocationManager mLocationManager;
    /**
     * Created whether or not the manager was built, and used both to request and to remove
     * updates.
     */
    public TencentLocationListener mLocationListener;
    /**
     * Bound to the main looper and holding only the startLocation timeout, so clearing all its
     * callbacks cancels that timeout.
     */
    private Handler mHandler;

    public FriendAddSchoolEnterPresenter(FriendAddSchoolEnterContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
        mHandler = new Handler(Looper.getMainLooper());
        try {
            // If construction throws, mLocationManager stays null, and beginLocation and
            // stopLocation skip it; the timeout then reports the failure.
            mLocationManager = new TencentLocationManager(view.getBaseActivity().getApplicationContext());
        } catch (Exception e) {

        }

        mLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // A null location is ignored, which leaves the pending timeout to end the session.
                if (tencentLocation != null) {
                    stopLocation();
                    // On a non-OK error the SDK reason is sent to the view as a failure.
                    if (error == TencentLocation.ERROR_OK) {
                        getSchoolList(tencentLocation.getLongitude() + "", tencentLocation.getLatitude() + "");
                    } else {
                        mView.onLocationFail(reason);
                    }
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        };
    }

    @Override
    public void onDetach() {
        stopLocation();
    }
    private void stopLocation() {
        if (mLocationManager != null)
            mLocationManager.removeUpdates(mLocationListener);
        // Passing null removes every pending callback on the handler, including the timeout.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void beginLocation(){
        // Each call makes one fresh request, with callbacks delivered on the main looper so the
        // listener can update the view directly.
        TencentLocationRequest request = TencentLocationRequest.create();
        //优先使用GPS定位
        request.setGpsFirst(true);
        if (mLocationManager != null)
            mLocationManager.requestSingleFreshLocation(request, mLocationListener, Looper.getMainLooper());
    }
    @Override
    public void startLocation() {
        mView.onLocatinng();
        // The timeout fires after 20 000 ms (1000 * 20) unless a non-null result or onDetach
        // removes it first. When the manager is null, this timeout is the only way the session
        // ends. Each call arms a new one.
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
        // onStart puts the view back into the loading state while the request runs. A failure
        // reaches the view through onEnd and a list through onSuccess, each before the base
        // listener's handling.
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
        // The request is keyed by the user's entity id. On success the view gets that id, the
        // entity name and the server's status and message. On failure only a toast appears.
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
