/*
 * Validates and submits a new activity, and fetches the list of activity types. releaseActivity
 * checks its inputs in a fixed order and stops at the first failure with a message to the view. It
 * then fills an ActivityAddBean and hands it to PostsDataSource.publishActivity. On success the
 * view receives the returned id with an ActivityInfoBean built from the submitted values; on a
 * failed result, onEnd reports the message. getActivityTypeList reports to the separate type view.
 */
package cn.com.jalmevan.community.vp.release.contact;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.activities.ActivityAddBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityTypeInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityTypeListData;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NumberUtils;

import java.util.List;

public class ReleaseActivityPresenter implements IReleaseActivityContract.IPresenter {

    /**
     * Receives release results; it is assigned only in the constructor.
     */
    private IReleaseActivityContract.IView view;
    /**
     * Receives activity-type results and may be a different object from view.
     */
    private IReleaseActivityContract.IActivityTypeView typeView;

    public ReleaseActivityPresenter(IReleaseActivityContract.IView view, IReleaseActivityContract.IActivityTypeView typeView) {
        this.view = view;
        this.typeView = typeView;
    }

    /**
     * Only type 0 attaches the activity to a holder. TYPE_FORPEOPLR becomes the activity level.
     */
    @Override
    public void releaseActivity(int type, final String channelId, final String content, final List<String> imgages, final int activityType, final long startTime, final long endTime, final String  personCount, final String address, final String  lat, final String lng, final String title, final RequestAddBean requestAddBean, final int TYPE_FORPEOPLR) {
        if (TextUtils.isEmpty(title)) {
            view.onReleaseActivityFailure("活动主题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            view.onReleaseActivityFailure("活动说明不能为空");
            return;
        }
        // A negative activityType means none was chosen; 0 passes.
        if (activityType < 0) {
            view.onReleaseActivityFailure("请选择活动类型");
            return;
        }
        if (startTime <= 0) {
            view.onReleaseActivityFailure("请选择开始时间");
            return;
        }


        // 600 * 1000 ms is ten minutes, so the start must be at least that far ahead of now.
        // Example: a start five minutes away gives 300000 < 600000 and fails. Exactly ten minutes
        // gives 600000, which is not greater, so it passes.
        if (600 * 1000 > (startTime - System.currentTimeMillis()))
        {
            view.onReleaseActivityFailure("至少留10分钟报名时间哟~");
            return;
        }

        // Checks only that an end time was chosen.
        if (endTime <= 0) {
            view.onReleaseActivityFailure("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            view.onReleaseActivityFailure("活动地址不能为空");
            return;
        }
        // If NumberUtils.isNumber accepts a digit string beyond int range, Integer.valueOf throws
        // and the catch reports it as out of range rather than as a format error. Zero or negative
        // counts fail the first check.
        try {
            if (!NumberUtils.isNumber(personCount) || Integer.valueOf(personCount) <= 0) {
                view.onReleaseActivityFailure("活动人数填写错误");
                return;
            }
        }catch (Exception e){
            view.onReleaseActivityFailure("活动人数超出范围");
            return;
        }


        ActivityAddBean bean = new ActivityAddBean();
        // The holder reference is "channel_" plus channelId, e.g. "channel_12".
        if (type == 0){
            bean.setHolderRefId("channel_" + channelId);
        }

        bean.setTitle(title);

        bean.setIntro(content);

        bean.setImages(imgages);

        bean.setType(activityType);

        bean.setStartTime(startTime);

        bean.setEndTime(endTime);

        // This cannot throw: the check above already parsed personCount as a positive int.
        bean.setNumber(Integer.parseInt(personCount));

        bean.setAddr(address);

        bean.setLng(lng);

        bean.setLat(lat);

        bean.setRequest(requestAddBean);

        bean.setLevel(TYPE_FORPEOPLR);

        PostsDataSource.publishActivity(bean, new RequestListner<String>(view, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // Builds the result from the submitted values plus the returned id s. Unlike the
                // request, this local copy gets a "channel_" holder for every type.
                ActivityInfoBean activityInfoBean = new ActivityInfoBean();
                activityInfoBean.setActivityId(s);

                activityInfoBean.setTitle(title);
                activityInfoBean.setImages(imgages);
                ActivityTypeInfoBean typeInfoBean = new ActivityTypeInfoBean();
                typeInfoBean.setTypeId(activityType);
                activityInfoBean.setType(typeInfoBean);
                activityInfoBean.setStartTime(startTime);
                activityInfoBean.setEndTime(endTime);
                activityInfoBean.setTotalNumber(Integer.parseInt(personCount));
                activityInfoBean.setAddr(address);
                activityInfoBean.setLng(lng);
                activityInfoBean.setLat(lat);
                activityInfoBean.setRequest(requestAddBean);
                activityInfoBean.setLevel(TYPE_FORPEOPLR);


                HolderInfoBean holderInfoBean = new HolderInfoBean();
                holderInfoBean.setRefId("channel_" + channelId);
                activityInfoBean.setHolder(holderInfoBean);

                view.onReleaseActivitySuccess(s, activityInfoBean);

                return super.onSuccess(s);
            }

            // Calls super first, then reports failure only for an unsuccessful result; success is
            // handled by onSuccess.
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.onReleaseActivityFailure(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * typeView hears of success only when the returned list is non-null and non-empty. A
     * successful result with an empty list therefore produces no typeView callback at all.
     */
    @Override
    public void getActivityTypeList() {
        PostsDataSource.getActivityTypeList(new RequestListner<ActivityTypeListData>(typeView, ActivityTypeListData.class) {
            @Override
            public boolean onSuccess(ActivityTypeListData data) throws Exception {
                if (null != data) {
                    List<ActivityTypeInfoBean> list = data.getList();
                    if (null != list && !list.isEmpty()) {
                        typeView.onActivityTypeSuccess(data.getList());
                    }
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    typeView.onActivityTypeFailure(resultMessage.getMessage());
                }
            }
        });
    }
}
