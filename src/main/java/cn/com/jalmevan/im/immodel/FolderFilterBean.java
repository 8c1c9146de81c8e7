/*
 * Describes a folder filter as two lists of included business types and chat types, read from JSON
 * and passed between components as a Parcelable. writeToParcel writes the business list first and
 * then the chat list, and the Parcel constructor must read them in that same order, or the two
 * lists would swap. equals compares by list contents rather than by identity.
 */
package cn.com.jalmevan.im.immodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FolderFilterBean implements Parcelable {

    @SerializedName("includes_buss_types")
    List<Integer> includeBussTYpes;

    @SerializedName("includes_chat_types")
    List<Integer> includeChatTypes;

    public List<Integer> getIncludeBussTYpes() {
        return includeBussTYpes;
    }

    public List<Integer> getIncludeChatTypes() {
        return includeChatTypes;
    }

    public void setIncludeBussTYpes(List<Integer> includeBussTYpes) {
        this.includeBussTYpes = includeBussTYpes;
    }

    public void setIncludeChatTypes(List<Integer> includeChatTypes) {
        this.includeChatTypes = includeChatTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.includeBussTYpes);
        dest.writeList(this.includeChatTypes);
    }

    public FolderFilterBean() {
    }

    protected FolderFilterBean(Parcel in) {
        // Fresh ArrayLists are created because readList adds into an existing list rather than
        // returning one.
        this.includeBussTYpes = new ArrayList<>();
        in.readList(this.includeBussTYpes, Integer.class.getClassLoader());
        this.includeChatTypes = new ArrayList<>();
        in.readList(this.includeChatTypes, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FolderFilterBean> CREATOR = new Parcelable.Creator<FolderFilterBean>() {
        @Override
        public FolderFilterBean createFromParcel(Parcel source) {
            return new FolderFilterBean(source);
        }

        @Override
        public FolderFilterBean[] newArray(int size) {
            return new FolderFilterBean[size];
        }
    };

    /**
     * True only when all four lists are non-null and this object's lists contain every element of
     * the other's. For example, business types 1 and 2 against 1 gives true, but the reverse call
     * gives false. Any null list gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }


        if (obj instanceof FolderFilterBean) {
            FolderFilterBean bean = (FolderFilterBean) obj;
            if (includeBussTYpes != null && includeChatTypes != null
                    && bean.getIncludeBussTYpes() != null && bean.getIncludeChatTypes() != null) {
                if (includeBussTYpes.containsAll(bean.getIncludeBussTYpes())
                        && includeChatTypes.containsAll((bean.getIncludeChatTypes()))) {
                    return true;
                }
            }
        }
        return false;

    }
}
