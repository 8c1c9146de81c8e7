/*
 * One cost line with a name, an amount and a type code, read from cost_* JSON keys and passable as
 * a Parcelable.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CostList implements Parcelable {

    @SerializedName("cost_name")
    private String costName;
    /**
     * The amount is a double, so values such as 0.1 are held in binary floating point and may not
     * be exact.
     */
    @SerializedName("cost_amount")
    private double costAmount;
    @SerializedName("cost_type")
    private int costType;

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public String getCostName() {
        return costName;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public int getCostType() {
        return costType;
    }


    public CostList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is string, double, int. The Parcel constructor must read the same types in the
     * same order, since a Parcel does not tag fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.costName);
        dest.writeDouble(this.costAmount);
        dest.writeInt(this.costType);
    }

    protected CostList(Parcel in) {
        this.costName = in.readString();
        this.costAmount = in.readDouble();
        this.costType = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CostList> CREATOR = new Creator<CostList>() {
        @Override
        public CostList createFromParcel(Parcel source) {
            return new CostList(source);
        }

        @Override
        public CostList[] newArray(int size) {
            return new CostList[size];
        }
    };
}
