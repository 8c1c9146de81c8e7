/*
 * Decodes a response whose data is a list of RobOrderBean order summaries. Each summary holds the
 * recipient, address, creation and target times, delivery range and two money totals, all as
 * Strings. order_id carries the xUtils @Id annotation, marking it as the key for that database
 * layer. Fields missing from the JSON stay null, unlike RobbedBean, whose same-named fields start
 * as empty text or "0".
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RobOrderListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<RobOrderBean> data;

	public List<RobOrderBean> getData() {
		return data;
	}

	public void setData(List<RobOrderBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RobOrderBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Orders with the same order_id share one key in that database layer.
		 */
		@Id
		private String order_id;

		private String address;
		private String addressee;
		private String create_time; // 下单时间
		private String sendtime; // 目标设置时间
		private String send_range; // 目标送达范围

		/**
		 * amount and goods_amount are decimal text, so parse them before adding or comparing; as
		 * Strings, "10.5" and "10.50" are not equal.
		 */
		private String amount; // 订单总金额amount即为该订单需要支付的金额
		private String goods_amount; 		// 商品总金额
		
		public String getOrder_id() {
			return order_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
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
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getSendtime() {
			return sendtime;
		}
		public void setSendtime(String sendtime) {
			this.sendtime = sendtime;
		}
		public String getSend_range() {
			return send_range;
		}
		public void setSend_range(String send_range) {
			this.send_range = send_range;
		}
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getGoods_amount() {
			return goods_amount;
		}
		public void setGoods_amount(String goods_amount) {
			this.goods_amount = goods_amount;
		}		
	}
}
