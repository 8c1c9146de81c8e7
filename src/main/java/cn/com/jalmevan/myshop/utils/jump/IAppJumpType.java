/*
 * Forward-type codes that the AppJump annotations in AppJumpUtils are keyed on.
 */
package cn.com.jalmevan.myshop.utils.jump;

/**
 * Codes are matched with String.equals, so incoming types must be exactly these strings; "01"
 * would not route to GOODS_DETAIL.
 */
public interface IAppJumpType {

    /**
     * 商品详情
     */
    String GOODS_DETAIL = "1";

    /**
     * 排行榜
     */
    String RANK_TAB = "2";

    /**
     * h5页面
     */
    String H5 = "4";

    /**
     * 今日热销
     */
    String TODAY_SELLING = "6";

    /**
     * vip专区
     */
    String VIP_ZONE = "8";

    /**
     * 秒杀
     */
    String SECKILL = "9";

    /**
     * 商品列表
     */
    String GOODS_LIST = "11";

    /**
     * 提现
     */
    String WITHDRAW = "12";

    /**
     * 订单列表
     */
    String ORDER_LIST = "13";

    /**
     * 开通vip
     */
    String OPEN_VIP = "14";

    /**
     * 分享开通vip
     */
    String SHARE_OPEN_VIP = "15";

    /**
     * 商品专题
     */
    String GOODS_TOPIC = "16";

}
