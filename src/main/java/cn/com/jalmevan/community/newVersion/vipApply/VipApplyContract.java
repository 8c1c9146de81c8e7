/*
 * Declares the two roles for submitting an application: the presenter sends the form, and the view
 * receives the outcome through showResult.
 */
package cn.com.jalmevan.community.newVersion.vipApply;

import cn.com.jalmevan.community.newVersion.model.WebCelebrityApplyVO;
import cn.com.jalmevan.mvp.IBaseView;

public class VipApplyContract {

    interface IView extends IBaseView {
        void showResult(boolean isSuccuss);
    }

    interface IPresenter {
        void requestVipApply(WebCelebrityApplyVO webCelebrityApplyVO);
    }
}
