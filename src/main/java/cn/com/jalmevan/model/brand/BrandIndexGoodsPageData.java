/*
 * Serializable subclass of the list base type that fixes the item type.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

import java.io.Serializable;

public class BrandIndexGoodsPageData extends BaseListJavaBean<BrandIndexGoodsBean> implements Serializable {
}
