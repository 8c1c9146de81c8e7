package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandSearchCategorysBean implements Serializable {
    private String categoryImageUrl2;
    private String categoryName;

    public String getCategoryImageUrl2() {
        return categoryImageUrl2;
    }

    public void setCategoryImageUrl2(String categoryImageUrl2) {
        this.categoryImageUrl2 = categoryImageUrl2;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
