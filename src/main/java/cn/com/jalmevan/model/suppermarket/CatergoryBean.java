/*
 * Category record that Gson fills from JSON: id, name, tags, a tag image address and two icon
 * addresses. It also holds cstSelectedFlag, which has no annotation, so Gson would match it only
 * to a key literally named "cstSelectedFlag". All seven fields travel through a Parcel in a fixed
 * order, with the flag stored as one byte. The class implements Parcelable but not Serializable.
 */
package cn.com.jalmevan.model.suppermarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 分类bean
 */

public class CatergoryBean implements Parcelable {
    /**
     * 分类id
     */
    @SerializedName("category_id")
    private String categoryId;   //分类id

    /**
     * 标签，多个以，分割
     */
    @SerializedName("tags")
    private String tags;

    /**
     * 标签图片地址
     */
    @SerializedName("tags_url")
    private String tagsUrl;

    /**
     * 分类名称
     */
    @SerializedName("category_name")
    private String categoryName;


    /**
     * Separate icon addresses for the selected and unselected states.
     */
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("unselect_icon_url")
    private String unselectIconUrl;
    /**
     * Public and also exposed through a getter and a setter, so both routes change the same state.
     */
    public boolean cstSelectedFlag;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUnselectIconUrl() {
        return unselectIconUrl;
    }

    public void setUnselectIconUrl(String unselectIconUrl) {
        this.unselectIconUrl = unselectIconUrl;
    }

    public boolean isCstSelectedFlag() {
        return cstSelectedFlag;
    }

    public void setCstSelectedFlag(boolean cstSelectedFlag) {
        this.cstSelectedFlag = cstSelectedFlag;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTagsUrl() {
        return tagsUrl;
    }

    public void setTagsUrl(String tagsUrl) {
        this.tagsUrl = tagsUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    /**
     * Leaves out both icon addresses and the selection flag.
     */
    @Override
    public String toString() {
        return "CatergoryBean{" +
                "categoryName='" + categoryName + '\'' +
                ", tagsUrl=" + tagsUrl +
                ", tags=" + tags +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryId);
        dest.writeString(this.tags);
        dest.writeString(this.tagsUrl);
        dest.writeString(this.categoryName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.unselectIconUrl);
        // Parcel has no boolean write in this code path, so the flag is written as 1 or 0. The
        // constructor treats any nonzero byte as true.
        dest.writeByte(this.cstSelectedFlag ? (byte) 1 : (byte) 0);
    }

    public CatergoryBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the byte for the flag comes
     * last.
     */
    protected CatergoryBean(Parcel in) {
        this.categoryId = in.readString();
        this.tags = in.readString();
        this.tagsUrl = in.readString();
        this.categoryName = in.readString();
        this.iconUrl = in.readString();
        this.unselectIconUrl = in.readString();
        this.cstSelectedFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CatergoryBean> CREATOR = new Parcelable.Creator<CatergoryBean>() {
        @Override
        public CatergoryBean createFromParcel(Parcel source) {
            return new CatergoryBean(source);
        }

        @Override
        public CatergoryBean[] newArray(int size) {
            return new CatergoryBean[size];
        }
    };
}
