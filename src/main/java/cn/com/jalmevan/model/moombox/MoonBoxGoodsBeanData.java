/*
 * Narrows the inherited list accessor to MoonBoxGoodsBean entries and returns the superclass list
 * unchanged.
 */
package cn.com.jalmevan.model.moombox;

import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.model.BasePhpListData;

import java.util.List;

public class MoonBoxGoodsBeanData extends BasePhpListData<MoonBoxGoodsBean> {

    @Override
    public List<MoonBoxGoodsBean> getList() {
        return super.getList();
    }
}
