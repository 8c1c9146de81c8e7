/*
 * Binds the generic BaseListJavaBean to BrandSearchBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class BrandSearchListBean extends BaseListJavaBean<BrandSearchBean> {
}
