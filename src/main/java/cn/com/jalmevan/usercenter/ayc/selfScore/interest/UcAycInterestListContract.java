/*
 * Pairs the view and presenter of the interest list screen: the presenter sends add and delete
 * requests, and the view is told which position was deleted, which entry was added, or that it
 * should reload.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.interest;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoBean;

public class UcAycInterestListContract {
    public interface IView extends IBaseView, IUABaseView {

        void delSuccess(int pos);

        void addSuccess(InterestInfoBean addBean);

        void refreshSelf();
    }

    public interface IPresenter {
        void delete(int pos, InterestInfoBean bean);

        void add(InterestAddBean addBean);

    }

}
