/*
 * Holds one shop goods category as a first-level category id and the name shown for it.
 */
package cn.com.jalmevan.myshop.shop.mode;

import java.io.Serializable;

/**
 * A goods category of the shop.
 */
public class ShopCategoryBean implements Serializable {

    private long firstCategoryId;
    private String name;

    public long getFirstCategoryId() {
        return firstCategoryId;
    }

    public String getName() {
        return name;
    }
}
