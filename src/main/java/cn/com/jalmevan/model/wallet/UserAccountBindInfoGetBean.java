/*
 * Models one bound account in the wallet: its ids, holder name, the mobile_encryption and
 * certNo_encryption strings, provider and status int codes, display title, subtitle and logo, and
 * the bank and branch fields. The bean is Parcelable by Java-serializing itself whole into the
 * Parcel, so a round trip yields a new copy carrying every field, including the _encryption
 * strings.
 */
package cn.com.jalmevan.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserAccountBindInfoGetBean implements Serializable, Parcelable {
    private String thirdAccountId;
    private String name;
    /**
     * Stored and returned exactly as set. No code here changes these strings.
     */
    private String mobile_encryption;
    private String certNo_encryption;
    /**
     * A long id that defaults to 0 when unset.
     */
    private long accountBindId;
    /**
     * provider and status are int codes defaulting to 0. No code here gives them meaning.
     */
    private int provider;
    private String title;
    private int status;
    private String subTitle;
    private String logoUrl;
    private String bankName;
    private String branchName;
    private String branchNo;

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_encryption() {
        return mobile_encryption;
    }

    public void setMobile_encryption(String mobile_encryption) {
        this.mobile_encryption = mobile_encryption;
    }

    public String getCertNo_encryption() {
        return certNo_encryption;
    }

    public void setCertNo_encryption(String certNo_encryption) {
        this.certNo_encryption = certNo_encryption;
    }

    public long getAccountBindId() {
        return accountBindId;
    }

    public void setAccountBindId(long accountBindId) {
        this.accountBindId = accountBindId;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this object as one serialized entry, so every field is carried without a per-field
     * write order to maintain.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<UserAccountBindInfoGetBean> CREATOR = new Parcelable.Creator<UserAccountBindInfoGetBean>() {
        @Override
        public UserAccountBindInfoGetBean createFromParcel(Parcel source) {
            return (UserAccountBindInfoGetBean) source.readSerializable();
        }

        @Override
        public UserAccountBindInfoGetBean[] newArray(int size) {
            return new UserAccountBindInfoGetBean[size];
        }
    };
}
