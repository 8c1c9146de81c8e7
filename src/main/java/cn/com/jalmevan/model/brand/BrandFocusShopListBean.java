package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 关注商家
 */
public class BrandFocusShopListBean extends BaseListJavaBean<BrandFocusShopBean> {
}
