/*
 * Declares a view and presenter pair with the same methods as UcAycSkillApproveListContract: add
 * and delete on the presenter, and delSuccess, refreshSelf and addSuccess on the view.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycSkillZanListContract {
    public interface IView extends IBaseView, IUABaseView {

        void delSuccess(int pos);

        void refreshSelf();

        void addSuccess(int pos);
    }

    public interface IPresenter {

        void add(SkillAddBean skillAddBean);

        void delete(int pos, SkillInfoBean skillInfoBean);
    }
}
