/*
 * Turns endpoint names into absolute server URLs: getBase normalises the configured base, url
 * joins it with a name and any arguments, and path calls refresh before url, so each endpoint
 * method also rewrites the fourteen public address fields. Those fields are first filled during
 * class initialisation and keep the base seen then until refresh, setDebug or any endpoint method
 * runs. No URL is cached, so a changed system property shows up in the very next address built.
 * The remaining members are plain constants that are not derived from the base.
 */
package cn.com.jalmevan.env;

import android.content.Context;

/**
 * Server addresses. Every address lies under one base, read from the system property
 * "jalmevan.server" (default http://127.0.0.1:8080) on each use, and its path is the member's
 * own name; arguments follow as further path segments. The fields are refreshed from the
 * setting by setDebug and by every method call.
 */
public class UrlAddress {
    /**
     * A compile-time constant, so it is already usable while the address fields below are
     * initialised; a property set after class loading reaches those fields only once refresh,
     * setDebug or an endpoint method runs.
     */
    public static final String KEY_SERVER = "jalmevan.server";
    /**
     * Written by setDebug; neither getBase nor url reads it, so it has no effect on the addresses
     * built in this class.
     */
    public static int debugMode = 1;
    /**
     * Fixed page length; it takes no part in any URL built here and refresh leaves it alone.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Fixed text, not derived from the base, so refresh and setDebug never change it or WEIXIN_ID.
     */
    public static final String AYJ_MERCHANT = "YOUR_AYJ_MERCHANT";
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Static initialisers run once, in textual order, at class initialisation; each calls url with
     * no arguments, so with the property unset this is the default base followed by /AGGR_DOMAIN.
     */
    public static String AGGR_DOMAIN = url("AGGR_DOMAIN");
    public static String BREAKFAST_URL_H5 = url("BREAKFAST_URL_H5");
    public static String H5_URL_GIFT_DETAIL = url("H5_URL_GIFT_DETAIL");
    public static String H5_URL_GIFT_PICK = url("H5_URL_GIFT_PICK");
    public static String H5_URL_PLAY = url("H5_URL_PLAY");
    public static String LUNCH_URL_H5 = url("LUNCH_URL_H5");
    /**
     * PASSPORT_JUMP and PASSPORT_URL are two distinct paths under the same base.
     */
    public static String PASSPORT_JUMP = url("PASSPORT_JUMP");
    public static String PASSPORT_URL = url("PASSPORT_URL");
    public static String TOPIC_INTEGRATION = url("TOPIC_INTEGRATION");
    public static String URL_AYC = url("URL_AYC");
    public static String URL_PUFA_APPLY = url("URL_PUFA_APPLY");
    public static String URL_PUFA_RULES = url("URL_PUFA_RULES");
    public static String URS_DOMAIN = url("URS_DOMAIN");
    /**
     * Path WESTMAN in capitals; getWestMan builds the different path WestMan, and
     * getBfApplyWestMan yet another.
     */
    public static String WESTMAN = url("WESTMAN");

