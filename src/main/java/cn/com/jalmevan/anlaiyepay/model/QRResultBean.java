/*
 * Carries the result of decoding a payment QR code, all as strings: order code, currency, payee
 * name, amount and payee comments. Gson fills it from JSON, and it is passed between screens as a
 * Parcelable. Gson matches the three annotated fields by their given names, and txnAmt and
 * payeeComments by their own field names. The Parcel constructor must read the fields in the same
 * order that writeToParcel writes them, because a Parcel stores values by position, not by name.
 */
package cn.com.jalmevan.anlaiyepay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QRResultBean implements Parcelable {

    @SerializedName("orderCode")
    private String orderCode;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("payeeName")
    private String payeeName;

    private String txnAmt;

    private String payeeComments;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public String getPayeeComments() {
        return payeeComments;
    }

    public void setPayeeComments(String payeeComments) {
        this.payeeComments = payeeComments;
    }

    public QRResultBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.currencyCode);
        dest.writeString(this.payeeName);
        dest.writeString(this.txnAmt);
        dest.writeString(this.payeeComments);
    }

    protected QRResultBean(Parcel in) {
        this.orderCode = in.readString();
        this.currencyCode = in.readString();
        this.payeeName = in.readString();
        this.txnAmt = in.readString();
        this.payeeComments = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the bean from a Parcel,
     * for example when a screen reads a QRResultBean back out of its bundle.
     */
    public static final Creator<QRResultBean> CREATOR = new Creator<QRResultBean>() {
        @Override
        public QRResultBean createFromParcel(Parcel source) {
            return new QRResultBean(source);
        }

        @Override
        public QRResultBean[] newArray(int size) {
            return new QRResultBean[size];
        }
    };
}
