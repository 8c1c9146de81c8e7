/*
 * Declares the contract between the supermarket home screen and its presenter. IView extends the
 * base view and the banner view callbacks. It adds one method per home section, each taking the
 * list to display, plus callbacks for ending a refresh, switching between the not-open,
 * not-selling and normal states, and reporting paging outcomes.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.home.data.BuyBusiness;
import cn.com.jalmevan.home.data.BuyNotice;
import cn.com.jalmevan.home.data.BuyProduct;
import cn.com.jalmevan.home.data.BuyRecommended;
import cn.com.jalmevan.home.data.BuySpecial;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface ISuperMarketContact {
    interface IView extends IBaseView, IBannerConstact.IView {
        void showBuyCategory(List<CatergoryBean> categoryList);

        void showCategoryProduct(List<GoodsBean> goodsBeanList);

        void showSpecialGoods(List<BannerBean> bannerBeen);

        void showAd(List<HomeAd> homeAdBeans);

        void showBuyRecommended(List<BuyRecommended> recommendedList);

        void showBuyProduct(List<BuyProduct> goodsBean);

        void showBuyProduct2(List<DetailsGoodsInfoBean> goodsBean);

        void showBuySpecial(List<BuySpecial> Special);

        void showBuyBusiness(List<BuyBusiness> shopList);

        void showBuyNotice(List<BuyNotice> announcement);

        void overRefresh();

        void showNoOpen();

        void showNoSell();

        void showSuccess();

        void loadNoMore();

        void loadSuccess();

        void loadError();

        void addShowBuyProduct2(List<DetailsGoodsInfoBean> dataList);

    }

    /**
     * The view only starts work through these two calls; every result comes back through the IView
     * methods.
     */
    interface IPresenter {

        void refreshData();

        void loadMoreData();

    }
}
