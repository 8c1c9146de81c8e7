/*
 * Decodes a response whose data is a single RobHandleBean object rather than a list. That object
 * combines a result key, order money figures (delivery fee, goods amount and total), product
 * display fields, two timing counters, a school and goods id, a paid flag and a quantity. Unknown
 * keys are skipped at both levels.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RobHandleResponseBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private RobHandleBean data;
	
	public RobHandleBean getData() {
		return data;
	}
	public void setData(RobHandleBean data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RobHandleBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String result_key;		//抢购码
		
		/**
		 * Kept apart from goods_id below; each is bound to its own JSON key, and each defaults to
		 * 0 when absent.
		 */
		private int id;					//抢购产品ID
		/**
		 * The three amounts are binary floats, so a value such as 0.1 is held only approximately,
		 * and adding them may not reproduce the server's figure to the last cent.
		 */
		private float sr_fee;			//送达费
		private float goods_amount;		//商品金额
		private float total_amount;		//订单总额
		
		private String title_image_path;
		/**
		 * price arrives as text while the amounts above are floats, so the two cannot be compared
		 * without parsing price first.
		 */
		private String price;
		private String title;
		
		private int goods_type;			//1-每日特食 2-同学帮帮忙 3-推荐特色
		/**
		 * kill_time and left_time are plain ints that this class gives no unit; a missing key
		 * leaves 0.
		 */
		private int kill_time;
		private int left_time;
		private int school_id;
		private int goods_id;
		private boolean is_pay;
		private int buy_num;
		public String getResult_key() {
			return result_key;
		}
		public void setResult_key(String result_key) {
			this.result_key = result_key;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getTitle_image_path() {
			return title_image_path;
		}
		public void setTitle_image_path(String title_image_path) {
			this.title_image_path = title_image_path;
		}
		public int getGoods_type() {
			return goods_type;
		}
		public void setGoods_type(int goods_type) {
			this.goods_type = goods_type;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public int getKill_time() {
			return kill_time;
		}
		public void setKill_time(int kill_time) {
			this.kill_time = kill_time;
		}
		public int getLeft_time() {
			return left_time;
		}
		public void setLeft_time(int left_time) {
			this.left_time = left_time;
		}
		public int getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(int goods_id) {
			this.goods_id = goods_id;
		}
		public float getSr_fee() {
			return sr_fee;
		}
		public void setSr_fee(float sr_fee) {
			this.sr_fee = sr_fee;
		}
		public float getGoods_amount() {
			return goods_amount;
		}
		public void setGoods_amount(float goods_amount) {
			this.goods_amount = goods_amount;
		}
		public float getTotal_amount() {
			return total_amount;
		}
		public void setTotal_amount(float total_amount) {
			this.total_amount = total_amount;
		}
		public int getSchool_id() {
			return school_id;
		}
		public void setSchool_id(int school_id) {
			this.school_id = school_id;
		}
		/**
		 * Jackson derives the property name is_pay from isIs_pay and setIs_pay by dropping the is
		 * or set prefix, so the JSON key stays is_pay.
		 */
		public boolean isIs_pay() {
			return is_pay;
		}
		public void setIs_pay(boolean is_pay) {
			this.is_pay = is_pay;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public int getBuy_num() {
			return buy_num;
		}
		public void setBuy_num(int buy_num) {
			this.buy_num = buy_num;
		}
	}
}
