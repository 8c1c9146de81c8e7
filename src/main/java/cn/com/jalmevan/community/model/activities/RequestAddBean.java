/*
 * Holds a request tied to an activity: reason, activity id, repay text, money type, demand, image
 * list and plain text. Its fields are package-private with snake_case names and carry no
 * annotations. It is Parcelable: writeToParcel and the Parcel constructor move the seven fields in
 * the same order, and the image list is written with writeStringList and read with
 * createStringArrayList. setReason is the only setter that filters its input.
 */
package cn.com.jalmevan.community.model.activities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RequestAddBean implements  Parcelable {
    String reason;
    String activity_id;
    String repay;
    Integer money_type;
    String demand;
    List<String> images;
    String plain;

    protected RequestAddBean(Parcel in) {
        reason = in.readString();
        activity_id = in.readString();
        repay = in.readString();
        // readInt yields a primitive that is boxed into money_type, so a request rebuilt from a
        // parcel always has a non-null money type.
        money_type = in.readInt();
        demand = in.readString();
        images = in.createStringArrayList();
        plain = in.readString();
    }

    public static final Creator<RequestAddBean> CREATOR = new Creator<RequestAddBean>() {
        @Override
        public RequestAddBean createFromParcel(Parcel in) {
            return new RequestAddBean(in);
        }

        @Override
        public RequestAddBean[] newArray(int size) {
            return new RequestAddBean[size];
        }
    };

    /**
     * Leaves every field null, including money_type and images, until the setters fill them.
     */
    public RequestAddBean() {
    }


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        // A null argument is ignored, so the previous reason survives. For example, setReason("a")
        // followed by setReason(null) leaves "a".
        if(reason!=null) {
            this.reason = reason;
        }
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public Integer getMoney_type() {
        return money_type;
    }

    public void setMoney_type(Integer money_type) {
        this.money_type = money_type;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeString(activity_id);
        dest.writeString(repay);
        // writeInt takes a primitive, so money_type is unboxed here and must be non-null whenever
        // the bean is parcelled.
        dest.writeInt(money_type);
        dest.writeString(demand);
        // The list is written as strings and rebuilt as a new ArrayList by createStringArrayList
        // on the reading side.
        dest.writeStringList(images);
        dest.writeString(plain);
    }
}
