/*
 * Carries an album's id, holder fields, name, content type, privacy level, cover, album type and
 * picture count. Gson fills it from the keys in SerializedName, and it passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor walk the nine fields in one
 * fixed order. Strings use writeString/readString, the ints use writeInt/readInt and the count
 * uses writeLong/readLong. A new field must go in at the same position on both sides, or every
 * later value is read from the wrong slot.
 */
package cn.com.jalmevan.community.model.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlbumInfoBean implements Parcelable{

    /**
     * 相册id
     */
    @SerializedName("album_id")
    private String albumId;

    /**
     * holder is an int and holderId a String; they travel through the parcel as an int and a
     * string, in that order, right after albumId.
     */
    @SerializedName("holder")
    private int holder;

    @SerializedName("holder_id")
    private String holderId;

    /**
     * 相册名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 相册内容类型
     */
    @SerializedName("content_type")
    private int contentType;

    /**
     * 相册隐私级别
     */
    @SerializedName("privacy_level")
    private int privacyLevel;

    /**
     * 相册封面
     */
    @SerializedName("album_bg")
    private String albumBg;

    /**
     * 相册类型
     */
    @SerializedName("album_type")
    private int albumType;

    /**
     * 该相册下的图片数量
     */
    @SerializedName("pictureNum")
    private long pictureNum;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getHolder() {
        return holder;
    }

    public void setHolder(int holder) {
        this.holder = holder;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    public String getAlbumBg() {
        return albumBg;
    }

    public void setAlbumBg(String albumBg) {
        this.albumBg = albumBg;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public long getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(long pictureNum) {
        this.pictureNum = pictureNum;
    }

    /**
     * Public no-arg constructor leaves every field at its default (null strings, zero numbers).
     * Gson and callers use it, while the protected Parcel constructor is reached only through
     * CREATOR.
     */
    public AlbumInfoBean () {}


    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. albumId goes first and pictureNum last as a long, so
        // the reader must also end with readLong; a readInt there would take only part of the
        // value.
        dest.writeString(this.albumId);
        dest.writeInt(this.holder);
        dest.writeString(this.holderId);
        dest.writeString(this.name);
        dest.writeInt(this.contentType);
        dest.writeInt(this.privacyLevel);
        dest.writeString(this.albumBg);
        dest.writeInt(this.albumType);
        dest.writeLong(this.pictureNum);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. For example, the third read is holderId
     * because the third write was holderId.
     */
    protected AlbumInfoBean(Parcel in) {
        this.albumId = in.readString();
        this.holder = in.readInt();
        this.holderId = in.readString();
        this.name = in.readString();
        this.contentType = in.readInt();
        this.privacyLevel = in.readInt();
        this.albumBg = in.readString();
        this.albumType = in.readInt();
        this.pictureNum = in.readLong();
    }

    /**
     * Android finds this static CREATOR field by reflection to rebuild instances. newArray
     * supplies a typed array of the requested size for parcelled arrays.
     */
    public static final Creator<AlbumInfoBean> CREATOR = new Creator<AlbumInfoBean>() {
        @Override
        public AlbumInfoBean createFromParcel(Parcel source) {
            return new AlbumInfoBean(source);
        }

        @Override
        public AlbumInfoBean[] newArray(int size) {
            return new AlbumInfoBean[size];
        }
    };
}
