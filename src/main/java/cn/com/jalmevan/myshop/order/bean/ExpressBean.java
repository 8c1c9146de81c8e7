/*
 * Serializable delivery company, holding its code and display name as read-only strings.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;

/**
 * A delivery company.
 */
public class ExpressBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
