/*
 * A payment option offered for selection: name, logo, type code, selected and recommended state,
 * recommendation texts and campusAuthType.
 */
package cn.com.jalmevan.model;

import cn.com.jalmevan.model.pay.PayType;

public interface IPayWayModel extends PayType {
	String getPayName();
	String getPayLogo();
	int getPayType();
	boolean isSeclect();
	boolean isRecommend();
	String getRecommendInfo();
	String getMobilePayRecommendInfo();

	int campusAuthType();
}
