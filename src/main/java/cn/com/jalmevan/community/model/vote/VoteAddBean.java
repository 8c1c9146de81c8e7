/*
 * Carries the payload for creating a vote: holder reference, user, title and option list. Gson
 * maps each field to the snake_case key named in its annotation. The same fields are parceled in
 * one fixed order, strings first and the option list last. The option list is written with the
 * untyped writeList, so each element goes through Parcel's generic value writer and is read back
 * using OptionAddBean's class loader.
 */
package cn.com.jalmevan.community.model.vote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VoteAddBean implements Parcelable {

    @SerializedName("holder_ref_id")
    private String            holderRefId;
    @SerializedName("user_id")
    private String            userId;
    @SerializedName("title")
    private String            title;
    @SerializedName("option_list")
    private List<OptionAddBean> optionList;

    public String getHolderRefId() {
        return holderRefId;
    }

    public void setHolderRefId(String holderRefId) {
        this.holderRefId = holderRefId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OptionAddBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionAddBean> optionList) {
        this.optionList = optionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.holderRefId);
        dest.writeString(this.userId);
        dest.writeString(this.title);
        // If optionList is null, writeList records that. The reading constructor still ends up
        // with an empty ArrayList, so a round trip turns a null list into an empty one.
        dest.writeList(this.optionList);
    }

    public VoteAddBean() {
    }

    protected VoteAddBean(Parcel in) {
        this.holderRefId = in.readString();
        this.userId = in.readString();
        this.title = in.readString();
        // readList only adds into a list it is given, so an empty ArrayList must exist first;
        // passing null here would fail.
        this.optionList = new ArrayList<>();
        // The OptionAddBean class loader lets Parcel resolve the element class as it reads.
        // Elements come back in the order they were written.
        in.readList(this.optionList, OptionAddBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<VoteAddBean> CREATOR = new Parcelable.Creator<VoteAddBean>() {
        @Override
        public VoteAddBean createFromParcel(Parcel source) {
            return new VoteAddBean(source);
        }

        @Override
        public VoteAddBean[] newArray(int size) {
            return new VoteAddBean[size];
        }
    };
}
