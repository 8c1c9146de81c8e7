/*
 * Describes a holder with an id, name, avatar, two publish counts, a type, an org id and a forward
 * label, mapped from JSON by Gson. It passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the eight fields in the same order, so a new field
 * must be added at the same position in both. The static get() builds an instance with only the
 * avatar and name filled.
 */
package cn.com.jalmevan.community.model.bbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HolderInfoBean implements Parcelable {
    /**
     * BaseInfo.isHidden compares the type with 2 (TYPE_HIDDEN), and BaseInfo.isCstPgc with
     * TYPE_VIDEO (3).
     */
    public static final int TYPE_NORMAL = 1, TYPE_HIDDEN = 2, TYPE_VIDEO = 3;

    @SerializedName("ref_id")
    private String refId;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("publish_ct")
    private int publishCt;

    /**
     * The JSON key last_publish_ct fills newPublishCt, so the field name and the key differ.
     */
    @SerializedName("last_publish_ct")
    private int newPublishCt;

    @SerializedName("type")
    private int type;

    @SerializedName("org_id")
    private String orgId;
    @SerializedName("forwardLabel")
    private String forwardLabel;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPublishCt(int publishCt) {
        this.publishCt = publishCt;
    }

    public void setNewPublishCt(int newPublishCt) {
        this.newPublishCt = newPublishCt;
    }

    public String getRefId() {
        return refId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPublishCt() {
        return publishCt;
    }

    public int getNewPublishCt() {
        return newPublishCt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getForwardLabel() {
        return forwardLabel;
    }

    public void setForwardLabel(String forwardLabel) {
        this.forwardLabel = forwardLabel;
    }

    /**
     * Sets fixed avatar and name strings. Every other field keeps its default: null strings, zero
     * counts and type 0, which matches none of the TYPE_ constants.
     */
    public static HolderInfoBean get() {
        HolderInfoBean holderInfoBean = new HolderInfoBean();
        holderInfoBean.setAvatar("http://img2.imgtn.bdimg.com/it/u=1241248897,3541713755&fm=21&gp=0.jpg");
        holderInfoBean.setName("测试容器名称");
        return holderInfoBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. For example, type is the sixth value and the third int,
        // and the constructor below reads it in the same place.
        dest.writeString(this.refId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.publishCt);
        dest.writeInt(this.newPublishCt);
        dest.writeInt(this.type);
        dest.writeString(this.orgId);
        dest.writeString(this.forwardLabel);
    }

    public HolderInfoBean() {
    }

    protected HolderInfoBean(Parcel in) {
        this.refId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.publishCt = in.readInt();
        this.newPublishCt = in.readInt();
        this.type = in.readInt();
        this.orgId = in.readString();
        this.forwardLabel = in.readString();
    }

    /**
     * Android locates this static CREATOR by reflection to rebuild HolderInfoBean objects,
     * including when BaseInfo reads its holder with readParcelable.
     */
    public static final Creator<HolderInfoBean> CREATOR = new Creator<HolderInfoBean>() {
        @Override
        public HolderInfoBean createFromParcel(Parcel source) {
            return new HolderInfoBean(source);
        }

        @Override
        public HolderInfoBean[] newArray(int size) {
            return new HolderInfoBean[size];
        }
    };
}
