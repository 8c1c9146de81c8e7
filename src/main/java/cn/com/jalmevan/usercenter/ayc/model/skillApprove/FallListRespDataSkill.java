/*
 * Carries a list of skill entries, read by Gson from the "list" key, on top of whatever
 * FallListRespData holds, and lets the result pass between Android components as a Parcelable.
 * Only the list is written and read back here; writeToParcel never calls the superclass, so
 * inherited state is not part of the parcel.
 */
package cn.com.jalmevan.usercenter.ayc.model.skillApprove;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.usercenter.ayc.model.FallListRespData;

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read this list back in the same position with
        // SkillInfoBean.CREATOR, because the entries are written with their own writeToParcel.
        dest.writeTypedList(this.list);
    }

    public FallListRespDataSkill() {
    }

    protected FallListRespDataSkill(Parcel in) {
        this.list = in.createTypedArrayList(SkillInfoBean.CREATOR);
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
