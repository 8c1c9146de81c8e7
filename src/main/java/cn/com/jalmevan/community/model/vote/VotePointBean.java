/*
 * Pairs an option id with a point value used when casting a vote. Gson serializes it under the
 * keys option_id and point, and VoteDataSource.vote sends it together with an option id. The
 * fields are package-private, so classes in this package can set them without going through the
 * setters.
 */
package cn.com.jalmevan.community.model.vote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VotePointBean implements Parcelable {

    @SerializedName("option_id")
    String optionId;
    @SerializedName("point")
    int    point;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Meant for logs: for id "a" and point 3 it gives VotePointBean{optionId='a', point=3}.
     */
    @Override
    public String toString() {
        return "VotePointBean{" +
                "optionId='" + optionId + '\'' +
                ", point=" + point +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.optionId);
        dest.writeInt(this.point);
    }

    public VotePointBean() {
    }

    /**
     * Reads the id and then the point, the order writeToParcel wrote them; reading in any other
     * order would misread the data.
     */
    protected VotePointBean(Parcel in) {
        this.optionId = in.readString();
        this.point = in.readInt();
    }

    public static final Parcelable.Creator<VotePointBean> CREATOR = new Parcelable.Creator<VotePointBean>() {
        @Override
        public VotePointBean createFromParcel(Parcel source) {
            return new VotePointBean(source);
        }

        @Override
        public VotePointBean[] newArray(int size) {
            return new VotePointBean[size];
        }
    };
}
