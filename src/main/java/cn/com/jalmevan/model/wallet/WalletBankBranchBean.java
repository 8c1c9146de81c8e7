/*
 * Holds a bank branch number and name that Gson fills from bank_branch_no and bank_branch_name. It
 * is Parcelable, so it can be passed between Android components. The number is written first and
 * the name second, and the Parcel constructor reads them back in that order.
 */
package cn.com.jalmevan.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletBankBranchBean implements Parcelable {
    @SerializedName("bank_branch_no")
    String bankBranchNo;
    @SerializedName("bank_branch_name")
    String bankBranchName;

    public String getBankBranchNo() {
        return bankBranchNo;
    }

    public void setBankBranchNo(String bankBranchNo) {
        this.bankBranchNo = bankBranchNo;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    /**
     * Needed because declaring the protected Parcel constructor removes the implicit default
     * constructor, which plain `new` calls rely on.
     */
    public WalletBankBranchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankBranchNo);
        dest.writeString(this.bankBranchName);
    }

    protected WalletBankBranchBean(Parcel in) {
        this.bankBranchNo = in.readString();
        this.bankBranchName = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<WalletBankBranchBean> CREATOR = new Creator<WalletBankBranchBean>() {
        @Override
        public WalletBankBranchBean createFromParcel(Parcel source) {
            return new WalletBankBranchBean(source);
        }

        @Override
        public WalletBankBranchBean[] newArray(int size) {
            return new WalletBankBranchBean[size];
        }
    };
}
