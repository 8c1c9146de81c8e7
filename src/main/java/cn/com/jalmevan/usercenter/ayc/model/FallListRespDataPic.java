/*
 * Carries a list of PictureInfoBean items, read from JSON under the key list, and moves it between
 * Android components as a Parcelable; writeToParcel and the Parcel constructor form a pair that
 * must stay in step.
 */
package cn.com.jalmevan.usercenter.ayc.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FallListRespDataPic extends FallListRespData implements Parcelable{
    @SerializedName("list")
    private List<PictureInfoBean> list;

    public List<PictureInfoBean> getList() {
        return list;
    }

    public void setList(List<PictureInfoBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public FallListRespDataPic() {
    }

    /**
     * Reads back the single typed list that writeToParcel wrote, using the PictureInfoBean
     * creator; a null list written there comes back as null.
     */
    protected FallListRespDataPic(Parcel in) {
        this.list = in.createTypedArrayList(PictureInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<FallListRespDataPic> CREATOR = new Parcelable.Creator<FallListRespDataPic>() {
        @Override
        public FallListRespDataPic createFromParcel(Parcel source) {
            return new FallListRespDataPic(source);
        }

        @Override
        public FallListRespDataPic[] newArray(int size) {
            return new FallListRespDataPic[size];
        }
    };
}
