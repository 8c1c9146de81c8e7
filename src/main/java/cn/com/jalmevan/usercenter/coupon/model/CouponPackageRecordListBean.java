package cn.com.jalmevan.usercenter.coupon.model;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 优惠券包记录列表Bean
 */

public class CouponPackageRecordListBean extends BaseListJavaBean<CouponPackageRecordBean> {
}
