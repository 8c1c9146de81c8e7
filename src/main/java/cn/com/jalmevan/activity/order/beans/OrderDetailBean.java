/*
 * Carries the full detail of a single order as Jackson reads it from JSON: buyer, delivery,
 * payment and order-taker fields kept as plain strings, plus a list of coupon entries. Unknown
 * keys are skipped, so the server may send more fields than are declared here. Every accessor only
 * reads or writes its own field and parses, checks or derives nothing, so callers must do any
 * number or status conversion themselves.
 */
package cn.com.jalmevan.activity.order.beans;

import cn.com.jalmevan.activity.beans.OrderCouponBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailBean implements Serializable{
	/**
	 * Java serialization version id; keep it stable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String school_id;//学校id
	private String create_time;//创建时间
	private String uid;//收货人id
	/**
	 * Money values such as this one, amount, settle_amount and sr_fee arrive as text. Convert them
	 * before doing arithmetic, and expect parsing to fail on null, empty or non-numeric input.
	 */
	private String goods_amount;//商品总额
	private String send_range;//送货范围
	private String sr_id	;	//		红包id
	private String sr_fee;//		红包费用
	private String address;//		收货地址
	private String addressee;//		收货人
	/**
	 * Two phone fields sit side by side: tel holds the number as sent, and tel_mask holds the
	 * masked form. Neither is derived from the other here; each comes from its own JSON key.
	 */
	private String tel;//不脱敏的电话
	private String tel_mask;//		脱敏电话
	private String amount;//		总金额
	private String settle_amount;//	结算金额
	private String payway;//	支付方式	
	private String remark;	//备注信息
	private String status;//		订单状态
	private String order_type;//订单类型
	private String sender;//接单人id
	private String sender_name;//接单人姓名
	/**
	 * Held as a string whose values, per its note, are yes or no. Test it with equals rather than
	 * treating it as a boolean.
	 */
	private String is_pay;//		是否支付 (yes/no)
	private String rob_time;//抢款时间
	private String sendtime;//交货时间
	private String full_school_name;//接单人的学校名称
	private String sender_tel;//接单人电话
	/**
	 * Starts as an empty list, so callers can loop over it when the JSON omits text_info. An
	 * explicit null in the JSON, or a call to setText_info(null), still replaces it with null.
	 */
	private ArrayList<OrderCouponBean.CouponData> text_info=new ArrayList<OrderCouponBean.CouponData>();
	public String getSender_tel() {
		return sender_tel;
	}
	
	public void setSender_tel(String sender_tel) {
		this.sender_tel = sender_tel;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public String getSend_range() {
		return send_range;
	}

	public void setSend_range(String send_range) {
		this.send_range = send_range;
	}

	public String getSr_id() {
		return sr_id;
	}

	public void setSr_id(String sr_id) {
		this.sr_id = sr_id;
	}

	public String getSr_fee() {
		return sr_fee;
	}

	public void setSr_fee(String sr_fee) {
		this.sr_fee = sr_fee;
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel_mask() {
		return tel_mask;
	}

	public void setTel_mask(String tel_mask) {
		this.tel_mask = tel_mask;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSettle_amount() {
		return settle_amount;
	}

	public void setSettle_amount(String settle_amount) {
		this.settle_amount = settle_amount;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}

	public String getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}

	public String getRob_time() {
		return rob_time;
	}

	public void setRob_time(String rob_time) {
		this.rob_time = rob_time;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getFull_school_name() {
		return full_school_name;
	}

	public void setFull_school_name(String full_school_name) {
		this.full_school_name = full_school_name;
	}

	
	
	public ArrayList<OrderCouponBean.CouponData> getText_info() {
		return text_info;
	}

	public void setText_info(ArrayList<OrderCouponBean.CouponData> text_info) {
		// Stores the given list reference instead of copying its items, so later changes to the
		// caller's list also show here.
		this.text_info = text_info;
	}

	@Override
	public String toString() {
		// Prints text_info first and then every other field. The coupon list is printed through
		// ArrayList.toString, so each CouponData's own toString decides its text.
		return "OrderDetailBean [text_info=" + text_info + ", school_id="
				+ school_id + ", create_time=" + create_time + ", uid=" + uid
				+ ", goods_amount=" + goods_amount + ", send_range="
				+ send_range + ", sr_id=" + sr_id + ", sr_fee=" + sr_fee
				+ ", address=" + address + ", addressee=" + addressee
				+ ", tel=" + tel + ", tel_mask=" + tel_mask + ", amount="
				+ amount + ", settle_amount=" + settle_amount + ", payway="
				+ payway + ", remark=" + remark + ", status=" + status
				+ ", order_type=" + order_type + ", sender=" + sender
				+ ", sender_name=" + sender_name + ", is_pay=" + is_pay
				+ ", rob_time=" + rob_time + ", sendtime=" + sendtime
				+ ", full_school_name=" + full_school_name + ", sender_tel="
				+ sender_tel + "]";
	}




}
