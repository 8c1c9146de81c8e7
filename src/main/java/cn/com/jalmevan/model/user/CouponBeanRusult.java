/*
 * Response wrapper whose payload maps string keys to CouponBean values.
 */
package cn.com.jalmevan.model.user;

import cn.com.jalmevan.model.BaseData;

import java.util.HashMap;

public class CouponBeanRusult extends BaseData<HashMap<String, CouponBean>> {
    
}
