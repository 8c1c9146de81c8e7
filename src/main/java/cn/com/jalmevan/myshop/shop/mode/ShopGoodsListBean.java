/*
 * A paged list of GoodsBean from the base list wrapper, plus one extra integer, maxGoodsNum,
 * parsed alongside the list.
 */
package cn.com.jalmevan.myshop.shop.mode;

import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

public class ShopGoodsListBean extends BaseListBean<GoodsBean> {

    private int maxGoodsNum;

    public int getMaxGoodsNum() {
        return maxGoodsNum;
    }

    public void setMaxGoodsNum(int maxGoodsNum) {
        this.maxGoodsNum = maxGoodsNum;
    }
}
