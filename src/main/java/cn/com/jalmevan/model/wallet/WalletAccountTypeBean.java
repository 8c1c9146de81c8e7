/*
 * Pairs an account type code with its display name and is Parcelable, so it can travel in a Parcel
 * between Android components. The int is written first and the string second, and the Parcel
 * constructor reads them back in that same order, as the Parcel format requires.
 */
package cn.com.jalmevan.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletAccountTypeBean implements Parcelable {
    int accountType;
    String accountTypeName;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    /**
     * There is no no-argument constructor, so every instance is built here or rebuilt from a
     * Parcel.
     */
    public WalletAccountTypeBean(int accountType, String accountTypeName) {
        this.accountType = accountType;
        this.accountTypeName = accountTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.accountType);
        dest.writeString(this.accountTypeName);
    }

    protected WalletAccountTypeBean(Parcel in) {
        this.accountType = in.readInt();
        this.accountTypeName = in.readString();
    }

    /**
     * The Android framework looks up this static field to rebuild instances and arrays;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<WalletAccountTypeBean> CREATOR = new Creator<WalletAccountTypeBean>() {
        @Override
        public WalletAccountTypeBean createFromParcel(Parcel source) {
            return new WalletAccountTypeBean(source);
        }

        @Override
        public WalletAccountTypeBean[] newArray(int size) {
            return new WalletAccountTypeBean[size];
        }
    };

}
