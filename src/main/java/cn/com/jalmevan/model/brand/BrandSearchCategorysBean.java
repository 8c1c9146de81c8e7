/*
 * Describes one brand search category by id, name and second image address, plus a public flag
 * kept outside the serialized state.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

/**
 * The public transient flag is left out of Java serialization, so a deserialized copy always has
 * it false; the other fields are private and go through accessors.
 */
public class BrandSearchCategorysBean implements Serializable {
    /** Set by the screen on the category the user picked. */
    public transient boolean cstSelectedFlag;
    private String categoryId;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
