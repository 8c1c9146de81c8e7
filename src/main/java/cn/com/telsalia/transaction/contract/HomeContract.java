/*
 * Defines the home screen contract. The presenter side requests banners, ball activities and
 * strategies for a city id, plus notices and category tabs with no arguments. The view side
 * receives each result as a list.
 */
package cn.com.telsalia.transaction.contract;

import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.rx.IBaseRxView;
import cn.com.telsalia.transaction.model.ArticleBean;
import cn.com.telsalia.transaction.model.BallActivityBean;
import cn.com.telsalia.transaction.model.HomeCategoryBean;
import cn.com.telsalia.transaction.model.StrategyBean;

import java.util.List;

public interface HomeContract
{
    interface IPresenter
    {
        void getBanner(int cityId);

        void getBallActivity(int cityId);

        void getStrategy(int cityId);

        void getNotice();

        void getTabs();
    }

    interface IView extends IBaseRxView
    {
        void getBanner(List<BannerBean> list);

        void getBall(List<BallActivityBean> list);

        void getStrategy(List<StrategyBean> list);

        void getNotice(List<ArticleBean> list);

        void getTabs(List<HomeCategoryBean> list);

        /**
         * Signals a failed request and carries no error detail.
         */
        void onError();
    }
}
