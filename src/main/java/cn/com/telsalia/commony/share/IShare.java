/*
 * Lists what a shareable item must supply: image, title, text, link, event, ids, type and an
 * ownership check. It also lets the item open itself through jump. Extending Parcelable lets
 * implementations be written to and read from an Android Parcel.
 */
package cn.com.telsalia.commony.share;

import android.app.Activity;
import android.os.Parcelable;

public interface IShare extends Parcelable {

    /**
     * This no-argument form sits beside the boolean overload, and each implementation decides how
     * the two relate.
     */
    String getShareImage();

    //分享到服务器的图片,压缩图
    String getShareImage(boolean originImage);

    //分享到服务器的标题
    String getShareTitle();

    //分享到服务器的内容
    String getShareContent();

    //分享到服务器的跳转链接
    String getShareUrl();

    //获取分享的事件
    String getShareEvent();

    //总人数
    String getShareNum();

    //被分享者信息
    Parcelable getBeSharedUser();

    //被分享者信息,其他类型分享的分享内容
    public String getShareOtherPlamContent();

    //被分享者信息,其他类型分享的分享id
    public String getShareOtherPlamId();


    String getShareId();

    String getShareType();

    //判断分享作品的人是否是登录的人
    boolean isMine();

    void jump(Activity activity, boolean visitorEnable);


}
