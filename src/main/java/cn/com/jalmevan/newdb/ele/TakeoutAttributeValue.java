/*
 * Holds one value of a goods attribute or specification. It travels through Parcelable, with a
 * hand-written field order, and through Serializable. Only state can change after construction,
 * through setState; all other fields are fixed by the constructors or the parcel.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One value of a goods attribute or specification (e.g. "large", "less sugar"): its id, name,
 * extra price, sale status and SKU code, and its state on screen (0 normal, 1 not available,
 * 2 chosen).
 */
public class TakeoutAttributeValue implements Serializable, Parcelable {
    private long id;
    private String name;
    /**
     * Only 0, 1 and 2 have the meanings given above; nothing here checks the range.
     */
    private int state;
    private int saleStatus;
    private String skuCode;
    /**
     * The extra price is a BigDecimal, so amounts keep their exact decimal value; it may be null.
     */
    private BigDecimal salePrice;

    /**
     * A short form for values with no sale status or SKU: saleStatus becomes 0 and skuCode becomes
     * null.
     */
    public TakeoutAttributeValue(long id, String name, int state, BigDecimal salePrice) {
        this(id, name, state, 0, null, salePrice);
    }

    public TakeoutAttributeValue(long id, String name, int state, int saleStatus, String skuCode, BigDecimal salePrice) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.saleStatus = saleStatus;
        this.skuCode = skuCode;
        this.salePrice = salePrice;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; adding a field means
     * changing both methods in step.
     */
    protected TakeoutAttributeValue(Parcel in) {
        id = in.readLong();
        name = in.readString();
        state = in.readInt();
        saleStatus = in.readInt();
        skuCode = in.readString();
        // BigDecimal has no parcel type of its own, so it goes through writeSerializable and
        // readSerializable; null survives the round trip.
        salePrice = (BigDecimal) in.readSerializable();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeInt(saleStatus);
        dest.writeString(skuCode);
        // Must stay last, matching the readSerializable at the end of the parcel constructor.
        dest.writeSerializable(salePrice);
    }

    public static final Creator<TakeoutAttributeValue> CREATOR = new Creator<TakeoutAttributeValue>() {
        @Override
        public TakeoutAttributeValue createFromParcel(Parcel source) {
            return new TakeoutAttributeValue(source);
        }

        @Override
        public TakeoutAttributeValue[] newArray(int size) {
            return new TakeoutAttributeValue[size];
        }
    };
}
