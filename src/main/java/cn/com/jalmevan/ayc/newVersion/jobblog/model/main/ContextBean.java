/*
 * Holds two album identifiers that Gson maps from the JSON keys album_id and p_album_id, and
 * parcels them as two strings with albumId first; the Parcel constructor reads them in that same
 * order.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContextBean implements Parcelable {

    @SerializedName("album_id")
    private String albumId;
    @SerializedName("p_album_id")
    private String pAlbumId;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getPAlbumId() {
        return pAlbumId;
    }

    public void setPAlbumId(String pAlbumId) {
        this.pAlbumId = pAlbumId;
    }

    public ContextBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.albumId);
        dest.writeString(this.pAlbumId);
    }

    /**
     * Reads the strings in write order; a null written by writeString comes back as null.
     */
    protected ContextBean(Parcel in) {
        this.albumId = in.readString();
        this.pAlbumId = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<ContextBean> CREATOR = new Parcelable.Creator<ContextBean>() {
        @Override
        public ContextBean createFromParcel(Parcel source) {
            return new ContextBean(source);
        }

        @Override
        public ContextBean[] newArray(int size) {
            return new ContextBean[size];
        }
    };
}
