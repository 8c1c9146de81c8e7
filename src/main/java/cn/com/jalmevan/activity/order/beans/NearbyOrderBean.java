/*
 * Holds one order row from a nearby-orders JSON response. Jackson fills the string fields through
 * the setters and skips any keys it does not know, while a local isCheck flag and the goods list
 * are carried alongside. Because the class is Serializable, the whole bean, list included, can be
 * put into an Intent or Bundle.
 */
package cn.com.jalmevan.activity.order.beans;

import cn.com.jalmevan.activity.beans.GoodsBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NearbyOrderBean implements Serializable{
	/**
	 * Fixed version id for Java serialization, so serialized copies stay readable while the field
	 * layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String order_id;//订单Id
	private String address;//收货地址
	private String addressee;//收货人
	private String create_time;//下单时间
	private String sendtime;//送达时间
	private String send_range;//商铺的送货范围  附近
	private String amount;//总金额
	private String goods_amount;//商品总金额
	private String order_type;//订单类型
	private String usr_sex;//性别
	/**
	 * Kept as the raw string the server sends; nothing in this class parses it into a number.
	 */
	private String time;//分钟
	/**
	 * Starts false for each new bean and is not part of the order payload. Jackson reaches it
	 * through isCheck() and setCheck(), so only a JSON key named check, not isCheck, would set it.
	 */
	private boolean isCheck = false;
	/**
	 * Stays null until setGoodsList is called, so check for null before iterating.
	 */
	private ArrayList<GoodsBean> goodsList;
	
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
	public String getOrder_type() {
		return order_type;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public ArrayList<GoodsBean> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(ArrayList<GoodsBean> goodsList) {
		this.goodsList = goodsList;
	}
	public String getUsr_sex() {
		return usr_sex;
	}
	public void setUsr_sex(String usr_sex) {
		this.usr_sex = usr_sex;
	}
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		// Prints every field. goodsList is printed through ArrayList.toString, which calls each
		// GoodsBean's own toString.
		return "NearbyOrderBean [order_id=" + order_id + ", address="
				+ address + ", addressee=" + addressee + ", create_time="
				+ create_time + ", sendtime=" + sendtime + ", send_range="
				+ send_range + ", amount=" + amount + ", goods_amount="
				+ goods_amount + ", order_type=" + order_type + ", usr_sex="
				+ usr_sex + ", time=" + time + ", isCheck=" + isCheck
				+ ", goodsList=" + goodsList + "]";
	}
	
	
	
}
