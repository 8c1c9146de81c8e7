package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.guide.GuideBean;

import java.util.List;

/**
 * Contract for a guide step where the presenter loads years and degrees, resolves an org id from
 * school, year and degree, then joins that org. The view shows lists and the picked time, and
 * passes the org id on to the next step.
 */
public interface IFriendGuideThreeContract {
    interface IPresenter{

        void getYearList(String text);

        void getDegree(String schoolId);

        void getJoinOrgId(String schoolId, String year, String degree);

        void joinOrg(String orgId, String year);
    }
    interface IView extends IBaseView{
        void showResultList(List<GuideBean> beanList);

        void showPickTimeResult(String text);

        void showDegreeList(List<GuideBean> beanList);

        void jumpTo4(String orgId);

    }
}
