/*
 * Carries the like state for one item, filled by Gson and passed between Android components as a
 * Parcelable. The write order in writeToParcel must match the read order in the Parcel
 * constructor.
 */
package cn.com.jalmevan.model.moombox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpInfoBean implements Parcelable {
    @SerializedName("is_lauded")
    //1-点赞  0-没点赞
    private int isLauded;
    @SerializedName("laud_num")
    private int laudNum;

    public void setIsLauded(int isLauded) {
        this.isLauded = isLauded;
    }

    public void setLaudNum(int laudNum) {
        this.laudNum = laudNum;
    }

    public int getIsLauded() {
        return isLauded;
    }

    /**
     * Any positive isLauded counts as liked, so 1 gives true and 0 gives false.
     */
    public boolean isUp(){
        return isLauded>0;
    }

    public int getLaudNum() {
        return laudNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes isLauded, then laudNum; the Parcel constructor reads them back in this order.
        dest.writeInt(this.isLauded);
        dest.writeInt(this.laudNum);
    }

    public UpInfoBean() {
    }

    protected UpInfoBean(Parcel in) {
        this.isLauded = in.readInt();
        this.laudNum = in.readInt();
    }

    public static final Parcelable.Creator<UpInfoBean> CREATOR = new Parcelable.Creator<UpInfoBean>() {
        @Override
        public UpInfoBean createFromParcel(Parcel source) {
            return new UpInfoBean(source);
        }

        @Override
        public UpInfoBean[] newArray(int size) {
            return new UpInfoBean[size];
        }
    };
}
