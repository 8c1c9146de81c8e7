/*
 * Declares the view and presenter contract for the language detail screen: the view fills its form
 * from a stored entry, and the presenter adds, deletes or edits entries.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageModifyBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycLanguageDetailContract {
    public interface IView extends IBaseView, IUABaseView {
        void showInfo(LanguageInfoBean info);
    }

    public interface IPresenter {
        void add(LanguageAddBean addBean);

        void delete(int language_id);

        /**
         * Edit takes the stored entry's id apart from the new field values in the modify bean.
         */
        void edit(int language_id, LanguageModifyBean modifyBean);
    }
}
