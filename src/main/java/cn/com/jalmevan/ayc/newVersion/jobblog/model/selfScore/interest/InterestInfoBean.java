/*
 * Carries one interest together with its server id, which Gson reads from the JSON key
 * interest_id, and passes it between Android components as a Parcelable. Parcel writing and
 * reading first hand off to the parent for its fields and then append or read the id, so both
 * sides have to keep that order.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InterestInfoBean extends InterestAddBean implements Parcelable {

    @SerializedName("interest_id")
    private long interestId;

    public long getInterestId() {
        return interestId;
    }

    public void setInterestId(long interestId) {
        this.interestId = interestId;
    }

    public static InterestInfoBean convert(InterestAddBean interestAddBean) {
        InterestInfoBean bean = new InterestInfoBean();
        // Produces an unsaved entry: the id is 0 and only the name is copied over from the add
        // bean.
        bean.setInterestId(0);
        bean.setName(interestAddBean.getName());
        return bean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.interestId);
    }

    public InterestInfoBean() {
    }

    protected InterestInfoBean(Parcel in) {
        super(in);
        this.interestId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InterestInfoBean> CREATOR = new Parcelable.Creator<InterestInfoBean>() {
        @Override
        public InterestInfoBean createFromParcel(Parcel source) {
            return new InterestInfoBean(source);
        }

        @Override
        public InterestInfoBean[] newArray(int size) {
            return new InterestInfoBean[size];
        }
    };
}
