/*
 * Binds BasePhpListData to SellBuyGoods items; getList is overridden only to return the superclass
 * version unchanged.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.SellBuyGoods;

import java.util.List;

public class SellBuyGoodsListData extends BasePhpListData<SellBuyGoods> {
    @Override
    public List<SellBuyGoods> getList() {
        return super.getList();
    }
}
