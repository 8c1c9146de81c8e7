/*
 * Contract between the yearly gift summary screen and its presenter: two fetch calls share one
 * success callback.
 */
package cn.com.jalmevan.im.imgift.vp;

import cn.com.jalmevan.im.imgift.model.GiftSummaryBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface IGiftConstract {

    interface IView extends IBaseView {
        void requestSuccess(GiftSummaryBean bean);
    }

    interface IPresenter {

        void receiveGift(String year);

        void sendGift(String year);
    }
}
