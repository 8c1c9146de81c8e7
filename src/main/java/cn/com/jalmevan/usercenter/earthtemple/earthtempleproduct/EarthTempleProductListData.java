/*
 * Binds the shared paged list model to SaleGoodsBean rows, letting the product list parse
 * responses by class.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.SaleGoodsBean;

public class EarthTempleProductListData extends BasePhpListData<SaleGoodsBean> {
}
