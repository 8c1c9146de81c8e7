/*
 * Drives a locate-then-search flow for a fragment that implements ILocationView. startLocation
 * checks the network, starts a spinning icon and asks LocationHelper for a position, then stores
 * the coordinates and requests a school search for them. The first school in the reply becomes
 * locationSchool, and its name and service flags become the status shown when the spinner stops.
 * The sorted list goes to updateView. locationResult and the four flags are shared state that
 * stopLocationView pushes to the view on each ending path, while isLocation and isAniming keep the
 * spinner in step with the fragment's view being destroyed and recreated.
 */
package cn.com.jalmevan.school.helper;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.school.viewinterface.ILocationView;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.Collections;
import java.util.List;

public class LocationSchoolHelper<T extends BaseFragment & ILocationView> extends BaseHelper {
    private T t;
    /**
     * Status text shown by stopLocationView; each failure path overwrites it before stopping.
     */
    private String locationResult = "定位中...";
    private boolean isBuy;
    private boolean isMoon;
    private boolean isFast;
    private boolean isStar;

    private LocationHelper locationHelper;
    private Animation animation;
    private boolean isAniming = false;
    private boolean isLocation = false;
    private School locationSchool;

    public School getLocationSchool() {
        return locationSchool;
    }

    public LocationSchoolHelper(T t) {
        super(t);
        this.locationHelper = new LocationHelper((BaseActivity) (t.getActivity()));
        this.t = t;
    }

    public void startLocation() {

        // Flags are cleared first so that a failure reports no services instead of those from an
        // earlier result.
        isBuy = false;
        isMoon = false;
        isFast = false;
        isStar = false;
        // With no network, the spinner never starts and no location request is made;
        // stopLocationView still runs to show the message and reset the icon.
        if (!NetworkUtils.isNetwork()) {
            locationResult = "无网络，请设置网络，刷新重试";
            stopLocationView();
            return;
        } else {
            startLocationView();
        }

        locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
            @Override
            public void onRecive(double longitude, double latitude) {
                // The coordinates are kept in CommunityRequestUtils' static fields as well as
                // being sent with the search.
                CommunityRequestUtils.longitude = longitude;
                CommunityRequestUtils.latitude = latitude;
                requestSchool(String.valueOf(longitude), String.valueOf(latitude));
            }

            @Override
            public void onFail() {
                locationResult = "请开启定位服务，刷新重试";
                stopLocationView();
            }
        });
    }

    private void stopLocation() {
        locationHelper.stopLocation();
        stopLocationView();
    }

    public void stopLocationByUer(String cause) {
        // Lets a caller end locating with its own status text, which the view shows in place of
        // the usual result.
        this.locationResult = cause;
        locationHelper.stopLocation();
        stopLocationView();
    }

    @Override
    public void onDettach() {
        super.onDettach();
        // Stops location updates on detach; the spinner is handled separately in onDestoryView.
        locationHelper.stopLocation();
    }

    private void requestSchool(String longitude, String latitude) {
        RequestParem schoolSerach = RequestParemUtils.getSchoolSerach(longitude, latitude);
        mNetInterface.doRequest(schoolSerach, new TagRequestListner<School>(School.class) {

            @Override
            public boolean onSuccess(List<School> infos) throws Exception {

                // locationSchool is taken before the sort below, so it is the first school in the
                // server's order, not the first after Collections.sort.
                locationSchool = (infos == null || infos.isEmpty()) ? null : infos.get(0);
                if (locationSchool == null) {
                    locationResult = "定位失败，请手动选择";
                    return false;
                }

                // Sorting uses School's natural ordering and affects only the list passed to
                // updateView.
                Collections.sort(infos);
                locationResult = locationSchool.getSchoolName();

                isBuy = locationSchool.isBuyOpen();
                isMoon = locationSchool.isMoonOpen();
                isFast = locationSchool.isBreakfastOpen();
                isStar = locationSchool.isFreshPlanet();


                if (infos.size() > 0) {
                    t.updateView(infos);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Stops the spinner with whatever locationResult and flags onSuccess left behind;
                // error code -10000 shows the Fujin view, and any other code hides it.
                stopLocationView();

                if (resultMessage.getErrorCode() != -10000) {
                    t.hideFujinView();
                } else
                    t.showFujinView();

            }

        });
    }

    private void startLocationView() {
        isLocation = true;

        if (animation == null) {
            // Built once and reused: a linear rotation of 980 degrees about the view's centre
            // every 2000 ms, repeated 200 times and held at its end angle.
            animation = new RotateAnimation(0,
                    980, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);

            // 设置动画时间
            animation.setDuration(2000);

            // 动画插补器
            animation.setInterpolator(new LinearInterpolator());

            // 动画重复的次数
            animation.setRepeatCount(200);

            // 动画执行完后是否停留在执行完的状态
            animation.setFillAfter(true);
        }
        locationResult = "定位中...";
        t.setLocationResult("定位中...");
        startAnim();
    }

    private void stopLocationView() {
        isLocation = false;

        t.setLocationResult(locationResult, isBuy, isMoon, isFast, isStar);
        stopAnim();
    }

    private void startAnim() {
        // isAniming keeps a second start from resetting the icon and the animation while they are
        // already running.
        if (!isAniming) {
            isAniming = true;
            t.setAnimPic();
            t.startLocationAnim(animation);

        }
    }

    private void stopAnim() {
        t.stopLocationAnim();
        t.setLoctionPic();
        isAniming = false;
    }

    @Override
    public void onCreateView() {
        // If locating is still in progress when the view is recreated, the spinner restarts on the
        // new view.
        if (isLocation)
            startAnim();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();

        // Stopping here clears isAniming, so onCreateView can start the spinner again on the next
        // view.
        if (isLocation)
            stopAnim();
    }

}
