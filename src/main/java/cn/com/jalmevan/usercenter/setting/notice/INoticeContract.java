/*
 * Pairs a presenter and a view for four on/off notification settings. The presenter loads and
 * submits the switch states, while the view shows them, reads them back from KySwitch widgets and
 * reports outcomes through toasts.
 */
package cn.com.jalmevan.usercenter.setting.notice;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.model.config.PushConfigGetBean;
import cn.com.jalmevan.widget.KySwitch;

public class INoticeContract {

    interface IPresenter {

        void loadData();

        /**
         * The four values are the states to restore if the request fails. The values actually sent
         * come from getModifyBean.
         */
        void change(int allState, int snsState, int deliveryState, int brandSatte);

        PushConfigGetBean getModifyBean();
    }

    interface IView extends IBaseView {
        void setAll(boolean isVisible);

        void setSns(boolean isVisible);

        void setDelivery(boolean isVisible);

        void setBrand(boolean isVisible);

        void changeSucess(int allState, int snsState, int deliveryState, int brandSatte);

        void changeFailure(int allState, int snsState, int deliveryState, int brandSatte);

        int getAllState();

        int getSnsState();

        int getDeliveryState();

        int getBrandState();

        int getState(KySwitch landmarkSwitch);

        void setState(KySwitch landmarkSwitch, int state);

        void showToast(String msg);

        void showWarningToast(String msg);

        void changeState(KySwitch landmarkSwitch);
    }
}
