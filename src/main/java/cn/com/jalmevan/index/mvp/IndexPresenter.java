/*
 * Builds the home page from a HomeConfigBean of per-section switches. For each switched-on section
 * it either sends a request through NetInterfaceFactory or hands config data straight to the view.
 * Each request has an anonymous RequestListner: its onSuccess passes the decoded body to the
 * matching IView show method, and its onEnd passes null when the ResultMessage reports failure.
 * Switched-off sections get null or false at once, so they are cleared rather than left as they
 * were. getAllData also writes the map model and chat service settings into static fields on
 * Constant.
 */
package cn.com.jalmevan.index.mvp;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeBallData;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.index.model.HomeConfigBean;
import cn.com.jalmevan.index.model.HomeEMartData;
import cn.com.jalmevan.index.model.HomeGoodProductBean;
import cn.com.jalmevan.index.model.HomeJianzhiJobsData;
import cn.com.jalmevan.index.model.HomeNewCouponBean;
import cn.com.jalmevan.index.model.HomePicJumpBean;
import cn.com.jalmevan.index.model.HomeSchoolMartData;
import cn.com.jalmevan.index.model.HomeShopHotGoodsData;
import cn.com.jalmevan.index.model.HomeSlideMerchantBean;
import cn.com.jalmevan.index.model.HomeSpecialShopData;
import cn.com.jalmevan.index.model.HomeTakeoutRecommendData;
import cn.com.jalmevan.index.model.HomeTakeoutShopBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeNoticeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class IndexPresenter implements IIndexContact.IPresenter {

    /**
     * The one screen that gets every section result. It is set once in the constructor, and the
     * anonymous listeners reach it through the enclosing presenter instance.
     */
    private IIndexContact.IView view;
    public IndexPresenter(IIndexContact.IView view){
        this.view = view;
    }

    /**
     * configBean must not be null, because its switches are read at once. A switch value of
     * exactly 1 means load the section. Any other value, for example 0 or 2, takes the else branch
     * and clears it. Each section is filled by its own request callback, apart from the others.
     */
    @Override
    public void getAllData(HomeConfigBean configBean,String schoolID, School school) {


        if(configBean.getBallNew() ==1){
            getHomeBall(schoolID);
        }else{
            view.showBallView(null);
        }

        if(configBean.getSpecialNew() == 1){
            //特价新闻
            getSpecialNews(schoolID);
        }else{
            view.showSpecialNewsView(null);
        }

        // The coupon request has no switch and is sent on every call.
        getNewCouponList(schoolID);

        if(configBean.getFeatured() == 1){
            //精彩活动
            getIndexTwoPicData(schoolID);
        }else{
            view.showTwoPicView(null);
        }

        if(configBean.getNoticeNew() ==1){
            //最新学校公告
            getSchoolNotice(schoolID);
        }else{
            view.showNoticeView(null);
        }

        if(configBean.getSalesNew()==1){
            //促销活动
            getCardData(schoolID, configBean.getOneTwoRight());
        }else{
            view.showOneAndTwoView(null, null);
        }

        if(configBean.getFortuneNew() == 1){
            //校园福利
            view.showFortuneNewView(configBean.getWelfare());
        }else{
            view.showFortuneNewView(null);
        }

        if(configBean.getJoinNew() == 1){
            //我要招募
            view.showZhaomuView(configBean.getJoinConfig());
        }else{
            view.showZhaomuView(null);
        }
        if(configBean.getRecommendShop() == 1){
            //外卖推荐商家
            getIndexRecommendShop(schoolID);
        }else{
            view.showRecommendShopView(null);
        }

        if(configBean.getCampusSupermarketNew() == 1){
            //校园超市
            getIndexSchoolMart(schoolID);
        }else{
            view.showSchoolMartView(null);
        }
        if(configBean.getElectricitySupplierNew() == 1){
            //电商
            getIndexEMart(schoolID);
        }else{
            view.showEMartView(null);
        }
        if(configBean.getSpecialShopNew() == 1){
            //特色商家
            getIndexSpecialMerchant(schoolID);
        }else{
            view.showSpecialMerchant(null);
        }
        if(configBean.getBenefitShopNew() == 1){
            //轮播图
            getIndexSlideMerchant(schoolID);
        }else{
            view.showSlideMerchants(null);
        }

        if(configBean.getShopFlowNew() == 1){
            // Only whether any nearby shops exist reaches the view, as a boolean, not the shop
            // list itself.
            getIndexShopFlow(schoolID);
        }else{
            view.showShopFlow(false);
        }

        //右上角图标
        if (configBean.getRightTop()!=null && !NoNullUtils.isEmpty(configBean.getRightTop().getUrl())) {
            // The icon is shown only when the config has a right-top entry whose URL NoNullUtils
            // does not treat as empty. Otherwise null clears it.
            view.showTopFrightIcon(configBean.getRightTop());
        }else {
            view.showTopFrightIcon(null);
        }

        // This is overwritten on every call, even with null. chatServiceConfig below is replaced
        // only when the config has one, so otherwise it keeps its previous static value.
        Constant.mapModelConfig = configBean.getMapModelConfig();

        if (configBean.getChatServiceConfig()!=null) {
            Constant.chatServiceConfig = configBean.getChatServiceConfig();
        }
    }

    //获取首页活动球
    private void getHomeBall(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexHomeBall(schoolID);
        // Like getSchoolWork and getIndexTwoPicData, this listener is built with the view as well
        // as the result class. The other loaders pass only the class.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeBallData>(view,HomeBallData.class){

            @Override
            public boolean onSuccess(HomeBallData homeBallData) throws Exception {

                // Both branches hand the view what was decoded, so a null body clears the ball
                // section just as a failure does.
                if(homeBallData != null){
                    view.showBallView(homeBallData);
                }else{
                    view.showBallView(null);
                }

                return super.onSuccess(homeBallData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // This listener clears the section before calling super.onEnd. Several listeners
                // below call super first, so there the base end handling runs before the view
                // update.
                if(!resultMessage.isSuccess()){
                    view.showBallView(null);
                }
                super.onEnd(resultMessage);
            }
        });
    }
    //校园兼职
    private void getSchoolWork(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexSchoolWork(schoolID);
        // Feeds the part-time jobs section. The body is forwarded as decoded, and a failed request
        // clears the section.
        NetInterfaceFactory.getNetInterface().doRequest(parem,new RequestListner<HomeJianzhiJobsData>(view,HomeJianzhiJobsData.class){
            @Override
            public boolean onSuccess(HomeJianzhiJobsData homeJianzhiJobsData) throws Exception {
                view.showSchoolJobsView(homeJianzhiJobsData);
                return super.onSuccess(homeJianzhiJobsData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if(!resultMessage.isSuccess()){
                    view.showSchoolJobsView(null);
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 特价新闻
     */
    private void getSpecialNews(String schoolID){
        RequestParem parem  = RequestParemUtils.getIndexSpecialGoods(schoolID);
        // Asks for the first page with a page size of 10. Only this page is loaded, and the
        // presenter keeps no paging state.
        parem.put("page",1);
        parem.put("pageSize",10);
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeShopHotGoodsData>(HomeShopHotGoodsData.class){

            @Override
            public boolean onSuccess(HomeShopHotGoodsData specialBeans) throws Exception {
                view.showSpecialNewsView(specialBeans);
                return super.onSuccess(specialBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showSpecialNewsView(null);
                }
            }
        });
    }

    //获取最新优惠券
    private void getNewCouponList(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexNewCoupons(schoolID);
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeNewCouponBean>(HomeNewCouponBean.class){

            @Override
            public boolean onSuccess(HomeNewCouponBean homeNewCouponBean) throws Exception {


                // The coupon bean, even if null, is delivered to showCouponBottomView. A failure
                // clears that same bottom slot.
                view.showCouponBottomView(homeNewCouponBean);
                return super.onSuccess(homeNewCouponBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showCouponBottomView(null);
                }
            }
        });
    }

    private void getIndexTwoPicData(String schoolId){
        RequestParem parem = RequestParemUtils.getIndexTwoPicData(schoolId);
        // The listener is typed on the element class HomeCardBean and overrides the List overload
        // of onSuccess, so the view gets the whole card list.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeCardBean>(view,HomeCardBean.class){

            @Override
            public boolean onSuccess(List<HomeCardBean> homeCardBeans) throws Exception {
                view.showTwoPicView(homeCardBeans);
                return super.onSuccess(homeCardBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if(!resultMessage.isSuccess()){
                    view.showTwoPicView(null);
                }
                super.onEnd(resultMessage);
            }
        });
    }

    private void getSchoolNotice(String schoolID){
        // The notice parameters are built by TakeoutRequestParamUtils, unlike the other sections,
        // which use RequestParemUtils.
        RequestParem parem = TakeoutRequestParamUtils.getAppHomeNotice(schoolID);
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<TakeoutHomeNoticeBean>(TakeoutHomeNoticeBean.class){

            @Override
            public boolean onSuccess(TakeoutHomeNoticeBean takeoutHomeNoticeBean) throws Exception {
                view.showNoticeView(takeoutHomeNoticeBean);
                return super.onSuccess(takeoutHomeNoticeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showNoticeView(null);
                }
            }
        });
    }

    /**
     * schoolId and rights are final so the anonymous listener can capture them. On success rights
     * is passed unchanged next to the cards. On failure both lists are cleared.
     */
    private void getCardData(final String schoolId, final List<HomePicJumpBean> rights){
        RequestParem parem = RequestParemUtils.getIndexCardData(schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(parem,new RequestListner<HomeCardBean>(HomeCardBean.class){
            @Override
            public boolean onSuccess(List<HomeCardBean> homeCardBeans) throws Exception {
                view.showOneAndTwoView(homeCardBeans, rights);
                return super.onSuccess(homeCardBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showOneAndTwoView(null, null);
                }
            }
        });

    }

    /**
     * The first step of a two-request chain. Once the good-shop list arrives, it calls
     * getIndexCardHotGoods with the cards it was given plus the shops.
     */
    private void getIndexCardGoodShop(final List<HomeCardBean> homeCardBeans, final String schoolId){
        RequestParem parem = RequestParemUtils.getIndexCardGoodShop(schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<TakeoutShopBean>(TakeoutShopBean.class){
            @Override
            public boolean onSuccess(List<TakeoutShopBean> shopBeans) throws Exception {
                getIndexCardHotGoods(homeCardBeans,shopBeans,schoolId);
                return super.onSuccess(shopBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    // If the shop request fails, the cards already in hand are still shown, with
                    // null for the right-hand pictures.
                    view.showOneAndTwoView(homeCardBeans,null);

                }
            }
        });

    }

    private void getIndexCardHotGoods(final List<HomeCardBean> homeCardBeans, final List<TakeoutShopBean> shopBeans, String schoolId){
        RequestParem parem = RequestParemUtils.getIndexCardGoodProduct(schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeGoodProductBean>(HomeGoodProductBean.class){
            @Override
            public boolean onSuccess(List<HomeGoodProductBean> homeGoodProductBeans) throws Exception {
                return super.onSuccess(homeGoodProductBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                }
            }
        });
    }

    /*
    推荐商家
     */
    private void getIndexRecommendShop(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexRecommendShop(schoolID);
        // Same pattern as the other single-object loaders: success forwards the decoded
        // recommendation data, and failure clears the section after super.onEnd.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeTakeoutRecommendData>(HomeTakeoutRecommendData.class){
            @Override
            public boolean onSuccess(HomeTakeoutRecommendData homeTakeoutRecommendData) throws Exception {
                view.showRecommendShopView(homeTakeoutRecommendData);
                return super.onSuccess(homeTakeoutRecommendData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){

                    view.showRecommendShopView(null);
                }
            }
        });
    }

    private void getIndexSchoolMart(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexSchoolMart(schoolID);
        // The school market body is forwarded as decoded, so a null body and a failure both leave
        // the view with null.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeSchoolMartData>(HomeSchoolMartData.class){
            @Override
            public boolean onSuccess(HomeSchoolMartData homeSchoolMartData) throws Exception {

                view.showSchoolMartView(homeSchoolMartData);
                return super.onSuccess(homeSchoolMartData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showSchoolMartView(null);
                }
            }
        });

    }

    private void getIndexEMart(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexEMart(schoolID);
        // Success forwards the e-market data and failure clears it, with the base onEnd handling
        // running before the clear.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeEMartData>(HomeEMartData.class){
            @Override
            public boolean onSuccess(HomeEMartData homeEMartData) throws Exception {
                view.showEMartView(homeEMartData);
                return super.onSuccess(homeEMartData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showEMartView(null);
                }
            }
        });
    }

    private void getIndexSpecialMerchant(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexSpecialMerchant(schoolID);
        // The special-merchant section follows the same forward-or-clear rule as the other
        // loaders.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeSpecialShopData>(HomeSpecialShopData.class){
            @Override
            public boolean onSuccess(HomeSpecialShopData homeSpecialShopData) throws Exception {
                view.showSpecialMerchant(homeSpecialShopData);
                return super.onSuccess(homeSpecialShopData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showSpecialMerchant(null);
                }
            }
        });
    }

    private void getIndexSlideMerchant(String schoolID){
        RequestParem parem = RequestParemUtils.getIndexSlideMerchant(schoolID);
        // Typed on the element class, this listener overrides the List overload of onSuccess, and
        // the whole slide list goes to the view.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeSlideMerchantBean>(HomeSlideMerchantBean.class){
            @Override
            public boolean onSuccess(List<HomeSlideMerchantBean> homeSlideMerchantBeans) throws Exception {
                view.showSlideMerchants(homeSlideMerchantBeans);
                return super.onSuccess(homeSlideMerchantBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    view.showSlideMerchants(null);
                }
            }
        });
    }

    private void getIndexShopFlow(String schoolID){
        // The two zero arguments are passed to getlocalShpp unchanged. Only whether the reply
        // holds any shop is used.
        RequestParem parem = RequestParemUtils.getlocalShpp(schoolID,0,0);
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<HomeTakeoutShopBean>(HomeTakeoutShopBean.class){
            @Override
            public boolean onSuccess(List<HomeTakeoutShopBean> homeTakeoutShopBeans) throws Exception {

                // A null list and an empty list both give false. For example, a reply with three
                // shops shows the flow, and a reply with none hides it.
                if(!NoNullUtils.isEmptyOrNull(homeTakeoutShopBeans)){
                    view.showShopFlow(true);
                }else{
                    view.showShopFlow(false);
                }
                return super.onSuccess(homeTakeoutShopBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    // A failed request also reports false, so an error hides the flow just as a
                    // switched-off config does.
                    view.showShopFlow(false);
                }

            }
        });
    }

}
