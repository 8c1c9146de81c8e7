package cn.com.jalmevan.takeout.shop.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ShopVipInfoBean implements Serializable {
}
