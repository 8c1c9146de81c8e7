/*
 * Settlement response mapped by Jackson: the inherited BaseBean fields plus one data object of
 * type TboxSettleOrderBean, which in turn nests an OrderAddressBean, lists of TBoxGoodsBean and
 * CostBean, and a list of PromotionBean. Every nested type is a static class, so Jackson can build
 * it without an enclosing instance. Each one ignores JSON properties it does not declare, so extra
 * server fields do not fail parsing.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TboxSettleOrderResponseBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	// 订单结算返回的data
	private TboxSettleOrderBean data;

	public TboxSettleOrderBean getData() {
		return data;
	}

	public void setData(TboxSettleOrderBean data) {
		this.data = data;
	}

	/**
	 * Delivery details as three strings taken straight from JSON; none is checked or required, so
	 * any missing property stays null.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class OrderAddressBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String address;
		private String addressee;
		private String mp;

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

	}

	/**
	 * Property names come from the getters, so the JSON keys are list, totalAmount, type, address,
	 * cost_list and promotion_list; the numeric ones stay 0 when absent and the object or list
	 * ones stay null.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TboxSettleOrderBean implements Serializable {

		private static final long serialVersionUID = 1L;

		// 商品
		private List<TBoxGoodsBean> list;
		// 最终总金额
		private float totalAmount;
		// 订单类型
		private int type;
		// 地址和电话
		private OrderAddressBean address;

		// 各种费用
		private List<CostBean> cost_list;
		// 优惠类型
		private List<PromotionBean> promotion_list;

		public List<TBoxGoodsBean> getList() {
			return list;
		}

		public void setList(List<TBoxGoodsBean> list) {
			this.list = list;
		}

		public OrderAddressBean getAddress() {
			return address;
		}

		public void setAddress(OrderAddressBean address) {
			this.address = address;
		}

		public float getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(float totalAmount) {
			this.totalAmount = totalAmount;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public List<PromotionBean> getPromotion_list() {
			return promotion_list;
		}

		public void setPromotion_list(List<PromotionBean> promotion_list) {
			this.promotion_list = promotion_list;
		}

		public List<CostBean> getCost_list() {
			return cost_list;
		}

		public void setCost_list(List<CostBean> cost_list) {
			this.cost_list = cost_list;
		}

	}

	/**
	 * One promotion entry as a name and an icon string, both null when the JSON omits them.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PromotionBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String promotion_name;

		private String promotion_icon;

		public String getPromotion_name() {
			return promotion_name;
		}

		public void setPromotion_name(String promotion_name) {
			this.promotion_name = promotion_name;
		}

		public String getPromotion_icon() {
			return promotion_icon;
		}

		public void setPromotion_icon(String promotion_icon) {
			this.promotion_icon = promotion_icon;
		}

	}

}
