/*
 * Decodes a response whose data is a list of RobHlvItemBean product entries. Each entry has a
 * title, price text, a unit, purchase counters, an image path, an intro and a stock count. Every
 * entry field is a String, including the counts and prices. goods_id carries the xUtils @Id
 * annotation, marking it as the key when these entries go through that database layer.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RobOrderHLVItemBean extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private List<RobHlvItemBean> data;
	
	public List<RobHlvItemBean> getData() {
		return data;
	}
	public void setData(List<RobHlvItemBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RobHlvItemBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Entries with the same goods_id map to the same key in that database layer.
		 */
		@Id
		private String goods_id;
		private String title;
		private String price;
		private String price_unit;
		/**
		 * Counts such as buy_num and goods_sum are text, so any arithmetic needs parsing first,
		 * and a missing key leaves null rather than 0.
		 */
		private String buy_num;
		/**
		 * buy_status and purchased are also plain text, and this class defines no fixed set of
		 * values for either.
		 */
		private String buy_status;
		private String purchased;
		private String title_image_path;
		private String intro;
		private String goods_sum;			//该商品的库存量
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
		public String getPurchased() {
			return purchased;
		}
		public void setPurchased(String purchased) {
			this.purchased = purchased;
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
		public String getGoods_sum() {
			return goods_sum;
		}
		public void setGoods_sum(String goods_sum) {
			this.goods_sum = goods_sum;
		}
		
	}
}
