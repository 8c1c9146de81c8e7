/*
 * Finds and shows the school for the activity page, and drives a spinning location icon while it
 * works. requestSchool first requests the community banner. A logged-in user with a cached nearest
 * school gets that school at once. Otherwise it checks the network, starts a location fix and asks
 * the server for schools near the coordinates. locationResult, locationFail and schoolId hold the
 * latest outcome, and stopLocationView pushes them to the view. isLocation and isAniming keep the
 * spinner in step with the fragment's view being created and destroyed.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.vp.school.NearSchoolCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class ActivityPresenter implements IActivityContact.IPresenter, BannerType {
    private final LocationHelper locationHelper;
    /**
     * Text shown beside the location icon: the in-progress text, a no-network or failure text, or
     * the nearest school's name.
     */
    private String locationResult = "定位中...";
    private final IActivityContact.IView view;
    private Animation animation;
    /**
     * Makes startAnim hand the rotation to the view only once until stopAnim resets it.
     */
    private boolean isAniming = false;
    /**
     * True while a location fix or school request is in flight, so a rebuilt fragment view can
     * restart the spinner.
     */
    private boolean isLocation = false;
    /**
     * Starts false; the view uses it to pick between the pager and the empty text.
     */
    private boolean locationFail;
    /**
     * Set only by a successful school request and passed along with every later result.
     */
    private String schoolId;
    private final IBannerConstact.IPresenter bannerPresenter;

    public ActivityPresenter(IActivityContact.IView view) {
        this.view = view;
        // The view's activity is cast to BaseActivity, so any other activity type throws
        // ClassCastException here.
        locationHelper = new LocationHelper((BaseActivity) view.getBaseActivity());
        bannerPresenter = new BannerPresenter(view);
    }

    @Override
    public void requestSchool() {
    	// The banner is requested on every call, before any of the early returns below.
    	bannerPresenter.requestBanner(BANNER_TYPE_COMMUNITY);
        if (Constant.isLogin) {
            // A cached nearest school skips location entirely, and false is passed so the view
            // builds its pager.
            School school = NearSchoolCache.getInstance().getNearestSchool();

            if (school != null) {
                view.setLoctionPic();

                view.setLocationResult(school.getSchoolName(), false, school.getSchoolId());
                return;
            }

        }

        // With no network, no location is attempted; the spinner is stopped and the failure text
        // shown.
        if (!NetworkUtils.isNetwork()) {
            locationResult = "无网络";
            locationFail = true;
            stopLocationView();
            return;

        }

        startLocationView();

        // The fix arrives as longitude then latitude, and both are sent to the server query as
        // strings.
        locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
            @Override
            public void onRecive(double lon, double lat) {
                requestSchool(String.valueOf(lon), String.valueOf(lat));
            }

            @Override
            public void onFail() {
                locationResult = "定位失败";
                locationFail = true;
                stopLocationView();
            }
        });
    }


    @Override
    public void onFragmentDettach() {
        locationHelper.stopLocation();
    }

    @Override
    public void onFragmentCreateView() {
        // Restarts the spinner only when a request is still running as the view is rebuilt.
        if(isLocation) {
            startAnim();
        }
    }

    @Override
    public void oFragmentnDestoryView() {
        if(isLocation) {
            stopAnim();
        }
    }

    private void  startAnim(){
        if(!isAniming) {
            isAniming = true;
            view.setAnimPic();
            view.startLocationAnim(animation);
        }
    }

    /**
     * Resets the icon and flag even if no animation was started, so it is safe to call repeatedly.
     */
    private void stopAnim(){
        view.stopLocationAnim();
        view.setLoctionPic();
        isAniming = false;
    }

    private void startLocationView() {
        isLocation = true;
        if (animation == null) {
            // Rotates 980 degrees about the icon's centre in 2000 ms at constant speed; 200
            // repeats give 201 runs, about 402 seconds, unless stopped first. It is built once and
            // reused.
            animation = new RotateAnimation(0, 980, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(2000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(200);
            animation.setFillAfter(true);

        }
        // locationFail is left as it was, so after an earlier failure the pager stays hidden while
        // a new lookup runs.
        locationResult = "定位中...";
        view.setLocationResult(locationResult, locationFail, schoolId);
        startAnim();

    }

    private void stopLocationView() {
        isLocation = false;
        view.setLocationResult(locationResult, locationFail, schoolId);
        stopAnim();
    }

    /**
     * The failure values are set first, so every outcome that does not reach the assignments in
     * onSuccess ends as a failure.
     */
    private void requestSchool(String lgt, String lat) {
        RequestParem param = RequestParemUtils.getSchoolSerach(lgt, lat);
        locationResult = "定位失败";
        locationFail = true;
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<School>(view, School.class) {
            @Override
            public boolean onSuccess(List<School> schools) throws Exception {
                // An empty result is turned into NoDataException, so locationResult and
                // locationFail keep the failure values set before the request and onEnd reports them.
                if (schools == null || schools.size() == 0) {
                    throw new NoDataException();
                }
                // The first school returned is treated as the nearest, and the whole list is
                // cached for later calls when logged in.
                locationResult = schools.get(0).getSchoolName();
                schoolId = schools.get(0).getSchoolId();
                locationFail = false;
                NearSchoolCache.getInstance().setNearSchoolList(schools);
                return true;

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd runs after both success and failure, so this is where the final text and
                // flag reach the view.
                stopLocationView();
                resultMessage.getErrorCode();
            }
        });
    }

}
