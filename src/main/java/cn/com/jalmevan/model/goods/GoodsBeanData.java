/*
 * Same pattern for GoodsBean: a BasePhpListData whose getList just returns the inherited list.
 */
package cn.com.jalmevan.model.goods;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.model.BasePhpListData;

import java.util.List;

public class GoodsBeanData extends BasePhpListData<GoodsBean> {
    @Override
    public List<GoodsBean> getList() {
        return super.getList();
    }
}
