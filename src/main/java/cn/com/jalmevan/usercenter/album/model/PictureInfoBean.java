/*
 * Carries one picture's url, id and picked flag, and hands them to the picture viewer through the
 * Photos getters, which return url and pictureId directly. The object can travel both as
 * Serializable and as a Parcel. The @Override on describeContents and writeToParcel shows that
 * Photos brings in the Parcelable contract.
 */
package cn.com.jalmevan.usercenter.album.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.photos.Photos;

import java.io.Serializable;

/**
 * A picture of an album or a chat: its address and id, and whether it is picked on screen. As a
 * Photos item it opens in the picture viewer (the album's pictures are handed on as a list).
 */
public class PictureInfoBean implements Serializable, Photos {
    private String url;
    private String pictureId;
    private boolean selected;

    public PictureInfoBean() {
    }

    public PictureInfoBean(String url, String pictureId) {
        this.url = url;
        this.pictureId = pictureId;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: url, pictureId, then the
     * flag as a byte. Changing one order without the other mixes up the fields.
     */
    protected PictureInfoBean(Parcel in) {
        url = in.readString();
        pictureId = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<PictureInfoBean> CREATOR = new Creator<PictureInfoBean>() {
        @Override
        public PictureInfoBean createFromParcel(Parcel in) {
            return new PictureInfoBean(in);
        }

        @Override
        public PictureInfoBean[] newArray(int size) {
            return new PictureInfoBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * pictureId has no setter; it is set only by the constructors or by deserialization.
     */
    public String getPictureId() {
        return pictureId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getImgUrl() {
        return url;
    }

    @Override
    public String getImgId() {
        return pictureId;
    }

    @Override
    public String getImgName() {
        return "";
    }

    @Override
    public String getImgDesp() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(pictureId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
