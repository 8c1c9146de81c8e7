package cn.com.jalmevan.community.newVersion.widget.adbanner;

/**
 * 广告bannerType
 */

public interface AdBannerType {
    int BANNER_TYPE_COMMUNITY = 11;//社区


    int BANNER_TYPE_COMMUNITY_TOPIC_4 = 107;//话题详情4.0
    int BANNER_TYPE_COMMUNITY_OFFICIAL_ACCOUNTS_4 = 106;//官方号详情4.0


    int BANNER_TYPE_APP_HOME_4 = 105;

    int BANNER_TYPE_HOME_600 = 122;//首页轮播图6.0渠道


    int BANNER_TYPE_BBS_CLUB = 57;//社团、班级广播
    int BANNER_TYPE_BBS_CHANNEL = 56;//频道广播

    int BANNER_TYPE_BRAND = 17;//卖场精品推荐
    int BANNER_TYPE_SECKILL = 8;//首页秒杀

    int BANNER_TYPE_HOME = 3;//首页
    int BANNER_TYPE_APP_HOME_DIALOG = 62;//app首页弹窗

    int BANNER_TYPE_HOME_ACTIV =5 ; //首页活动


    int BANNER_TYPE_MONEY = 28;//钱包

    int BANNER_TYPE_SELL = 29;//商召

    int BANNER_TYPE_MARKET = 30;//爱来集市

    int BANNER_TYPE_GIFT_HALL=68;//礼物大厅的广告

    int BANNER_TYPE_NEW_MARKET = 54;//爱来集市 2.0

    int BANNER_TYPE_BREAKFAST = 31;//今日早餐

    int BANNER_TYPE_SERVER = 52;//爱来服务

    int BANNER_TYPE_BUY = 78;//爱来购

    int BANNER_TYPE_AYC = 32;//爱运背
    int BANNER_TYPE_AYC_STU = 63;//学生运背
    int BANNER_TYPE_AYC_COM = 64;//缺货运背


    int BANNER_TYPE_BRAND_GROUP_BUY = 80;//品牌拼团

    int BANNER_TYPE_SERVER_RIGHT = 69;//服务列表右上角

    int BANNER_TYPE_SERVER_FLOAT = 70;//服务列表浮层

    int BANNER_TYPE_SCHOOL_SERVER = 71;//后厨学生服务

    int BANNER_TYPE_SCHOOL_SERVER_TOP_RIGHT = 73;//学校服务页面顶部广告

    int BANNER_TYPE_ORDER_STATUS = 72;

    /**
     * 订单页面
     */
    int BANNER_TYPE_ORDER= 53;

    /**
     * 月相店铺列表广告
     */
    int BANNER_TYPE_MOON_STORE_LIST =82;

    /**
     * 4.0首页玩法
     */
    int BANNER_TYPE_BUY_HOME_V40 = 89;
}
