/*
 * Integer ids for banner placements, passed as bannerType to RequestParemUtils.getBanner. Helpers
 * implement this interface so the names can be used unqualified.
 */
package cn.com.jalmevan.banner;

public interface BannerType {
    int BANNER_TYPE_AYC = 32;
    int BANNER_TYPE_HOME = 3;
    int BANNER_TYPE_COMMUNITY = 11;
    int BANNER_TYPE_HOME_ACTIV = 5;
    int BANNER_TYPE_MONEY = 28;
    /**
     * Same number as the "30" string that BannerHelper.showBannerView passes.
     */
    int BANNER_TYPE_MARKET = 30;
    int BANNER_TYPE_ORDER = 53;
    int BANNER_TYPE_SERVER = 52;
    /***
     * '餐前到货-标签页的banner'
     */
    int BANNER_TYPE_BREAKFAST = 31;
    /***
     * '二手-标签页的banner'
     */
    int BANNER_TYPE_SELL = 29;
    int BANNER_TYPE_BRAND = 17;
    /***
     * 商家团购
     */
    int BANNER_TYPE_BRAND_GROUP_BUY = 80;
    int BANNER_TYPE_SECKILL = 8;
    int BANNER_TYPE_NEW_MARKET = 54;
    int BANNER_TYPE_ORDER_STATUS = 72;
    int BANNER_TYPE_POINT_MARKET_80 = 127;

    //vip中心
    int BANNER_TYPE_VIP_CENTER = 128;
    //首页弹框
    int BANNER_TYPE_INDEX_CENTER = 129;

    /**
     * 月光宝盒
     */
    int BANNER_TYPE_MOON_STORE_LIST = 82;

    int BANNER_TYPE_BBS_CLUB = 57;
    int BANNER_TYPE_BBS_CHANNEL = 56;
    /**
     * The only type BannerHelper checks by value; it switches click events to the takeout-specific
     * names.
     */
    int BANNER_TYPE_TAKEOUT = 117;
    int BANNER_TYPE_TAKEOUT_CREATE_ORDER_MIDDLe = 124;
    int BANNER_TYPE_APP_HOME_DIALOG = 62;
    int BANNER_TYPE_SCHOOL_SERVER = 71;
    int BANNER_TYPE_SCHOOL_SERVER_TOP_RIGHT = 73;
    int BANNER_TYPE_ELE = 114;
    int BANNER_TYPE_AYC_STU = 63;
    int BANNER_TYPE_AYC_COM = 64;
    int BANNER_TYPE_TAKEOUT_DORMITORY = 123;
    int BANNER_TYPE_JALMEVAN_WALLET_MAIN = 126;
    //服务页超值回馈轮播
    int BANNER_TYPE_SERVER_FLOAT = 70;
    int BANNER_TYPE_SERVER_RIGHT = 69;

    int BANNER_TYPE_GIFT_HALL = 68;
    int BANNER_TYPE_PAY_SUCCESS_MIDDLE = 116;//下单支付成功中 的间通栏位置
}
