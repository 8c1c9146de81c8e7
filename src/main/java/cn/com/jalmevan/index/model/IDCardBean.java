/*
 * Holds three string values: idNumber, idNumberEncry and nameEncry. It has plain getters and
 * setters and no checks. There are no annotations, so any JSON mapping goes by these exact field
 * names.
 */
package cn.com.jalmevan.index.model;

/**
 * 身份证信息
 */
public class IDCardBean {

    private String idNumber;
    private String idNumberEncry;
    private String nameEncry;

    public String getIdNumberEncry() {
        return idNumberEncry;
    }

    public void setIdNumberEncry(String idNumberEncry) {
        this.idNumberEncry = idNumberEncry;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNameEncry() {
        return nameEncry;
    }

    public void setNameEncry(String nameEncry) {
        this.nameEncry = nameEncry;
    }
}
