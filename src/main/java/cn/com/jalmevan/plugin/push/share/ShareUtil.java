/*
 * Holds five public string constants, each a lowercase key naming a share target, with no behavior
 * of its own.
 */
package cn.com.jalmevan.plugin.push.share;

public class ShareUtil {

    public static final String MARKET_WEIXIN    = "weixin";
    public static final String MARKET_PENGYOUQUAN = "pengyouquan";
    public static final String MARKET_QQ = "qq";
    public static final String MARKET_QZONE = "qzone";
    public static final String MARKET_SINAWEIBO = "sinaweibo";
}
