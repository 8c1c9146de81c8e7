/*
 * Job-intention variant of the list response: Gson fills the list from the "list" key with
 * ApplyInfoBean items. Parceling stores the parent's fields first and the list after them, and the
 * Parcel constructor reads them back in that same order.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.FallListRespData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:个人简历信息/自主实践 列表返回的数据 无图片的
 */
public class FallListRespDataJobLike extends FallListRespData implements Parcelable {
    @SerializedName("list")
    private List<ApplyInfoBean> list;

    public List<ApplyInfoBean> getList() {
        return list;
    }

    public void setList(List<ApplyInfoBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go in before the list, so the Parcel constructor must call super(in)
        // first to consume them before reading the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
    }

    public FallListRespDataJobLike() {
    }

    protected FallListRespDataJobLike(Parcel in) {
        super(in);
        // A null list comes back as null; otherwise each item is rebuilt by ApplyInfoBean.CREATOR.
        this.list = in.createTypedArrayList(ApplyInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FallListRespDataJobLike> CREATOR = new Parcelable.Creator<FallListRespDataJobLike>() {
        @Override
        public FallListRespDataJobLike createFromParcel(Parcel source) {
            return new FallListRespDataJobLike(source);
        }

        @Override
        public FallListRespDataJobLike[] newArray(int size) {
            return new FallListRespDataJobLike[size];
        }
    };
}
