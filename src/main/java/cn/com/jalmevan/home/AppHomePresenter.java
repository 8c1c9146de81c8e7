/*
 * Drives the home screen: refreshData fires requests for navigation entries, home blocks, the home
 * banner, a paged hot-post feed and a recommendation strip. Each response listener pushes its
 * result straight into the shared IView. On the very first refresh it also shows a locally built
 * navigation list and fetches a dialog ad. The hot-post feed is paged by a server cursor kept in
 * nt together with a running item count. refreshData resets both, while loadMore reuses them to
 * fetch the next page, and banner loading is handed to a BannerPresenter built on the same view.
 */
package cn.com.jalmevan.home;

import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.merge.FeedBeanDataList;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeBean3Data;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class AppHomePresenter implements IHomeContact.IPresenter {
    /**
     * Paging cursor returned by the last hot-post page; null or empty means the next request
     * fetches the first page, which also decides whether the view's feed is replaced or appended
     * to.
     */
    private String nt;
    private final IBannerConstact.IPresenter bannerPresenter;
    private static final int PAGE_SIZE = 20;
    /**
     * True until the first refreshData call, so the local navigation placeholder and the dialog ad
     * request happen only once per presenter.
     */
    private boolean first = true;
    /**
     * Items received so far in the current feed cycle, including the extra item inserted on the
     * first page; compared against the server total to detect the end.
     */
    private int currentSize = 0;
    private final IHomeContact.IView view;
    private PullListIntercept pullListIntercept = new PullListIntercept();

    public AppHomePresenter(final IHomeContact.IView view) {
        this.view = view;
        bannerPresenter = new BannerPresenter(view);
    }

    @Override
    public void refreshData() {
        // The placeholder list is shown at once and is later overwritten through the same
        // showBuyHomeBean call if the navigation request succeeds.
        if (first) {
            view.showBuyHomeBean(getTest());
            getAppAd();
            first = false;
        }
        requestAppHomeNavigation();
        RequestParem param = RequestParemUtils.getAppHome();
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<HomeBean3Data>(view, HomeBean3Data.class) {
            @Override
            public boolean onSuccess(List<HomeBean3Data> homeBean3Datas) throws Exception {
                List<HomeBean3> homeBean3s = new ArrayList<>();
                // Each HomeBean3Data carries its own list of blocks; they are flattened into one
                // list in response order.
                for (HomeBean3Data homeBean3Data : homeBean3Datas) {
                    homeBean3s.addAll(homeBean3Data.getHomeBean3s());
                }
                view.showHomeBean3(homeBean3s);
                return super.onSuccess(homeBean3Datas);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the view is still given a list, an empty one, rather than nothing.
                if (!resultMessage.isSuccess()) {
                    view.showHomeBean3(new ArrayList<HomeBean3>());
                }
            }
        });
        bannerPresenter.requestBanner(BannerType.BANNER_TYPE_HOME);
        // Clearing the cursor and counter before requesting makes this a first-page load: the
        // request omits nt and the response replaces the feed instead of appending.
        nt = null;
        currentSize = 0;
        requestAppHotPost();
        getAppMainRecommend();
    }


    private void getAppAd() {
        RequestParem param = RequestParemUtils.getBanner(BannerType.BANNER_TYPE_APP_HOME_DIALOG);
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<BannerBeanList>(view, BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList bannerBeanList) throws Exception {
                List<BannerBean> bannerBeans = bannerBeanList.getList();

                // Only the first banner is shown as a dialog; a null or empty list shows nothing,
                // and the base onSuccess is not called here.
                if (bannerBeans != null && bannerBeans.size() > 0) {
                    view.showAdDialog(bannerBeans.get(0));
                }
                return true;
            }
        });
    }

    @Override
    public void loadMore() {
        // No reset here, so the request continues from the cursor stored by the previous page.
        requestAppHotPost();
    }

    public void requestAppHotPost() {
        RequestParem param = RequestParemUtils.getAppHotPostList();
        // The first page is requested without nt; later pages pass the cursor from the previous
        // response.
        if (!TextUtils.isEmpty(nt)) {
            param.put("nt", nt);
        }
        param.put("pageSize", PAGE_SIZE);
        param.setInterceptNet(pullListIntercept);
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<FeedBeanDataList>(view, FeedBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(final FeedBeanDataList hotPostBeanList) throws Exception {
                List<FeedBean> infoBeans = hotPostBeanList.getList();
                // An empty or missing page throws NoDataException before anything reaches the
                // view.
                if (infoBeans == null || infoBeans.size() == 0) {
                    throw new NoDataException();
                }

                // nt still holds the cursor used for this request, so empty means first page: a
                // FeedBean(true) item is placed at index 0 and the whole list replaces the view's
                // feed.
                if (TextUtils.isEmpty(nt)) {
                    infoBeans.add(0, new FeedBean(true));
                    view.setPostInfoBeanList(infoBeans);
                } else {
                    view.addPostInfoBeanList(infoBeans);
                }
                // The count includes the inserted first-page item, e.g. a first page of 20 posts
                // gives 21; with a total of 20 the check below then throws.
                currentSize += infoBeans.size();
                // The cursor advances before the total check, so it is stored even when that check
                // throws.
                nt = hotPostBeanList.getNextNt();
                // This throw happens after the view has already received this page's items.
                if (currentSize > hotPostBeanList.getTotal()) {
                    throw new NoDataException();
                }
                return super.onSuccess(hotPostBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                switch (resultMessage.getErrorCode()) {
                    // no more data
                    case -10005:
                        view.loadNoMore();

                        break;
                    // success
                    case -10000:
                        view.loadSuccess();

                        break;
                    default:
                        view.loadFail();
                        break;
                }

                // Runs after every branch of the switch, so refreshing is ended whether the page
                // succeeded, ran out or failed.
                view.overRefresh();
            }
        });
    }

    private void requestAppHomeNavigation() {
        RequestParem param = RequestParemUtils.getAppHomeNavigation();
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<HomeNavigation>(view, HomeNavigation.class) {
            @Override
            public boolean onSuccess(List<HomeNavigation> homeNavigations) throws Exception {
                // The view always gets at least 10 entries: a null list becomes empty and short
                // lists are padded with blank HomeNavigation items, e.g. 7 from the server plus 3
                // blanks; longer lists pass through untrimmed.
                int NUM = 10;
                if (homeNavigations == null) homeNavigations = new ArrayList<>();
                int size = NUM - homeNavigations.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        homeNavigations.add(new HomeNavigation());
                    }
                }

                view.showBuyHomeBean(homeNavigations);
                return super.onSuccess(homeNavigations);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                }
            }
        });
    }

    /**
     * Builds a fixed local navigation list with titles, bundled icons and jump types; three
     * entries have no jump type set.
     */
    private List<HomeNavigation> getTest() {
        List<HomeNavigation> homeNavigations = new ArrayList<>();

        HomeNavigation buy = new HomeNavigation();
        buy.setTitle("俺来买");
        buy.setLocalIcon(R.drawable.home_icon_test_buy);
        buy.setJumpType("1001");

        homeNavigations.add(buy);
        HomeNavigation ppg = new HomeNavigation();
        ppg.setTitle("品牌馆");
        ppg.setLocalIcon(R.drawable.home_icon_test_ppg);

        ppg.setJumpType("1005");
        homeNavigations.add(ppg);

        HomeNavigation ayc = new HomeNavigation();
        ayc.setTitle("俺有才");
        ayc.setLocalIcon(R.drawable.home_icon_test_ayc);
        homeNavigations.add(ayc);

        HomeNavigation ayj = new HomeNavigation();
        ayj.setTitle("俺有金");
        ayj.setLocalIcon(R.drawable.home_icon_test_ayj);
        ayj.setJumpType("1003");
        homeNavigations.add(ayj);

        HomeNavigation breakfast = new HomeNavigation();
        breakfast.setTitle("西游早餐");
        breakfast.setLocalIcon(R.drawable.home_icon_breakfast);
        breakfast.setJumpType("1020");
        homeNavigations.add(breakfast);

        HomeNavigation play = new HomeNavigation();
        play.setTitle("俺来玩");
        play.setLocalIcon(R.drawable.home_icon_test_play);
        play.setJumpType("1017");
        homeNavigations.add(play);

        HomeNavigation points = new HomeNavigation();
        points.setTitle("蟠桃大厅");
        points.setLocalIcon(R.drawable.home_icon_test_points);
        points.setJumpType("1008");
        homeNavigations.add(points);

        HomeNavigation qd = new HomeNavigation();
        qd.setTitle("签到好礼");
        qd.setLocalIcon(R.drawable.home_icon_qd);
        homeNavigations.add(qd);

        HomeNavigation xxs = new HomeNavigation();
        xxs.setTitle("新鲜事");
        xxs.setLocalIcon(R.drawable.home_icon_xxs);
        xxs.setJumpType("500001");
        homeNavigations.add(xxs);

        HomeNavigation cst = new HomeNavigation();
        cst.setTitle("自定义");
        cst.setLocalIcon(R.drawable.home_icon_cst);
        homeNavigations.add(cst);

        // The list above already holds 10 entries, so this padding adds nothing unless entries are
        // removed.
        int NUM = 10;
        int size = NUM - homeNavigations.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                homeNavigations.add(new HomeNavigation());
            }
        }

        return homeNavigations;
    }

    private void getAppMainRecommend() {
        RequestParem param = RequestParemUtils.getAppMainRecommend();
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseTagRequestLisenter<HomeAd>(view, HomeAd.class) {
            @Override
            public boolean onSuccess(final List<HomeAd> goodsInfoBeans) throws Exception {
                // Fewer than four items throws NoDataException, so showAd is not called with them.
                if (goodsInfoBeans.size() < 4) {
                    throw new NoDataException();
                }
                view.showAd(goodsInfoBeans);
                return super.onSuccess(goodsInfoBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the view receives null instead of a list.
                if (!resultMessage.isSuccess()) {
                    view.showAd(null);
                }
            }
        });
    }
}
