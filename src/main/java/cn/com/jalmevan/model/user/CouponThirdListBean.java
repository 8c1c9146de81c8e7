/*
 * List wrapper whose items are CouponThirdBean entries.
 */
package cn.com.jalmevan.model.user;

import cn.com.jalmevan.model.BaseListJavaBean;

public class CouponThirdListBean extends BaseListJavaBean<CouponThirdBean> {

}
