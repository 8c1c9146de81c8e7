/*
 * Contracts for the guide search pages. IPresenter searches by text, ICollegePresenter loads and
 * searches a school's colleges, and both report through the same IView, whose showResultList
 * receives GuideBean lists.
 */
package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.guide.GuideBean;

import java.util.List;

/**
 * 用于第一页搜索
 */

public interface IFriendSearchGuideContract {
    interface IPresenter{

        void getInfo(String text);
    }

    interface IView extends IBaseView{
        void showResultList(List<GuideBean> list);
    }

    interface ICollegePresenter {

        void getCollegeListBySchool(String mSchoolId);

        void searchCollege(String text);
    }
}
