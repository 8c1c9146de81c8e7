/*
 * Binds the generic BaseListJavaBean to BrandOrderBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class BrandOrderListBean extends BaseListJavaBean<BrandOrderBean> {
}
