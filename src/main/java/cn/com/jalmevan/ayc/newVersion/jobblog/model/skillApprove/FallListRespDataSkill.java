/*
 * Extends the shared list response with a list of SkillInfoBean, which Gson reads from the JSON
 * key list, and makes it Parcelable. Only this list is written to and read from the Parcel, as a
 * typed list rebuilt through SkillInfoBean.CREATOR. Any fields the parent class holds are not
 * written here.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.FallListRespData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FallListRespDataSkill extends FallListRespData implements Parcelable {

    @SerializedName("list")
    private List<SkillInfoBean> list;

    public List<SkillInfoBean> getList() {
        return list;
    }

    public void setList(List<SkillInfoBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public FallListRespDataSkill() {
    }

    protected FallListRespDataSkill(Parcel in) {
        // Each element is rebuilt through SkillInfoBean.CREATOR. A list that was null when
        // writeTypedList wrote it comes back as null.
        this.list = in.createTypedArrayList(SkillInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FallListRespDataSkill> CREATOR = new Parcelable.Creator<FallListRespDataSkill>() {
        @Override
        public FallListRespDataSkill createFromParcel(Parcel source) {
            return new FallListRespDataSkill(source);
        }

        @Override
        public FallListRespDataSkill[] newArray(int size) {
            return new FallListRespDataSkill[size];
        }
    };
}
