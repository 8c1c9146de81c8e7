/*
 * Pairs a view that receives a list of topic navigation items with a presenter that fetches them
 * for a given role code.
 */
package cn.com.jalmevan.ayc.newVersion.common;

import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

/**
 * Description: 同一个页面，但不同的角色，会有不同的广告图
 */
public class AycTopicCommonContract {

    public  static interface IView extends IBaseView {
        /**
         * 返回专题信息
         * @param bannerList
         */
        public void showTopic(List<HomeNavigation> bannerList);
    }

    public static interface IPresenter {
        /**
         * roleType selects which role's topic request is made.
         */
        public void getMainTopic(int roleType);
    }
}
