/*
 * Drives the first join page: it loads the user's apply status and auth data, caches the earth and
 * cloud auth statuses, and routes each apply action through an info lookup before calling the
 * view. requestApplyStatus sends two requests at once, and only the auth response fills
 * mCloudStatus and mEarthStatus. toApplyBfboy, toApplyWestMan and toApplyWestManNew read those
 * fields to pick earth info, cloud info, or a direct view call with null. getEarthInfo and
 * getCloudInfo take an applyType code that selects which view callback gets the response. The
 * toApply methods therefore see real statuses only after the auth response has arrived; before
 * that both stay -1.
 */
package cn.com.jalmevan.usercenter.join.presenter;

import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.ApplyBfboyStatus;
import cn.com.jalmevan.model.user.ApplyStatus;
import cn.com.jalmevan.model.user.ApplyStatusNew;
import cn.com.jalmevan.model.user.CloundInfoBean;
import cn.com.jalmevan.model.user.MoonBoxStatus;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.join.viewinterface.IJoinOneView;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * 加入我们第一页的接口
 */
public class JoinOnePresenter {
    public static final String APPLYED = "1";
    public static final String APPLYING = "0";
    public static final String DENIED = "2";
    private IJoinOneView mView;
    private String mTag;
    /**
     * Cloud status from the last auth response, -1 until a response with a cloud entry arrives.
     * Only the value 1 makes the toApply methods fetch cloud info.
     */
    private int mCloudStatus = -1;
    /**
     * Earth status, set the same way. It is checked before the cloud status, so it wins when both
     * are 1.
     */
    private int mEarthStatus = -1;

    public JoinOnePresenter(IJoinOneView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    /**
     * 获取申请状态
     */
    public void requestApplyStatus() {
        // The auth listener's onEnd below replaces this loading view; the status request has no
        // onEnd of its own.
        mView.showLodingView();
        RequestParem requestParem = RequestParemUtils.getStatus();
        // The status and auth requests run independently. Both call setApplyStatus, once with
        // ApplyStatus and once with AuthData, so the view gets two calls in whichever order the
        // responses land.
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ApplyStatus>(mTag, ApplyStatus.class) {
            @Override
            public boolean onSuccess(ApplyStatus data) throws Exception {
                mView.setApplyStatus(data);
                return super.onSuccess(data);
            }
        });

        //请求用户是否认证信息
        UserCenterDs.onLoadUserAuth(Constant.userId, null, new RequestListner<AuthData>(mTag, AuthData.class) {

            @Override
            public boolean onSuccess(AuthData authData) throws Exception {
                AuthUtils.setAuthData(authData);
                // Each status is overwritten only when its section is present. A response without
                // a cloud entry leaves mCloudStatus at its earlier value, which is -1 on a first
                // load.
                if (authData != null && authData.getCloud() != null) {
                    mCloudStatus = authData.getCloud().getStatus();
                }
                if (authData != null && authData.getEarth() != null) {
                    mEarthStatus = authData.getEarth().getStatus();
                }
                mView.setApplyStatus(authData);
                return super.onSuccess(authData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Success and failure both end in the success view; failures show no message here.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    mView.showSuccessView();
                }

                super.onEnd(resultMessage);
            }
        });
    }

