/*
 * Declares presenter and view roles with the same methods as the skill approve list contract: add
 * and delete requests on one side, and delete, add and refresh callbacks on the other.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;

public class UcAycSkillZanListContract {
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
