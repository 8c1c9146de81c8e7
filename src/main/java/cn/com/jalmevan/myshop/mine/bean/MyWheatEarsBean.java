/*
 * Parcelable holder of two string amounts, balance and transitBalance, so the object can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the fields in the
 * same order.
 */
package cn.com.jalmevan.myshop.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWheatEarsBean implements Parcelable {

    private String balance;
    private String transitBalance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTransitBalance() {
        return transitBalance;
    }

    public void setTransitBalance(String transitBalance) {
        this.transitBalance = transitBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, balance then transitBalance, must match the read order in the Parcel
        // constructor, or the values end up swapped.
        dest.writeString(this.balance);
        dest.writeString(this.transitBalance);
    }

    public MyWheatEarsBean() {
    }

    protected MyWheatEarsBean(Parcel in) {
        this.balance = in.readString();
        this.transitBalance = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MyWheatEarsBean> CREATOR = new Parcelable.Creator<MyWheatEarsBean>() {
        @Override
        public MyWheatEarsBean createFromParcel(Parcel source) {
            return new MyWheatEarsBean(source);
        }

        @Override
        public MyWheatEarsBean[] newArray(int size) {
            return new MyWheatEarsBean[size];
        }
    };
}
