/*
 * Holds one set of push choices as a serializable bean. The master switch and the three order
 * notification switches are ints, where PushSettingActivity writes 1 for on and 0 for off, and the
 * quiet window's start and end are h:m strings. Every switch starts at 1 and both times at 00:00.
 */
package cn.com.jalmevan.activity.setting;

import java.io.Serializable;

public class PushSettingBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private int open = 1;//接收推送开关
	private String time_s = "00:00";//开始时间，格式h:m
	private String time_e = "00:00";//结束时间，格式h:m
	private int order_status = 1;//订单状态通知0不 1是
	private int cloud_set = 1;//云端打印设置
	private int order_rob = 1;//订单被抢开关
	
	public int getOrder_rob() {
		return order_rob;
	}
	public void setOrder_rob(int order_rob) {
		this.order_rob = order_rob;
	}
	public int getOpen() {
		return open;
	}
	public void setOpen(int open) {
		this.open = open;
	}
	public String getTime_s() {
		return time_s;
	}
	public void setTime_s(String time_s) {
		this.time_s = time_s;
	}
	public String getTime_e() {
		return time_e;
	}
	public void setTime_e(String time_e) {
		this.time_e = time_e;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	public int getCloud_set() {
		return cloud_set;
	}
	public void setCloud_set(int cloud_set) {
		this.cloud_set = cloud_set;
	}
}
