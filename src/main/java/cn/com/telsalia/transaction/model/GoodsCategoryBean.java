/*
 * Holds a category's numeric id, name and icon address; with getters only, it is filled
 * reflectively.
 */
package cn.com.telsalia.transaction.model;

/**
 * A goods category.
 */
public class GoodsCategoryBean implements java.io.Serializable {
    private long id;
    private String name;
    private String iconUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
