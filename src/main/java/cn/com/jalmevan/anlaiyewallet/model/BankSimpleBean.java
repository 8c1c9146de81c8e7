/*
 * Carries a bank's code, name and icon as three strings and can be passed either as Serializable
 * or as Parcelable. The parcel form writes and reads the three fields in one fixed order.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A bank the e-wallet takes cards of.
 */
public class BankSimpleBean implements Serializable, Parcelable {
    /**
     * Reads the strings back in the order writeToParcel wrote them: code, name, icon. Changing one
     * side without the other moves values into the wrong fields.
     */
    public static final Creator<BankSimpleBean> CREATOR = new Creator<BankSimpleBean>() {
        @Override
        public BankSimpleBean createFromParcel(Parcel in) {
            BankSimpleBean bean = new BankSimpleBean();
            bean.bankCode = in.readString();
            bean.bankName = in.readString();
            bean.icon = in.readString();
            return bean;
        }

        @Override
        public BankSimpleBean[] newArray(int size) {
            return new BankSimpleBean[size];
        }
    };

    private String bankCode;
    private String bankName;
    private String icon;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel; a new field goes in at the same place in both.
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(icon);
    }
}
