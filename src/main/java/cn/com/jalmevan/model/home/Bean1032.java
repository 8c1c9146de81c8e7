/*
 * Carries a single category id as a string with a plain getter and setter.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean1032 implements Serializable {
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
