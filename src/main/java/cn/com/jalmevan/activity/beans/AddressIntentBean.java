/*
 * Holds the contact and building of an address, without a default flag, so it can be built in code
 * or read by Jackson and passed as Serializable. Unknown keys are skipped.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressIntentBean implements Serializable {
    private String address;
    private int address_id;
    private int build_id;
    private String build_name;
    private String mobile;
    private String name;
    private String sex;

    /**
     * Jackson uses this empty constructor, then fills fields through the setters.
     */
    public AddressIntentBean() {
    }

    /**
     * The parameters run in a different order from the fields: mobile, name and sex come before
     * build_id and build_name, so callers must follow this order.
     */
    public AddressIntentBean(String address, int address_id, String mobile, String name, String sex, int build_id, String build_name) {
        this.address = address;
        this.address_id = address_id;
        this.mobile = mobile;
        this.name = name;
        this.sex = sex;
        this.build_id = build_id;
        this.build_name = build_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getBuild_id() {
        return build_id;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

}
