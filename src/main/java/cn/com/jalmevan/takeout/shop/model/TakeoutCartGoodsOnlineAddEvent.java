/*
 * Event that carries one goods entity, an option code and a page type for adding or removing that
 * item in the online shop cart.
 */
package cn.com.jalmevan.takeout.shop.model;

import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;

/**
 * @类描述 用于在线商店中，添加 / 删除某商品
 */
public class TakeoutCartGoodsOnlineAddEvent {
    private TakeoutPreviewOrderBean.RightGoodsEntity goods;

    private int option;

    /**
     * The zero default never survives, because the only constructor overwrites it.
     */
    private int pageType = 0;

    public TakeoutCartGoodsOnlineAddEvent(TakeoutPreviewOrderBean.RightGoodsEntity goods, int option,int pageType) {
        this.goods = goods;
        this.option = option;
        this.pageType = pageType;
    }

    public TakeoutPreviewOrderBean.RightGoodsEntity getGoods() {
        return goods;
    }

    public void setGoods(TakeoutPreviewOrderBean.RightGoodsEntity goods) {
        this.goods = goods;
    }

    /**
     * Only option 0 counts as an add; every other value, negative ones too, reads as a removal.
     */
    public boolean isAdd() {
        return option == 0;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
