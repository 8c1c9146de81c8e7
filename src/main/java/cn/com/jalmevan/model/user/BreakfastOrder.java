/*
 * Parcelable order record whose data field is a list of the same type. One class can therefore
 * hold both a response, with its err code, and the orders inside it, each with a status and a
 * number.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BreakfastOrder implements Parcelable{

    private int err;
    /**
     * Nested items use this same class, so their own data lists are parcelled recursively.
     */
    private List<BreakfastOrder> data;
    private int status;
    private int number;

    public void setErr(int err) {
        this.err = err;
    }


    public List<BreakfastOrder> getData() {
        return data;
    }

    public void setData(List<BreakfastOrder> data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public BreakfastOrder() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.err);
        // writeTypedList writes a length before the items (minus one for a null list), and
        // createTypedArrayList below reads it back with CREATOR, so a null list stays null.
        dest.writeTypedList(this.data);
        dest.writeInt(this.status);
        dest.writeInt(this.number);
    }

    protected BreakfastOrder(Parcel in) {
        this.err = in.readInt();
        this.data = in.createTypedArrayList(BreakfastOrder.CREATOR);
        this.status = in.readInt();
        this.number = in.readInt();
    }

    public static final Creator<BreakfastOrder> CREATOR = new Creator<BreakfastOrder>() {
        @Override
        public BreakfastOrder createFromParcel(Parcel source) {
            return new BreakfastOrder(source);
        }

        @Override
        public BreakfastOrder[] newArray(int size) {
            return new BreakfastOrder[size];
        }
    };
}
