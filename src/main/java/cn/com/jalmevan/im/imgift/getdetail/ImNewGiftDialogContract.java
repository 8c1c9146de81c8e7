/*
 * Pairs the gift dialog with its presenter: IPresenter runs the check and open requests, and IView
 * receives one callback per outcome of each.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;

public class ImNewGiftDialogContract {

    /**
     * The wait dialog and toast calls the dialog also implements come from IBaseView.
     */
    interface IView extends IBaseView {
        void showCheckResult();

        void showCheckResultError(int errorCode);

        void goGiftsDetail();

        void showGiftsNone();

        void showGiftsExpire();

        void openSuccess();

        void openFail(ResultMessage e);
    }


    interface IPresenter {
        void checkOpen(String userId, String packageId);

        void open(ImGiftOpenBean openBean);
    }
}
