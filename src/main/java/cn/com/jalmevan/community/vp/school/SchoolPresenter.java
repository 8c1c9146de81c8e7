/*
 * Runs location for the nearby-school screen. It gets coordinates from `LocationHelper`, requests
 * schools near that point, stores the result in `NearSchoolCache`, and updates the view.
 * `isLocation` marks a location run in progress, and `isAniming` keeps the rotating icon from
 * being started twice. Every run ends in `stopLocationView`, which shows the message stored in
 * `locationResult`. Callers therefore set that message before ending a run.
 */
package cn.com.jalmevan.community.vp.school;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.com.jalmevan.base.BaseActivity;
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

public class SchoolPresenter implements ISchoolContract.IPresenter {

    private final ISchoolContract.IView view;
    private final LocationHelper locationHelper;

    /**
     * Created on the first location run and reused by every later run and view rebuild.
     */
    private Animation animation;

    private String locationResult = "定位中...";

    private boolean isAniming = false;
    private boolean isLocation = false;

    public SchoolPresenter(ISchoolContract.IView view){
        this.view = view;
        // The view's activity must be a BaseActivity, or this cast fails when the presenter is
        // built.
        this.locationHelper = new LocationHelper(((BaseActivity) view
                .getBaseActivity()));
    }

    @Override
    public void startLocation() {
        // Without a network, the run ends at once with a no-network message, and no location
        // request is made.
        if(!NetworkUtils.isNetwork()){
            locationResult = "无网络，请设置网络，刷新重试";
            stopLocationView();
            return;
        }
        startLocationView();
        locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
            @Override
            public void onRecive(double longitude, double latitude) {
                requestSchool(String.valueOf(longitude),String.valueOf(latitude));
            }

            @Override
            public void onFail() {
                // A location failure stores a message asking the user to enable location services,
                // then ends the run; no school request is sent.
                locationResult = "请开启定位服务，刷新重试";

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
        // A rebuilt view has lost its animation, so it is restarted only while a location run is
        // still active.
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

    private void startAnim() {
        // Without this guard, a second start would reset the picture and restart the animation
        // already running.
        if(!isAniming) {
            isAniming = true;
            view.setAnimPic();
            view.startLocationAnim(animation);
        }
    }

    private void stopAnim() {
        view.stopLocationAnim();
        view.setLoctionPic();
        isAniming = false;
    }

    private void startLocationView() {
        isLocation = true;
        if(animation == null){
            // Rotates from 0 to 980 degrees around the icon's centre over 2000 ms at constant
            // speed, repeated 200 times, and holds its final angle afterwards.
            animation = new RotateAnimation(0, 980, Animation
                    .RELATIVE_TO_SELF, 0.5f, Animation
                    .RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(2000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(200);
            animation.setFillAfter(true);
        }
        // Resets the stored message so an earlier failure text is not shown once this run ends.
        locationResult="定位中...";
        view.setLocationResult("定位中...");

        startAnim();
    }

    private void stopLocationView() {
        isLocation = false;
        view.setLocationResult(locationResult);
        stopAnim();
    }

    private void requestSchool(String longtitude, String latitude) {

        RequestParem requestParem = RequestParemUtils.getSchoolSerach(longtitude,latitude);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new
                BaseTagRequestLisenter<School>(view,School.class) {

                    @Override
                    public boolean onSuccess(List<School> list) throws Exception {
                        // An empty or null result throws instead of updating anything, so the
                        // location school and the cache keep their earlier values.
                        if(list==null||list.size()==0)throw new NoDataException();

                        // The first school returned becomes the location school, and its name
                        // becomes the text shown when the run ends.
                        view.showLocationSchool(list.get(0));

                        locationResult= list.get(0).getSchoolName();

                        NearSchoolCache.getInstance().setNearSchoolList(list);
                        return true;
                    }



                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);

                        // Ends the run on both success and failure, showing the stored message.
                        stopLocationView();

                        // Only error code -10000 keeps the nearby list visible; any other code
                        // hides it.
                        if(resultMessage.getErrorCode()!= -10000){

                            view.hideFujinView();

                        }else {
                            view.showFujinView();

                        }

                        // Refreshes the list from the cache either way; after a failure, that is
                        // the earlier cached content.
                        view.loadOver();
                    }
                });
    }
}
