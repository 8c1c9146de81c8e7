package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandIndexCategoryBean implements Serializable {
    private String categoryImageUrl2;
    private String categoryId;
    private String categoryName;
    private String hotGoodsList;
    private String shopList;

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

    public String getHotGoodsList() {
        return hotGoodsList;
    }

    public void setHotGoodsList(String hotGoodsList) {
        this.hotGoodsList = hotGoodsList;
    }

    public String getShopList() {
        return shopList;
    }

    public void setShopList(String shopList) {
        this.shopList = shopList;
    }
}
