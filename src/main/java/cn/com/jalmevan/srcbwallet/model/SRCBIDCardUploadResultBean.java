/*
 * Holds the name, sex, ID type and number, address and validity of one ID card, each with a getter
 * and setter. It is Serializable, so one instance can be put whole into a Bundle or Intent extra.
 */
package cn.com.jalmevan.srcbwallet.model;

import java.io.Serializable;

/**
 * What the bank read from the uploaded ID card.
 */
public class SRCBIDCardUploadResultBean implements Serializable {
    private String name;
    /**
     * Kept as a number, and this class gives no mapping to text.
     */
    private int sex;
    private String idType;
    private String idNumber;
    private String address;
    /**
     * Kept as a plain string and never parsed into dates here.
     */
    private String validity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
