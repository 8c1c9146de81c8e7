/*
 * Contract for the gift order flow, pairing the presenter's precheck, preview and create steps
 * with matching view callbacks and precheck error codes.
 */
package cn.com.jalmevan.im.imgift.vp;

import cn.com.jalmevan.im.imgift.model.GiftCreateOrderBean;
import cn.com.jalmevan.im.imgift.model.PreOrderBean;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IGiftOrderConstract {

    interface IView extends IBaseView {
        /**
         * These are values the view can compare with the code given to checkError.
         * GiftOrderPresenter forwards a failed precheck's error code unchanged.
         */
        int CHECKNOERROR = 0;
        int CHECKERRORNOTENOUGH = -2;
        int CHECKERRORNONE = -3;
        int CHECKERRORNOTSUPPORT = -4;

        void precheckGiftSuccess(PreOrderBean preOrderBean);

        void previewGiftSuccess(PreviewBuyOrder previewBean);

        void createGiftSuccess(GiftCreateOrderBean createOrderBean);

        void checkError(int errorCode) ;
    }

    interface IPresenter {

        /**
         * The implementation names these parameters giftNum and giftId.
         */
        void precheckGift(String giftnum, String giftCode);

        void previewGift(PreOrderBean preOrderBean);

        void createGift(String preview_token, String build_id, String build_name,
                        String addressee, String address, String mobile, String gender,
                        int pay_way, int deliver_way, List<PreOrderBean.UserGiftListEntity> userGiftList, String remark);

    }
}
