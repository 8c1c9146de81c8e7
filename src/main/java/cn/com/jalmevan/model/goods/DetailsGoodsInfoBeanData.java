/*
 * Binds a list payload of DetailsGoodsInfoBean elements through BasePhpListData, with getList
 * typed to that element.
 */
package cn.com.jalmevan.model.goods;

import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.model.BasePhpListData;

import java.util.List;

public class DetailsGoodsInfoBeanData extends BasePhpListData<DetailsGoodsInfoBean> {
    @Override
    public List<DetailsGoodsInfoBean> getList() {
        return super.getList();
    }
}
