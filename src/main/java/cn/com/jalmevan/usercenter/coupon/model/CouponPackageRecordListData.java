package cn.com.jalmevan.usercenter.coupon.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 优惠券包记录列表Data
 */

public class CouponPackageRecordListData extends BaseJavaListData<BaseListJavaBean<CouponPackageRecordBean>, CouponPackageRecordBean> {
}
