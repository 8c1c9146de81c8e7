/*
 * Subclass of TakeoutShopBean adding no members; it exists only as a distinct type.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;

public class HomeSpecialTakeoutShopBean extends TakeoutShopBean {

}
