/*
 * Declares the view and presenter pair for the skill-approval list. The presenter starts add and
 * delete requests, and the view hears back through its callbacks once the server replies.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycSkillApproveListContract {
    public interface IView extends IBaseView, IUABaseView {

        void delSuccess(int pos);

        void refreshSelf();

        void addSuccess(int pos);
    }

    public interface IPresenter {

        void add(SkillAddBean skillAddBean);

        /**
         * pos is handed back unchanged to delSuccess.
         */
        void delete(int pos, SkillInfoBean skillInfoBean);
    }
}
