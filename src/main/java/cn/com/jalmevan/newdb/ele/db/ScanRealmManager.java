/*
 * Binds the base cart storage to GoodsBean rows, whose goods id, categories, checked flag and buy
 * count live in goodsId, bigCategoryId, innerCategoryId, isChecked and cstBuyCount. A single
 * instance comes from a lazy holder class.
 */
package cn.com.jalmevan.newdb.ele.db;

import cn.com.jalmevan.dao.GoodsBean;

public class ScanRealmManager extends BaseRealmManager<GoodsBean> {

    private ScanRealmManager() {
    }

    private static class InnerHolder {
        public static ScanRealmManager INSTANCE = new ScanRealmManager();
    }

    public static ScanRealmManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    @Override
    public String getShopcartGoodsIdColumn() {
        return "goodsId";
    }

    @Override
    public String getBigCategoryIdColumn() {
        return "bigCategoryId";
    }

    @Override
    public String getInnerCategoryIdColumn() {
        return "innerCategoryId";
    }

    @Override
    public String getCheckedColumn() {
        return "isChecked";
    }

    @Override
    public String getBuyCountColumn() {
        return "cstBuyCount";
    }

    /**
     * Returns null, so this row type has no parent goods id column.
     */
    @Override
    public String getParentGoodsId() {
        return null;
    }

    @Override
    public String getParentGoodsCode() {
        return "parentGoodsCode";
    }
}
