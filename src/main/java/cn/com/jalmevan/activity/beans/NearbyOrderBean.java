/*
 * Carries one order as read from JSON: address, recipient, times, amounts, coupon and type codes,
 * and its list of goods. Every value except isCheck and goodsList is text, so amounts and times
 * reach callers unparsed. isCheck starts false and is set only if the JSON has a key named check.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class NearbyOrderBean  implements Serializable{
	
	
    private static final long serialVersionUID = 1L;
    private String order_id;
    private String address; // 送达地址
    private String usr_sex;
    private String addressee; // 收件人
    private String create_time; // 下单时间
    private String sendtime; //送达时间
    private String send_range;//  配送类型
    /**
     * Total as text, so compare or sum only after parsing, because string order does not follow
     * numeric order: "9.5" sorts after "10.0".
     */
    private String amount; // 支付总额
    private String goods_amount; // 商品总额
    private String coupon_id;
    private String myorder_type; // 订单类型
    /**
     * Jackson takes the property name from isCheck() and setCheck(): it drops is or set and
     * lowercases the leading C, giving check. JSON with that key sets this flag, while a key named
     * isCheck is skipped as unknown.
     */
    private boolean isCheck = false;
    /**
     * Starts null and stays null when the JSON has no goodsList key. The getter returns this same
     * list, so edits made through it change the bean.
     */
    private ArrayList<GoodsBean> goodsList;
    
    
    public String getUsr_sex() {
		return usr_sex;
	}

	public void setUsr_sex(String usr_sex) {
		this.usr_sex = usr_sex;
	}

	public String getMyorder_type() {
        return myorder_type;
    }

    public void setMyorder_type(String myorder_type) {
        this.myorder_type = myorder_type;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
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
	
}
