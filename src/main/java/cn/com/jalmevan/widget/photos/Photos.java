package cn.com.jalmevan.widget.photos;

import android.os.Parcelable;

/**
 * A picture of a photo list: its url, id, name and description.
 */
public interface Photos extends Parcelable {
    String getImgUrl();

    String getImgId();

    String getImgName();

    String getImgDesp();
}
