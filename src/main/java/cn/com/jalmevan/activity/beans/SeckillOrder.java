/*
 * Holds an order summary made of two integer amounts, a token, a settle fee as text, and a nested
 * GoodsInfo describing the item. The outer fields use camelCase names, so Jackson expects keys
 * such as goodsAmount and srSettleFee. GoodsInfo uses snake_case keys such as title_image_path.
 * The class does not extend BaseBean.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SeckillOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These are ints, so the amounts carry no fractional part; srSettleFee, by contrast, is kept
	 * as a String.
	 */
	private int goodsAmount;
	private int settleAmount;
	private String token;
	private String srSettleFee;
	
	public String getSrSettleFee() {
		return srSettleFee;
	}

	public void setSrSettleFee(String srSettleFee) {
		this.srSettleFee = srSettleFee;
	}

	public int getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(int goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public int getSettleAmount() {
		return settleAmount;
	}

	public void setSettleAmount(int settleAmount) {
		this.settleAmount = settleAmount;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public GoodsInfo getGoodsInfo() {
		return goodsInfo;
	}

	public void setGoodsInfo(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	/**
	 * Declared after its accessors. Field order has no effect here, because Jackson binds this
	 * property through getGoodsInfo and setGoodsInfo.
	 */
	private GoodsInfo goodsInfo;

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GoodsInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String title_image_path;
		private String price;		
		private String num;
		/**
		 * num is text, while goods_type is an int that reads 0 when absent, a value not among the
		 * two listed beside it.
		 */
		private int goods_type;			//1-特色商品 2-推荐商品
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTitle_image_path() {
			return title_image_path;
		}
		public void setTitle_image_path(String title_image_path) {
			this.title_image_path = title_image_path;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getNum() {
			return num;
		}
		public void setNum(String num) {
			this.num = num;
		}
		public int getGoods_type() {
			return goods_type;
		}
		public void setGoods_type(int goods_type) {
			this.goods_type = goods_type;
		}		
	}
}
