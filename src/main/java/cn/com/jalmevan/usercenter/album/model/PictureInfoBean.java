package cn.com.jalmevan.usercenter.album.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.photos.Photos;

import java.io.Serializable;

/**
 * A picture of an album or a chat: its address and id, and whether it is picked on screen; the
 * photo viewer shows it as one of its Photos.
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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
        return null;
    }

    @Override
    public String getImgDesp() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<PictureInfoBean> CREATOR = new Parcelable.Creator<PictureInfoBean>() {
        @Override
        public PictureInfoBean createFromParcel(Parcel source) {
            return (PictureInfoBean) source.readSerializable();
        }

        @Override
        public PictureInfoBean[] newArray(int size) {
            return new PictureInfoBean[size];
        }
    };
}
