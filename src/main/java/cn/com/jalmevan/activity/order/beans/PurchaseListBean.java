/*
 * Wraps a JSON response whose data array lists group-buy goods; Jackson fills the outer list and
 * calls the nested bean's setters for each item. Three setters do more than store a value.
 * setBuy_num also parses the count into currNum, setBuy_status maps yes or no onto checkType, and
 * setTitle_image_path prefixes non-http paths with the image host, so values read back can differ
 * from the JSON.
 */
package cn.com.jalmevan.activity.order.beans;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.common.util.Tools;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the JSON has no data key, so check it before iterating.
	 */
	private List<PurchaseBean> data;

	public List<PurchaseBean> getData() {
		return data;
	}

	public void setData(List<PurchaseBean> data) {
		this.data = data;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PurchaseBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private String goods_id;//团购的商品id
		private String title;//商品名称
		private String price;//价格
		private String buy_num;//参团人数
		private String buy_status;//参团状态
		private String purchased;//已参加人数
		private String title_image_path;//图片
		private String intro;//简介
		private String price_unit;//价格单位
		private String goods_sum;//商品数量
		private String offline_price;//线下价格
		/**
		 * Integer copy of buy_num. It stays 0, or keeps its previous value, whenever buy_num does
		 * not parse as a whole number.
		 */
		private int currNum = 0;
		private int checkType=0;//0:其他 1:buy_status为yes  2：buy_status为no
		
		
		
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
			// Example: "12" gives currNum 12, while "12.5" or "" throws NumberFormatException.
			// That exception is caught and ignored, leaving currNum as it was.
			try {
				currNum = Integer.parseInt(buy_num);
			} catch (Exception e) {
			}
		}
		public String getBuy_status() {
			return buy_status;
		}
		public void setBuy_status(String buy_status) {
			this.buy_status = buy_status;
			// The match is case-sensitive: "yes" gives 1, "no" gives 2, and anything else,
			// including "YES" or "", resets checkType to 0.
			if (buy_status.equals("yes"))
			{
				checkType = 1;
			}
			else if (buy_status.equals("no"))
			{
				checkType = 2;
			}
			else
				checkType = 0;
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
			// A value that Tools.isTrueHttpUrl accepts is stored as is. Any other value is
			// appended to Constants.HEAD_IMAGE_HOST, so "img/a.png" becomes the host string
			// followed by "img/a.png".
			if(Tools.isTrueHttpUrl(title_image_path))
				this.title_image_path = title_image_path;
			else
				this.title_image_path = Constants.HEAD_IMAGE_HOST+title_image_path;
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
		public int getCurrNum() {
			return currNum;
		}
		public void setCurrNum(int currNum) {
			this.currNum = currNum;
		}
		public int getCheckType() {
			return checkType;
		}
		public void setCheckType(int checkType) {
			this.checkType = checkType;
		}
		public String getOffline_price() {
			return offline_price;
		}
		public void setOffline_price(String offline_price) {
			this.offline_price = offline_price;
		}
	}
}
