/*
 * Pairs a presenter that adds, deletes or edits one language entry by id with a view that fills
 * its form from a bean and, through its two base interfaces, takes the presenter's progress,
 * message and close calls.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.Language;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageModifyBean;

public class UcAycLanguageDetailContract {

    public interface IPresenter {

        void add(LanguageAddBean bean);

        void delete(int language_id);

        void edit(int language_id, LanguageModifyBean bean);
    }

    public interface IView extends IBaseView, IUABaseView {

        void showInfo(LanguageInfoBean bean);
    }
}
