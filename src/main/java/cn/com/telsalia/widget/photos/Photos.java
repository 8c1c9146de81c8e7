/*
 * Parcelable image entry exposing a URL, id, name and description as strings.
 */
package cn.com.telsalia.widget.photos;

import android.os.Parcelable;

public interface Photos extends Parcelable{
	String getImgUrl();

	String getImgId();

	String getImgName();

	String getImgDesp();

}
