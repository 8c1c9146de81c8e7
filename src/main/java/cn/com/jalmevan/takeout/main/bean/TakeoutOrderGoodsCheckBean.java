/*
 * Holds two lists of TakeoutOrderDetailBean.GoodsListEntity, goodsList and warnGoodsList, so one
 * entity type serves both and a caller can show the two sets apart.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutOrderGoodsCheckBean implements Serializable {
    private List<TakeoutOrderDetailBean.GoodsListEntity> goodsList;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<TakeoutOrderDetailBean.GoodsListEntity> warnGoodsList;

    public List<TakeoutOrderDetailBean.GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TakeoutOrderDetailBean.GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public List<TakeoutOrderDetailBean.GoodsListEntity> getWarnGoodsList() {
        return warnGoodsList;
    }

    public void setWarnGoodsList(List<TakeoutOrderDetailBean.GoodsListEntity> warnGoodsList) {
        this.warnGoodsList = warnGoodsList;
    }
}
