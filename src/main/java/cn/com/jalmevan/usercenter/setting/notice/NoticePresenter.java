/*
 * Calls UserCenterDs for the user in Constant.userId to load and modify the four notification
 * switches, then pushes the results into the view. Both requests follow the same pattern: onStart
 * shows progress, onSuccess copies the returned bean into the switches and passes it to
 * ImPermissionUtils.setIMSwitch, and onEnd settles the screen. The constructor itself starts a
 * load, so the view must be able to show its loading state by the time the presenter is built.
 * loadData and change do nothing when the view is null.
 */
package cn.com.jalmevan.usercenter.setting.notice;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.config.PushConfigGetBean;
import cn.com.jalmevan.widget.KySwitch;

import java.util.HashMap;
import java.util.Map;

public class NoticePresenter implements INoticeContract.IPresenter {
    private INoticeContract.IView view;

    public NoticePresenter(INoticeContract.IView view) {
        this.view = view;
        loadData();
    }

    @Override
    public void loadData() {
        if (view != null) {
            UserCenterDs.onLoadMsgSwith(Constant.userId, new RequestListner<PushConfigGetBean>(PushConfigGetBean.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    view.showLodingView();
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    // A failed load replaces the content with the no-network view, and a
                    // successful one reveals the settings.
                    if (!e.isSuccess()) {
                        view.showNoNetView();
                    } else {
                        view.showSuccessView();
                    }
                }

                @Override

                public boolean onSuccess(PushConfigGetBean pushConfigGetBean) throws Exception {
                    // A null bean leaves the switches and the IM setting untouched but still
                    // defers to the base handler.
                    if (pushConfigGetBean != null) {
                        view.setAll(pushConfigGetBean.isAllOn());
                        view.setSns(pushConfigGetBean.isSnsOn());
                        view.setDelivery(pushConfigGetBean.isDeliveryOn());
                        view.setBrand(pushConfigGetBean.isBrandOn());
                        ImPermissionUtils.setIMSwitch(pushConfigGetBean);
                        return super.onSuccess(pushConfigGetBean);
                    }
                    return super.onSuccess(pushConfigGetBean);
                }

            });
        }
    }

    @Override
    public void change(final int allState, final int snsState, final int deliveryState, final int brandSatte) {
        if (view != null) {
            // The request body comes from getModifyBean, which reads the switches as they now
            // stand, not from the four parameters.
            UserCenterDs.modifyMsgSwitch(Constant.userId, getModifyBean(), new RequestListner<PushConfigGetBean>(PushConfigGetBean.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    view.showWaitDialog("正在修改...");
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    view.dismissWaitDialog();
                    // On failure the server's message is shown and all four switches are reset
                    // from the parameters, undoing the user's toggle.
                    if (!e.isSuccess()) {
                        view.showWarningToast(e.getMessage());
                        view.setAll(allState == KySwitch.ON);
                        view.setSns(snsState == KySwitch.ON);
                        view.setDelivery(deliveryState == KySwitch.ON);
                        view.setBrand(brandSatte == KySwitch.ON);
                    } else {
                        view.showToast("修改成功~");
                    }
                }

                @Override

                public boolean onSuccess(PushConfigGetBean pushConfigGetBean) throws Exception {
                    if (pushConfigGetBean != null) {
                        // The server's returned states overwrite the switches, so the screen shows
                        // what was saved rather than what was sent.
                        view.setAll(pushConfigGetBean.isAllOn());
                        view.setSns(pushConfigGetBean.isSnsOn());
                        view.setDelivery(pushConfigGetBean.isDeliveryOn());
                        view.setBrand(pushConfigGetBean.isBrandOn());
                        ImPermissionUtils.setIMSwitch(pushConfigGetBean);
                        return super.onSuccess(pushConfigGetBean);
                    }
                    return super.onSuccess(pushConfigGetBean);
                }

            });
        }
    }

    @Override
    public PushConfigGetBean getModifyBean() {
        if (view != null) {
            PushConfigGetBean bean = new PushConfigGetBean();
            // Keys pair with switches as all, sns, delivery, and the brand switch under
            // pinpaiguan_kefu. The values are the raw KySwitch readings.
            Map<String, Integer> map = new HashMap<>();
            map.put("all", view.getAllState());
            map.put("sns", view.getSnsState());
            map.put("delivery", view.getDeliveryState());
            map.put("pinpaiguan_kefu", view.getBrandState());
            bean.setSwitchs(map);
            return bean;
        }
        // Null only when there is no view. change never reaches this case because it checks the
        // view first.
        return null;
    }


}
