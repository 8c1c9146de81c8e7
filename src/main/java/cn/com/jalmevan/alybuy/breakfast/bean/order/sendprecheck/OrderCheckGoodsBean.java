package cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class OrderCheckGoodsBean implements Serializable {

}
