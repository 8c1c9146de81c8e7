package cn.com.telsalia.commony.adbanner;

public interface AdBannerType {

    /**
     * These are banner position ids sent with banner requests. The values are not in numeric
     * order, so check for duplicates before adding one.
     */
    int BANNER_TYPE_HOME_ACTIV = 5; //: 活动专区
    int BANNER_TYPE_BRAND = 17; //: 品牌
    int BANNER_TYPE_HOME = 3; //：首页
    int BANNER_TYPE_COMMUNITY = 11; //：社区
    int BANNER_TYPE_SECKILL = 8; // 秒杀

    int BANNER_TYPE_MONEY = 28;
    int BANNER_TYPE_SELL = 29;
    int BANNER_TYPE_MARKET = 30;
    int BANNER_TYPE_BREAKFAST = 31; //早餐
    int BANNER_TYPE_AYC = 32; //私厨
    int BANNER_TYPE_ORDER = 53; //现有配菜功能
    int BANNER_TYPE_BBS_CHANNEL = 56; //频道
    int BANNER_TYPE_BBS_CLUB = 57; //社团
    int BANNER_TYPE_AYC_STU = 63; //私厨
    int BANNER_TYPE_AYC_COM = 64; //私厨
    int BANNER_TYPE_GIFT_HALL = 68; //礼品大厅
    int BANNER_TYPE_SERVER_RIGHT = 69; //服务大厅 右侧
    int BANNER_TYPE_SERVER_FLOAT = 70; //服务大厅 左侧下面
    int BANNER_TYPE_SCHOOL_SERVER = 71; //校园服务小
    int BANNER_TYPE_ORDER_STATUS = 72; //现有配菜功能 新添加订单详情
    int BANNER_TYPE_SCHOOL_SERVER_TOP_RIGHT = 73; //校园服务右上角
    int BANNER_TYPE_BRAND_GROUP_BUY = 80; //品牌食材加入packageid
    int BANNER_TYPE_MOON_STORE_LIST = 82; //月光超市添加分类
    int BANNER_TYPE_APP_HOME_DIALOG = 62; //APP首页弹框
    int BANNER_TYPE_BUY = 78; //拼团下钻一级页
    int BANNER_TYPE_BUY_HOME_V40 = 89; //拼团动态化首页
    int BANNER_TYPE_APP_HOME_4 = 105; //首页4.0新版
    int BANNER_TYPE_COMMUNITY_OFFICIAL_ACCOUNTS_4 = 106; //社区4.0官方认证账号
    int BANNER_TYPE_COMMUNITY_TOPIC_4 = 107; //社区4.0精选话题

    int BANNER_TYPE_SERVER = 52; //服务大厅
    int BANNER_TYPE_NEW_MARKET = 54; //新市场板块头部焦点图
}
