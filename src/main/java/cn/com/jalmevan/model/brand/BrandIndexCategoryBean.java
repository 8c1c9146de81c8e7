/*
 * Describes one category by id, name and a picture URL, plus two paged collections: hot goods as
 * BrandIndexGoodsPageData and shops as BrandIndexShopPageData.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandIndexCategoryBean implements Serializable {
    private String categoryImageUrl2;
    private String categoryId;
    private String categoryName;
    /**
     * hotGoodsList and shopList hold page objects, not plain lists, despite their names; either
     * may be null until set, so callers must check before reading items from them.
     */
    private BrandIndexGoodsPageData hotGoodsList;
    private BrandIndexShopPageData shopList;

    public String getCategoryImageUrl2() {
        return categoryImageUrl2;
    }

    public void setCategoryImageUrl2(String categoryImageUrl2) {
        this.categoryImageUrl2 = categoryImageUrl2;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public BrandIndexGoodsPageData getHotGoodsList() {
        return hotGoodsList;
    }

    public void setHotGoodsList(BrandIndexGoodsPageData hotGoodsList) {
        this.hotGoodsList = hotGoodsList;
    }

    public BrandIndexShopPageData getShopList() {
        return shopList;
    }

    public void setShopList(BrandIndexShopPageData shopList) {
        this.shopList = shopList;
    }
}
