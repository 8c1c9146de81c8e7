/*
 * Pairs the presenter's one action, sendOther, with the view callbacks it needs, including
 * doFinishAll, which closes the flow.
 */
package cn.com.jalmevan.im.imfunctions;

import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.mvp.IBaseView;

public class ImSendOtherContract {

    public interface IPresenter{

        void sendOther(MsgDialogBean msgDialogBean,MsgAddBean msgAddBean);
    }

    public interface IView extends IBaseView {
        void sendMessage(String mgs);

        void doFinishAll();
    }
}
