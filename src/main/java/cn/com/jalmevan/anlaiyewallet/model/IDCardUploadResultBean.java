/*
 * Carries the result of an ID card upload: plain and encrypted name and number, type, sex, expiry
 * date and two more text fields, each bound to its JSON key. The Real getters prefer the encrypted
 * value and decode it with AES128Utils.decrypt. They fall back to the plain field only when no
 * encrypted value is present.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

public class IDCardUploadResultBean {

    @SerializedName("idName")
    private String idName;
    @SerializedName("idName_encryption")
    private String idNameEncryption;
    @SerializedName("idNo_encryption")
    private String idNoEncryption;
    /**
     * idType and sex are ints, so they stay 0 when their keys are missing from the JSON.
     */
    @SerializedName("idType")
    private int idType;
    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("idNo")
    private String idNo;
    @SerializedName("sex")
    private int sex;
    @SerializedName("alySpdbPayUrl")
    private String alySpdbPayUrl;
    @SerializedName("alySpdbPayText")
    private String alySpdbPayText;

    public String getIdName() {
        return idName;
    }

    /**
     * When idNameEncryption is not empty, a failing decrypt prints the stack trace and returns an
     * empty string; idName is not used as a fallback in that case.
     */
    public String getIdNameReal() {
        if(!NoNullUtils.isEmpty(idNameEncryption)){
            try {
                return AES128Utils.decrypt(idNameEncryption);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdNameEncryption() {
        return idNameEncryption;
    }

    public void setIdNameEncryption(String idNameEncryption) {
        this.idNameEncryption = idNameEncryption;
    }

    public String getIdNoEncryption() {
        return idNoEncryption;
    }

    public void setIdNoEncryption(String idNoEncryption) {
        this.idNoEncryption = idNoEncryption;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * Same rule as getIdNameReal: a non-empty idNoEncryption yields its decrypted value, or an
     * empty string on error. idNo is returned only when idNoEncryption is empty.
     */
    public String getIdNoReal() {
        if(!NoNullUtils.isEmpty(idNoEncryption)){
            try {
                return AES128Utils.decrypt(idNoEncryption);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAlySpdbPayUrl() {
        return alySpdbPayUrl;
    }

    public void setAlySpdbPayUrl(String alySpdbPayUrl) {
        this.alySpdbPayUrl = alySpdbPayUrl;
    }

    public String getAlySpdbPayText() {
        return alySpdbPayText;
    }

    public void setAlySpdbPayText(String alySpdbPayText) {
        this.alySpdbPayText = alySpdbPayText;
    }
}
