/*
 * Submits the second-page join applications and fetches a flower name. Each method shows a wait
 * dialog and sends one request. In onEnd it passes a failure message to networkError or calls
 * applyCloudSuccess, which every application kind uses, then dismisses the dialog. After a
 * successful submit, applyCloud also reloads the user's auth data so AuthUtils holds the new
 * status. applyWestManNew checks its store id before any dialog or request.
 */
package cn.com.jalmevan.usercenter.join.presenter;

import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.FlowerNameBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.join.viewinterface.IJoinTwoView;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class JoinTwoPresenter {

    private IJoinTwoView mView;
    private String mTag;

    public JoinTwoPresenter(IJoinTwoView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    /**
     * 获取花名
     */
    public void getFlowerName() {
        // Success hands the bean to setFlowerName and failure goes to networkError; the dialog
        // closes either way.
        mView.showWaitDialog("正在获取...");
        RequestParem requestParem = RequestParemUtils.getFlowerName();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<FlowerNameBean>(mTag, FlowerNameBean.class) {
            @Override
            public boolean onSuccess(FlowerNameBean data) throws Exception {
                mView.setFlowerName(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 申请云端请求
     */
    public void applyCloud(final String name, final String phoneNumber, String openingSlogan,
                           String mFlowerNameId, int mSex, int buildId, String buildingName) {
        mView.showWaitDialog("正在提交...");
        RequestParem requestParem = RequestParemUtils.getApplyCloud(name, phoneNumber, openingSlogan,
                mFlowerNameId, mSex, buildId, buildingName);

        // The listener is typed to String and overrides only onEnd, so the response body is never
        // read; the outcome alone decides the callback.
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {

                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                } else {
                    mView.applyCloudSuccess();
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);

                //申请成功后重新获取认证状态
                if(resultMessage.isSuccess()) {
                    // Unlike the other listeners in this file, this one is constructed without
                    // mTag.
                    UserCenterDs.onLoadUserAuth(Constant.userId, null, new RequestListner<AuthData>(AuthData.class) {

                        @Override
                        public boolean onSuccess(AuthData authData) throws Exception {
                            AuthUtils.setAuthData(authData);
                            return super.onSuccess(authData);
                        }
                    });
                }
            }
        });
    }


    /**
     * 申请地球人请求
     */
    public void applyEarth(final int business, int building_id, int sex, String floorId, String name,
                           String album_id, String signature, String phone) {
        LogUtils.d("申请土地公: business = [2], buildId = [" + building_id + "], " +
                "gender = [" + sex + "], addressee = [" + name + "], " +
                "playnameId = [" + album_id + "], enounce = [" + signature + "], phone = [" + phone + "]");
        mView.showWaitDialog("正在提交...");
        RequestParem requestParem = RequestParemUtils.getApplyEarth(2, building_id, sex, floorId,
                name, album_id, signature, phone);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {

                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                } else {
                    // Earth applications report success through the same applyCloudSuccess
                    // callback as cloud applications.
                    mView.applyCloudSuccess();
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }


    public void applyBfboy(String name, int gender, String tel, final String communityId, int studentId,
                           String communityName, String imgUrl) {
        LogUtils.d("申请早餐童子: name = [" + name + "], gender = [" + gender + "], " +
                "tel = [" + tel + "], word = [" + communityId + "], " +
                "grade = [" + studentId + "], building_id = [" + communityName + "], " +
                "byname = [" + imgUrl + "]");
        mView.showWaitDialog("正在提交...");
        // The request is built by the breakfast params helper; outcome handling is the same as in
        // the other submit methods.
        RequestParem applyWestMan = BreakfastRequestParamsUtils.getApplyBfboy(name, gender, tel, communityId,
                studentId, communityName, imgUrl);
        IonNetInterface.get().doRequest(applyWestMan, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                } else {
                    mView.applyCloudSuccess();
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }

    public void applyWestMan(String name, int gender, String tel, final String communityId, int studentId,
                             String communityName, String imgUrl) {
        LogUtils.d("申请西游侠: name = [" + name + "], gender = [" + gender + "], " +
                "tel = [" + tel + "], word = [" + communityId + "], " +
                "grade = [" + studentId + "], building_id = [" + communityName + "], " +
                "byname = [" + imgUrl + "]");
        mView.showWaitDialog("正在提交...");
        // Same flow as applyBfboy, differing only in the request that is built.
        RequestParem applyWestMan = BreakfastRequestParamsUtils.getApplyWestMan(name, gender, tel, communityId,
                studentId, communityName, imgUrl);
        IonNetInterface.get().doRequest(applyWestMan, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                } else {
                    mView.applyCloudSuccess();
                }
                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 申请西游侠请求
     */
    public void applyWestManNew(String realName, String sex, String tel, String storeId, String
            schoolName, String certNo, String certFront, String certBack, String certWhole) {
        //没有有效的门店ID，就尝试使用全局的学校ID，如果都失败了就报错提示
        if (!NumberUtils.isInt(storeId)) {
            // Fallback order: a storeId that NumberUtils.isInt rejects is replaced by
            // Constant.schoolId, so "abc" with a global school id "12" submits 12. If the global
            // id is rejected too, a toast asks the user to pick the school again and the method
            // returns before any dialog or request.
            if (!NumberUtils.isInt(Constant.schoolId)) {
                AlyToast.show("获取校区信息失败，请重新选择学校");
                return;
            }
            storeId = Constant.schoolId;
        }

        LogUtils.d("申请西游侠: name = [" + realName + "], gender = [" + sex + "], " +
                "tel = [" + tel + "], schoolId = [" + storeId + "], schoolName = [" + schoolName + "]");
        mView.showWaitDialog("正在提交...");

        // Integer.parseInt relies on the isInt checks above having accepted storeId; role type 10
        // is passed as the first argument.
        RequestParem applyWestMan = UcRequestParemUtils.getRoleApply(10, realName, sex, tel, Integer.parseInt(storeId),
                schoolName, certNo, certFront, certBack, certWhole);
        IonNetInterface.get().doRequest(applyWestMan, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    mView.networkError(resultMessage.getMessage());
                } else {
                    mView.applyCloudSuccess();
                }

                mView.dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        });
    }
}
