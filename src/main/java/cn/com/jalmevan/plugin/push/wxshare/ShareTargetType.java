/*
 * Target codes that selectShareMarket maps to WeChat friends or Moments.
 */
package cn.com.jalmevan.plugin.push.wxshare;

public class ShareTargetType {
    public final static int MARKET_WEIXIN = 1001; // 微信好友
    public final static int MARKET_PENGYOUQUAN = 1002; // 朋友圈
}
