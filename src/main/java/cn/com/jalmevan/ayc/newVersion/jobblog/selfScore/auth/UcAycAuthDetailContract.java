/*
 * Contract between the qualification detail screen and its presenter: the view calls add, edit or
 * delete, and the presenter answers through showInfo plus the inherited base view methods.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationModifyBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycAuthDetailContract {
    public interface IPresenter {


        void add(QualificationAddBean bean);

        /**
         * qualification_id picks the existing record, and the bean carries its new field values.
         */
        void edit(int qualification_id, QualificationModifyBean bean);

        void delete(int qualification_id);
    }

    public interface IView extends IBaseView, IUABaseView {
        void showInfo(QualificationInfoBean data);

    }
}
