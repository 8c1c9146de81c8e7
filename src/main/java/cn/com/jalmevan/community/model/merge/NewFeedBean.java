/*
 * Holds the new-feed reminder response: a total count and a list of per-user counts, mapped from
 * total_ct and user_feed_cts by Gson. The Parcelable members write the total and then the list,
 * and read them back in the same order through UserFeedCountBean.CREATOR. Both fields are
 * package-private, so code in the same package can read them without the getters.
 */
package cn.com.jalmevan.community.model.merge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewFeedBean implements Parcelable {


    public int getTotalCt() {
        return totalCt;
    }

    public void setTotalCt(int totalCt) {
        this.totalCt = totalCt;
    }

    public List<UserFeedCountBean> getUserFeedCts() {
        return userFeedCts;
    }

    public void setUserFeedCts(List<UserFeedCountBean> userFeedCts) {
        this.userFeedCts = userFeedCts;
    }

    @SerializedName("total_ct")
    int totalCt;
    @SerializedName("user_feed_cts")
    List<UserFeedCountBean> userFeedCts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must be written before the typed list to match the read order in the Parcel
        // constructor.
        dest.writeInt(this.totalCt);
        dest.writeTypedList(this.userFeedCts);
    }

    public NewFeedBean() {
    }

    protected NewFeedBean(Parcel in) {
        this.totalCt = in.readInt();
        // Each element is rebuilt with UserFeedCountBean.CREATOR; a null list written here comes
        // back as null.
        this.userFeedCts = in.createTypedArrayList(UserFeedCountBean.CREATOR);
    }

    public static final Parcelable.Creator<NewFeedBean> CREATOR = new Parcelable.Creator<NewFeedBean>() {
        @Override
        public NewFeedBean createFromParcel(Parcel source) {
            return new NewFeedBean(source);
        }

        @Override
        public NewFeedBean[] newArray(int size) {
            return new NewFeedBean[size];
        }
    };
}
