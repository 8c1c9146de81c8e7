package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.OptionsBean;

import java.util.List;

/**
 * Contract for a guide step where the presenter loads year options for a text and joins an org by
 * id and year. The view shows those options and moves to the main screen.
 */
public interface IFriendGuideFourContract {
    interface IPresenter{

        void getYearList(String text);

        void joinOrg(String orgId, String year);
    }
    interface IView extends IBaseView {
        void jumpToMain();

        void showResultList(List<OptionsBean> beanList);

    }
}
