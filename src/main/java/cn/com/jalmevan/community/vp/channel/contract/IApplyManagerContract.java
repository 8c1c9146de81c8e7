/*
 * Contract between the manager-application screen and its presenter: one submit call, with success
 * and failure callbacks on the view.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.mvp.IBaseView;

public interface IApplyManagerContract {
    interface IPresenter {
        void apply(String channel_id, String user_id, String name, String phone, String reason);
    }

    interface IView extends IBaseView {

        /**
         * Receives both local validation messages and server error messages.
         */
        void onApplyManagerFailure(String s);

        void onApplyManagerSuccess(String data);
    }

}
