/*
 * Carries one search word in its name field, read through getName.
 */
package cn.com.jalmevan.myshop.product.bean;

import java.io.Serializable;

/**
 * A search word.
 */
public class SearchKeyBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
