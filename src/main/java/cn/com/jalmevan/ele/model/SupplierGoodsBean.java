/*
 * Gson model of one supplier's goods for a meal: the supplier's id and short name, and its goods
 * grouped under tags, where each tag holds its own goods list and a selection flag used only on
 * screen.
 */
package cn.com.jalmevan.ele.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;

/**
 * 一家供应商某一餐别的商品：供应商 id 与简称，商品按标签分组。
 */
public class SupplierGoodsBean {
    /**
     * Gson leaves this 0 when supplier_id is absent, and the two lists stay null when their keys
     * are absent.
     */
    @SerializedName("supplier_id")
    private int supplierId;
    @SerializedName("supplier_short_name")
    private String supplierShortName;
    @SerializedName("tag_list")
    private List<TagListEntity> tagList;

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public List<TagListEntity> getTagList() {
        return tagList;
    }

    /** 一个标签与其中的商品；select 为页面上是否选中此标签。 */
    public static class TagListEntity {
        @SerializedName("name")
        private String name;
        @SerializedName("goods_list")
        private List<GoodsBriefInfoBeanListEntity> goodsBriefInfoBeanList;
        /**
         * transient, so Gson neither reads nor writes it; every parsed tag starts unselected.
         */
        private transient boolean select;

        public String getName() {
            return name;
        }

        public List<GoodsBriefInfoBeanListEntity> getGoodsBriefInfoBeanList() {
            return goodsBriefInfoBeanList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
