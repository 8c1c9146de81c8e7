/*
 * Static launchers for the shared photo preview, photo picker, full-screen image and user-role
 * screens. Each one builds a route through ARouter or FRouter, attaches its arguments under the
 * Key extra names (key-list, key-int, key-other and so on), and navigates from the given Activity.
 */
package cn.com.telsalia.commony.utils;

import android.app.Activity;
import android.content.Intent;

import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.env.Key;
import cn.com.telsalia.widget.photos.Photos;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础页面跳转工具类
 */
public class BaseJumpUtils implements Key {

    public static final String PK_NAME = "cn.com.jalmevan";

    /**
     * 跳转到图片预览界面
     * @param fromClass  当前类名
     * @param position
     * @param photoses
     */
    public static void toPhotosActivity(Activity fromClass, int position, List<? extends Photos> photoses) {
        // photoses is cast to ArrayList for the parcelable list extra, so callers pass an
        // ArrayList or null; key-int carries the index of the image shown first.
        ARouter.getInstance()
                .build("/yjjcomlibs/photos")
                .withParcelableArrayList("key-list", (ArrayList<? extends Photos>) photoses)
                .withInt("key-int", position)
                .navigation(fromClass);
    }

    /**
     * 跳转到简单图片预览界面
     * @param fromClass  当前类名
     * @param position   图片位置
     * @param photoses   图片数据
     */
    public static void toSimplePhotosActivity(Activity fromClass, int position, List<String> photoses) {
        // Delegates with a null delete path, so key-string is sent as null.
        toSimplePhotosActivity(fromClass, position, photoses, null);
    }

    /**
     * 跳转到简单图片预览界面
     * @param
     * @param position   图片位置
     * @param photoses   图片数据
     * @param deletePath  删除
     */
    public static void toSimplePhotosActivity(Activity fromClass, int position, List<String> photoses, String deletePath) {
        // The string list travels as a Serializable extra and must likewise be an ArrayList or
        // null; deletePath goes into key-string.
        ARouter.getInstance()
                .build("/yjjcomlibs/simplePhotos")
                .withSerializable("key-list", (ArrayList<String>) photoses)
                .withInt("key-int", position)
                .withString("key-string", deletePath)
                .navigation(fromClass);
    }

    /**
     * 跳转到选择图片界面
     * @param fromClass          当前类名
     * @param photoses           照片数据
     * @param maxSelectImgNumber 最大限制选择的照片数目
     */
    public static void toSelectPhotoActivity(Activity fromClass, List<String> photoses, int maxSelectImgNumber) {
        // key-other carries the calling Activity's class object, and key-int the maximum number of
        // photos that may be picked.
        ARouter.getInstance()
                .build("/yjjcomlibs/selectPhotos")
                .withSerializable("key-list", (ArrayList<String>) photoses)
                .withSerializable("key-other", fromClass.getClass())
                .withInt("key-int", maxSelectImgNumber)
                .navigation(fromClass);
    }

    /**
     * 跳转图片全屏预览界面
     * @param context 当前activity对象
     * @param imgUrl  图片地址
     */
    public static void toPhotoReadActivity(Activity context, String imgUrl){
        // Same route as the resource-id overload; this one sets only key-url, and the other sets
        // only key-other.
        ARouter.getInstance()
                .build("/yjjcomlibs/photoRead")
                .withString("key-url", imgUrl)
                .navigation(context);
    }

    /**
     * 跳转图片全屏预览界面
     * @param context 当前activity对象
     * @param imgUrl  图片资源id
     */
    public static void toPhotoReadActivity(Activity context, int imgUrl){
        // imgUrl here is an image resource id sent as key-other, not a URL.
        ARouter.getInstance()
                .build("/yjjcomlibs/photoRead")
                .withInt("key-other", imgUrl)
                .navigation(context);
    }

    /**
     * 跳转到选择图片界面
     * @param photoses           照片数据
     * @param
     */
    public static void toSelectPhotoActivity(Activity context, List<String> photoses) {
        // Copies into a new ArrayList so a null or non-ArrayList input is accepted; unlike the
        // three-argument overload, no key-int limit is sent.
        ArrayList<String> paths = new ArrayList<>();

        if(photoses != null) {
            paths.addAll(photoses);
        }
        ARouter.getInstance()
                .build("/yjjcomlibs/selectPhotos")
                .withSerializable("key-list", paths)
                .withSerializable("key-other", context.getClass())
                .navigation(context);
    }

    /**
     * 跳转到选择用户角色的界面
     *
     * @param context routerActivity
     * @param isFinishCur 当前页是否销毁
     */
    public static void toSelectUserRoleFragment(Activity context, boolean isFinishCur) {
        // key-boolean carries isFinishCur, whether the current page should be destroyed.
        FRouter.getInstance()
                .build("/yjjapp/selectUserRole")
                .withBoolean("key-boolean", isFinishCur)
                .navigation(context);
    }

    /**
     * 跳转到选择用户角色的界面
     *
     * @param context routerActivity
     * @param isFinishCur 当前页是否销毁
     */
    public static void toSelectUserRoleFragmentClearTop(Activity context, boolean isFinishCur) {
        // Differs from toSelectUserRoleFragment only by FLAG_ACTIVITY_CLEAR_TOP: when the target
        // activity already runs in the task, the activities above it are closed rather than the
        // screen being added on top.
        FRouter.getInstance()
                .build("/yjjapp/selectUserRole")
                .withBoolean("key-boolean", isFinishCur)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context);
    }

}
