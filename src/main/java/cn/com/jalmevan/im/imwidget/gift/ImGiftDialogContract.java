/*
 * The contract between the gift dialog and its presenter. The presenter issues the check and open
 * requests, and the view gets one callback per server outcome: normal result, detail redirect, all
 * taken, expired, open success or generic failure.
 */
package cn.com.jalmevan.im.imwidget.gift;

import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCheckOpenResultBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;

public class ImGiftDialogContract {

    interface IView extends IBaseView {
        void showCheckResult(ImGiftCheckOpenResultBean resultBean);
        void showCheckResultError(int errorCode);

        void goGiftsDetail();

        void showGiftsNone();

        void showGiftsExpire();

        void openSuccess();

        void openFail(ResultMessage resultMessage);

    }

    interface IPresenter {
        void checkOpen(int type, String userId, String packageId);

        void open(ImGiftOpenBean bean);
    }
}