    /**
     * Reads the property on every call rather than caching it, so the base can be switched at run
     * time; the value returned is what url puts in front of every address.
     */
    public static String getBase() {
        String base = System.getProperty(KEY_SERVER);
        // A null property and an empty one both fall back to the built-in default.
        if (base == null || base.isEmpty()) base = "http://127.0.0.1:8080";
        // Only one trailing slash is cut: a base ending in a single slash loses it, while one
        // ending in two keeps one, and url's own separator then makes a double slash before the
        // name.
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Joins base, name and each argument with single slashes; with no arguments the result is
     * base/name, and with arguments 3 and 8 for name X it is base/X/3/8.
     */
    private static String url(String name, Object... args) {
        StringBuilder sb = new StringBuilder(getBase()).append('/').append(name);
        // Arguments go in as their String.valueOf text, unescaped and in call order: a null
        // becomes the segment null, and an argument containing a slash adds further segments.
        for (Object arg : args) sb.append('/').append(arg);
        return sb.toString();
    }

    /**
     * Every endpoint method below goes through here, so each one rereads the property and rewrites
     * the address fields before returning.
     */
    private static String path(String name, Object... args) {
        // Runs first, so after any endpoint call the address fields hold the same base as the URL
        // just returned.
        refresh();
        return url(name, args);
    }

    /** Reads the setting again into the address fields. */
    public static void refresh() {
        AGGR_DOMAIN = url("AGGR_DOMAIN");
        BREAKFAST_URL_H5 = url("BREAKFAST_URL_H5");
        H5_URL_GIFT_DETAIL = url("H5_URL_GIFT_DETAIL");
        H5_URL_GIFT_PICK = url("H5_URL_GIFT_PICK");
        H5_URL_PLAY = url("H5_URL_PLAY");
        LUNCH_URL_H5 = url("LUNCH_URL_H5");
        PASSPORT_JUMP = url("PASSPORT_JUMP");
        PASSPORT_URL = url("PASSPORT_URL");
        TOPIC_INTEGRATION = url("TOPIC_INTEGRATION");
        URL_AYC = url("URL_AYC");
        URL_PUFA_APPLY = url("URL_PUFA_APPLY");
        URL_PUFA_RULES = url("URL_PUFA_RULES");
        URS_DOMAIN = url("URS_DOMAIN");
        WESTMAN = url("WESTMAN");
    }

    /** The saved address mode of a debug build; there is one server, so always mode 1. */
    public static int getDefaultDebugMode(Context context) {
        return 1;
    }

    /**
     * Accepts any int; only the refresh call affects addresses, which are rebuilt from the current
     * property whatever the mode.
     */
    public static void setDebug(int mode) {
        debugMode = mode;
        refresh();
    }

    /**
     * The name carries no get prefix, so the path is the method name itself:
     * base/APPLY_GETPLAYNAME.
     */
    public static String APPLY_GETPLAYNAME() {
        return path("APPLY_GETPLAYNAME");
    }

    /**
     * No id segment here; the cancel and refund addresses for the same kind of order below add
     * their argument as a segment.
     */
    public static String AddNewAycBlogOrder() {
        return path("AddNewAycBlogOrder");
    }

    /**
     * a0 follows as one segment: a0 = 15 gives base/EditActivitySponsorInfo/15, and a null a0
     * gives base/EditActivitySponsorInfo/null.
     */
    public static String EditActivitySponsorInfo(Object a0) {
        return path("EditActivitySponsorInfo", a0);
    }

    /**
     * Unlike EditActivitySponsorInfo it takes no argument, so the URL ends at
     * base/addActivitySponsorInfo.
     */
    public static String addActivitySponsorInfo() {
        return path("addActivitySponsorInfo");
    }

    /**
     * Differs from getClubEditNotice, which builds base/ClubEditNotice/a0; this one has no
     * argument segment.
     */
    public static String addClubEditNotice() {
        return path("addClubEditNotice");
    }

    /**
     * a0 = 9001 yields base/applyRefundNewAycBlogOrder/9001.
     */
    public static String applyRefundNewAycBlogOrder(Object a0) {
        return path("applyRefundNewAycBlogOrder", a0);
    }

    /**
     * Same shape as the refund address: a0 = 77 yields base/cancelNewAycBlogOrder/77.
     */
    public static String cancelNewAycBlogOrder(Object a0) {
        return path("cancelNewAycBlogOrder", a0);
    }

    /**
     * Takes no argument; the other cancel addresses here, such as getBfOrderCancel and
     * getStarCancelOrder, are separate paths.
     */
    public static String cancleOrder() {
        return path("cancleOrder");
    }

    /**
     * The literal text %s is passed as an argument, so the result ends in /changeGroupName/%s;
     * String.format(result, 12) turns it into base/changeGroupName/12. Under String.format the
     * whole string, base included, is the format, so any other percent sign in the base would be
     * read as a specifier too.
     */
    public static String changeGroupName() {
        return path("changeGroupName", "%s");
    }

    /**
     * No argument segment here, unlike the group addresses that end in a %s template.
     */
    public static String checkImGroupDialogJoin() {
        return path("checkImGroupDialogJoin");
    }

    /**
     * collectOrder, collectOrderList, collectOrderListMuti and collectPlaceOrder are four separate
     * paths, none taking arguments.
     */
    public static String collectOrder() {
        return path("collectOrder");
    }

    public static String collectOrderList() {
        return path("collectOrderList");
    }

    public static String collectOrderListMuti() {
        return path("collectOrderListMuti");
    }

    public static String collectPlaceOrder() {
        return path("collectPlaceOrder");
    }

    public static String collectorInfo() {
        return path("collectorInfo");
    }

    /**
     * a0 = 310 gives base/deleteFeedBean/310; getDeleteFeed builds the different path DeleteFeed.
     */
    public static String deleteFeedBean(Object a0) {
        return path("deleteFeedBean", a0);
    }

    /**
     * a0 = 5 yields base/deletePost/5.
     */
    public static String deletePost(Object a0) {
        return path("deletePost", a0);
    }

    /**
     * Takes no argument, so nothing identifying the comment is part of the URL.
     */
    public static String deleteShopComment() {
        return path("deleteShopComment");
    }

    /**
     * a0 = 21 yields base/deleteVote/21, while getVote with the same value builds base/Vote/21.
     */
    public static String deleteVote(Object a0) {
        return path("deleteVote", a0);
    }

    /**
     * From here on the get prefix is dropped from the path: this builds base/ADD_SUB_PRODUCT.
     */
    public static String getADD_SUB_PRODUCT() {
        return path("ADD_SUB_PRODUCT");
    }

    public static String getALYCoinPayUrl() {
        return path("ALYCoinPayUrl");
    }

    public static String getAPPLY_CLOUD() {
        return path("APPLY_CLOUD");
    }

    public static String getAPPLY_EARTH() {
        return path("APPLY_EARTH");
    }

    public static String getAPPLY_STATUS() {
        return path("APPLY_STATUS");
    }

    public static String getAPP_SEETING() {
        return path("APP_SEETING");
    }

    /**
     * Path Accept; getAcceptRefund below is the separate path AcceptRefund.
     */
    public static String getAccept() {
        return path("Accept");
    }

    public static String getAcceptRefund() {
        return path("AcceptRefund");
    }

    /**
     * The AccumulatePoint addresses that follow all take no arguments and differ only in the rest
     * of their single path segment.
     */
    public static String getAccumulatePointCouponList() {
        return path("AccumulatePointCouponList");
    }

    public static String getAccumulatePointEventList() {
        return path("AccumulatePointEventList");
    }

    /**
     * EventList and EventListNew are separate paths; this one ends in AccumulatePointEventListNew.
     */
    public static String getAccumulatePointEventListNew() {
        return path("AccumulatePointEventListNew");
    }

    public static String getAccumulatePointExchange() {
        return path("AccumulatePointExchange");
    }

    public static String getAccumulatePointExchangeList() {
        return path("AccumulatePointExchangeList");
    }

    public static String getAccumulatePointGoodsList() {
        return path("AccumulatePointGoodsList");
    }

    public static String getAccumulatePointScore() {
        return path("AccumulatePointScore");
    }

    public static String getAccumulatePointScoreByAdClick() {
        return path("AccumulatePointScoreByAdClick");
    }

    public static String getAccumulatePointScoreDetail() {
        return path("AccumulatePointScoreDetail");
    }

    public static String getAccumulatePointScoreSign() {
        return path("AccumulatePointScoreSign");
    }

    public static String getAccumulatePointSignList() {
        return path("AccumulatePointSignList");
    }

    public static String getAccumulatePointSubscribed() {
        return path("AccumulatePointSubscribed");
    }

    /**
     * a0 = 1024 gives base/AcquireOrder/1024.
     */
    public static String getAcquireOrder(Object a0) {
        return path("AcquireOrder", a0);
    }

    /**
     * a0 = 42 gives base/ActivDetail/42.
     */
    public static String getActivDetail(Object a0) {
        return path("ActivDetail", a0);
    }

    /**
     * The argument goes into the path: a0 = 42 gives base/ActivUploadPhoto/42.
     */
    public static String getActivUploadPhoto(Object a0) {
        return path("ActivUploadPhoto", a0);
    }

    /**
     * a0 = 2 yields base/ActivityList/2.
     */
    public static String getActivityList(Object a0) {
        return path("ActivityList", a0);
    }

    /**
     * a0 = 8 yields base/ActivityTalklDt/8.
     */
    public static String getActivityTalklDt(Object a0) {
        return path("ActivityTalklDt", a0);
    }

    /**
     * Takes no argument, unlike the activity addresses around it.
     */
    public static String getActivityTypeList() {
        return path("ActivityTypeList");
    }

    /**
     * a0 = 42 yields base/ActivityUserList/42.
     */
    public static String getActivityUserList(Object a0) {
        return path("ActivityUserList", a0);
    }

    public static String getAdList() {
        return path("AdList");
    }

    public static String getAdRewardForSign() {
        return path("AdRewardForSign");
    }

    public static String getAddClue() {
        return path("AddClue");
    }

    public static String getAddPost() {
        return path("AddPost");
    }

    public static String getAddressList() {
        return path("AddressList");
    }

    public static String getAddressPickup() {
        return path("AddressPickup");
    }

    /**
     * a0 = 6 yields base/AdminActionFeed/6.
     */
    public static String getAdminActionFeed(Object a0) {
        return path("AdminActionFeed", a0);
    }

    public static String getAfterSaleHint() {
        return path("AfterSaleHint");
    }

    public static String getAgreementUpdate() {
        return path("AgreementUpdate");
    }

    /**
     * AlbumAdd takes no argument; the album methods after it all put one after the name.
     */
    public static String getAlbumAdd() {
        return path("AlbumAdd");
    }

    /**
     * a0 = 3 yields base/AlbumDelete/3.
     */
    public static String getAlbumDelete(Object a0) {
        return path("AlbumDelete", a0);
    }

    /**
     * a0 = 100 gives base/AlbumList/100.
     */
    public static String getAlbumList(Object a0) {
        return path("AlbumList", a0);
    }

    /**
     * a0 = 3 yields base/AlbumModify/3.
     */
    public static String getAlbumModify(Object a0) {
        return path("AlbumModify", a0);
    }

    /**
     * a0 = 3 yields base/AlbumPictures/3.
     */
    public static String getAlbumPictures(Object a0) {
        return path("AlbumPictures", a0);
    }

    /**
     * a0 = 3 yields base/AlbumPicturesDelete/3.
     */
    public static String getAlbumPicturesDelete(Object a0) {
        return path("AlbumPicturesDelete", a0);
    }

    /**
     * a0 = 55 yields base/AlbumPicturesOfUser/55.
     */
    public static String getAlbumPicturesOfUser(Object a0) {
        return path("AlbumPicturesOfUser", a0);
    }

    public static String getAlipay() {
        return path("Alipay");
    }

    public static String getAllAcitityList() {
        return path("AllAcitityList");
    }

    /**
     * AllChannel takes no argument; getAllGroupChannel below adds one.
     */
    public static String getAllChannel() {
        return path("AllChannel");
    }

    /**
     * Separate from getCityList and getURL_BRAND_ALL_CITY_LIST; each of the three is its own path.
     */
    public static String getAllCityList() {
        return path("AllCityList");
    }

    /**
     * a0 = 4 gives base/AllGroupChannel/4.
     */
    public static String getAllGroupChannel(Object a0) {
        return path("AllGroupChannel", a0);
    }

    public static String getAllShpp() {
        return path("AllShpp");
    }

    public static String getAlyOrderPreView() {
        return path("AlyOrderPreView");
    }

    public static String getAppHomeNavigation() {
        return path("AppHomeNavigation");
    }

    public static String getAppHomeNotice() {
        return path("AppHomeNotice");
    }

    public static String getAppHomeUrl() {
        return path("AppHomeUrl");
    }

    public static String getAppHotPostList() {
        return path("AppHotPostList");
    }

    public static String getAppMainRecommend() {
        return path("AppMainRecommend");
    }

    public static String getAppeal() {
        return path("Appeal");
    }

    public static String getApplyChannelManagerEnable() {
        return path("ApplyChannelManagerEnable");
    }

    /**
     * a0 = 600 gives base/ArticleInfo/600.
     */
    public static String getArticleInfo(Object a0) {
        return path("ArticleInfo", a0);
    }

    /**
     * a0 = 12 yields base/AycNewBlogCount/12.
     */
    public static String getAycNewBlogCount(Object a0) {
        return path("AycNewBlogCount", a0);
    }

    public static String getAyjAuthPassword() {
        return path("AyjAuthPassword");
    }

    public static String getAyjAvailableCreditline() {
        return path("AyjAvailableCreditline");
    }

    /**
     * a0 = 81 yields base/AyjNotifateUrl/81.
     */
    public static String getAyjNotifateUrl(Object a0) {
        return path("AyjNotifateUrl", a0);
    }

    public static String getAyjPayUrl() {
        return path("AyjPayUrl");
    }

    public static String getAyjSetPayPassword() {
        return path("AyjSetPayPassword");
    }

    public static String getBUILD_DORMLIST() {
        return path("BUILD_DORMLIST");
    }

    public static String getBUILD_FLOOR_LAYER() {
        return path("BUILD_FLOOR_LAYER");
    }

    public static String getBannerClick() {
        return path("BannerClick");
    }

    public static String getBbsApplyChannelManager() {
        return path("BbsApplyChannelManager");
    }

    /**
     * a0 = 14 yields base/BbsChannelAuth/14.
     */
    public static String getBbsChannelAuth(Object a0) {
        return path("BbsChannelAuth", a0);
    }

    /**
     * a0 = 14 yields base/BbsChannelDetail/14, whereas getBbsChannelDt with the same value builds
     * base/BbsChannelDt/14.
     */
    public static String getBbsChannelDetail(Object a0) {
        return path("BbsChannelDetail", a0);
    }

    /**
     * a0 = 14 gives base/BbsChannelDt/14.
     */
    public static String getBbsChannelDt(Object a0) {
        return path("BbsChannelDt", a0);
    }

    /**
     * a0 = 14 gives base/BbsChannelDtJingHua/14.
     */
    public static String getBbsChannelDtJingHua(Object a0) {
        return path("BbsChannelDtJingHua", a0);
    }

    /**
     * a0 = 14 gives base/BbsChannelUserList/14.
     */
    public static String getBbsChannelUserList(Object a0) {
        return path("BbsChannelUserList", a0);
    }

    public static String getBbsFollowChannel() {
        return path("BbsFollowChannel");
    }

    public static String getBbsHotChannel() {
        return path("BbsHotChannel");
    }

    public static String getBbsHotPostList() {
        return path("BbsHotPostList");
    }

    public static String getBbsHotVoteList() {
        return path("BbsHotVoteList");
    }

    public static String getBbsMayKnowUser() {
        return path("BbsMayKnowUser");
    }

    /**
     * a0 = 14 gives base/BbsSearchChannelUserList/14; only that one value is carried in the URL.
     */
    public static String getBbsSearchChannelUserList(Object a0) {
        return path("BbsSearchChannelUserList", a0);
    }

    public static String getBbsSerachChannelList() {
        return path("BbsSerachChannelList");
    }

    public static String getBbsUserDt() {
        return path("BbsUserDt");
    }

    /**
     * a0 = 2 yields base/BbsVideoList/2.
     */
    public static String getBbsVideoList(Object a0) {
        return path("BbsVideoList", a0);
    }

    public static String getBdPushUrl() {
        return path("BdPushUrl");
    }

    /**
     * The Bf addresses from here take no arguments; each is a single path segment named after the
     * method.
     */
    public static String getBfAfterSaleApply() {
        return path("BfAfterSaleApply");
    }

    public static String getBfAfterSaleCreate() {
        return path("BfAfterSaleCreate");
    }

    public static String getBfAfterSaleGoodsInfo() {
        return path("BfAfterSaleGoodsInfo");
    }

    /**
     * BfApplyBfboy and BfApplyBfboyStatus are distinct paths, as are BfApplyWestMan and
     * BfApplyWestManStatus below.
     */
    public static String getBfApplyBfboy() {
        return path("BfApplyBfboy");
    }

    public static String getBfApplyBfboyStatus() {
        return path("BfApplyBfboyStatus");
    }

    public static String getBfApplyWestMan() {
        return path("BfApplyWestMan");
    }

    public static String getBfApplyWestManStatus() {
        return path("BfApplyWestManStatus");
    }

    public static String getBfBuildingInfo() {
        return path("BfBuildingInfo");
    }

    public static String getBfCalculate() {
        return path("BfCalculate");
    }

    public static String getBfHasBfboy() {
        return path("BfHasBfboy");
    }

    public static String getBfOrderCancel() {
        return path("BfOrderCancel");
    }

    public static String getBfOrderCreate() {
        return path("BfOrderCreate");
    }

    public static String getBfOrderDelete() {
        return path("BfOrderDelete");
    }

    public static String getBfOrderDetail() {
        return path("BfOrderDetail");
    }

    public static String getBfOrderList() {
        return path("BfOrderList");
    }

    public static String getBfOrderPrecheck() {
        return path("BfOrderPrecheck");
    }

    public static String getBfOrderRepay() {
        return path("BfOrderRepay");
    }

    public static String getBfOrderStatusNum() {
        return path("BfOrderStatusNum");
    }

    public static String getBfPayway() {
        return path("BfPayway");
    }

    public static String getBfSchoolGoods() {
        return path("BfSchoolGoods");
    }

    public static String getBfSchoolInfo() {
        return path("BfSchoolInfo");
    }

    public static String getBfUseCoupon() {
        return path("BfUseCoupon");
    }

    public static String getBfWestManBuildingInfo() {
        return path("BfWestManBuildingInfo");
    }

    public static String getBoughtShop() {
        return path("BoughtShop");
    }

    public static String getBrandAfterSale() {
        return path("BrandAfterSale");
    }

    public static String getBrandAfterSaleList() {
        return path("BrandAfterSaleList");
    }

    public static String getBrandAliPayUrl() {
        return path("BrandAliPayUrl");
    }

    public static String getBrandAnnouncement() {
        return path("BrandAnnouncement");
    }

    public static String getBrandCatGoodsList() {
        return path("BrandCatGoodsList");
    }

    public static String getBrandCatShopList() {
        return path("BrandCatShopList");
    }

    public static String getBrandGoodsCheckForShopCart() {
        return path("BrandGoodsCheckForShopCart");
    }

    public static String getBrandGoodsGroupList() {
        return path("BrandGoodsGroupList");
    }

    public static String getBrandGroupAliPayUrl() {
        return path("BrandGroupAliPayUrl");
    }

    public static String getBrandGroupIndexList() {
        return path("BrandGroupIndexList");
    }

    public static String getBrandGroupOrderCancel() {
        return path("BrandGroupOrderCancel");
    }

    public static String getBrandGroupOrderDetail() {
        return path("BrandGroupOrderDetail");
    }

    /**
     * BrandGroupOrderDetele and BrandOrderDetele are separate paths, one with Group and one
     * without.
     */
    public static String getBrandGroupOrderDetele() {
        return path("BrandGroupOrderDetele");
    }

    public static String getBrandGroupWxPayUrl() {
        return path("BrandGroupWxPayUrl");
    }

    /**
     * BrandIndex, BrandNewIndex and BrandTagIndex are three distinct paths.
     */
    public static String getBrandIndex() {
        return path("BrandIndex");
    }

    public static String getBrandNewIndex() {
        return path("BrandNewIndex");
    }

    public static String getBrandOrderCancel() {
        return path("BrandOrderCancel");
    }

    public static String getBrandOrderCount() {
        return path("BrandOrderCount");
    }

    public static String getBrandOrderDetail() {
        return path("BrandOrderDetail");
    }

    public static String getBrandOrderDetele() {
        return path("BrandOrderDetele");
    }

    public static String getBrandOrderExpress() {
        return path("BrandOrderExpress");
    }

    public static String getBrandOrderList() {
        return path("BrandOrderList");
    }

    public static String getBrandOrderReceive() {
        return path("BrandOrderReceive");
    }

    public static String getBrandRecommendProductList() {
        return path("BrandRecommendProductList");
    }

    public static String getBrandSchoolHot() {
        return path("BrandSchoolHot");
    }

    public static String getBrandSearchCategoryList() {
        return path("BrandSearchCategoryList");
    }

    public static String getBrandTagIndex() {
        return path("BrandTagIndex");
    }

    public static String getBrandWxPayUrl() {
        return path("BrandWxPayUrl");
    }

    public static String getBuyMainData() {
        return path("BuyMainData");
    }

    public static String getBuyMainUrl() {
        return path("BuyMainUrl");
    }

    public static String getBuyNavigationBall() {
        return path("BuyNavigationBall");
    }

    /**
     * No argument in the path, unlike getZeroPay, which appends one.
     */
    public static String getBuyOrderZeroPay() {
        return path("BuyOrderZeroPay");
    }

    /**
     * CANCEL_REASON and CANCEL_REASONLIST are two distinct paths.
     */
    public static String getCANCEL_REASON() {
        return path("CANCEL_REASON");
    }

    public static String getCANCEL_REASONLIST() {
        return path("CANCEL_REASONLIST");
    }

    public static String getCATEGROLIST() {
        return path("CATEGROLIST");
    }

    public static String getCHANGE_PHONE() {
        return path("CHANGE_PHONE");
    }

    public static String getCHANGE_WAY() {
        return path("CHANGE_WAY");
    }

    public static String getCHECK_OLD_PHONE() {
        return path("CHECK_OLD_PHONE");
    }

    public static String getCLOUDINFO() {
        return path("CLOUDINFO");
    }

    /**
     * a0 = 20 yields base/CLubAcitityList/20; the path keeps the capital L of the method name.
     */
    public static String getCLubAcitityList(Object a0) {
        return path("CLubAcitityList", a0);
    }

    /**
     * a0 = 20 yields base/CLubFansUserList/20.
     */
    public static String getCLubFansUserList(Object a0) {
        return path("CLubFansUserList", a0);
    }

    /**
     * a0 = 20 yields base/CLubPhotosAdd/20.
     */
    public static String getCLubPhotosAdd(Object a0) {
        return path("CLubPhotosAdd", a0);
    }

    /**
     * Two segments in call order: a0 = 20 and a1 = 301 give base/CLubPhotosDelete/20/301, and
     * swapping the arguments swaps the segments.
     */
    public static String getCLubPhotosDelete(Object a0, Object a1) {
        return path("CLubPhotosDelete", a0, a1);
    }

    /**
     * a0 = 20 yields base/CLubPhotosList/20.
     */
    public static String getCLubPhotosList(Object a0) {
        return path("CLubPhotosList", a0);
    }

    /**
     * a0 = 20 yields base/CLubRecentUserList/20.
     */
    public static String getCLubRecentUserList(Object a0) {
        return path("CLubRecentUserList", a0);
    }

    /**
     * a0 = 20 yields base/CLubVisitUserList/20.
     */
    public static String getCLubVisitUserList(Object a0) {
        return path("CLubVisitUserList", a0);
    }

    public static String getCOMMENT_FINISH() {
        return path("COMMENT_FINISH");
    }

    public static String getCOUPONCODE() {
        return path("COUPONCODE");
    }

    public static String getCanChangeStar() {
        return path("CanChangeStar");
    }

    public static String getCancelComplain() {
        return path("CancelComplain");
    }

    public static String getCancelMarketOrder() {
        return path("CancelMarketOrder");
    }

    public static String getCancelMoonOrder() {
        return path("CancelMoonOrder");
    }

    public static String getCartBuyOrderAgain() {
        return path("CartBuyOrderAgain");
    }

    public static String getCartClear() {
        return path("CartClear");
    }

    public static String getCartData() {
        return path("CartData");
    }

    public static String getCartOpenStatus() {
        return path("CartOpenStatus");
    }

    public static String getCartUpdate() {
        return path("CartUpdate");
    }

    public static String getCategoryList() {
        return path("CategoryList");
    }

    public static String getCertified() {
        return path("Certified");
    }

    public static String getChangeUserPermission() {
        return path("ChangeUserPermission");
    }

    /**
     * a0 = 7 gives base/ChannelFans/7.
     */
    public static String getChannelFans(Object a0) {
        return path("ChannelFans", a0);
    }

    /**
     * a0 = 7 gives base/ChannelManageReportList/7.
     */
    public static String getChannelManageReportList(Object a0) {
        return path("ChannelManageReportList", a0);
    }

    public static String getChannelSearch() {
        return path("ChannelSearch");
    }

    /**
     * a0 then a1: 7 and 1 give base/ChannelSwitchStatu/7/1.
     */
    public static String getChannelSwitchStatu(Object a0, Object a1) {
        return path("ChannelSwitchStatu", a0, a1);
    }

    public static String getChannelVoteList() {
        return path("ChannelVoteList");
    }

    /**
     * CheckSmsCode and CheckSmsCodeNew are separate paths.
     */
    public static String getCheckSmsCode() {
        return path("CheckSmsCode");
    }

    public static String getCheckSmsCodeNew() {
        return path("CheckSmsCodeNew");
    }

    /**
     * a0 = 7 gives base/ChenelFancDt/7.
     */
    public static String getChenelFancDt(Object a0) {
        return path("ChenelFancDt", a0);
    }

    /**
     * CityList differs from AllCityList above.
     */
    public static String getCityList() {
        return path("CityList");
    }

    public static String getClearCoupon() {
        return path("ClearCoupon");
    }

    public static String getCloudBuild() {
        return path("CloudBuild");
    }

    public static String getCloudManage() {
        return path("CloudManage");
    }

    public static String getCloudManageList() {
        return path("CloudManageList");
    }

    public static String getCloudManageSave() {
        return path("CloudManageSave");
    }

    public static String getClubAddMember() {
        return path("ClubAddMember");
    }

    public static String getClubChangeMemberRole() {
        return path("ClubChangeMemberRole");
    }

    public static String getClubChannelList() {
        return path("ClubChannelList");
    }

    public static String getClubCheckDepartment() {
        return path("ClubCheckDepartment");
    }

    public static String getClubCreateDepartment() {
        return path("ClubCreateDepartment");
    }

    public static String getClubCreateUrl() {
        return path("ClubCreateUrl");
    }

    public static String getClubDeleteDepartment() {
        return path("ClubDeleteDepartment");
    }

    public static String getClubDepartmentList() {
        return path("ClubDepartmentList");
    }

    public static String getClubDetail() {
        return path("ClubDetail");
    }

    public static String getClubEditDescription() {
        return path("ClubEditDescription");
    }

    public static String getClubEditFee() {
        return path("ClubEditFee");
    }

    public static String getClubEditGreetings() {
        return path("ClubEditGreetings");
    }

    public static String getClubEditLogo() {
        return path("ClubEditLogo");
    }

    /**
     * a0 = 20 gives base/ClubEditNotice/20.
     */
    public static String getClubEditNotice(Object a0) {
        return path("ClubEditNotice", a0);
    }

    public static String getClubEditSponsor() {
        return path("ClubEditSponsor");
    }

    public static String getClubIsMember() {
        return path("ClubIsMember");
    }

    public static String getClubJoinApplyAgree() {
        return path("ClubJoinApplyAgree");
    }

    public static String getClubJoinApplyDetail() {
        return path("ClubJoinApplyDetail");
    }

    public static String getClubJoinApplyRefuse() {
        return path("ClubJoinApplyRefuse");
    }

    public static String getClubJoinUrl() {
        return path("ClubJoinUrl");
    }

    public static String getClubMainQRCode() {
        return path("ClubMainQRCode");
    }

    public static String getClubManagerList() {
        return path("ClubManagerList");
    }

    /**
     * a0 = 20 yields base/ClubNoticeList/20.
     */
    public static String getClubNoticeList(Object a0) {
        return path("ClubNoticeList", a0);
    }

    public static String getClubPresident() {
        return path("ClubPresident");
    }

    public static String getClubRemoveMember() {
        return path("ClubRemoveMember");
    }

    public static String getClubRemoveMemberFromDepartment() {
        return path("ClubRemoveMemberFromDepartment");
    }

    public static String getClubShoolList() {
        return path("ClubShoolList");
    }

    /**
     * a0 = 20 yields base/ClubTalklDt/20.
     */
    public static String getClubTalklDt(Object a0) {
        return path("ClubTalklDt", a0);
    }

    /**
     * a0 = 20 yields base/ClubTopMemberList/20.
     */
    public static String getClubTopMemberList(Object a0) {
        return path("ClubTopMemberList", a0);
    }

    public static String getClubTypeList() {
        return path("ClubTypeList");
    }

    public static String getClubUserList() {
        return path("ClubUserList");
    }

    public static String getClubUserOptions() {
        return path("ClubUserOptions");
    }

    public static String getClubUserRole() {
        return path("ClubUserRole");
    }

    public static String getClubUserRoleOptions() {
        return path("ClubUserRoleOptions");
    }

    public static String getClueList() {
        return path("ClueList");
    }

    /**
     * a0 = 501 yields base/CoinAccount/501.
     */
    public static String getCoinAccount(Object a0) {
        return path("CoinAccount", a0);
    }

    public static String getCoinRechargeAlipayOrder() {
        return path("CoinRechargeAlipayOrder");
    }

    public static String getCoinRechargeWeChatOrder() {
        return path("CoinRechargeWeChatOrder");
    }

    /**
     * a0 = 501 yields base/CoinRecord/501.
     */
    public static String getCoinRecord(Object a0) {
        return path("CoinRecord", a0);
    }

    /**
     * a0 = 501 yields base/CoinSetPwd/501; the argument sits in the path itself.
     */
    public static String getCoinSetPwd(Object a0) {
        return path("CoinSetPwd", a0);
    }

    public static String getCollect() {
        return path("Collect");
    }

    /**
     * a0 = 310 yields base/CommentFeed/310.
     */
    public static String getCommentFeed(Object a0) {
        return path("CommentFeed", a0);
    }

    /**
     * a0 = 42 yields base/CommentList/42, while getHotCommentList builds base/HotCommentList/42.
     */
    public static String getCommentList(Object a0) {
        return path("CommentList", a0);
    }

    /**
     * a0 = 1 yields base/CommunityAllChannelList/1.
     */
    public static String getCommunityAllChannelList(Object a0) {
        return path("CommunityAllChannelList", a0);
    }

    public static String getCommunityAllChannelTab() {
        return path("CommunityAllChannelTab");
    }

    /**
     * a0 = 33 and a1 = 2 yield base/CommunityAreaFeedList/33/2.
     */
    public static String getCommunityAreaFeedList(Object a0, Object a1) {
        return path("CommunityAreaFeedList", a0, a1);
    }

    /**
     * Same two-segment shape: 33 and 2 yield base/CommunityAreaPostList/33/2.
     */
    public static String getCommunityAreaPostList(Object a0, Object a1) {
        return path("CommunityAreaPostList", a0, a1);
    }

    public static String getCommunityChannelCreate() {
        return path("CommunityChannelCreate");
    }

    public static String getCommunityChannelId() {
        return path("CommunityChannelId");
    }

    /**
     * a0 = 9 yields base/CommunityChannelThemeDetail/9.
     */
    public static String getCommunityChannelThemeDetail(Object a0) {
        return path("CommunityChannelThemeDetail", a0);
    }

    /**
     * a0 = 9 yields base/CommunityChannelThemeList/9; getCommunityThemeList takes no argument and
     * is a different path.
     */
    public static String getCommunityChannelThemeList(Object a0) {
        return path("CommunityChannelThemeList", a0);
    }

    /**
     * CommunityDeleteAllNotice and CommunityDeleteNotice are distinct, and neither carries an
     * argument in the path.
     */
    public static String getCommunityDeleteAllNotice() {
        return path("CommunityDeleteAllNotice");
    }

    public static String getCommunityDeleteNotice() {
        return path("CommunityDeleteNotice");
    }

    public static String getCommunityEntityIdMapOrgId() {
        return path("CommunityEntityIdMapOrgId");
    }

    public static String getCommunityHotList() {
        return path("CommunityHotList");
    }

    public static String getCommunityNewList() {
        return path("CommunityNewList");
    }

    public static String getCommunityNotice() {
        return path("CommunityNotice");
    }

    public static String getCommunityNoticeList() {
        return path("CommunityNoticeList");
    }

    /**
     * a0 = 3 yields base/CommunityOfficialAccountsList/3.
     */
    public static String getCommunityOfficialAccountsList(Object a0) {
        return path("CommunityOfficialAccountsList", a0);
    }

    public static String getCommunityOfficialAccountsTab() {
        return path("CommunityOfficialAccountsTab");
    }

    public static String getCommunityReleaseDefaultId() {
        return path("CommunityReleaseDefaultId");
    }

    /**
     * a0 = 3 yields base/CommunitySchoolTab/3.
     */
    public static String getCommunitySchoolTab(Object a0) {
        return path("CommunitySchoolTab", a0);
    }

    public static String getCommunityThemeList() {
        return path("CommunityThemeList");
    }

    public static String getCompanyToCollect() {
        return path("CompanyToCollect");
    }

    public static String getComplain() {
        return path("Complain");
    }

    public static String getComplainDeedback() {
        return path("ComplainDeedback");
    }

    public static String getComplainDetail() {
        return path("ComplainDetail");
    }

    public static String getComplainList() {
        return path("ComplainList");
    }

    public static String getComplainPhone() {
        return path("ComplainPhone");
    }

    /**
     * a0 = 1024 gives base/ConfirmOrder/1024.
     */
    public static String getConfirmOrder(Object a0) {
        return path("ConfirmOrder", a0);
    }

    public static String getContactList() {
        return path("ContactList");
    }

    public static String getContactSyncOnLogin() {
        return path("ContactSyncOnLogin");
    }

    public static String getContactsDynamic() {
        return path("ContactsDynamic");
    }

    /**
     * a0 = 310 yields base/CountShareNum/310.
     */
    public static String getCountShareNum(Object a0) {
        return path("CountShareNum", a0);
    }

    public static String getCouponExchange() {
        return path("CouponExchange");
    }

    /**
     * CouponMergeCommit and CouponMergeInfo are separate paths without arguments.
     */
    public static String getCouponMergeCommit() {
        return path("CouponMergeCommit");
    }

    public static String getCouponMergeInfo() {
        return path("CouponMergeInfo");
    }

    public static String getCouponPackageList() {
        return path("CouponPackageList");
    }

    public static String getCouponPackageRecordList() {
        return path("CouponPackageRecordList");
    }

    public static String getCouponPackageShopList() {
        return path("CouponPackageShopList");
    }

    public static String getCreateHB() {
        return path("CreateHB");
    }

    public static String getCreateOrderPromotion() {
        return path("CreateOrderPromotion");
    }

    public static String getDailyRecommendationShop() {
        return path("DailyRecommendationShop");
    }

    public static String getDefaultAddress() {
        return path("DefaultAddress");
    }

    public static String getDelLifeTrack() {
        return path("DelLifeTrack");
    }

    /**
     * a0 = 42 yields base/DeleteActivity/42.
     */
    public static String getDeleteActivity(Object a0) {
        return path("DeleteActivity", a0);
    }

    public static String getDeleteAddress() {
        return path("DeleteAddress");
    }

    /**
     * a0 = 88 yields base/DeleteComment/88.
     */
    public static String getDeleteComment(Object a0) {
        return path("DeleteComment", a0);
    }

    /**
     * a0 = 310 yields base/DeleteFeed/310; deleteFeedBean builds the different path
     * deleteFeedBean.
     */
    public static String getDeleteFeed(Object a0) {
        return path("DeleteFeed", a0);
    }

    /**
     * Distinct from ModifyRemarkName and RemarkNameList; none of the three takes an argument.
     */
    public static String getDeleteRemarkName() {
        return path("DeleteRemarkName");
    }

    public static String getDeleteStarOrder() {
        return path("DeleteStarOrder");
    }

    public static String getDeliverList() {
        return path("DeliverList");
    }

    public static String getDeliverTime() {
        return path("DeliverTime");
    }

    public static String getDelivery() {
        return path("Delivery");
    }

    public static String getDeliverymanAliasList() {
        return path("DeliverymanAliasList");
    }

    public static String getDeliverymanAliasSet() {
        return path("DeliverymanAliasSet");
    }

    public static String getDeliverymanInfo() {
        return path("DeliverymanInfo");
    }

    /**
     * Two literal %s segments: base/DialogDisturb/%s/%s. String.format(result, a, b) fills them in
     * order, so a becomes the second-to-last segment and b the last.
     */
    public static String getDialogDisturb() {
        return path("DialogDisturb", "%s", "%s");
    }

    public static String getDialogList() {
        return path("DialogList");
    }

    /**
     * DigitialCancleList and DigitialOrderDetail take no arguments.
     */
    public static String getDigitialCancleList() {
        return path("DigitialCancleList");
    }

    public static String getDigitialOrderDetail() {
        return path("DigitialOrderDetail");
    }

    public static String getDisplayPFWallet() {
        return path("DisplayPFWallet");
    }

    public static String getDormitoryList() {
        return path("DormitoryList");
    }

    public static String getDunamicUsers() {
        return path("DunamicUsers");
    }

    public static String getEARTHGOD_ALLNUM() {
        return path("EARTHGOD_ALLNUM");
    }

    public static String getEARTHGOD_EARTH_CENTER() {
        return path("EARTHGOD_EARTH_CENTER");
    }

    public static String getEARTHGOD_SETWORKSTATUS() {
        return path("EARTHGOD_SETWORKSTATUS");
    }

    public static String getEARTHTEMPLE_BG() {
        return path("EARTHTEMPLE_BG");
    }

    public static String getEARTHTEMPLE_DECORATION_BG() {
        return path("EARTHTEMPLE_DECORATION_BG");
    }

    public static String getEARTHTEMPLE_DECORATION_DEFAULT() {
        return path("EARTHTEMPLE_DECORATION_DEFAULT");
    }

    public static String getEARTHTEMPLE_NOTICE() {
        return path("EARTHTEMPLE_NOTICE");
    }

    public static String getEARTHTEMPLE_NOTICE_SAVE() {
        return path("EARTHTEMPLE_NOTICE_SAVE");
    }

    public static String getEARTHTEMPLE_NOTICE_SWICH() {
        return path("EARTHTEMPLE_NOTICE_SWICH");
    }

    public static String getEARTHTEMPLE_ORDER_DETAIL() {
        return path("EARTHTEMPLE_ORDER_DETAIL");
    }

    public static String getEARTHTEMPLE_ORDER_LIST() {
        return path("EARTHTEMPLE_ORDER_LIST");
    }

    public static String getEARTHTEMPLE_TO_SEND() {
        return path("EARTHTEMPLE_TO_SEND");
    }

    /**
     * Path EDITINFO in capitals; getEditInfo builds the separate string EditInfo.
     */
    public static String getEDITINFO() {
        return path("EDITINFO");
    }

    public static String getEDIT_PASSWORD() {
        return path("EDIT_PASSWORD");
    }

    public static String getELSEGRAB_ORDER_LIST() {
        return path("ELSEGRAB_ORDER_LIST");
    }

    public static String getELSE_ORDER() {
        return path("ELSE_ORDER");
    }

    public static String getEXCHANGE_ORDER_CONFIRM() {
        return path("EXCHANGE_ORDER_CONFIRM");
    }

    public static String getEXCHANGE_ORDER_LIST() {
        return path("EXCHANGE_ORDER_LIST");
    }

    /**
     * a0 = 42 yields base/EditActivity/42.
     */
    public static String getEditActivity(Object a0) {
        return path("EditActivity", a0);
    }

    /**
     * a0 = 14 yields base/EditChannelDetail/14.
     */
    public static String getEditChannelDetail(Object a0) {
        return path("EditChannelDetail", a0);
    }

    /**
     * EditInfo in mixed case, a different string from EDITINFO above.
     */
    public static String getEditInfo() {
        return path("EditInfo");
    }

    public static String getEnterChat() {
        return path("EnterChat");
    }

    public static String getExchangeGiftCreate() {
        return path("ExchangeGiftCreate");
    }

    public static String getExchangeGiftList() {
        return path("ExchangeGiftList");
    }

    public static String getFEEDBACK() {
        return path("FEEDBACK");
    }

    public static String getFLOOR_LIST() {
        return path("FLOOR_LIST");
    }

    public static String getFRUIT_LIST() {
        return path("FRUIT_LIST");
    }

    /**
     * a0 = 310 yields base/FeedBaseUrl/310.
     */
    public static String getFeedBaseUrl(Object a0) {
        return path("FeedBaseUrl", a0);
    }

    /**
     * a0 = 310 yields base/FeedBeanInfo/310.
     */
    public static String getFeedBeanInfo(Object a0) {
        return path("FeedBeanInfo", a0);
    }

    /**
     * a0 = 310 and a1 = 88 yield base/FeedCommentInfo/310/88.
     */
    public static String getFeedCommentInfo(Object a0, Object a1) {
        return path("FeedCommentInfo", a0, a1);
    }

    /**
     * a0 = 310 yields base/FeedCommentList/310; getFeedCommentList2022 is a separate path with no
     * argument.
     */
    public static String getFeedCommentList(Object a0) {
        return path("FeedCommentList", a0);
    }

    /**
     * The suffix 2022 is part of the path and no argument follows: base/FeedCommentList2022.
     */
    public static String getFeedCommentList2022() {
        return path("FeedCommentList2022");
    }

    /**
     * a0 = 310 yields base/FeedThumbsUpList/310.
     */
    public static String getFeedThumbsUpList(Object a0) {
        return path("FeedThumbsUpList", a0);
    }

    public static String getFindMyShopGoods() {
        return path("FindMyShopGoods");
    }

    public static String getFindShop() {
        return path("FindShop");
    }

    public static String getFocusShopList() {
        return path("FocusShopList");
    }

    public static String getFollowChannelList() {
        return path("FollowChannelList");
    }

    public static String getFollowClubDynaList() {
        return path("FollowClubDynaList");
    }

    public static String getFollowUsers() {
        return path("FollowUsers");
    }

    /**
     * a0 = 310 yields base/ForwardFeed/310.
     */
    public static String getForwardFeed(Object a0) {
        return path("ForwardFeed", a0);
    }

    public static String getFreeVote() {
        return path("FreeVote");
    }

    /**
     * Paths beginning Freind and those beginning Friend are different strings; each method keeps
     * its own.
     */
    public static String getFreindApplyJoinClass() {
        return path("FreindApplyJoinClass");
    }

    public static String getFreindClassInfo() {
        return path("FreindClassInfo");
    }

    public static String getFreindCreateClass() {
        return path("FreindCreateClass");
    }

    public static String getFreindCreateNianji() {
        return path("FreindCreateNianji");
    }

    public static String getFreindGradeHint() {
        return path("FreindGradeHint");
    }

    public static String getFreindOrgQrCode() {
        return path("FreindOrgQrCode");
    }

    public static String getFreindOrgScanQrCode() {
        return path("FreindOrgScanQrCode");
    }

    public static String getFreindScanQrCodeJoin() {
        return path("FreindScanQrCodeJoin");
    }

    public static String getFreindSheTuanQrCode() {
        return path("FreindSheTuanQrCode");
    }

    public static String getFreindUserQrCode() {
        return path("FreindUserQrCode");
    }

    public static String getFriendApplyJoinClassInfo() {
        return path("FriendApplyJoinClassInfo");
    }

    public static String getFriendApplyJoinClassNo() {
        return path("FriendApplyJoinClassNo");
    }

    public static String getFriendApplyJoinClassYes() {
        return path("FriendApplyJoinClassYes");
    }

    public static String getFriendApplyQuitOrg() {
        return path("FriendApplyQuitOrg");
    }

    public static String getFriendAskFriendHelp() {
        return path("FriendAskFriendHelp");
    }

    public static String getFriendAuthNO() {
        return path("FriendAuthNO");
    }

    public static String getFriendAuthStatus() {
        return path("FriendAuthStatus");
    }

    public static String getFriendAuthYes() {
        return path("FriendAuthYes");
    }

    /**
     * a0 = 55 yields base/FriendBbsAboutMe/55.
     */
    public static String getFriendBbsAboutMe(Object a0) {
        return path("FriendBbsAboutMe", a0);
    }

    /**
     * a0 = 55 yields base/FriendBbsSend/55.
     */
    public static String getFriendBbsSend(Object a0) {
        return path("FriendBbsSend", a0);
    }

    public static String getFriendChildOrgList() {
        return path("FriendChildOrgList");
    }

    public static String getFriendChildOrgType() {
        return path("FriendChildOrgType");
    }

    public static String getFriendClassList() {
        return path("FriendClassList");
    }

    public static String getFriendCollegeList() {
        return path("FriendCollegeList");
    }

    public static String getFriendConfirmQuitOrg() {
        return path("FriendConfirmQuitOrg");
    }

    public static String getFriendContactsMatchedList() {
        return path("FriendContactsMatchedList");
    }

    public static String getFriendContactsMatchedStatus() {
        return path("FriendContactsMatchedStatus");
    }

    public static String getFriendCreateOrg() {
        return path("FriendCreateOrg");
    }

    public static String getFriendDegreeList() {
        return path("FriendDegreeList");
    }

    public static String getFriendEntitiyInfo() {
        return path("FriendEntitiyInfo");
    }

    /**
     * FriendEntityId2OrgId is distinct from CommunityEntityIdMapOrgId and
     * RegisterSchoolIdMapOrgID.
     */
    public static String getFriendEntityId2OrgId() {
        return path("FriendEntityId2OrgId");
    }

    public static String getFriendGradeOrgId() {
        return path("FriendGradeOrgId");
    }

    public static String getFriendGuideHint() {
        return path("FriendGuideHint");
    }

    public static String getFriendHadJoinOrg() {
        return path("FriendHadJoinOrg");
    }

    public static String getFriendJoinOrg() {
        return path("FriendJoinOrg");
    }

    public static String getFriendJoinOrgList() {
        return path("FriendJoinOrgList");
    }

    public static String getFriendLastQuit() {
        return path("FriendLastQuit");
    }

    public static String getFriendLocationSchollList() {
        return path("FriendLocationSchollList");
    }

    public static String getFriendOrgInnerSearch() {
        return path("FriendOrgInnerSearch");
    }

    public static String getFriendOrgLevelList() {
        return path("FriendOrgLevelList");
    }

    public static String getFriendOrgUsers() {
        return path("FriendOrgUsers");
    }

    public static String getFriendReviewAuth() {
        return path("FriendReviewAuth");
    }

    public static String getFriendReviewRecordList() {
        return path("FriendReviewRecordList");
    }

    public static String getFriendReviewType() {
        return path("FriendReviewType");
    }

    public static String getFriendSchollList() {
        return path("FriendSchollList");
    }

    public static String getFriendSchoolChangeEnable() {
        return path("FriendSchoolChangeEnable");
    }

    public static String getFriendSearch() {
        return path("FriendSearch");
    }

    public static String getFriendShareOrgH5() {
        return path("FriendShareOrgH5");
    }

    public static String getFriendSomeOneOrgInfo() {
        return path("FriendSomeOneOrgInfo");
    }

    public static String getFriendUploadAuthInfo() {
        return path("FriendUploadAuthInfo");
    }

    public static String getFriendUploadContacts() {
        return path("FriendUploadContacts");
    }

    public static String getFriendUserMoreOptionList() {
        return path("FriendUserMoreOptionList");
    }

    public static String getFriendUserYearList() {
        return path("FriendUserYearList");
    }

    /**
     * FullUserInfo differs from USER_FULLINFO and UserInfo; all three are separate paths.
     */
    public static String getFullUserInfo() {
        return path("FullUserInfo");
    }

    public static String getGOODSLIST() {
        return path("GOODSLIST");
    }

    public static String getGOODS_DETAILS() {
        return path("GOODS_DETAILS");
    }

    public static String getGOODS_GUESS() {
        return path("GOODS_GUESS");
    }

    public static String getGenerateTokenUrl() {
        return path("GenerateTokenUrl");
    }

    /**
     * GiffCheckOpen and ImGiffCheckOpen are separate paths, as are GiftOpen and ImGiftOpen.
     */
    public static String getGiffCheckOpen() {
        return path("GiffCheckOpen");
    }

    public static String getGiftCheck() {
        return path("GiftCheck");
    }

    public static String getGiftCreate() {
        return path("GiftCreate");
    }

    public static String getGiftCreateGift() {
        return path("GiftCreateGift");
    }

    public static String getGiftOpen() {
        return path("GiftOpen");
    }

    public static String getGiftPreCreate() {
        return path("GiftPreCreate");
    }

    public static String getGiftPreview() {
        return path("GiftPreview");
    }

    public static String getGoodLuck() {
        return path("GoodLuck");
    }

    public static String getGoodsSearch() {
        return path("GoodsSearch");
    }

    public static String getGrayThemeDisplay() {
        return path("GrayThemeDisplay");
    }

    /**
     * a0 = 6 yields base/GroupActivity/6.
     */
    public static String getGroupActivity(Object a0) {
        return path("GroupActivity", a0);
    }

    /**
     * Ends in a literal %s segment, base/GroupInfo/%s, which String.format can fill.
     */
    public static String getGroupInfo() {
        return path("GroupInfo", "%s");
    }

    /**
     * Same template form: base/GroupInfoDetail/%s.
     */
    public static String getGroupInfoDetail() {
        return path("GroupInfoDetail", "%s");
    }

    /**
     * HOT_TAGS, HotTag and Sell_HOTTAGS are three distinct paths.
     */
    public static String getHOT_TAGS() {
        return path("HOT_TAGS");
    }

    public static String getHandlerJubao() {
        return path("HandlerJubao");
    }

    public static String getHasStarboy() {
        return path("HasStarboy");
    }

    public static String getHintData() {
        return path("HintData");
    }

    public static String getHomeBall() {
        return path("HomeBall");
    }

    public static String getHomeCommon() {
        return path("HomeCommon");
    }

    public static String getHomeConfig() {
        return path("HomeConfig");
    }

    public static String getHomeData() {
        return path("HomeData");
    }

    public static String getHomeRankImg() {
        return path("HomeRankImg");
    }

    public static String getHomeSpecialGoodsList() {
        return path("HomeSpecialGoodsList");
    }

    public static String getHomeSpecialRule() {
        return path("HomeSpecialRule");
    }

    public static String getHomeTakeoutActivityGoods() {
        return path("HomeTakeoutActivityGoods");
    }

    /**
     * a0 = 42 yields base/HotCommentList/42.
     */
    public static String getHotCommentList(Object a0) {
        return path("HotCommentList", a0);
    }

    public static String getHotTag() {
        return path("HotTag");
    }

    public static String getHottestCollegeStudent() {
        return path("HottestCollegeStudent");
    }

    public static String getHottestCoupon() {
        return path("HottestCoupon");
    }

    public static String getHottestData() {
        return path("HottestData");
    }

    /**
     * a0 = 310 yields base/IgnoreFeed/310; igonFeedBean builds the separate path igonFeedBean.
     */
    public static String getIgnoreFeed(Object a0) {
        return path("IgnoreFeed", a0);
    }

    public static String getImCreateGroupUrl() {
        return path("ImCreateGroupUrl");
    }

    public static String getImDilaogSave() {
        return path("ImDilaogSave");
    }

    public static String getImDilaogSetTop() {
        return path("ImDilaogSetTop");
    }

    public static String getImFolderConfig() {
        return path("ImFolderConfig");
    }

    public static String getImGiffCheckOpen() {
        return path("ImGiffCheckOpen");
    }

    public static String getImGift() {
        return path("ImGift");
    }

    public static String getImGiftCreateGift() {
        return path("ImGiftCreateGift");
    }

    public static String getImGiftDetail() {
        return path("ImGiftDetail");
    }

    public static String getImGiftOpen() {
        return path("ImGiftOpen");
    }

    public static String getImGiftPayParam() {
        return path("ImGiftPayParam");
    }

    /**
     * a0 = 6 yields base/ImGroupAddMembersUrl/6; nothing else goes into the path.
     */
    public static String getImGroupAddMembersUrl(Object a0) {
        return path("ImGroupAddMembersUrl", a0);
    }

    public static String getImGroupDialogInfo() {
        return path("ImGroupDialogInfo");
    }

    public static String getImGroupQRCode() {
        return path("ImGroupQRCode");
    }

    public static String getImJoinGroupDialog() {
        return path("ImJoinGroupDialog");
    }

    public static String getImServer() {
        return path("ImServer");
    }

    public static String getIndexCardData() {
        return path("IndexCardData");
    }

    public static String getIndexCardGoodProduct() {
        return path("IndexCardGoodProduct");
    }

    public static String getIndexCardGoodShop() {
        return path("IndexCardGoodShop");
    }

    public static String getIndexCouponDrop() {
        return path("IndexCouponDrop");
    }

    public static String getIndexEMart() {
        return path("IndexEMart");
    }

    public static String getIndexHomeBall() {
        return path("IndexHomeBall");
    }

    public static String getIndexNewCoupons() {
        return path("IndexNewCoupons");
    }

    public static String getIndexRecommendShop() {
        return path("IndexRecommendShop");
    }

    public static String getIndexSchoolMart() {
        return path("IndexSchoolMart");
    }

    public static String getIndexSchoolWork() {
        return path("IndexSchoolWork");
    }

    public static String getIndexSlideMerchant() {
        return path("IndexSlideMerchant");
    }

    public static String getIndexSpecialGoods() {
        return path("IndexSpecialGoods");
    }

    public static String getIndexSpecialMerchant() {
        return path("IndexSpecialMerchant");
    }

    public static String getIndexTwoPicData() {
        return path("IndexTwoPicData");
    }

    public static String getInstallInfo() {
        return path("InstallInfo");
    }

    public static String getIsOpenAyjPay() {
        return path("IsOpenAyjPay");
    }

    public static String getIsPayPwdExist() {
        return path("IsPayPwdExist");
    }

    /**
     * The Jalmevan addresses from here take no arguments.
     */
    public static String getJalmevanIndexFloatBtn() {
        return path("JalmevanIndexFloatBtn");
    }

    public static String getJalmevanGameDetail() {
        return path("JalmevanGameDetail");
    }

    public static String getJalmevanLevel() {
        return path("JalmevanLevel");
    }

    public static String getJalmevanLevelEventList() {
        return path("JalmevanLevelEventList");
    }

    public static String getJalmevanLevelRule() {
        return path("JalmevanLevelRule");
    }

    public static String getJalmevanLijianjinByOrder() {
        return path("JalmevanLijianjinByOrder");
    }

    public static String getJalmevanLijianjinInfo() {
        return path("JalmevanLijianjinInfo");
    }

    public static String getJalmevanLijianjinRecordList() {
        return path("JalmevanLijianjinRecordList");
    }

    public static String getJalmevanOrc() {
        return path("JalmevanOrc");
    }

    public static String getJalmevanOrderSuccessDialog() {
        return path("JalmevanOrderSuccessDialog");
    }

    public static String getJalmevanPayAccountStatus() {
        return path("JalmevanPayAccountStatus");
    }

    public static String getJalmevanPayAddBankCard() {
        return path("JalmevanPayAddBankCard");
    }

    public static String getJalmevanPayBankCardList() {
        return path("JalmevanPayBankCardList");
    }

    public static String getJalmevanPayCertificateTypeList() {
        return path("JalmevanPayCertificateTypeList");
    }

    public static String getJalmevanPayConfirm() {
        return path("JalmevanPayConfirm");
    }

    public static String getJalmevanPayConfirmPassive() {
        return path("JalmevanPayConfirmPassive");
    }

    public static String getJalmevanPayDelBankCard() {
        return path("JalmevanPayDelBankCard");
    }

    public static String getJalmevanPayOrderInfoPassive() {
        return path("JalmevanPayOrderInfoPassive");
    }

    public static String getJalmevanPayPasswordEdit() {
        return path("JalmevanPayPasswordEdit");
    }

    public static String getJalmevanPayPasswordFind() {
        return path("JalmevanPayPasswordFind");
    }

    public static String getJalmevanPayPasswordSet() {
        return path("JalmevanPayPasswordSet");
    }

    public static String getJalmevanPayPreOderInfo() {
        return path("JalmevanPayPreOderInfo");
    }

    public static String getJalmevanPayQRRule() {
        return path("JalmevanPayQRRule");
    }

    public static String getJalmevanPayQrCodeApply() {
        return path("JalmevanPayQrCodeApply");
    }

    public static String getJalmevanPayRecordDetail() {
        return path("JalmevanPayRecordDetail");
    }

    public static String getJalmevanPayRecordList() {
        return path("JalmevanPayRecordList");
    }

    public static String getJalmevanPayScanInfo() {
        return path("JalmevanPayScanInfo");
    }

    public static String getJalmevanPayScanInfoV2() {
        return path("JalmevanPayScanInfoV2");
    }

    public static String getJalmevanShopGiftAddressEdit() {
        return path("JalmevanShopGiftAddressEdit");
    }

    public static String getJalmevanShopGiftList() {
        return path("JalmevanShopGiftList");
    }

    public static String getJalmevanShopMaggicBox() {
        return path("JalmevanShopMaggicBox");
    }

    public static String getJalmevanShopMaggicBoxCancel() {
        return path("JalmevanShopMaggicBoxCancel");
    }

    public static String getJalmevanShopMaggicBoxConfirm() {
        return path("JalmevanShopMaggicBoxConfirm");
    }

    public static String getJalmevanShopPintuanInfo() {
        return path("JalmevanShopPintuanInfo");
    }

    public static String getJalmevanShopPintuanJoinCheck() {
        return path("JalmevanShopPintuanJoinCheck");
    }

    public static String getJalmevanShopPintuanJoinInfo() {
        return path("JalmevanShopPintuanJoinInfo");
    }

    public static String getJalmevanShopSign() {
        return path("JalmevanShopSign");
    }

    public static String getJalmevanShopSignInfo() {
        return path("JalmevanShopSignInfo");
    }

    public static String getJalmevanShopVipInfo() {
        return path("JalmevanShopVipInfo");
    }

    public static String getJalmevanWalletAddCard() {
        return path("JalmevanWalletAddCard");
    }

    public static String getJalmevanWalletBankSimpleList() {
        return path("JalmevanWalletBankSimpleList");
    }

    public static String getJalmevanWalletBillDetail() {
        return path("JalmevanWalletBillDetail");
    }

    public static String getJalmevanWalletBillList() {
        return path("JalmevanWalletBillList");
    }

    public static String getJalmevanWalletDetail() {
        return path("JalmevanWalletDetail");
    }

    public static String getJalmevanWalletDistrictList() {
        return path("JalmevanWalletDistrictList");
    }

    public static String getJalmevanWalletGetSMSCode() {
        return path("JalmevanWalletGetSMSCode");
    }

    public static String getJalmevanWalletJobTypeList() {
        return path("JalmevanWalletJobTypeList");
    }

    public static String getJalmevanWalletMyBankCardList() {
        return path("JalmevanWalletMyBankCardList");
    }

    public static String getJalmevanWalletProtocol() {
        return path("JalmevanWalletProtocol");
    }

    public static String getJalmevanWalletRegister() {
        return path("JalmevanWalletRegister");
    }

    public static String getJalmevanWalletRemoveCard() {
        return path("JalmevanWalletRemoveCard");
    }

    public static String getJalmevanWalletRuleData() {
        return path("JalmevanWalletRuleData");
    }

    public static String getJalmevanWalletTopup() {
        return path("JalmevanWalletTopup");
    }

    public static String getJalmevanWalletUnregister() {
        return path("JalmevanWalletUnregister");
    }

    public static String getJalmevanWalletUploadIDCard() {
        return path("JalmevanWalletUploadIDCard");
    }

    public static String getJalmevanWalletWithdrawal() {
        return path("JalmevanWalletWithdrawal");
    }

    public static String getJuBao() {
        return path("JuBao");
    }

    public static String getLOGIN() {
        return path("LOGIN");
    }

    public static String getLifeTrack() {
        return path("LifeTrack");
    }

    public static String getLoginOrRegister() {
        return path("LoginOrRegister");
    }

    public static String getLotteryList() {
        return path("LotteryList");
    }

    public static String getMARKET_CONFIRM_ORDER() {
        return path("MARKET_CONFIRM_ORDER");
    }

    public static String getMARKET_ORDER() {
        return path("MARKET_ORDER");
    }

    public static String getMARKET_ORDER_COMMENT() {
        return path("MARKET_ORDER_COMMENT");
    }

    public static String getMODIFY_PRODUCT_PRICE() {
        return path("MODIFY_PRODUCT_PRICE");
    }

    public static String getMOONBOX_CMT() {
        return path("MOONBOX_CMT");
    }

    public static String getMOONBOX_EARTH_INFO() {
        return path("MOONBOX_EARTH_INFO");
    }

    public static String getMOONBOX_LIST() {
        return path("MOONBOX_LIST");
    }

    public static String getMOONBOX_UP() {
        return path("MOONBOX_UP");
    }

    public static String getMOON_CONFIRM_ORDER() {
        return path("MOON_CONFIRM_ORDER");
    }

    public static String getMOON_GOODS_LIST() {
        return path("MOON_GOODS_LIST");
    }

    public static String getMOON_PAY_WAY() {
        return path("MOON_PAY_WAY");
    }

    public static String getMakeOrderBuy() {
        return path("MakeOrderBuy");
    }

    public static String getMarket() {
        return path("Market");
    }

    public static String getMarketOrderStatusList() {
        return path("MarketOrderStatusList");
    }

    /**
     * Template: base/MemberList/%s.
     */
    public static String getMemberList() {
        return path("MemberList", "%s");
    }

    public static String getModifyRemarkName() {
        return path("ModifyRemarkName");
    }

    public static String getMooboxOrderPreView() {
        return path("MooboxOrderPreView");
    }

    public static String getMoomAliPay() {
        return path("MoomAliPay");
    }

    public static String getMoomBoxOrderCreate() {
        return path("MoomBoxOrderCreate");
    }

    public static String getMoomboxWxPay() {
        return path("MoomboxWxPay");
    }

    public static String getMoonBoxDetails() {
        return path("MoonBoxDetails");
    }

    public static String getMoonBoxSaleCount() {
        return path("MoonBoxSaleCount");
    }

    public static String getMoonBrandGoods() {
        return path("MoonBrandGoods");
    }

    public static String getMoonOrderZeroPay() {
        return path("MoonOrderZeroPay");
    }

    public static String getMoonSearchStore() {
        return path("MoonSearchStore");
    }

    public static String getMyClubChannelList() {
        return path("MyClubChannelList");
    }

    public static String getMyCouponNum() {
        return path("MyCouponNum");
    }

    public static String getMyFollowClubChannelList() {
        return path("MyFollowClubChannelList");
    }

    public static String getMyFollowClubThreeList() {
        return path("MyFollowClubThreeList");
    }

    public static String getMyFollowClublList() {
        return path("MyFollowClublList");
    }

    public static String getMyFollowStudentClubChannelList() {
        return path("MyFollowStudentClubChannelList");
    }

    public static String getMyGift() {
        return path("MyGift");
    }

    public static String getMyJoinClublList() {
        return path("MyJoinClublList");
    }

    public static String getNewAcitityList() {
        return path("NewAcitityList");
    }

    /**
     * a0 = 14 yields base/NewAdmin/14.
     */
    public static String getNewAdmin(Object a0) {
        return path("NewAdmin", a0);
    }

    public static String getNewAycAllEnumList() {
        return path("NewAycAllEnumList");
    }

    /**
     * a0 = 9001 yields base/NewAycBlogOrderInfo/9001.
     */
    public static String getNewAycBlogOrderInfo(Object a0) {
        return path("NewAycBlogOrderInfo", a0);
    }

    public static String getNewAycBlogOrderList() {
        return path("NewAycBlogOrderList");
    }

    public static String getNewAycBlogSearchList() {
        return path("NewAycBlogSearchList");
    }

    public static String getNewAycBlogSearchListTwo() {
        return path("NewAycBlogSearchListTwo");
    }

    public static String getNewAycComMainTopic() {
        return path("NewAycComMainTopic");
    }

    /**
     * a0 = 12 yields base/NewAycCompanyBossInfo/12.
     */
    public static String getNewAycCompanyBossInfo(Object a0) {
        return path("NewAycCompanyBossInfo", a0);
    }

    /**
     * a0 = 12 yields base/NewAycCompanyEvent/12.
     */
    public static String getNewAycCompanyEvent(Object a0) {
        return path("NewAycCompanyEvent", a0);
    }

    /**
     * Overloaded: this form ends at base/NewAycCompanyInfo, while the one below appends its
     * argument.
     */
    public static String getNewAycCompanyInfo() {
        return path("NewAycCompanyInfo");
    }

    /**
     * a0 = 12 yields base/NewAycCompanyInfo/12; a literal null selects this overload and builds
     * base/NewAycCompanyInfo/null, not the no-argument address.
     */
    public static String getNewAycCompanyInfo(Object a0) {
        return path("NewAycCompanyInfo", a0);
    }

    /**
     * a0 = 12 yields base/NewAycCompanyJobFilterList/12.
     */
    public static String getNewAycCompanyJobFilterList(Object a0) {
        return path("NewAycCompanyJobFilterList", a0);
    }

    /**
     * a0 = 12 yields base/NewAycCompanyJobList/12.
     */
    public static String getNewAycCompanyJobList(Object a0) {
        return path("NewAycCompanyJobList", a0);
    }

    /**
     * a0 = 4 yields base/NewAycEnumList/4; getNewAycAllEnumList takes none.
     */
    public static String getNewAycEnumList(Object a0) {
        return path("NewAycEnumList", a0);
    }

    public static String getNewAycHotCityList() {
        return path("NewAycHotCityList");
    }

    public static String getNewAycHotSearchList() {
        return path("NewAycHotSearchList");
    }

    public static String getNewAycIdentity() {
        return path("NewAycIdentity");
    }

    /**
     * a0 = 700 yields base/NewAycJobInfo/700.
     */
    public static String getNewAycJobInfo(Object a0) {
        return path("NewAycJobInfo", a0);
    }

    public static String getNewAycMainBall() {
        return path("NewAycMainBall");
    }

    /**
     * a0 = 1 yields base/NewAycReceiveList/1.
     */
    public static String getNewAycReceiveList(Object a0) {
        return path("NewAycReceiveList", a0);
    }

    public static String getNewAycSearchJobList() {
        return path("NewAycSearchJobList");
    }

    public static String getNewAycStuMainTopic() {
        return path("NewAycStuMainTopic");
    }

    public static String getNewAycStudentMain() {
        return path("NewAycStudentMain");
    }

    public static String getNewAycSuggestBlog() {
        return path("NewAycSuggestBlog");
    }

    public static String getNewAycSuggestJobList() {
        return path("NewAycSuggestJobList");
    }

    /**
     * a0 = 1 yields base/NewAycTagReceiveList/1.
     */
    public static String getNewAycTagReceiveList(Object a0) {
        return path("NewAycTagReceiveList", a0);
    }

    /**
     * a0 = 700 yields base/NewAycsignup/700, keeping the lower-case s of the method name.
     */
    public static String getNewAycsignup(Object a0) {
        return path("NewAycsignup", a0);
    }

    /**
     * a0 = 2 yields base/NewClassmates/2.
     */
    public static String getNewClassmates(Object a0) {
        return path("NewClassmates", a0);
    }

    public static String getNewFeed() {
        return path("NewFeed");
    }

    /**
     * a0 = 2 yields base/NewFriends/2.
     */
    public static String getNewFriends(Object a0) {
        return path("NewFriends", a0);
    }

    /**
     * a0 = 2 yields base/NewFriendsMessage/2.
     */
    public static String getNewFriendsMessage(Object a0) {
        return path("NewFriendsMessage", a0);
    }

    public static String getNewReceiveCoupon() {
        return path("NewReceiveCoupon");
    }

    /**
     * The NoLogin addresses are separate paths from their namesakes without that prefix, such as
     * NoLoginBbsUserDt versus BbsUserDt.
     */
    public static String getNoLoginBbsUserDt() {
        return path("NoLoginBbsUserDt");
    }

    public static String getNoLoginFriendContactsMatchedList() {
        return path("NoLoginFriendContactsMatchedList");
    }

    public static String getNoLoginFriendContactsMatchedStatus() {
        return path("NoLoginFriendContactsMatchedStatus");
    }

    public static String getNoLoginFriendRecommended() {
        return path("NoLoginFriendRecommended");
    }

    public static String getNoLoginFriendUploadContacts() {
        return path("NoLoginFriendUploadContacts");
    }

    public static String getORDER_CANCEL_ROB() {
        return path("ORDER_CANCEL_ROB");
    }

    public static String getORDER_COLLECTION_WAY() {
        return path("ORDER_COLLECTION_WAY");
    }

    public static String getORDER_ROB() {
        return path("ORDER_ROB");
    }

    public static String getORDER_ROBLISTCOUNT() {
        return path("ORDER_ROBLISTCOUNT");
    }

    public static String getORDER_SENDEOK() {
        return path("ORDER_SENDEOK");
    }

    public static String getORDER_SENDERDETAIL() {
        return path("ORDER_SENDERDETAIL");
    }

    public static String getORDER_STATUS_STATISTIC() {
        return path("ORDER_STATUS_STATISTIC");
    }

    /**
     * a0 = 3 yields base/OfficialAccountsAuthorInfo/3.
     */
    public static String getOfficialAccountsAuthorInfo(Object a0) {
        return path("OfficialAccountsAuthorInfo", a0);
    }

    public static String getOfflineMailBoxMsg() {
        return path("OfflineMailBoxMsg");
    }

    public static String getOfflineMsg() {
        return path("OfflineMsg");
    }

    public static String getOrderCheck() {
        return path("OrderCheck");
    }

    public static String getOrderDetail() {
        return path("OrderDetail");
    }

    public static String getOrderDiscount() {
        return path("OrderDiscount");
    }

    public static String getOrderEvaluate() {
        return path("OrderEvaluate");
    }

    public static String getOrderNum() {
        return path("OrderNum");
    }

    public static String getOrderPayWay() {
        return path("OrderPayWay");
    }

    public static String getOrderPoint() {
        return path("OrderPoint");
    }

    /**
     * Template: base/OutOfGroupChat/%s.
     */
    public static String getOutOfGroupChat() {
        return path("OutOfGroupChat", "%s");
    }

    /**
     * PAY_WAY, OrderPayWay, BfPayway and StarPayway are four separate paths.
     */
    public static String getPAY_WAY() {
        return path("PAY_WAY");
    }

    /**
     * a0 = 1 yields base/PFBankCheck/1.
     */
    public static String getPFBankCheck(Object a0) {
        return path("PFBankCheck", a0);
    }

    public static String getPFBankPayUrl() {
        return path("PFBankPayUrl");
    }

    /**
     * a0 = 1 yields base/PFBankSignUrl/1.
     */
    public static String getPFBankSignUrl(Object a0) {
        return path("PFBankSignUrl", a0);
    }

    /**
     * a0 = 1 yields base/PFBankVerifyingCode/1.
     */
    public static String getPFBankVerifyingCode(Object a0) {
        return path("PFBankVerifyingCode", a0);
    }

    public static String getPFCoupon() {
        return path("PFCoupon");
    }

    public static String getPHOTO() {
        return path("PHOTO");
    }

    public static String getPOINTMALL_CREATEORDER() {
        return path("POINTMALL_CREATEORDER");
    }

    public static String getPOINTMALL_EXCHAGE_DETAIL() {
        return path("POINTMALL_EXCHAGE_DETAIL");
    }

    public static String getPOINTMALL_LOGISTICSINFO() {
        return path("POINTMALL_LOGISTICSINFO");
    }

    public static String getPOINTS() {
        return path("POINTS");
    }

    public static String getPREDERENTIAL() {
        return path("PREDERENTIAL");
    }

    public static String getPUSH_SETTING() {
        return path("PUSH_SETTING");
    }

    public static String getPatchListUrl() {
        return path("PatchListUrl");
    }

    public static String getPayList() {
        return path("PayList");
    }

    public static String getPaySuccessCouponToast() {
        return path("PaySuccessCouponToast");
    }

    public static String getPgcCategoryList() {
        return path("PgcCategoryList");
    }

    public static String getPicking() {
        return path("Picking");
    }

    public static String getPigeonholeAll() {
        return path("PigeonholeAll");
    }

    /**
     * a0 then a1: 51 and 6 yield base/PintuanMiparamSharePath/51/6.
     */
    public static String getPintuanMiparamSharePath(Object a0, Object a1) {
        return path("PintuanMiparamSharePath", a0, a1);
    }

    public static String getPintuanShop() {
        return path("PintuanShop");
    }

    /**
     * a0 = 900 yields base/PlayVideoUrl/900.
     */
    public static String getPlayVideoUrl(Object a0) {
        return path("PlayVideoUrl", a0);
    }

    public static String getPopRedPacket() {
        return path("PopRedPacket");
    }

    /**
     * a0 = 5 yields base/PostDetail/5.
     */
    public static String getPostDetail(Object a0) {
        return path("PostDetail", a0);
    }

    public static String getPostLoveList() {
        return path("PostLoveList");
    }

    public static String getPostPreCheck() {
        return path("PostPreCheck");
    }

    public static String getPrecheckGift() {
        return path("PrecheckGift");
    }

    public static String getProductList() {
        return path("ProductList");
    }

    public static String getPromotionShop() {
        return path("PromotionShop");
    }

    public static String getPromotionShpp() {
        return path("PromotionShpp");
    }

    public static String getPublishActivity() {
        return path("PublishActivity");
    }

    public static String getPublishPost() {
        return path("PublishPost");
    }

    public static String getPublishVote() {
        return path("PublishVote");
    }

    /**
     * a0 = 42 yields base/QuitActivity/42, while joinActiv builds base/joinActiv/42.
     */
    public static String getQuitActivity(Object a0) {
        return path("QuitActivity", a0);
    }

    public static String getRandomMemberOder() {
        return path("RandomMemberOder");
    }

    public static String getRankShpp() {
        return path("RankShpp");
    }

    public static String getRankShppCustom() {
        return path("RankShppCustom");
    }

    /**
     * a0 = 1024 yields base/ReceiptOrder/1024.
     */
    public static String getReceiptOrder(Object a0) {
        return path("ReceiptOrder", a0);
    }

    public static String getReceiveCoupon() {
        return path("ReceiveCoupon");
    }

    public static String getReceiveCouponList() {
        return path("ReceiveCouponList");
    }

    public static String getReceiveCouponThird() {
        return path("ReceiveCouponThird");
    }

    public static String getReceiveGiftInDetail() {
        return path("ReceiveGiftInDetail");
    }

    public static String getReceiveGiftInSummary() {
        return path("ReceiveGiftInSummary");
    }

    public static String getReceivedCouponThirdList() {
        return path("ReceivedCouponThirdList");
    }

    public static String getRecommendBanner() {
        return path("RecommendBanner");
    }

    public static String getRecommendClubChannelList() {
        return path("RecommendClubChannelList");
    }

    public static String getRecommendGoods() {
        return path("RecommendGoods");
    }

    public static String getRecommendShop() {
        return path("RecommendShop");
    }

    public static String getRecommendUserReward() {
        return path("RecommendUserReward");
    }

    public static String getRefreshMyShopToken() {
        return path("RefreshMyShopToken");
    }

    public static String getRefreshToken() {
        return path("RefreshToken");
    }

    public static String getRefuse() {
        return path("Refuse");
    }

    public static String getRegisterClubSchool() {
        return path("RegisterClubSchool");
    }

    public static String getRegisterMember() {
        return path("RegisterMember");
    }

    public static String getRegisterSchoolIdMapOrgID() {
        return path("RegisterSchoolIdMapOrgID");
    }

    public static String getRemarkNameList() {
        return path("RemarkNameList");
    }

    public static String getRemoveActs() {
        return path("RemoveActs");
    }

    public static String getRemoveCoupon() {
        return path("RemoveCoupon");
    }

    /**
     * a0 = 310 yields base/ReportFeed/310.
     */
    public static String getReportFeed(Object a0) {
        return path("ReportFeed", a0);
    }

    public static String getRequestAfter() {
        return path("RequestAfter");
    }

    public static String getResetPicking() {
        return path("ResetPicking");
    }

    public static String getResetPwd() {
        return path("ResetPwd");
    }

    public static String getRevokeMsg() {
        return path("RevokeMsg");
    }

    public static String getRewardUserList() {
        return path("RewardUserList");
    }

    public static String getRmdList() {
        return path("RmdList");
    }

    public static String getRoleApplyUrl() {
        return path("RoleApplyUrl");
    }

    public static String getRollOut() {
        return path("RollOut");
    }

    public static String getSEARCH_GOODS() {
        return path("SEARCH_GOODS");
    }

    public static String getSELL_CATEGORY() {
        return path("SELL_CATEGORY");
    }

    public static String getSELL_LAST_GOODS_LIST() {
        return path("SELL_LAST_GOODS_LIST");
    }

    public static String getSENDERPAYWAY() {
        return path("SENDERPAYWAY");
    }

    public static String getSERVICE_URL() {
        return path("SERVICE_URL");
    }

    public static String getSHARE() {
        return path("SHARE");
    }

    public static String getSHARE_CONTENT() {
        return path("SHARE_CONTENT");
    }

    /**
     * a0 = 5 yields base/SHARE_POST/5; getSHARE and getSHARE_CONTENT take no argument.
     */
    public static String getSHARE_POST(Object a0) {
        return path("SHARE_POST", a0);
    }

    public static String getSPLASHAD() {
        return path("SPLASHAD");
    }

    /**
     * The SRCB addresses from here take no arguments.
     */
    public static String getSRCBFacePrivacy() {
        return path("SRCBFacePrivacy");
    }

    public static String getSRCBWalletActivate() {
        return path("SRCBWalletActivate");
    }

    public static String getSRCBWalletActivatePrecheck() {
        return path("SRCBWalletActivatePrecheck");
    }

    public static String getSRCBWalletAuthenticationApply() {
        return path("SRCBWalletAuthenticationApply");
    }

    public static String getSRCBWalletAuthenticationSubmit() {
        return path("SRCBWalletAuthenticationSubmit");
    }

    public static String getSRCBWalletBillDetail() {
        return path("SRCBWalletBillDetail");
    }

    public static String getSRCBWalletBillList() {
        return path("SRCBWalletBillList");
    }

    public static String getSRCBWalletDetail() {
        return path("SRCBWalletDetail");
    }

    public static String getSRCBWalletJobTypeList() {
        return path("SRCBWalletJobTypeList");
    }

    public static String getSRCBWalletLocationAvailable() {
        return path("SRCBWalletLocationAvailable");
    }

    public static String getSRCBWalletMyBankCardList() {
        return path("SRCBWalletMyBankCardList");
    }

    public static String getSRCBWalletOpenApply() {
        return path("SRCBWalletOpenApply");
    }

    public static String getSRCBWalletOpenCustomAddInfoSubmit() {
        return path("SRCBWalletOpenCustomAddInfoSubmit");
    }

    public static String getSRCBWalletOpenIdentityAuth() {
        return path("SRCBWalletOpenIdentityAuth");
    }

    public static String getSRCBWalletOpenSubmit() {
        return path("SRCBWalletOpenSubmit");
    }

    public static String getSRCBWalletRuleData() {
        return path("SRCBWalletRuleData");
    }

    public static String getSRCBWalletSignConfrirm() {
        return path("SRCBWalletSignConfrirm");
    }

    public static String getSRCBWalletSignSMS() {
        return path("SRCBWalletSignSMS");
    }

    public static String getSRCBWalletUploadIDCard() {
        return path("SRCBWalletUploadIDCard");
    }

    public static String getSRCBWalletWithdrawal() {
        return path("SRCBWalletWithdrawal");
    }

    public static String getSUPERMARKET_ADS_LIST() {
        return path("SUPERMARKET_ADS_LIST");
    }

    public static String getSaasDeliveryBillList() {
        return path("SaasDeliveryBillList");
    }

    public static String getSaasDeliveryIncome() {
        return path("SaasDeliveryIncome");
    }

    public static String getSaveAddress() {
        return path("SaveAddress");
    }

    /**
     * a0 = 6901 yields base/ScanBuyProductDetail/6901.
     */
    public static String getScanBuyProductDetail(Object a0) {
        return path("ScanBuyProductDetail", a0);
    }

    /**
     * a0 = 1 yields base/ScanList/1; getScanListNew is a separate path with no argument.
     */
    public static String getScanList(Object a0) {
        return path("ScanList", a0);
    }

    public static String getScanListNew() {
        return path("ScanListNew");
    }

    /**
     * a0 = 33 yields base/SchoolAcitityList/33.
     */
    public static String getSchoolAcitityList(Object a0) {
        return path("SchoolAcitityList", a0);
    }

    public static String getSchoolBuildList() {
        return path("SchoolBuildList");
    }

    public static String getSchoolChannelInfo() {
        return path("SchoolChannelInfo");
    }

    public static String getSchoolFormManagerApply() {
        return path("SchoolFormManagerApply");
    }

    public static String getSchoolFormManagerList() {
        return path("SchoolFormManagerList");
    }

    public static String getSchoolForumInfo() {
        return path("SchoolForumInfo");
    }

    public static String getSchoolInfo() {
        return path("SchoolInfo");
    }

    public static String getSchoolLogo() {
        return path("SchoolLogo");
    }

    public static String getSchoolMarket() {
        return path("SchoolMarket");
    }

    public static String getSchoolServiceTel() {
        return path("SchoolServiceTel");
    }

    public static String getSchoolStudentAuthApply() {
        return path("SchoolStudentAuthApply");
    }

    public static String getSearcBrand() {
        return path("SearcBrand");
    }

    public static String getSearcBrandAllInfo() {
        return path("SearcBrandAllInfo");
    }

    /**
     * a0 = 2 yields base/SearchActivity/2.
     */
    public static String getSearchActivity(Object a0) {
        return path("SearchActivity", a0);
    }

    public static String getSearchClubChannelList() {
        return path("SearchClubChannelList");
    }

    public static String getSearchData() {
        return path("SearchData");
    }

    /**
     * a0 = 2 yields base/SearchDiary/2.
     */
    public static String getSearchDiary(Object a0) {
        return path("SearchDiary", a0);
    }

    public static String getSearchHotData() {
        return path("SearchHotData");
    }

    public static String getSearchOrderCount() {
        return path("SearchOrderCount");
    }

    /**
     * a0 = 2 yields base/SearchPost/2.
     */
    public static String getSearchPost(Object a0) {
        return path("SearchPost", a0);
    }

    public static String getSeckillCancel() {
        return path("SeckillCancel");
    }

    public static String getSeckillMakeOrder() {
        return path("SeckillMakeOrder");
    }

    public static String getSeckillOrderList() {
        return path("SeckillOrderList");
    }

    public static String getSeckillPayMent() {
        return path("SeckillPayMent");
    }

    public static String getSeckillStatus() {
        return path("SeckillStatus");
    }

    public static String getSelectAvatarBg() {
        return path("SelectAvatarBg");
    }

    /**
     * a0 = 1024 yields base/SelectCoupon/1024.
     */
    public static String getSelectCoupon(Object a0) {
        return path("SelectCoupon", a0);
    }

    public static String getSelectDefaultAvatar() {
        return path("SelectDefaultAvatar");
    }

    public static String getSelect_BUILD_DORMLIST() {
        return path("Select_BUILD_DORMLIST");
    }

    public static String getSellUpload() {
        return path("SellUpload");
    }

    /**
     * The Sell_ addresses keep the underscore after dropping get, so getSell_COMMENT builds
     * base/Sell_COMMENT.
     */
    public static String getSell_ATTENTIONHIT() {
        return path("Sell_ATTENTIONHIT");
    }

    public static String getSell_ATTENTIONLIST() {
        return path("Sell_ATTENTIONLIST");
    }

    public static String getSell_ATTENTIONTOTAL() {
        return path("Sell_ATTENTIONTOTAL");
    }

    public static String getSell_BUYLIST() {
        return path("Sell_BUYLIST");
    }

    public static String getSell_COMMENT() {
        return path("Sell_COMMENT");
    }

    public static String getSell_COMMENTLIST() {
        return path("Sell_COMMENTLIST");
    }

    public static String getSell_DELETECOMMENT() {
        return path("Sell_DELETECOMMENT");
    }

    public static String getSell_FAVORITESHIT() {
        return path("Sell_FAVORITESHIT");
    }

    public static String getSell_GOODSDETAIL() {
        return path("Sell_GOODSDETAIL");
    }

    public static String getSell_GOODS_TOTAL() {
        return path("Sell_GOODS_TOTAL");
    }

    public static String getSell_HOMEWANTBUY() {
        return path("Sell_HOMEWANTBUY");
    }

    public static String getSell_HOTTAGS() {
        return path("Sell_HOTTAGS");
    }

    public static String getSell_INTERESTATTENTION() {
        return path("Sell_INTERESTATTENTION");
    }

    public static String getSell_ISATTENTION() {
        return path("Sell_ISATTENTION");
    }

    public static String getSell_ISHOUCANGLIST() {
        return path("Sell_ISHOUCANGLIST");
    }

    public static String getSell_IWANTBUYLIST() {
        return path("Sell_IWANTBUYLIST");
    }

    public static String getSell_MYGOODS_LIST() {
        return path("Sell_MYGOODS_LIST");
    }

    public static String getSell_NEEDS_UPLOAD() {
        return path("Sell_NEEDS_UPLOAD");
    }

    public static String getSell_PRAISEHIT() {
        return path("Sell_PRAISEHIT");
    }

    public static String getSell_PRAISELIST() {
        return path("Sell_PRAISELIST");
    }

    public static String getSell_QIUGOU_GOODS_LIST() {
        return path("Sell_QIUGOU_GOODS_LIST");
    }

    public static String getSell_REMOVE_GOODS() {
        return path("Sell_REMOVE_GOODS");
    }

    public static String getSell_REMOVR_NEEDS() {
        return path("Sell_REMOVR_NEEDS");
    }

    public static String getSell_SEARCHGOODS() {
        return path("Sell_SEARCHGOODS");
    }

    public static String getSell_SELL_OUT() {
        return path("Sell_SELL_OUT");
    }

    public static String getSell_TANEED_LIST() {
        return path("Sell_TANEED_LIST");
    }

    public static String getSell_UPDATE_GOODS() {
        return path("Sell_UPDATE_GOODS");
    }

    public static String getSell_UPDATE_NEEDS() {
        return path("Sell_UPDATE_NEEDS");
    }

    public static String getSendCheckCode() {
        return path("SendCheckCode");
    }

    public static String getSendGiftDetail() {
        return path("SendGiftDetail");
    }

    public static String getSendGiftSummary() {
        return path("SendGiftSummary");
    }

    public static String getSendMsg() {
        return path("SendMsg");
    }

    public static String getServerIconOnline() {
        return path("ServerIconOnline");
    }

    public static String getServerSchoolBall() {
        return path("ServerSchoolBall");
    }

    public static String getServiceMainUrl() {
        return path("ServiceMainUrl");
    }

    public static String getServiceVisible() {
        return path("ServiceVisible");
    }

    public static String getSetDefaultAddress() {
        return path("SetDefaultAddress");
    }

    public static String getSetNewSchool() {
        return path("SetNewSchool");
    }

    public static String getSetPicking() {
        return path("SetPicking");
    }

    public static String getSettingAPi() {
        return path("SettingAPi");
    }

    public static String getShopAndGoods() {
        return path("ShopAndGoods");
    }

    public static String getShopAttention() {
        return path("ShopAttention");
    }

    public static String getShopBaseInfo() {
        return path("ShopBaseInfo");
    }

    public static String getShopCategoryList() {
        return path("ShopCategoryList");
    }

    public static String getShopChatId() {
        return path("ShopChatId");
    }

    public static String getShopCommentList() {
        return path("ShopCommentList");
    }

    public static String getShopCoupon() {
        return path("ShopCoupon");
    }

    public static String getShopCouponHasShown() {
        return path("ShopCouponHasShown");
    }

    public static String getShopCouponReceive() {
        return path("ShopCouponReceive");
    }

    public static String getShopCouponReceiveAll() {
        return path("ShopCouponReceiveAll");
    }

    public static String getShopDeliveryFeeStatistics() {
        return path("ShopDeliveryFeeStatistics");
    }

    public static String getShopInfo() {
        return path("ShopInfo");
    }

    /**
     * Path ShopList with a capital S; shopList near the end of the class builds the different
     * string shopList.
     */
    public static String getShopList() {
        return path("ShopList");
    }

    public static String getShopPersonFoodRank() {
        return path("ShopPersonFoodRank");
    }

    public static String getShopPersonMoneyRank() {
        return path("ShopPersonMoneyRank");
    }

    public static String getShopProductDetail() {
        return path("ShopProductDetail");
    }

    public static String getShopProductList() {
        return path("ShopProductList");
    }

    public static String getShopRecentOldList() {
        return path("ShopRecentOldList");
    }

    public static String getShopRecentPersonList() {
        return path("ShopRecentPersonList");
    }

    public static String getShortFollowChannelList() {
        return path("ShortFollowChannelList");
    }

    public static String getShowBtn() {
        return path("ShowBtn");
    }

    /**
     * a0 = 42 yields base/SignUpList/42.
     */
    public static String getSignUpList(Object a0) {
        return path("SignUpList", a0);
    }

    /**
     * a0 = 6 yields base/Snatch/6.
     */
    public static String getSnatch(Object a0) {
        return path("Snatch", a0);
    }

    public static String getSnatchGroupList() {
        return path("SnatchGroupList");
    }

    public static String getSortHomeUrl() {
        return path("SortHomeUrl");
    }

    public static String getSponsorList() {
        return path("SponsorList");
    }

    /**
     * a0 = 1024 yields base/StarAfterSaleGoodsInfo/1024.
     */
    public static String getStarAfterSaleGoodsInfo(Object a0) {
        return path("StarAfterSaleGoodsInfo", a0);
    }

    public static String getStarAftersale() {
        return path("StarAftersale");
    }

    public static String getStarAftersaleCommit() {
        return path("StarAftersaleCommit");
    }

    public static String getStarCalculate() {
        return path("StarCalculate");
    }

    public static String getStarCancelOrder() {
        return path("StarCancelOrder");
    }

    public static String getStarDeliverOrderList() {
        return path("StarDeliverOrderList");
    }

    public static String getStarDeliverStatisticsList() {
        return path("StarDeliverStatisticsList");
    }

    public static String getStarDeliverSummary() {
        return path("StarDeliverSummary");
    }

    public static String getStarDesignateOrderList() {
        return path("StarDesignateOrderList");
    }

    public static String getStarFinish() {
        return path("StarFinish");
    }

    public static String getStarFloorStatisticsList() {
        return path("StarFloorStatisticsList");
    }

    public static String getStarGrabOrderList() {
        return path("StarGrabOrderList");
    }

    public static String getStarORDER_PRECHECK() {
        return path("StarORDER_PRECHECK");
    }

    public static String getStarOrderDetail() {
        return path("StarOrderDetail");
    }

    public static String getStarOrderLateList() {
        return path("StarOrderLateList");
    }

    public static String getStarOrderProgressLog() {
        return path("StarOrderProgressLog");
    }

    public static String getStarOrderRePay() {
        return path("StarOrderRePay");
    }

    public static String getStarOrderRefundCommit() {
        return path("StarOrderRefundCommit");
    }

    public static String getStarOrderRefundDetail() {
        return path("StarOrderRefundDetail");
    }

    public static String getStarOrderRefundDetailGoods() {
        return path("StarOrderRefundDetailGoods");
    }

    public static String getStarOrderRefundDetailGoodsPacking() {
        return path("StarOrderRefundDetailGoodsPacking");
    }

    public static String getStarOrderRefundList() {
        return path("StarOrderRefundList");
    }

    public static String getStarOrderWarnList() {
        return path("StarOrderWarnList");
    }

    public static String getStarPayway() {
        return path("StarPayway");
    }

    public static String getStarRefundCount() {
        return path("StarRefundCount");
    }

    public static String getStarWestMan() {
        return path("StarWestMan");
    }

    /**
     * The underscore stays in the path: base/Star_ORDER_CREATE.
     */
    public static String getStar_ORDER_CREATE() {
        return path("Star_ORDER_CREATE");
    }

    public static String getStatusOrderDetailInfo() {
        return path("StatusOrderDetailInfo");
    }

    /**
     * a0 = 3 yields base/StatusOrderList/3.
     */
    public static String getStatusOrderList(Object a0) {
        return path("StatusOrderList", a0);
    }

    public static String getStatusOrderStatusInfo() {
        return path("StatusOrderStatusInfo");
    }

    public static String getStudentEatShop() {
        return path("StudentEatShop");
    }

    public static String getSuggestUrlForUser() {
        return path("SuggestUrlForUser");
    }

    public static String getSuggestUrlForXYX() {
        return path("SuggestUrlForXYX");
    }

    public static String getSuperClubChannelList() {
        return path("SuperClubChannelList");
    }

    public static String getSupermarketRecommend() {
        return path("SupermarketRecommend");
    }

    public static String getSupport() {
        return path("Support");
    }

    /**
     * a0 = 5 yields base/SupportList/5.
     */
    public static String getSupportList(Object a0) {
        return path("SupportList", a0);
    }

    public static String getSyncConfig() {
        return path("SyncConfig");
    }

    public static String getTBOX_ORDER_DETAIL() {
        return path("TBOX_ORDER_DETAIL");
    }

    public static String getTBOX_ORDER_DETAIL_STATUS() {
        return path("TBOX_ORDER_DETAIL_STATUS");
    }

    public static String getTBOX_ORDER_LIST() {
        return path("TBOX_ORDER_LIST");
    }

    public static String getTBOX_ORDER_NUM() {
        return path("TBOX_ORDER_NUM");
    }

    public static String getTBoxMOONBOXSTATUS() {
        return path("TBoxMOONBOXSTATUS");
    }

    public static String getTBox_MOONBOX_COMMENT() {
        return path("TBox_MOONBOX_COMMENT");
    }

    public static String getTBox_MOONBOX_PUBLISH_COMMENT() {
        return path("TBox_MOONBOX_PUBLISH_COMMENT");
    }

    public static String getTBox_MOONBOX_TOGGLAUDED() {
        return path("TBox_MOONBOX_TOGGLAUDED");
    }

    public static String getTBox_MOONBOX_ZAN() {
        return path("TBox_MOONBOX_ZAN");
    }

    public static String getTOGRAB_ORDER_LIST() {
        return path("TOGRAB_ORDER_LIST");
    }

    public static String getTagPost() {
        return path("TagPost");
    }

    public static String getTagWithClassify() {
        return path("TagWithClassify");
    }

    public static String getTakeOutCancelOrder() {
        return path("TakeOutCancelOrder");
    }

    public static String getTakeOutIShopSend() {
        return path("TakeOutIShopSend");
    }

    public static String getTakeOutLastOrder() {
        return path("TakeOutLastOrder");
    }

    public static String getTakeOutOrderAgainCheck() {
        return path("TakeOutOrderAgainCheck");
    }

    public static String getTakeOutOrderDetail() {
        return path("TakeOutOrderDetail");
    }

    public static String getTakeOutOrderList() {
        return path("TakeOutOrderList");
    }

    public static String getTakeOutOrderZhunshidaDetail() {
        return path("TakeOutOrderZhunshidaDetail");
    }

    public static String getTakeOutRedPacket() {
        return path("TakeOutRedPacket");
    }

    public static String getTakeOutRefund() {
        return path("TakeOutRefund");
    }

    public static String getTakeOutRefundDetail() {
        return path("TakeOutRefundDetail");
    }

    public static String getTakeOutRewardDetail() {
        return path("TakeOutRewardDetail");
    }

    public static String getTakeOutSendOrderDetail() {
        return path("TakeOutSendOrderDetail");
    }

    public static String getTakeOutSendOrdersttaus() {
        return path("TakeOutSendOrdersttaus");
    }

    public static String getTakeOutUnmannedOrderDetail() {
        return path("TakeOutUnmannedOrderDetail");
    }

    public static String getTakeoutBillDetail() {
        return path("TakeoutBillDetail");
    }

    public static String getTakeoutCancelOrderQuick() {
        return path("TakeoutCancelOrderQuick");
    }

    public static String getTakeoutCategoryList() {
        return path("TakeoutCategoryList");
    }

    public static String getTakeoutCheckOrderConfirm() {
        return path("TakeoutCheckOrderConfirm");
    }

    public static String getTakeoutCheckOrderDetail() {
        return path("TakeoutCheckOrderDetail");
    }

    public static String getTakeoutCheckOrderList() {
        return path("TakeoutCheckOrderList");
    }

    public static String getTakeoutComment() {
        return path("TakeoutComment");
    }

    public static String getTakeoutCommentDetail() {
        return path("TakeoutCommentDetail");
    }

    public static String getTakeoutCommentList() {
        return path("TakeoutCommentList");
    }

    public static String getTakeoutCommentReplyList() {
        return path("TakeoutCommentReplyList");
    }

    public static String getTakeoutConplain() {
        return path("TakeoutConplain");
    }

    public static String getTakeoutCreateOrder() {
        return path("TakeoutCreateOrder");
    }

    public static String getTakeoutDeleteComment() {
        return path("TakeoutDeleteComment");
    }

    public static String getTakeoutGoodsByGoodsCodes() {
        return path("TakeoutGoodsByGoodsCodes");
    }

    public static String getTakeoutGoodsByTagId() {
        return path("TakeoutGoodsByTagId");
    }

    public static String getTakeoutHomeAd() {
        return path("TakeoutHomeAd");
    }

    public static String getTakeoutHomeBallAndList() {
        return path("TakeoutHomeBallAndList");
    }

    public static String getTakeoutHomeNotice() {
        return path("TakeoutHomeNotice");
    }

    public static String getTakeoutHomeSeachKeyList() {
        return path("TakeoutHomeSeachKeyList");
    }

    public static String getTakeoutHomeType() {
        return path("TakeoutHomeType");
    }

    public static String getTakeoutMessageList() {
        return path("TakeoutMessageList");
    }

    public static String getTakeoutMessageToRead() {
        return path("TakeoutMessageToRead");
    }

    public static String getTakeoutOrderPreview() {
        return path("TakeoutOrderPreview");
    }

    public static String getTakeoutPay() {
        return path("TakeoutPay");
    }

    /**
     * a0 = 1024 yields base/TakeoutPayBefore/1024.
     */
    public static String getTakeoutPayBefore(Object a0) {
        return path("TakeoutPayBefore", a0);
    }

    public static String getTakeoutPickUpCabinet() {
        return path("TakeoutPickUpCabinet");
    }

    public static String getTakeoutPickUpCabinetConfirm() {
        return path("TakeoutPickUpCabinetConfirm");
    }

    public static String getTakeoutPickUpFromCabinet() {
        return path("TakeoutPickUpFromCabinet");
    }

    public static String getTakeoutPointDescUrl() {
        return path("TakeoutPointDescUrl");
    }

    public static String getTakeoutReceiveOrder() {
        return path("TakeoutReceiveOrder");
    }

    public static String getTakeoutReminderOrder() {
        return path("TakeoutReminderOrder");
    }

    public static String getTakeoutRoomInfo() {
        return path("TakeoutRoomInfo");
    }

    public static String getTakeoutSchoolManager() {
        return path("TakeoutSchoolManager");
    }

    public static String getTakeoutSearchGoodsList() {
        return path("TakeoutSearchGoodsList");
    }

    public static String getTakeoutSearchOther() {
        return path("TakeoutSearchOther");
    }

    public static String getTakeoutSearchTagList() {
        return path("TakeoutSearchTagList");
    }

    public static String getTakeoutShopCategoryList() {
        return path("TakeoutShopCategoryList");
    }

    public static String getTakeoutShopCommentList() {
        return path("TakeoutShopCommentList");
    }

    public static String getTakeoutShopGoodsList() {
        return path("TakeoutShopGoodsList");
    }

    public static String getTakeoutShopGoodsSearch() {
        return path("TakeoutShopGoodsSearch");
    }

    public static String getTakeoutShopInfo() {
        return path("TakeoutShopInfo");
    }

    public static String getTakeoutShopList() {
        return path("TakeoutShopList");
    }

    public static String getTakeoutShopShareData() {
        return path("TakeoutShopShareData");
    }

    public static String getTakeoutSmallShopList() {
        return path("TakeoutSmallShopList");
    }

    public static String getTakeoutSubmitComment() {
        return path("TakeoutSubmitComment");
    }

    public static String getTakeoutSubmitCommentDirect() {
        return path("TakeoutSubmitCommentDirect");
    }

    public static String getTakeoutTagInfo() {
        return path("TakeoutTagInfo");
    }

    public static String getTakeoutTagShopList() {
        return path("TakeoutTagShopList");
    }

    public static String getTakeoutToReplyOrUp() {
        return path("TakeoutToReplyOrUp");
    }

    public static String getTakeoutWithdrawals() {
        return path("TakeoutWithdrawals");
    }

    public static String getTakeoutWithdrawalsPrecheck() {
        return path("TakeoutWithdrawalsPrecheck");
    }

    public static String getTakeoutZanList() {
        return path("TakeoutZanList");
    }

    /**
     * a0 = 5 yields base/TalkPost/5.
     */
    public static String getTalkPost(Object a0) {
        return path("TalkPost", a0);
    }

    public static String getThird() {
        return path("Third");
    }

    /**
     * a0 = 1 yields base/ThirdPayFirstUrl/1.
     */
    public static String getThirdPayFirstUrl(Object a0) {
        return path("ThirdPayFirstUrl", a0);
    }

    public static String getThirdPayListUrl() {
        return path("ThirdPayListUrl");
    }

    /**
     * a0 then a1: 310 and 1 yield base/ThumbsUpFeed/310/1.
     */
    public static String getThumbsUpFeed(Object a0, Object a1) {
        return path("ThumbsUpFeed", a0, a1);
    }

    public static String getToReceiveCouponThirdList() {
        return path("ToReceiveCouponThirdList");
    }

    public static String getTopicInfo() {
        return path("TopicInfo");
    }

    public static String getTopicList() {
        return path("TopicList");
    }

    public static String getTopicPublish() {
        return path("TopicPublish");
    }

    public static String getTransportList() {
        return path("TransportList");
    }

    /**
     * The URL_ addresses keep that prefix in the path, so this builds base/URL_ADDRESS_ADD.
     */
    public static String getURL_ADDRESS_ADD() {
        return path("URL_ADDRESS_ADD");
    }

    public static String getURL_ADDRESS_DEFAULT() {
        return path("URL_ADDRESS_DEFAULT");
    }

    public static String getURL_ADDRESS_DORM() {
        return path("URL_ADDRESS_DORM");
    }

    public static String getURL_ADDRESS_Floor() {
        return path("URL_ADDRESS_Floor");
    }

    /**
     * URL_ADDRESS_LIST and AddressList are separate paths.
     */
    public static String getURL_ADDRESS_LIST() {
        return path("URL_ADDRESS_LIST");
    }

    public static String getURL_ADDRESS_UPDATE() {
        return path("URL_ADDRESS_UPDATE");
    }

    public static String getURL_ALL_MANUAL() {
        return path("URL_ALL_MANUAL");
    }

    public static String getURL_BIND() {
        return path("URL_BIND");
    }

    public static String getURL_BRAND_ADDRESS_ADD() {
        return path("URL_BRAND_ADDRESS_ADD");
    }

    public static String getURL_BRAND_ADDRESS_LIST() {
        return path("URL_BRAND_ADDRESS_LIST");
    }

    public static String getURL_BRAND_ADDRESS_UPDATE() {
        return path("URL_BRAND_ADDRESS_UPDATE");
    }

    public static String getURL_BRAND_ALL_CITY_LIST() {
        return path("URL_BRAND_ALL_CITY_LIST");
    }

    public static String getURL_BRAND_AREA_LIST() {
        return path("URL_BRAND_AREA_LIST");
    }

    public static String getURL_BRAND_DELETE_ADDRESS() {
        return path("URL_BRAND_DELETE_ADDRESS");
    }

    public static String getURL_Build_Address() {
        return path("URL_Build_Address");
    }

    public static String getURL_CHANGE_SCHOOL() {
        return path("URL_CHANGE_SCHOOL");
    }

    public static String getURL_COMMUNITY_APPROVE() {
        return path("URL_COMMUNITY_APPROVE");
    }

    public static String getURL_COMMUNITY_BANNER() {
        return path("URL_COMMUNITY_BANNER");
    }

    public static String getURL_COMMUNITY_COMMENT_LIST() {
        return path("URL_COMMUNITY_COMMENT_LIST");
    }

    public static String getURL_COMMUNITY_DEL_REVIEW() {
        return path("URL_COMMUNITY_DEL_REVIEW");
    }

    public static String getURL_COMMUNITY_DETAIL() {
        return path("URL_COMMUNITY_DETAIL");
    }

    public static String getURL_COMMUNITY_EDITBACK() {
        return path("URL_COMMUNITY_EDITBACK");
    }

    public static String getURL_COMMUNITY_POST() {
        return path("URL_COMMUNITY_POST");
    }

    public static String getURL_COMMUNITY_RELEASE_POST() {
        return path("URL_COMMUNITY_RELEASE_POST");
    }

    public static String getURL_COMMUNITY_REVIEW() {
        return path("URL_COMMUNITY_REVIEW");
    }

    public static String getURL_COMMUNITY_TOPIC() {
        return path("URL_COMMUNITY_TOPIC");
    }

    public static String getURL_COMMUNITY_TOPIC_LIST() {
        return path("URL_COMMUNITY_TOPIC_LIST");
    }

    public static String getURL_COMMUNITY_TOPIC_POST() {
        return path("URL_COMMUNITY_TOPIC_POST");
    }

    public static String getURL_COMMUNITY_USERINTO() {
        return path("URL_COMMUNITY_USERINTO");
    }

    public static String getURL_DELETE_MY_COMMUNITY() {
        return path("URL_DELETE_MY_COMMUNITY");
    }

    public static String getURL_FINDPWD() {
        return path("URL_FINDPWD");
    }

    public static String getURL_GETCAPTCHA() {
        return path("URL_GETCAPTCHA");
    }

    public static String getURL_HOME() {
        return path("URL_HOME");
    }

    public static String getURL_HOME_HOT_GOODS() {
        return path("URL_HOME_HOT_GOODS");
    }

    public static String getURL_POINTS_BANNER() {
        return path("URL_POINTS_BANNER");
    }

    public static String getURL_POINTS_GOODS_DETAIL() {
        return path("URL_POINTS_GOODS_DETAIL");
    }

    public static String getURL_POINTS_GOODS_LIST() {
        return path("URL_POINTS_GOODS_LIST");
    }

    public static String getURL_POINTS_PREVIEW() {
        return path("URL_POINTS_PREVIEW");
    }

    public static String getURL_POINTS_USER_INTEGRATION() {
        return path("URL_POINTS_USER_INTEGRATION");
    }

    public static String getURL_SCHOOL_CITY_LIST() {
        return path("URL_SCHOOL_CITY_LIST");
    }

    public static String getURL_SCHOOL_LIST() {
        return path("URL_SCHOOL_LIST");
    }

    public static String getURL_SCHOOL_SERACH() {
        return path("URL_SCHOOL_SERACH");
    }

    public static String getURL_SECKILLING_HELP() {
        return path("URL_SECKILLING_HELP");
    }

    public static String getURL_SECKILLING_PRODUCTS() {
        return path("URL_SECKILLING_PRODUCTS");
    }

    public static String getURL_SECKILLING_PRODUCTS_DETAIL() {
        return path("URL_SECKILLING_PRODUCTS_DETAIL");
    }

    public static String getURL_SECKILLING_ROBHANDLE() {
        return path("URL_SECKILLING_ROBHANDLE");
    }

    public static String getURL_SENDCODE() {
        return path("URL_SENDCODE");
    }

    public static String getURL_SENDVOICECODE() {
        return path("URL_SENDVOICECODE");
    }

    public static String getURL_SHCOLL_SYNC() {
        return path("URL_SHCOLL_SYNC");
    }

    public static String getURL_SIGNBYSMS() {
        return path("URL_SIGNBYSMS");
    }

    public static String getURL_SIGNUP() {
        return path("URL_SIGNUP");
    }

    public static String getURL_UPDATE() {
        return path("URL_UPDATE");
    }

    public static String getUSER_CHECKIN() {
        return path("USER_CHECKIN");
    }

    public static String getUSER_CHECKINSTATUS() {
        return path("USER_CHECKINSTATUS");
    }

    /**
     * USER_DELET_ADDRESS, DeleteAddress and URL_BRAND_DELETE_ADDRESS are three different paths.
     */
    public static String getUSER_DELET_ADDRESS() {
        return path("USER_DELET_ADDRESS");
    }

    public static String getUSER_FULLINFO() {
        return path("USER_FULLINFO");
    }

    public static String getUSER_GETPOINT() {
        return path("USER_GETPOINT");
    }

    /**
     * a0 = 88 yields base/UcAycAddAuth/88.
     */
    public static String getUcAycAddAuth(Object a0) {
        return path("UcAycAddAuth", a0);
    }

    /**
     * a0 = 88 yields base/UcAycAddEduExp/88.
     */
    public static String getUcAycAddEduExp(Object a0) {
        return path("UcAycAddEduExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycAddInterest/88.
     */
    public static String getUcAycAddInterest(Object a0) {
        return path("UcAycAddInterest", a0);
    }

    /**
     * a0 = 88 yields base/UcAycAddJobLike/88.
     */
    public static String getUcAycAddJobLike(Object a0) {
        return path("UcAycAddJobLike", a0);
    }

    /**
     * Unlike the UcAyc addresses around it, AddJobShow takes no argument.
     */
    public static String getUcAycAddJobShow() {
        return path("UcAycAddJobShow");
    }

    /**
     * a0 = 88 yields base/UcAycAddLanguage/88.
     */
    public static String getUcAycAddLanguage(Object a0) {
        return path("UcAycAddLanguage", a0);
    }

    /**
     * UcAycAddPost takes no argument, while UcAycPostList below does.
     */
    public static String getUcAycAddPost() {
        return path("UcAycAddPost");
    }

    /**
     * a0 = 88 yields base/UcAycAddProjExp/88.
     */
    public static String getUcAycAddProjExp(Object a0) {
        return path("UcAycAddProjExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycAddSkill/88.
     */
    public static String getUcAycAddSkill(Object a0) {
        return path("UcAycAddSkill", a0);
    }

    /**
     * a0 = 88 yields base/UcAycAddWorkExp/88.
     */
    public static String getUcAycAddWorkExp(Object a0) {
        return path("UcAycAddWorkExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycAuthList/88.
     */
    public static String getUcAycAuthList(Object a0) {
        return path("UcAycAuthList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycBlog/88.
     */
    public static String getUcAycBlog(Object a0) {
        return path("UcAycBlog", a0);
    }

    /**
     * a0 = 88 yields base/UcAycBlogZanAndCount/88.
     */
    public static String getUcAycBlogZanAndCount(Object a0) {
        return path("UcAycBlogZanAndCount", a0);
    }

    /**
     * a0 = 88 yields base/UcAycDelAuth/88.
     */
    public static String getUcAycDelAuth(Object a0) {
        return path("UcAycDelAuth", a0);
    }

    /**
     * a0 = 88 yields base/UcAycDelEduExp/88.
     */
    public static String getUcAycDelEduExp(Object a0) {
        return path("UcAycDelEduExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycDelJobLike/88.
     */
    public static String getUcAycDelJobLike(Object a0) {
        return path("UcAycDelJobLike", a0);
    }

    /**
     * a0 = 88 yields base/UcAycDelLanguage/88.
     */
    public static String getUcAycDelLanguage(Object a0) {
        return path("UcAycDelLanguage", a0);
    }

    /**
     * a0 = 88 yields base/UcAycDelProjExp/88.
     */
    public static String getUcAycDelProjExp(Object a0) {
        return path("UcAycDelProjExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycDelWorkExp/88.
     */
    public static String getUcAycDelWorkExp(Object a0) {
        return path("UcAycDelWorkExp", a0);
    }

    /**
     * Uses Delete rather than Del, so a0 = 88 yields base/UcAycDeleteInterest/88.
     */
    public static String getUcAycDeleteInterest(Object a0) {
        return path("UcAycDeleteInterest", a0);
    }

    /**
     * Also Delete rather than Del: a0 = 88 yields base/UcAycDeleteSkill/88.
     */
    public static String getUcAycDeleteSkill(Object a0) {
        return path("UcAycDeleteSkill", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditAuth/88.
     */
    public static String getUcAycEditAuth(Object a0) {
        return path("UcAycEditAuth", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditContactsWay/88.
     */
    public static String getUcAycEditContactsWay(Object a0) {
        return path("UcAycEditContactsWay", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditEduExp/88.
     */
    public static String getUcAycEditEduExp(Object a0) {
        return path("UcAycEditEduExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditJobLike/88.
     */
    public static String getUcAycEditJobLike(Object a0) {
        return path("UcAycEditJobLike", a0);
    }

    /**
     * EditJobLikeNew is a separate path from EditJobLike: a0 = 88 gives
     * base/UcAycEditJobLikeNew/88.
     */
    public static String getUcAycEditJobLikeNew(Object a0) {
        return path("UcAycEditJobLikeNew", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditLanguage/88.
     */
    public static String getUcAycEditLanguage(Object a0) {
        return path("UcAycEditLanguage", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditProjExp/88.
     */
    public static String getUcAycEditProjExp(Object a0) {
        return path("UcAycEditProjExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditScore/88.
     */
    public static String getUcAycEditScore(Object a0) {
        return path("UcAycEditScore", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEditWorkExp/88.
     */
    public static String getUcAycEditWorkExp(Object a0) {
        return path("UcAycEditWorkExp", a0);
    }

    /**
     * a0 = 88 yields base/UcAycEduExpList/88.
     */
    public static String getUcAycEduExpList(Object a0) {
        return path("UcAycEduExpList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycInterestList/88.
     */
    public static String getUcAycInterestList(Object a0) {
        return path("UcAycInterestList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycJobLikeList/88.
     */
    public static String getUcAycJobLikeList(Object a0) {
        return path("UcAycJobLikeList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycLanguageList/88.
     */
    public static String getUcAycLanguageList(Object a0) {
        return path("UcAycLanguageList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycPostList/88.
     */
    public static String getUcAycPostList(Object a0) {
        return path("UcAycPostList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycProjExpList/88.
     */
    public static String getUcAycProjExpList(Object a0) {
        return path("UcAycProjExpList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycSetDefaultJobLike/88.
     */
    public static String getUcAycSetDefaultJobLike(Object a0) {
        return path("UcAycSetDefaultJobLike", a0);
    }

    /**
     * a0 = 88 yields base/UcAycSkillList/88.
     */
    public static String getUcAycSkillList(Object a0) {
        return path("UcAycSkillList", a0);
    }

    /**
     * a0 = 88 yields base/UcAycWorkExpList/88.
     */
    public static String getUcAycWorkExpList(Object a0) {
        return path("UcAycWorkExpList", a0);
    }

    public static String getUcCollectionList() {
        return path("UcCollectionList");
    }

    /**
     * a0 = 55 yields base/UcFansList/55.
     */
    public static String getUcFansList(Object a0) {
        return path("UcFansList", a0);
    }

    public static String getUcFollow() {
        return path("UcFollow");
    }

    /**
     * a0 = 55 yields base/UcFollowList/55; getUcFollow takes no argument.
     */
    public static String getUcFollowList(Object a0) {
        return path("UcFollowList", a0);
    }

    public static String getUcFriendWholeSearch() {
        return path("UcFriendWholeSearch");
    }

    /**
     * a0 = 55 yields base/UcFriendsList/55.
     */
    public static String getUcFriendsList(Object a0) {
        return path("UcFriendsList", a0);
    }

    /**
     * a0 = 55 yields base/UcFriendsSearchList/55.
     */
    public static String getUcFriendsSearchList(Object a0) {
        return path("UcFriendsSearchList", a0);
    }

    /**
     * a0 = 55 yields base/UcImAuthor/55; getUcModifyImAuthor is a separate path with no argument.
     */
    public static String getUcImAuthor(Object a0) {
        return path("UcImAuthor", a0);
    }

    public static String getUcInviteContactsFriends() {
        return path("UcInviteContactsFriends");
    }

    public static String getUcModifyImAuthor() {
        return path("UcModifyImAuthor");
    }

    /**
     * a0 = 1 yields base/UcModifyMsgSwitch/1.
     */
    public static String getUcModifyMsgSwitch(Object a0) {
        return path("UcModifyMsgSwitch", a0);
    }

    public static String getUcModifyVisitAuthor() {
        return path("UcModifyVisitAuthor");
    }

    /**
     * a0 = 1 yields base/UcMsgSwitch/1.
     */
    public static String getUcMsgSwitch(Object a0) {
        return path("UcMsgSwitch", a0);
    }

    /**
     * a0 = 55 yields base/UcMyDiaryList/55.
     */
    public static String getUcMyDiaryList(Object a0) {
        return path("UcMyDiaryList", a0);
    }

    public static String getUcMySchool() {
        return path("UcMySchool");
    }

    public static String getUcMySchoolChildren() {
        return path("UcMySchoolChildren");
    }

    public static String getUcMySchoolModifyDefault() {
        return path("UcMySchoolModifyDefault");
    }

    /**
     * a0 = 55 yields base/UcMyTalkList/55.
     */
    public static String getUcMyTalkList(Object a0) {
        return path("UcMyTalkList", a0);
    }

    public static String getUcPrivacy() {
        return path("UcPrivacy");
    }

    public static String getUcPrivacyALythird() {
        return path("UcPrivacyALythird");
    }

    public static String getUcPrivacyJubao() {
        return path("UcPrivacyJubao");
    }

    public static String getUcPrivacyLogout() {
        return path("UcPrivacyLogout");
    }

    public static String getUcProtocol() {
        return path("UcProtocol");
    }

    public static String getUcStars() {
        return path("UcStars");
    }

    /**
     * a0 = 55 yields base/UcTrackList/55.
     */
    public static String getUcTrackList(Object a0) {
        return path("UcTrackList", a0);
    }

    /**
     * a0 = 55 yields base/UcUserBean3/55; the 3 is part of the path.
     */
    public static String getUcUserBean3(Object a0) {
        return path("UcUserBean3", a0);
    }

    /**
     * a0 = 55 yields base/UcUserFeed/55.
     */
    public static String getUcUserFeed(Object a0) {
        return path("UcUserFeed", a0);
    }

    /**
     * a0 = 55 yields base/UcUserProfile/55.
     */
    public static String getUcUserProfile(Object a0) {
        return path("UcUserProfile", a0);
    }

    /**
     * a0 = 55 yields base/UcVisitAuthor/55; getUcModifyVisitAuthor takes no argument.
     */
    public static String getUcVisitAuthor(Object a0) {
        return path("UcVisitAuthor", a0);
    }

    /**
     * a0 = 55 yields base/UcVisitorList/55.
     */
    public static String getUcVisitorList(Object a0) {
        return path("UcVisitorList", a0);
    }

    public static String getUnregisterApply() {
        return path("UnregisterApply");
    }

    public static String getUnregisterApplyNew() {
        return path("UnregisterApplyNew");
    }

    public static String getUnregisterCancel() {
        return path("UnregisterCancel");
    }

    public static String getUnregisterCheck() {
        return path("UnregisterCheck");
    }

    public static String getUnregisterInfo() {
        return path("UnregisterInfo");
    }

    public static String getUnregisterStatus() {
        return path("UnregisterStatus");
    }

    public static String getUpdateAvatarBg() {
        return path("UpdateAvatarBg");
    }

    public static String getUploadEvent() {
        return path("UploadEvent");
    }

    public static String getUploadVideo() {
        return path("UploadVideo");
    }

    public static String getUrsPushLbs() {
        return path("UrsPushLbs");
    }

    public static String getUserAuth() {
        return path("UserAuth");
    }

    public static String getUserBrief() {
        return path("UserBrief");
    }

    public static String getUserInfo() {
        return path("UserInfo");
    }

    public static String getUserMyShopInfo() {
        return path("UserMyShopInfo");
    }

    public static String getUserMyShopToken() {
        return path("UserMyShopToken");
    }

    public static String getUserNewVipInfo() {
        return path("UserNewVipInfo");
    }

    public static String getUserPermission() {
        return path("UserPermission");
    }

    /**
     * a0 = 2 yields base/UserStarJoin/2.
     */
    public static String getUserStarJoin(Object a0) {
        return path("UserStarJoin", a0);
    }

    public static String getUserStarList() {
        return path("UserStarList");
    }

    public static String getUserTagList() {
        return path("UserTagList");
    }

    public static String getUserTagSave() {
        return path("UserTagSave");
    }

    public static String getUserVipInfo() {
        return path("UserVipInfo");
    }

    public static String getUserVipList() {
        return path("UserVipList");
    }

    public static String getUserVipQAList() {
        return path("UserVipQAList");
    }

    public static String getUserVipRecordList() {
        return path("UserVipRecordList");
    }

    public static String getUserVipToast() {
        return path("UserVipToast");
    }

    public static String getUserYijinjingInfo() {
        return path("UserYijinjingInfo");
    }

    public static String getUserYijinjingShopInfo() {
        return path("UserYijinjingShopInfo");
    }

    public static String getUserYijinjingToken() {
        return path("UserYijinjingToken");
    }

    public static String getVipApply() {
        return path("VipApply");
    }

    public static String getVipRuleNewURL() {
        return path("VipRuleNewURL");
    }

    /**
     * a0 = 21 yields base/Vote/21.
     */
    public static String getVote(Object a0) {
        return path("Vote", a0);
    }

    public static String getVoteDetail() {
        return path("VoteDetail");
    }

    /**
     * a0 = 21 yields base/VoteItem/21.
     */
    public static String getVoteItem(Object a0) {
        return path("VoteItem", a0);
    }

    public static String getVoteLabel() {
        return path("VoteLabel");
    }

    public static String getVotePayAlipayOrder() {
        return path("VotePayAlipayOrder");
    }

    public static String getVotePayResult() {
        return path("VotePayResult");
    }

    public static String getVotePayWeChatOrder() {
        return path("VotePayWeChatOrder");
    }

    public static String getVoteRepost() {
        return path("VoteRepost");
    }

    public static String getVoteUserRank() {
        return path("VoteUserRank");
    }

    /**
     * The Wallet addresses from here take no arguments, except WalletAuthPw.
     */
    public static String getWalletAccountInfo() {
        return path("WalletAccountInfo");
    }

    public static String getWalletAddAccount() {
        return path("WalletAddAccount");
    }

    public static String getWalletAuth() {
        return path("WalletAuth");
    }

    public static String getWalletAuthInfo() {
        return path("WalletAuthInfo");
    }

    /**
     * a0 = 1 yields base/WalletAuthPw/1.
     */
    public static String getWalletAuthPw(Object a0) {
        return path("WalletAuthPw", a0);
    }

    public static String getWalletBankBranchSearchList() {
        return path("WalletBankBranchSearchList");
    }

    public static String getWalletBankList() {
        return path("WalletBankList");
    }

    public static String getWalletBillCount() {
        return path("WalletBillCount");
    }

    public static String getWalletBillDetail() {
        return path("WalletBillDetail");
    }

    public static String getWalletBuyPay() {
        return path("WalletBuyPay");
    }

    public static String getWalletEditAccount() {
        return path("WalletEditAccount");
    }

    public static String getWalletFindPw() {
        return path("WalletFindPw");
    }

    public static String getWalletMoonPay() {
        return path("WalletMoonPay");
    }

    public static String getWalletMyAccount() {
        return path("WalletMyAccount");
    }

    public static String getWalletRmbBuy() {
        return path("WalletRmbBuy");
    }

    public static String getWalletRule() {
        return path("WalletRule");
    }

    public static String getWalletSetPw() {
        return path("WalletSetPw");
    }

    public static String getWalletTaxTypeCommit() {
        return path("WalletTaxTypeCommit");
    }

    public static String getWalletTaxTypeStatus() {
        return path("WalletTaxTypeStatus");
    }

    public static String getWalletToken() {
        return path("WalletToken");
    }

    public static String getWalletUploadImageCard() {
        return path("WalletUploadImageCard");
    }

    public static String getWalletWithdrawals() {
        return path("WalletWithdrawals");
    }

    public static String getWalletWithdrawalsPrecheck() {
        return path("WalletWithdrawalsPrecheck");
    }

    public static String getWeather() {
        return path("Weather");
    }

    public static String getWebCelebrity() {
        return path("WebCelebrity");
    }

    public static String getWechatFollow() {
        return path("WechatFollow");
    }

    public static String getWeiChatPay() {
        return path("WeiChatPay");
    }

    public static String getWestFoodsInfo() {
        return path("WestFoodsInfo");
    }

    /**
     * Path WestMan; the WESTMAN field holds the separate path WESTMAN.
     */
    public static String getWestMan() {
        return path("WestMan");
    }

    public static String getYOUHUI_NUM() {
        return path("YOUHUI_NUM");
    }

    public static String getYjjGoodsDetail() {
        return path("YjjGoodsDetail");
    }

    /**
     * a0 = 1024 yields base/ZeroPay/1024; getBuyOrderZeroPay and getMoonOrderZeroPay take no
     * argument.
     */
    public static String getZeroPay(Object a0) {
        return path("ZeroPay", a0);
    }

    public static String getZheShangSchoolCardInfo() {
        return path("ZheShangSchoolCardInfo");
    }

    /**
     * A lower-case start after get stays as it is: base/freightTips.
     */
    public static String getfreightTips() {
        return path("freightTips");
    }

    public static String getlocalShpp() {
        return path("localShpp");
    }

    /**
     * a0 = 4 yields base/moonboxSelectAct/4.
     */
    public static String getmoonboxSelectAct(Object a0) {
        return path("moonboxSelectAct", a0);
    }

    public static String getpublishComment() {
        return path("publishComment");
    }

    public static String gettoGrabNum() {
        return path("toGrabNum");
    }

    /**
     * No get prefix and a lower-case start: a0 = 6 yields base/groupJuBao/6.
     */
    public static String groupJuBao(Object a0) {
        return path("groupJuBao", a0);
    }

    /**
     * a0 = 310 yields base/igonFeedBean/310.
     */
    public static String igonFeedBean(Object a0) {
        return path("igonFeedBean", a0);
    }

    /**
     * a0 = 42 yields base/joinActiv/42.
     */
    public static String joinActiv(Object a0) {
        return path("joinActiv", a0);
    }

    /**
     * Template like getMemberList: base/kitoutGroupMember/%s.
     */
    public static String kitoutGroupMember() {
        return path("kitoutGroupMember", "%s");
    }

    public static String markNewAycBlog() {
        return path("markNewAycBlog");
    }

    public static String operateOrder() {
        return path("operateOrder");
    }

    public static String orderCenter() {
        return path("orderCenter");
    }

    public static String orderList() {
        return path("orderList");
    }

    public static String praiseOrAddShopComment() {
        return path("praiseOrAddShopComment");
    }

    /**
     * Lower-case shopList, a different string from the ShopList built by getShopList.
     */
    public static String shopList() {
        return path("shopList");
    }

    public static String thirdLogin() {
        return path("thirdLogin");
    }

    public static String updateDeliverymanStatus() {
        return path("updateDeliverymanStatus");
    }

    public static String updateopenvoice() {
        return path("updateopenvoice");
    }

    /**
     * base/voiceCall; like every endpoint method here, it refreshes the address fields before
     * building its own URL.
     */
    public static String voiceCall() {
        return path("voiceCall");
    }
}
