/*
 * Defines the two sides of the interest-list screen. The view removes or adds entries and can
 * reload itself. The presenter sends add requests, and delete requests that carry a row position
 * and its bean.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.interest;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycInterestListContract {

    public interface IView extends IBaseView, IUABaseView {
        void delSuccess(int pos);

        void addSuccess(InterestInfoBean addBean);

        void refreshSelf();
    }

    public interface IPresenter {
        void add(InterestAddBean input);

        void delete(int pos, InterestInfoBean infoBean);
    }
}
