/*
 * Parcelable shareable content. It supplies the image (optionally low quality), text, link, type,
 * id and title for a share and says whether it is the user's own. jump takes an activity and an
 * isClose flag.
 */
package cn.com.jalmevan.model;

import android.app.Activity;
import android.os.Parcelable;

public interface IShare extends Parcelable {
    boolean isMine();

    Parcelable getBeSharedUser();

    String getShareImage();

    String getShareImage(boolean lowQuality);

    String getShareEvent();

    String getShareNum();

    String getShareContent();

    String getShareUrl();

    String getShareType();

    String getShareId();

    String getShareTitle();

    String getShareOtherPlamContent();

    String getShareOtherPlamId();

    String getContentLabel();

    void jump(Activity activity, boolean isClose);
}
