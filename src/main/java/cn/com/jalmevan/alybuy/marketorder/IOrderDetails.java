/*
 * Getters an order detail screen reads. On top of IPayModel's order id, pay price and pay way, it
 * adds addresses, school, building and floor names, and order and send times. It also adds phone,
 * remark, take number, delivery info, the goods list, status, text info rows, and an arrival
 * amount with fee and rule descriptions.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.model.user.GrabOrderDetail;

import java.util.List;

/**
 * 展示订单详情的接口，
 */

public interface IOrderDetails extends IPayModel {

    public int getCollectionWay();

    public String getGoodsPrice();//商品总价格

    public String getAddress();//配送地址

    public String getShopAddress();//商家地址

    public String getBuidingName();

    public String getSchoolName();

    public String getFloorName();

    public String getMakeOrderTime();//下单时间

    public String getPhone();

    public String getRemark();

    public String getTakeNo();

    public String getDeliverway();

    public String getDeliverTime();

    /**
     * The wildcard lets an implementation return a list of any IDetailGoodsModel subtype.
     */
    public List<? extends IDetailGoodsModel> getGoodsList();

    public boolean isShowPacket();
    
    public String getOrderType();

	public String getGoodsId();

	public String getSendTime();
	public String getSendOrderTime();

    public String getAddressse();//订单信息中展示的地址

	public String getSettleAmount();//到账金额

	public String getFeeDescription();//到账金额说明

    public String getRuleDescription();//规则说明

    public int getStatus();

    public List<GrabOrderDetail.TextInfoEntity> getTextInfo();

	String payWayIcon();

	/**
	 * A separate method from IPayModel.getPayWay, since Java method names are case-sensitive.
	 */
	String getpayway();

	String getpaywayInfo();
}