    //申请早餐快递小哥 校验
    public void requestApplyBfboyStatus() {
        // The wait dialog is dismissed in onEnd for every outcome.
        mView.showWaitDialog("正在查询...");
        RequestParem requestParem = BreakfastRequestParamsUtils.getApplyBfboyStatus();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ApplyBfboyStatus>(mTag, ApplyBfboyStatus.class) {
            @Override
            public boolean onSuccess(ApplyBfboyStatus applyBfboyStatus) throws Exception {

                // A null data entity means there is no existing record, so the apply flow starts
                // through toApplyBfboy. Otherwise building names are joined with no separator, so
                // names "A" and "B" give the hint "AB". A null or empty list shows the fixed
                // generic building text instead.
                ApplyBfboyStatus.DataEntity data = applyBfboyStatus.getData();
                if (data != null) {
                    List<ApplyBfboyStatus.DataEntity.BuildingListEntity> buildingList = data.getBuildingList();
                    if (buildingList != null && buildingList.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (ApplyBfboyStatus.DataEntity.BuildingListEntity buildingListEntity : buildingList) {
                            sb.append(buildingListEntity.getName());
                        }
                        mView.showBfboyHint(sb.toString());
                    } else {
                        mView.showBfboyHint("某些楼栋");
                    }
                } else {
                    //去申请
                    toApplyBfboy();
                }

                return super.onSuccess(applyBfboyStatus);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A failure reports its message through networkError before the dialog closes.
                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                }
                mView.dismissWaitDialog();

                super.onEnd(resultMessage);
            }
        });
    }

    //请求西游侠各个学校认证信息条件
    public void requestApplyWestManStatus() {
        mView.showLodingView();
        //开启午餐配送SaaS时类型为21，否则为10
        RequestParem requestParem = BreakfastRequestParamsUtils.getApplyWestManStatus(AuthUtils.isIsLunchManSaas() ? 21 : 10);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ApplyStatusNew>(mTag, ApplyStatusNew.class) {
            @Override
            public boolean onSuccess(ApplyStatusNew applyStatusNew) throws Exception {
                mView.setApplyWestManStatus(applyStatusNew);
                return super.onSuccess(applyStatusNew);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The loading view gives way to the success view on any outcome; a failure also
                // shows its message as a toast.
                mView.showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 申请快递小哥
     */
    public void toApplyBfboy() {
        // Earth is checked first, so with both statuses 1 only earth info is fetched. applyType 2
        // makes the lookup end in toApplyBfboy; with neither status 1 the view is called at once
        // with null.
        if (mEarthStatus == 1) {
            getEarthInfo(2);
        } else if (mCloudStatus == 1) {
            getCloudInfo(2);
        } else {
            mView.toApplyBfboy(null);
        }
    }

    /**
     * 申请西游侠
     */
    public void toApplyWestMan() {
        // Same choice as toApplyBfboy, with applyType 3.
        if (mEarthStatus == 1) {
            getEarthInfo(3);
        } else if (mCloudStatus == 1) {
            getCloudInfo(3);
        } else {
            mView.toApplyWestMan(null);
        }
    }

    /**
     * 申请西游侠
     */
    public void toApplyWestManNew() {
        // Same choice again with applyType 4, which ends in toApplyWestManNew only.
        if (mEarthStatus == 1) {
            getEarthInfo(4);
        } else if (mCloudStatus == 1) {
            getCloudInfo(4);
        } else {
            mView.toApplyWestManNew(null);
        }
    }

    /**
     * 地球人信息
     *
     * @param applyType 1 地球人界面显示，2，申请快递小哥，3、4申请西游侠
     */
    public void getEarthInfo(final int applyType) {
        // Display uses applyType 1 here, while getCloudInfo uses 0 for display. A code that
        // matches no case only shows and dismisses the wait dialog.
        mView.showWaitDialog("正在查询...");
        RequestParem requestParem = RequestParemUtils.getEarthInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<MoonBoxStatus>(mTag, MoonBoxStatus.class) {
            @Override
            public boolean onSuccess(MoonBoxStatus status) throws Exception {

                // Type 3 calls both toApplyWestMan and toApplyWestManNew with the same status;
                // type 4 calls only the latter.
                switch (applyType) {
                    case 1:
                        mView.setEarthInfo(status);
                        break;
                    case 2:
                        mView.toApplyBfboy(status);
                        break;
                    case 3:
                        mView.toApplyWestMan(status);
                        mView.toApplyWestManNew(status);
                        break;
                    case 4:
                        mView.toApplyWestManNew(status);
                        break;
                }

                return super.onSuccess(status);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // On failure only types 1 and 2 get a null callback. Types 3 and 4 just close the
                // dialog, so no apply screen follows.
                if (!resultMessage.isSuccess()) {

                    switch (applyType) {
                        case 1:
                            mView.setEarthInfo(null);
                            break;
                        case 2:
                            mView.toApplyBfboy(null);
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                    }
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 云端信息
     *
     * @param applyType 0 类型显示，2申请快递小哥，3、4申请西游侠
     */
    public void getCloudInfo(final int applyType) {
        mView.showWaitDialog("正在查询...");

        RequestParem requestParem = RequestParemUtils.getCloudInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<CloundInfoBean>(mTag, CloundInfoBean.class) {
            @Override
            public boolean onSuccess(CloundInfoBean cloundInfoBean) throws Exception {

                // Type 0 displays the cloud info. Types 2, 3 and 4 route exactly as in
                // getEarthInfo, with type 3 again calling both westman callbacks.
                switch (applyType) {
                    case 0:
                        mView.setCloudInfo(cloundInfoBean);
                        break;
                    case 2:
                        mView.toApplyBfboy(cloundInfoBean);
                        break;
                    case 3:
                        mView.toApplyWestMan(cloundInfoBean);
                        mView.toApplyWestManNew(cloundInfoBean);
                        break;
                    case 4:
                        mView.toApplyWestManNew(cloundInfoBean);
                        break;
                }
                return super.onSuccess(cloundInfoBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    // Failure handling mirrors getEarthInfo: types 0 and 2 receive null, and types
                    // 3 and 4 only lose the dialog.
                    switch (applyType) {
                        case 0:
                            mView.setCloudInfo(null);
                            break;
                        case 2:
                            mView.toApplyBfboy(null);
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                    }
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }

}
