/*
 * Fetches the five home screen sections and hands each result to the view supplied at
 * construction. Every method builds a request, binds it to the view's lifecycle, runs it on the IO
 * scheduler and delivers the outcome on the Android main thread. Banner, ball activity and
 * strategy go through the PHP service with the login token from YijinjingCoreConstant, while
 * notices and tabs go through RequestUtils with the token from ConstantYJJ. No state is kept
 * besides the view, and the calls do not depend on one another's order.
 */
package cn.com.telsalia.transaction.contract;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.model.ArticleListData;
import cn.com.telsalia.transaction.model.BallActivityBean;
import cn.com.telsalia.transaction.model.HomeCategoryBean;
import cn.com.telsalia.transaction.model.StrategyBean;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.NoNullUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter implements HomeContract.IPresenter
{
    /**
     * Target of every callback; it is used both to bind each request to its lifecycle and to
     * receive results, so it must be non-null before any get method runs.
     */
    HomeContract.IView iView;

    public HomePresenter(HomeContract.IView iView)
    {
        this.iView = iView;
    }

    @Override
    public void getBanner(int cityId)
    {
        // Lifecycle binding is applied first, then subscribeOn moves the network call to the IO
        // pool and observeOn returns the result to the main thread, so the view methods run there.
        PurchaseRetrofit.getPhpService().getHomeBanner(YijinjingCoreConstant.getLoginToken(), cityId)
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<BannerBean>>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        // onError is always reported first; only when NoNullUtils.isEqule matches
                        // the error code against -10005 does the view also receive a null list, so
                        // the view gets both calls in that order.
                        iView.onError();
                        if (NoNullUtils.isEqule("-10005",e.getErrCode()))
                        {
                            iView.getBanner(null);
                        }
                    }

                    @Override
                    public void onSuccess(List<BannerBean> bannerBeans)
                    {
                        iView.getBanner(bannerBeans);
                    }
                });

    }

    @Override
    public void getBallActivity(int cityId)
    {
        PurchaseRetrofit.getPhpService().getBall(YijinjingCoreConstant.getLoginToken(), cityId)
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<BallActivityBean>>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        iView.onError();
                        // Same failure rule as the banner: onError first, then a null list only
                        // for error code -10005.
                        if (NoNullUtils.isEqule("-10005",e.getErrCode()))
                        {
                            iView.getBall(null);
                        }
                    }

                    @Override
                    public void onSuccess(List<BallActivityBean> ballActivityBeans)
                    {
                        iView.getBall(ballActivityBeans);
                    }
                });
    }

    @Override
    public void getStrategy(int cityId)
    {
        PurchaseRetrofit.getPhpService().getStrategy(YijinjingCoreConstant.getLoginToken(), cityId)
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<StrategyBean>>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        iView.onError();
                        // As with banners, a -10005 error is followed by a null strategy list.
                        if (NoNullUtils.isEqule("-10005",e.getErrCode()))
                        {
                            iView.getStrategy(null);
                        }
                    }

                    @Override
                    public void onSuccess(List<StrategyBean> strategyBeans)
                    {
                        iView.getStrategy(strategyBeans);
                    }
                });
    }

    @Override
    public void getNotice()
    {
        RequestUtils.getNotice(ConstantYJJ.getLoginToken())
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<ArticleListData>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        // Notice failures only call onError; there is no null-list follow-up.
                        iView.onError();
                    }

                    @Override
                    public void onSuccess(ArticleListData bean)
                    {
                        // A null response produces no view callback at all; otherwise only the
                        // inner list is passed on.
                        if (bean != null)
                        {
                            iView.getNotice(bean.getList());
                        }
                    }
                });

    }

    @Override
    public void getTabs()
    {
        RequestUtils.getHomeGoodsCategory(ConstantYJJ.getLoginToken())
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<HomeCategoryBean>>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        // Tab failures only report onError, and no list callback follows.
                        iView.onError();
                    }

                    @Override
                    public void onSuccess(List<HomeCategoryBean> categories)
                    {
                        iView.getTabs(categories);
                    }
                });

    }
}
