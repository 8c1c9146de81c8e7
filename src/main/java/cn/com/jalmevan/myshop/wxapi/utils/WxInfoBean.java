package cn.com.jalmevan.myshop.wxapi.utils;

import java.io.Serializable;

public class WxInfoBean implements Serializable {
}
