package cn.com.jalmevan.activity.user.js;

// PLACEHOLDER
public class ShareSDKUtils {
}
