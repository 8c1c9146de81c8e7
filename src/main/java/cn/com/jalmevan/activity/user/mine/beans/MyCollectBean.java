/*
 * Holds one saved goods entry mapped from JSON through its getters and setters, plus a boolean
 * flag that starts false. Numeric keys land in int and float fields, so any key absent from the
 * JSON leaves its field at 0.
 */
package cn.com.jalmevan.activity.user.mine.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are ignored, so server fields with no matching setter don't make the
 * parse fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyCollectBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int goods_id;	
	private String title;	
    /**
     * Stored as float, so a JSON value like 19.99 becomes the nearest float and sums built from it
     * can drift by small fractions.
     */
    private float price;	
	private String price_unit;	
    private String intro;	
    private float offline_price;	
    private String title_image_path;	
    private int   category_id;	
    private int   sys_tags;	
    private int   sales_vol;
    private int   fav_time;
    /**
     * Defaults to false. Because the accessors are named isCheck and setCheck, Jackson treats this
     * as the property check, not isCheck.
     */
    private boolean isCheck = false;
    
    
	public int getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public String getPrice_unit() {
		return price_unit;
	}
	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public float getOffline_price() {
		return offline_price;
	}
	public void setOffline_price(float offline_price) {
		this.offline_price = offline_price;
	}
	public String getTitle_image_path() {
		return title_image_path;
	}
	public void setTitle_image_path(String title_image_path) {
		this.title_image_path = title_image_path;
	}
	public int getCategory_id() {
		return category_id;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public int getSys_tags() {
		return sys_tags;
	}
	public void setSys_tags(int sys_tags) {
		this.sys_tags = sys_tags;
	}
	public int getSales_vol() {
		return sales_vol;
	}
	public void setSales_vol(int sales_vol) {
		this.sales_vol = sales_vol;
	}
	public int getFav_time() {
		return fav_time;
	}
	public void setFav_time(int fav_time) {
		this.fav_time = fav_time;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
