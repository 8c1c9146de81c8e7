/*
 * Binds BasePhpListData to WantBuy posts; getList only delegates to the superclass.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BasePhpListData;

import java.util.List;

public class WantBuyListData extends BasePhpListData<WantBuy> {
    @Override
    public List<WantBuy> getList() {
        return super.getList();
    }
}
