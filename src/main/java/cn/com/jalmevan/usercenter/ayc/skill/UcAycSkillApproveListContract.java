/*
 * Declares the two roles of the skill list screen: the presenter sends add and delete requests,
 * and the view gets back a removed row position, an add result or a request to reload.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;

public class UcAycSkillApproveListContract {
    public interface IPresenter {
        void add(SkillAddBean bean);

        void delete(int pos, SkillInfoBean skillInfoBean);
    }

    public interface IView extends IBaseView, IUABaseView {
        void delSuccess(int pos);

        void addSuccess(int pos);

        void refreshSelf();
    }
}
