package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import java.io.Serializable;

/**
 * Holds three string labels, one per kind of job, as a serializable value.
 */
public class JobType implements Serializable{

	/**
	 * Fixed at 1 so that a serialized form stays readable after fields change, as long as the
	 * changes are compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 兼职
	 */
	private String jianzhi;
	/**
	 * 实习
	 */
	private String shixi;
	/**
	 * 全职
	 */
	private String quanzhi;
	public String getJianzhi() {
		return jianzhi;
	}
	public void setJianzhi(String jianzhi) {
		this.jianzhi = jianzhi;
	}
	public String getShixi() {
		return shixi;
	}
	public void setShixi(String shixi) {
		this.shixi = shixi;
	}
	public String getQuanzhi() {
		return quanzhi;
	}
	public void setQuanzhi(String quanzhi) {
		this.quanzhi = quanzhi;
	}

}
