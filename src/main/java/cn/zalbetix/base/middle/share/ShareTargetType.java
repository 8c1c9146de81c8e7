/*
 * Integer codes identifying share targets, stored in each ShareDialog item bean.
 */
package cn.zalbetix.base.middle.share;

public class ShareTargetType {
    // 微信
    public static final int MARKET_WEIXIN = 1001;
    // 微信朋友圈
    public static final int MARKET_PENGYOUQUAN = 1002;
}
