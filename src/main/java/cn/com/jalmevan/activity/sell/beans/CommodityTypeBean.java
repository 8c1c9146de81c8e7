/*
 * A class id with its name, filled by Jackson from the JSON keys "class_id" and "c_name" through
 * the setters; other keys are ignored and missing ones stay null.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityTypeBean implements Serializable {
    private String c_name;
    private String class_id;

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

}
