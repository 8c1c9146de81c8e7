/*
 * Integer ids of ad positions, passed for example to BannerHelper as its bannerType. Classes
 * implement this interface to use the constants unqualified, as BannerHelper does. The numbers do
 * not follow the order of the positions, so each constant's value has to be read individually.
 */
package cn.com.telsalia.commony.ad;

public  interface BannerType {

    /**
     * Interface fields are implicitly public static final; the explicit modifiers change nothing.
     */
    public static final int BANNER_TYPE_HOME=3;//首页广告
    public static final int BANNER_TYPE_HOME_ACTIV=5;//首页-特卖横幅
    public static final int BANNER_TYPE_BRAND=17;//首页-品牌推荐

    public static final int BANNER_TYPE_BUY=78;//采购-团购列
    public static final int BANNER_TYPE_BRAND_GROUP_BUY=80;//采购-品牌团购列表
    public static final int BANNER_TYPE_COMMUNITY=11;//首页-社区资讯

    public static final int BANNER_TYPE_SERVER=52;//首页-服务
    public static final int BANNER_TYPE_NEW_MARKET=54;//新屯子通广告

    public static final int BANNER_TYPE_APP_HOME_DIALOG=62;//app首页弹窗
    public static final int BANNER_TYPE_AYC=32;//我的爱衣橱
    public static final int BANNER_TYPE_AYC_STU=63;//我的爱衣橱学生
    public static final int BANNER_TYPE_AYC_COM=64;//我的爱衣橱单位

    public static final int BANNER_TYPE_ORDER=53;//首页-订单

    public static final int BANNER_TYPE_SCHOOL_SERVER=71;//校园服务框下轮播
    public static final int BANNER_TYPE_SCHOOL_SERVER_TOP_RIGHT=73;//校园服务右上角浮框下轮播
    public static final int BANNER_TYPE_MOON_STORE_LIST=82;//品牌團會場列表
    public static final int BANNER_TYPE_ORDER_STATUS=72;//订单状态下轮播

    /**
     * Same label as BANNER_TYPE_SERVER but a different id, 69 rather than 52, so the two are not
     * interchangeable.
     */
    public static final int BANNER_TYPE_SERVER_RIGHT=69;//首页-服务
    public static final int BANNER_TYPE_SERVER_FLOAT=70;//首页-服务-浮标

    public static final int BANNER_TYPE_GIFT_HALL=68;//礼品大厅

    public static final int BANNER_TYPE_BREAKFAST=31;//早餐页接口返回
    public static final int BANNER_TYPE_MONEY=28;//质保金缴纳
    public static final int BANNER_TYPE_SELL=29;//出售物资
    public static final int BANNER_TYPE_MARKET=30;//物资市场
    public static final int BANNER_TYPE_SECKILL=8;//秒杀广告

    public static final int BANNER_TYPE_BBS_CHANNEL = 56;
    public static final int BANNER_TYPE_BBS_CLUB = 57;
    public static final int BANNER_TYPE_ELE = 114;
    public static final int BANNER_TYPE_TAKEOUT = 117;
}
