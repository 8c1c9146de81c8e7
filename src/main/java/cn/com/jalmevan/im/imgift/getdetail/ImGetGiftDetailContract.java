/*
 * Defines how the gift-package detail presenter, which requests one package by user and package
 * id, reports back to its view.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import cn.com.jalmevan.im.imgift.model.GetGiftDetailBean;
import cn.com.jalmevan.mvp.IBaseView;

public class ImGetGiftDetailContract {
    interface IPresenter {
        void getGiftDetail(String user_id, String package_id);
    }

    interface IView extends IBaseView {
        void fillData(GetGiftDetailBean bean);
        void refreshFinish();
    }
}
