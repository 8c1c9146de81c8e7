/*
 * Carries one delivery address as the server sends it. Jackson binds it through the snake_case
 * getters and setters and drops unknown keys instead of failing the parse. Besides the payload
 * fields, it can hold the SlideView of the list row that shows the address. That view is kept out
 * of both JSON and Java serialization.
 */
package cn.com.jalmevan.activity.beans;

import cn.com.jalmevan.views.SlideView;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PoolAddressBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private int address_id;
	private int gender;
	private String school_name;
	private String build_name;
	private String address;
	private String addressee;
	private String mp;
	/**
	 * Because this is an int, it reads 0 when the key is missing, which is the same value as an
	 * ordinary address.
	 */
	private int selected;// int DEFAULT 0 COMMENT '-1被删除了 0普通 1 默认'

	/**
	 * The view is kept out of JSON so it is never read from or written to the server payload. It
	 * is transient, so Java serialization skips it.
	 */
	@JsonIgnore
	public transient SlideView slideView;
	
	/**
	 * Also an int, so a missing build_id leaves 0. SrListBean.SRBean keeps its build_id as a
	 * String, so comparing the two needs a conversion.
	 */
	private int build_id;	
	
	public int getAddress_id() {
		return address_id;
	}
	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getSchool_name() {
		return school_name;
	}
	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}
	public String getBuild_name() {
		return build_name;
	}
	public void setBuild_name(String build_name) {
		this.build_name = build_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddressee() {
		return addressee;
	}
	public void setAddressee(String addressee) {
		this.addressee = addressee;
	}
	public String getMp() {
		return mp;
	}
	public void setMp(String mp) {
		this.mp = mp;
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	public SlideView getSlideView() {
		return slideView;
	}
	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
	public int getBuild_id() {
		return build_id;
	}
	public void setBuild_id(int build_id) {
		this.build_id = build_id;
	}
	
}
