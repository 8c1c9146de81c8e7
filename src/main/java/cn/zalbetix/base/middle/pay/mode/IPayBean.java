/*
 * Declares payment-type codes and WeChat identifier constants shared by pay beans, each reporting
 * its type through getPayType.
 */
package cn.zalbetix.base.middle.pay.mode;

public interface IPayBean {

	public int getPayType();
	
	public static final int PAY_TYPE_WECHAT = 3;
	public static final int PAY_TYPE_ALI = 5;
	public static final int PAY_TYPE_UPPAY = 30;

	public static final String WEIXIN_ID = "YOUR_WECHAT_APP_ID";
	public static final String WEIXIN_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
}
