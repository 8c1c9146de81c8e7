/*
 * Binds BasePhpListData to SellSearchHot items; its getList override simply returns the superclass
 * list.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BasePhpListData;

import java.util.List;

public class SellSearchHotListData extends BasePhpListData<SellSearchHot>{
    @Override
    public List<SellSearchHot> getList() {
        return super.getList();
    }
}
