/*
 * Names a community topic category by its id and name.
 */
package cn.com.jalmevan.model.community;

import java.io.Serializable;

public class Topic implements Serializable {
    private String categoryId;
    private String categoryName;

    /**
     * Leaves both fields null, for code that creates the object first and fills it through the
     * setters.
     */
    public Topic() {
    }

    /**
     * Sets both fields at once; neither argument is checked.
     */
    public Topic(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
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
}
