/*
 * Pairs the qualification detail screen's presenter, which adds, deletes or edits one
 * qualification record, with its view, which fills its form from a record and also takes on the
 * base view calls of both parent interfaces.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.auth;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationModifyBean;

public class UcAycAuthDetailContract {
    public interface IPresenter {
        void add(QualificationAddBean addBean);

        /**
         * The id is the int the view reads from the record it shows.
         */
        void delete(int qualificationId);

        void edit(int qualificationId, QualificationModifyBean bean);
    }

    public interface IView extends IBaseView, IUABaseView {
        void showInfo(QualificationInfoBean bean);
    }
}
