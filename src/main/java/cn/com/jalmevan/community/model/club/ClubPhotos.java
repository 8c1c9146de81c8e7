/*
 * Adapts a post's image address and post id to the shared Photos interface so an album can list
 * it. The post id doubles as the image id, and name and description always return null. Parceling
 * writes the whole object as one Serializable and reads it back with a cast.
 */
package cn.com.jalmevan.community.model.club;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.photos.Photos;

import java.io.Serializable;

/**
 * A photo of a club's album: the first picture of a post, with the post it came with.
 */
public class ClubPhotos implements Photos, Serializable {
    private String imgUrl;
    private String postId;

    public ClubPhotos(String imgUrl, String postId) {
        this.imgUrl = imgUrl;
        this.postId = postId;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public String getPostId() {
        return postId;
    }

    /**
     * Reuses postId as the image id; no separate image id is stored.
     */
    @Override
    public String getImgId() {
        return postId;
    }

    /**
     * Always null, so any caption code must handle a missing name.
     */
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
        // The Serializable form written here is exactly what createFromParcel casts back to
        // ClubPhotos, so both sides must change together.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ClubPhotos> CREATOR = new Parcelable.Creator<ClubPhotos>() {
        @Override
        public ClubPhotos createFromParcel(Parcel source) {
            return (ClubPhotos) source.readSerializable();
        }

        @Override
        public ClubPhotos[] newArray(int size) {
            return new ClubPhotos[size];
        }
    };
}
