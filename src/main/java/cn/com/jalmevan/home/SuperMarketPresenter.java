/*
 * Loads data for the supermarket home screen. refreshData resets paging and first requests school
 * info for Constant.schoolId. Only when that request ends with code -10000 and the school reports
 * buying open does it start the main content, goods list, category, banner, ad goods and special
 * goods requests. Each listener turns its result into IView calls and usually hides a section with
 * null when the result is empty or failed. loadRecommendData pages a recommend list, using page
 * and loadOver shared between calls so that a new page request is refused while the previous one
 * has not ended.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home.data.BuyHomeBean;
import cn.com.jalmevan.home.data.BuyNotice;
import cn.com.jalmevan.home.data.BuyRecommended;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class SuperMarketPresenter implements ISuperMarketContact.IPresenter {
    /**
     * Defaults to "0" and is sent with the goods list request in loadProduct.
     */
    private String categoryId = "0";
    /**
     * One-based page for the recommend list. It is reset by refreshData and advanced only after a
     * -10000 result.
     */
    private int page = 1;
    /**
     * False from a recommend request's onStart until its onEnd, whatever the result; while it is
     * false, loadRecommendData refuses new requests.
     */
    private boolean loadOver = true;
    private ISuperMarketContact.IView view;
    private final IBannerConstact.IPresenter bannerPresenter;

    public SuperMarketPresenter(ISuperMarketContact.IView view) {
        this.view = view;
        this.bannerPresenter = new BannerPresenter(view);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void refreshData() {
        page = 1;
        requestState();
    }

    /**
     * The listener keeps the School from onSuccess in its own field so that onEnd can read the
     * buy-open flag once the request has finished.
     */
    private void requestState() {
        RequestParem requestParem = ReqParamUtils.getSchoolInfoParam(Constant.schoolId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<School>(School.class) {
            School school;
            @Override
            public boolean onSuccess(School s) throws Exception {
                this.school = s;
                return s != null;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On -10000, a closed school shows the not-open overlay and loads no content. An
                // open school hides the overlay and starts every content request.
                if (resultMessage.getErrorCode() == -10000) {
                    if (!school.isBuyOpen()) {
                        view.showNoOpen();
                        return;
                    }
                    view.showSuccess();
                    realRefresh();
                } else {
                    view.showOtherErrorView(resultMessage);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
    }

    /**
     * Starts six requests one after another without waiting for any of them; each listener updates
     * only its own section.
     */
    private void realRefresh() {
        loadMain();
        loadProduct();
        loadCatergory();
        // 78 in getSpecialGoods is the banner position id passed to its request builder.
        bannerPresenter.requestBanner(BannerType.BANNER_TYPE_NEW_MARKET);
        getSupermarketRecommend();
        getSpecialGoods();
    }

    /**
     * A null or empty list, or an end with -10005, reaches the view as null.
     */
    public void loadProduct() {
        RequestParem requestParem = ReqParamUtils.getGoodsListParam("0",
                categoryId);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<GoodsBean>(view, GoodsBean.class) {
            @Override
            public boolean onSuccess(List<GoodsBean> data) throws Exception {
                if (data != null  && !data.isEmpty()) {
                    view.showCategoryProduct(data);
                } else {
                    view.showCategoryProduct(null);
                }
                return super.onSuccess(data);
            }
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.getErrorCode() == -10005) {
                    view.showCategoryProduct(null);
                }
            }
        });
    }

    public void loadCatergory() {
        RequestParem requestParem = ReqParamUtils.getCatergoryParam();
        requestParem.setIntercept(true);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<CatergoryBean>(view, CatergoryBean.class) {
            @Override
            public boolean onSuccess(List<CatergoryBean> data) throws Exception {
                if (data != null  && !data.isEmpty()) {
                    view.showBuyCategory(data);
                } else {
                    view.showBuyCategory(null);
                }
                // Returns true directly rather than the base class result.
                return true;
            }
        });
    }

    /**
     * Delivers most home sections in one response. The recommended list is accepted only with
     * exactly three items: two or four items send null. Announcements send null when empty, while
     * the business, special and product lists pass through as received.
     */
    private void loadMain() {
        RequestParem requestParem = RequestParemUtils.getBuyMain();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<BuyHomeBean>(view, BuyHomeBean.class) {
            @Override
            public boolean onSuccess(BuyHomeBean buyHomeBean) throws Exception {
                List<BuyRecommended> recommendedList = buyHomeBean.getRecommendedList();
                if (recommendedList == null || recommendedList.size() != 3) {
                    view.showBuyRecommended(null);
                } else {
                    view.showBuyRecommended(recommendedList);
                }
                List<BuyNotice> announcement = buyHomeBean.getAnnouncement();
                if (announcement == null || announcement.isEmpty()) {
                    view.showBuyNotice(null);
                } else {
                    view.showBuyNotice(buyHomeBean.getAnnouncement());
                }
                view.showBuyBusiness(buyHomeBean.getBusinessList());
                view.showBuySpecial(buyHomeBean.getSpecialList());
                view.showBuyProduct(buyHomeBean.getProductList());
                return super.onSuccess(buyHomeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // overRefresh runs on every end of this request, so the spinner stops when main
                // content finishes, regardless of the other five requests.
                super.onEnd(resultMessage);
                view.overRefresh();
                switch (resultMessage.getErrorCode()) {
                    case -10005:
                        view.showNoDataView();
                        break;
                    case -10000:
                        view.showSuccessView();
                        break;
                    default:
                        view.showOtherErrorView(resultMessage);
                }
            }
        });
    }

    /**
     * 为你推荐商品
     */
    public boolean loadRecommendData() {
        // Returns false without requesting while a previous page is still in flight, and true once
        // a request has been issued.
        if (!loadOver) {
            return false;
        }
        RequestParem requestParem = ReqParamUtils.getRecommendGoods();
        requestParem.put("page",page);
        RequestListner<DetailsGoodsInfoBean> requestListner = new RequestListner<DetailsGoodsInfoBean>(DetailsGoodsInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                loadOver = false;
            }

            @Override
            public boolean onSuccess(List<DetailsGoodsInfoBean> data) throws Exception {

                // Throwing NoDataException hands the empty case to the listener's error path, so
                // onEnd reports the outcome instead of onSuccess.
                if (data == null || data.isEmpty()) {
                    throw new NoDataException();
                }

                // Keeps only items whose total for their own sku id is above zero. For example, if
                // 10 items arrive and 4 have a zero total, 6 are shown; if all 10 are zero,
                // NoDataException is thrown.
                List<DetailsGoodsInfoBean> recommendedDataList=new ArrayList<>();
                for (DetailsGoodsInfoBean item : data) {
                    if(item.getTotalNum(item.getCstSkuId())>0){
                        recommendedDataList.add(item);
                    }
                }
                if (recommendedDataList.size() <= 0) {
                    throw new NoDataException();
                }
                // Page 1 replaces the recommend section, and later pages append to it.
                if (page == 1) {
                    view.showBuyProduct2(recommendedDataList);
                }else{
                    view.addShowBuyProduct2(recommendedDataList);
                }

                // The base class receives the full unfiltered list, not recommendedDataList.
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only a failed first page clears the section; a failed later page keeps the items
                // already loaded.
                if(!resultMessage.isSuccess()&&page==1){
                    view.showBuyProduct2(null);
                }
                switch (resultMessage.getErrorCode()){
                    case -10005:
                        view.loadNoMore();
                        break;
                    case -10000:
                        view.loadSuccess();
                        // page advances only on -10000, so after any other result the next call
                        // asks for the same page again.
                        page++;
                        break;
                    default:
                        view.loadError();
                }
                // Reset last, after the view has been updated, so the next page can only be
                // requested once this one has fully ended.
                loadOver = true;
            }
        };
        IonNetInterface.get().doRequest(requestParem, requestListner);
        return true;
    }



    /**
     * 广告商品
     */
    private void getSupermarketRecommend() {
        RequestParem param = RequestParemUtils.getSuperMarketRecommend();
        BaseTagRequestLisenter lisenter = new BaseTagRequestLisenter<HomeAd>(view, HomeAd.class) {
            @Override
            public boolean onSuccess(List<HomeAd> homeAdBeens) throws Exception {
                // Fewer than four ads are thrown as NoDataException instead of shown, for example
                // three ads; any unsuccessful end then hides the ad section with null.
                if (homeAdBeens.size() < 4) {
                    throw new NoDataException();
                }
                view.showAd(homeAdBeens);
                return super.onSuccess(homeAdBeens);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.showAd(null);
                }
            }
        };
        NetInterfaceFactory.getNetInterface().doRequest(param, lisenter);
    }

    private void getSpecialGoods() {
        RequestParem requestParem = RequestParemUtils.getBanner(78);
        BaseTagRequestLisenter requestLisenter = new BaseTagRequestLisenter<BannerBeanList>(view, BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList data) throws Exception {
                List<BannerBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    view.showSpecialGoods(list);
                }
                return true;
            }
        };
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, requestLisenter);
    }
}
