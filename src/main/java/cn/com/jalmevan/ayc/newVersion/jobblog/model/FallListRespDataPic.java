/*
 * Holds a resume or self-practice list response whose items are pictures. Gson fills the list from
 * the JSON key "list", and the Parcelable methods let the object travel between Android
 * components. writeToParcel and the Parcel constructor must stay mirrored.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:个人简历信息/自主实践 列表返回的数据 有图片的
 */
public class FallListRespDataPic extends FallListRespData implements Parcelable {
    @SerializedName("list")
    private List<PictureInfoBean> list;

    public List<PictureInfoBean> getList() {
        return list;
    }

    public void setList(List<PictureInfoBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public FallListRespDataPic() {
    }

    protected FallListRespDataPic(Parcel in) {
        // Rebuilds each item with PictureInfoBean.CREATOR; a list that was null when written with
        // writeTypedList comes back as null rather than empty.
        this.list = in.createTypedArrayList(PictureInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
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
