/*
 * Describes one gift product with ids, title, price, image path and required gift count, all as
 * strings, plus promotion id, promotion name and an is_use code. It can be built empty for
 * Jackson, which fills it through the setters, or built directly with the six product fields. No
 * serialVersionUID is declared, so the JVM derives one from the class structure.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftBean implements Serializable {
	/**
	 * 产品id
	 */
	private String goods_id;//": "productid",
	/**
	 * 种类id
	 */
	private String category_id;//"categoryid",
	/**
	 * 标题
	 */
	private String title;//"我是标题"
	/**
	 * 礼品价格
	 */
	private String price;//"100",
	/**
	 * 礼品图片URL 不带域名
	 */
	private String title_image_path;//":imgurl,
	/**
	 * 需要礼品数
	 */
	private String gift_num;//"200"
	/**
	 * The promotion fields and is_use are not set by the six-argument constructor and are left out
	 * of toString.
	 */
	private int promotion_gift_id;
	private String promotion_name;//":"活动名称",
	/**
	 * Primitive, so it is 0 until set or when the key is absent.
	 */
	private int is_use;
	
	public int getIs_use() {
		return is_use;
	}

	public void setIs_use(int is_use) {
		this.is_use = is_use;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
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

	public String getTitle_image_path() {
		return title_image_path;
	}

	public void setTitle_image_path(String title_image_path) {
		this.title_image_path = title_image_path;
	}

	public String getGift_num() {
		return gift_num;
	}

	public void setGift_num(String gift_num) {
		this.gift_num = gift_num;
	}

	public int getPromotion_gift_id() {
		return promotion_gift_id;
	}

	public void setPromotion_gift_id(int promotion_gift_id) {
		this.promotion_gift_id = promotion_gift_id;
	}

	public String getPromotion_name() {
		return promotion_name;
	}

	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}

	/**
	 * Sets only the six product fields; promotion_gift_id and is_use start at 0 and promotion_name
	 * at null.
	 */
	public GiftBean(String goods_id, String category_id, String title,
			String price, String title_image_path, String gift_num) {
		this.goods_id = goods_id;
		this.category_id = category_id;
		this.title = title;
		this.price = price;
		this.title_image_path = title_image_path;
		this.gift_num = gift_num;
	}
	
	/**
	 * The no-argument constructor lets Jackson create the object before calling the setters.
	 */
	public GiftBean() {
		
	}

	@Override
	public String toString() {
		return "GiftBean [goods_id=" + goods_id + ", category_id="
				+ category_id + ", title=" + title + ", price=" + price
				+ ", title_image_path=" + title_image_path + ", gift_num="
				+ gift_num + "]";
	}
	
	
	
}
