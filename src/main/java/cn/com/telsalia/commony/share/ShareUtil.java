package cn.com.telsalia.commony.share;

/**
 * 分享工具类
 */
public class ShareUtil {
    /** 微信 */
    public static final String MARKET_WEIXIN="weixin";
    /** 朋友圈 */
    public static final String MARKET_PENGYOUQUAN="pengyouquan";
    /** 新浪微博 */
    public static final String MARKET_SINAWEIBO="sinaweibo";
    /** QQ分享 */
    public static final String MARKET_QQ="qq";
    /** QQ空间 */
    public static final String MARKET_QZONE="qzone";
    /** 腾讯微博 */
    public static final String MARKET_TENCENTWEIBO="tencentweibo";
}
