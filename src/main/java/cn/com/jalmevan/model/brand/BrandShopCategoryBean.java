/*
 * Pairs a shop category's id with its image address, both plain strings with a getter and setter
 * each and no validation.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandShopCategoryBean implements Serializable {
    private String imgUrl;
    private String categoryId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
