/*
 * List wrapper whose items are PayWay payment options.
 */
package cn.com.jalmevan.model.thirdtoken;

import cn.com.jalmevan.model.BaseListJavaBean;

public class PayWayData extends BaseListJavaBean<PayWay> {
}
