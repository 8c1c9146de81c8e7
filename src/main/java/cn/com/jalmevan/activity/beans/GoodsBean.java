/*
 * Describes one goods item as parsed from JSON, with ids, title, prices, price unit, counts,
 * status, image path and intro, all kept as strings, so this class does no numeric parsing. Two
 * more values, a checked flag and currentNum, live alongside them for selection and quantity
 * state. Every field has a plain getter and setter, and toString lists all fields except order_id.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String title;
	private String price;
	private String offline_price;
	private String price_unit;
	private String buy_num;
	private String buy_status;
	private String title_image_path;
	private String intro;
	private String purchased;
	private String goods_sum;
	private String order_id;
	/**
	 * The accessors are setChecked and isChecked, so the bean property name is checked, not
	 * isChecked.
	 */
	private boolean isChecked;
	/**
	 * Starts at -1 rather than 0, so an unset count is distinct from any non-negative count.
	 */
	private int currentNum = -1;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getGoods_sum() {
		return goods_sum;
	}

	public void setGoods_sum(String goods_sum) {
		this.goods_sum = goods_sum;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice_unit() {
		return price_unit;
	}

	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}

	public String getBuy_status() {
		return buy_status;
	}

	public void setBuy_status(String buy_status) {
		this.buy_status = buy_status;
	}

	public String getTitle_image_path() {
		return title_image_path;
	}

	public void setTitle_image_path(String title_image_path) {
		this.title_image_path = title_image_path;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPurchased() {
		return purchased;
	}

	public void setPurchased(String purchased) {
		this.purchased = purchased;
	}

	public int getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(int currentNum) {
		this.currentNum = currentNum;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public String getOffline_price() {
		return offline_price;
	}

	public void setOffline_price(String offline_price) {
		this.offline_price = offline_price;
	}

	/**
	 * order_id is not included in this output.
	 */
	@Override
	public String toString() {
		return "GoodsBean [goods_id=" + goods_id + ", title=" + title
				+ ", price=" + price + ", offline_price=" + offline_price
				+ ", price_unit=" + price_unit + ", buy_num=" + buy_num
				+ ", buy_status=" + buy_status + ", title_image_path="
				+ title_image_path + ", intro=" + intro + ", purchased="
				+ purchased + ", goods_sum=" + goods_sum + ", isChecked="
				+ isChecked + ", currentNum=" + currentNum + "]";
	}

}
