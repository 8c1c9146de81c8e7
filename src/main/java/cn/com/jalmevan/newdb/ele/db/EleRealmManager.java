/*
 * Binds the base cart storage to GoodsBriefInfoBeanListEntity rows by naming the fields used as
 * the cart goods id, supplier, offer type, checked and buy count columns. One lazily created
 * instance serves all callers.
 */
package cn.com.jalmevan.newdb.ele.db;

import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;

/**
 * The concrete type argument here is what getBeanClass reads at runtime.
 */
public class EleRealmManager extends BaseRealmManager<GoodsBriefInfoBeanListEntity> {

    private EleRealmManager() {
    }

    private static class InnerHolder {
        public static EleRealmManager INSTANCE = new EleRealmManager();
    }

    public static EleRealmManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    @Override
    public String getShopcartGoodsIdColumn() {
        return "shopcartGoodsId";
    }

    @Override
    public String getBigCategoryIdColumn() {
        return "supplierId";
    }

    @Override
    public String getInnerCategoryIdColumn() {
        return "offerType";
    }

    @Override
    public String getCheckedColumn() {
        return "checked";
    }

    @Override
    public String getParentGoodsCode() {
        return "parentGoodsCode";
    }

    @Override
    public String getBuyCountColumn() {
        return "buyNum";
    }

    @Override
    public String getParentGoodsId() {
        return null;
    }
}
