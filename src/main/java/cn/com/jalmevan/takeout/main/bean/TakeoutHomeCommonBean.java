/*
 * Groups three HomePicJumpBean entries, for the shop, goods and hot ranks, with plain getters and
 * setters; each stays null until set.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.index.model.HomePicJumpBean;

public class TakeoutHomeCommonBean {


    /**
     * The three fields are independent; none falls back to another when null.
     */
    private HomePicJumpBean shopRank;
    private HomePicJumpBean goodsRank;
    private HomePicJumpBean hotRank;

    public HomePicJumpBean getShopRank() {
        return shopRank;
    }

    public void setShopRank(HomePicJumpBean shopRank) {
        this.shopRank = shopRank;
    }

    public HomePicJumpBean getGoodsRank() {
        return goodsRank;
    }

    public void setGoodsRank(HomePicJumpBean goodsRank) {
        this.goodsRank = goodsRank;
    }

    public HomePicJumpBean getHotRank() {
        return hotRank;
    }

    public void setHotRank(HomePicJumpBean hotRank) {
        this.hotRank = hotRank;
    }
}
