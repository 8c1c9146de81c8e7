/*
 * Ties the generic BasePhpListData to ExchangeResponse, giving the exchange list a concrete class
 * to parse pages into.
 */
package cn.com.jalmevan.usercenter.pointmall;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.ExchangeResponse;

public class ExchangeOrderListData extends BasePhpListData<ExchangeResponse> {
}
