/*
 * Holds one bank name. It is Parcelable by Java-serializing itself into the Parcel, and CREATOR
 * reads that entry back and casts it, so a round trip returns a new copy.
 */
package cn.com.jalmevan.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WalletBankBean implements Serializable, Parcelable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole object as one serialized entry. A new field only has to be Serializable to
     * be carried.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<WalletBankBean> CREATOR = new Parcelable.Creator<WalletBankBean>() {
        @Override
        public WalletBankBean createFromParcel(Parcel source) {
            return (WalletBankBean) source.readSerializable();
        }

        @Override
        public WalletBankBean[] newArray(int size) {
            return new WalletBankBean[size];
        }
    };
}
