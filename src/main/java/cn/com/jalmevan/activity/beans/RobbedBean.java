/*
 * Holds one order record: address, times, money figures, status, tip and fees, a delivery hint,
 * buyer sex, a coupon id and a list of GoodsBean lines, plus an isCheck flag. Unlike the list
 * wrappers, it does not extend BaseBean. Most String fields start as "" or "0", so values the JSON
 * leaves out read as those defaults instead of null. order_type, usr_sex, goodsList and coupon_id
 * have no initializer and stay null.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RobbedBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson calls a setter only for keys that are present, so these initial values survive for
	 * absent keys. An explicit JSON null still calls the setter and replaces them with null.
	 */
	private String order_id = "";
	private String address = "";
	private String addressee = "";
	private String create_time = "0"; // 下单时间
	private String sendtime = "0"; // 目标设置时间
	private String send_range = "0"; // 目标送达范围

	private String amount = "0"; // 订单总金额amount即为该订单需要支付的金额
	private String goods_amount = "0"; // 商品总金额
	private String settle_amount = "0"; // 实际结算金额settle_amount
	/**
	 * The field is an int that starts at 0, so a record with no status key reads as the 0 status
	 * described here.
	 */
	private int status = 0; // 订单状态
							// ORDER_WAIT_PAY("0"),`status`=0为未支付（status=6为已支付），`status`=1为待接单、2为待送货、3为待确认、4为待评价，5为已完成（status<0的都是被取消了）
	private String rob_time = "0"; // 抢单时间
	private String final_time = "0"; // 订单Final时间
	private String tip = "0";
	private String send_fee = "0"; // 当前商品送达费用(订单才有)
	private String lucre = "0"; // 送货中可赚钱的提示
	/**
	 * The accessors are named isCheck and setCheck, so Jackson binds this flag to the key check
	 * and writes it back out under that name. The field is not transient, so Java serialization
	 * keeps it too.
	 */
	private boolean isCheck = false;
	private String order_type;
	private String usr_sex; // 买家性别 1为男 2为女

	/**
	 * Declared as ArrayList rather than List, so setGoodsList needs that concrete type; Jackson
	 * builds an ArrayList to fill it.
	 */
	private ArrayList<GoodsBean> goodsList;
	
	private String coupon_id;

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public ArrayList<GoodsBean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(ArrayList<GoodsBean> goodsList) {
		this.goodsList = goodsList;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRob_time() {
		return rob_time;
	}

	public void setRob_time(String rob_time) {
		this.rob_time = rob_time;
	}

	public String getFinal_time() {
		return final_time;
	}

	public void setFinal_time(String final_time) {
		this.final_time = final_time;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getSend_fee() {
		return send_fee;
	}

	public void setSend_fee(String send_fee) {
		this.send_fee = send_fee;
	}

	public String getLucre() {
		return lucre;
	}

	public void setLucre(String lucre) {
		this.lucre = lucre;
	}

	public String getSettle_amount() {
		return settle_amount;
	}

	public void setSettle_amount(String settle_amount) {
		this.settle_amount = settle_amount;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getUsr_sex() {
		return usr_sex;
	}

	public void setUsr_sex(String usr_sex) {
		this.usr_sex = usr_sex;
	}
}
