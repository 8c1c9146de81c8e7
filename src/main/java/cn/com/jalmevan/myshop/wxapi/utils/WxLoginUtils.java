package cn.com.jalmevan.myshop.wxapi.utils;

import java.io.Serializable;

public class WxLoginUtils implements Serializable {
}
