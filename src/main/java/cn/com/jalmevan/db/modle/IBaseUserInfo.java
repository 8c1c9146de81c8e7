/*
 * Parcelable view of a user: id, avatar, real name and name.
 */
package cn.com.jalmevan.db.modle;

import android.os.Parcelable;

public interface IBaseUserInfo extends Parcelable {

    public String getUserId();

    public String getAvatar();

    public String getRealName();

    public String getName();

}
