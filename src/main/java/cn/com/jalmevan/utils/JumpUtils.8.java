package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.widget.photos.Photos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JumpUtils implements Key, IBeanTypes {

    /**
     * 跳转以图会友排行榜页面
     */
    public static void toClubRankListFragment(Activity from, String channelId, String schoolName) {
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        intent.putExtra("key-string", schoolName);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubRankListFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转以图会友排行榜详情页面
     */
    public static void toClubRankDetailFragment(Activity from, String channelId, int rankType, String title, String cover) {
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        intent.putExtra("key-int", rankType);
        intent.putExtra("key-string", title);
        intent.putExtra("key-url", cover);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubRankDetailFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转以图会友，编辑页面
     */
    public static void toClubEditFragment(Activity from, String schoolId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", schoolId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubEditFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转社团搜索
     */
    public static void toClubSearchFragment(Activity from, String schoolId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", schoolId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubSearchFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转社团分类选择页面
     */
    public static void toClubTypeSelectFragment(Activity from) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubTypeSelectFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 850);
    }

    /**
     * 跳转社团学校选择页面
     */
    public static void toClubSchoolSelectFragment(Activity from) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubSchoolSelectFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 851);
    }

    /**
     * 跳转社团，组织架构页面
     */
    public static void toClubOrgFragment(Activity from, String channelId, String name,
                                         int role, int hasOp, String schoolId, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-bean", schoolId);
        bundle.putString("key-source", schoolName);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubOrgFragment");
        // The org page returns under 850, the same code as the club type picker; results for both
        // arrive under one request code.
        toActivityForResult(from, "BbsCommomActivity", bundle, 850);
    }

    /**
     * 跳转社团，组织架构页面
     */
    public static void toClubOrgFragment(Activity from, String channelId, String name,
                                         int role, int hasOp) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        // Explicit nulls keep the keys present but empty, so this overload opens the same
        // ClubOrgFragment without any school data.
        bundle.putString("key-bean", null);
        bundle.putString("key-source", null);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubOrgFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 850);
    }

    /**
     * 跳转社团成员管理页面
     */
    public static void toClubMemberManageFragment(Activity from, String channelId, String name, int role,
                                                  int hasOp, String schoolId, String schoolName,
                                                  String memberChannelId, String memberName, int memberRole) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-bean", schoolId);
        bundle.putString("key-source", schoolName);
        bundle.putString("member_user_id", memberChannelId);
        bundle.putString("member_user_name", memberName);
        bundle.putInt("member_role", memberRole);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubMemberManageFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 853);
    }

    /**
     * 跳转社团新建部门页面
     */
    public static void toClubDepartmentCreateFragment(Activity from, String channelId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubDepartmentCreateFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 852);
    }

    /**
     * 跳转社团添加成员页面
     */
    public static void toClubAddMemberFragment(Activity from, String channelId, String name,
                                               int role, int hasOp, String schoolId, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-bean", schoolId);
        bundle.putString("key-source", schoolName);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubAddMemberFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 854);
    }

    /**
     * 跳转社团搜索用户
     */
    public static void toClubUserSearchFragment(Activity from, String channelId, String name,
                                                int role, int hasOp, String schoolId, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-bean", schoolId);
        bundle.putString("key-source", schoolName);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubUserSearchFragment");
        // This search shares code 854 and the same extras with the add-member page, so either one
        // can answer an 854 result.
        toActivityForResult(from, "BbsCommomActivity", bundle, 854);
    }

    /**
     * 跳转社团管理页面
     */
    public static void toClubManageFragment(Activity from, String channelId, String name,
                                            String orgId, int role, int hasOp) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        // The org id is carried under "key-source", the key that other club pages use for the
        // school name.
        bundle.putString("key-source", orgId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubManageFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 852);
    }

    /**
     * 跳转社团信息编辑
     */
    public static void toClubPayInfoEditFragment(Activity from, String channelId, String content
            , String info, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", content);
        bundle.putString("key-bean", info);
        // Unlike the other club pages, "key-other" is a String here rather than an int, so the
        // fragment must read it with the matching getter.
        bundle.putString("key-other", type);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubPayInfoEditFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 852);
    }

    /**
     * 跳转社团首页
     */
    public static void toClubMainActivity(Activity from, String channelId, String clubType) {
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        intent.putExtra("key-string", clubType);
        toActivity(from, intent, "ClubMainActivity");
    }

    /**
     * 跳转社团照片页面
     */
    public static void toClubPhotosFragment(Activity from, String channelId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubPhotosFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转社团照片浏览页面
     */
    public static void toClubPicDetailActivity(Activity from, String channelId, int position, List<? extends Photos> photosList) {
        Bundle bundle = new Bundle();
        // The raw cast to ArrayList throws ClassCastException when the caller hands in another
        // List type, such as one from Arrays.asList or Collections.unmodifiableList. Callers must
        // pass an ArrayList of Photos.
        bundle.putParcelableArrayList("key-list", (ArrayList) photosList);
        bundle.putInt("key-int", position);
        bundle.putString("key-other", channelId);
        toActivityForResult(from, "ClubPicDetailActivity", bundle, 902);
    }

    /**
     * 跳转社团用户
     */
    public static void toClubFansAndVisiterFragment(Activity from, String channelId, String memberNum, int type) {
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        intent.putExtra("key-string", memberNum);
        intent.putExtra("key-int", type);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubFansAndVisiterFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转社团公告页面
     */
    public static void toClubNoticeFragment(Activity from, String channelId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubNoticeFragment");
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转社团积分页面
     */
    public static void toClubScoreRuleFragment(Activity from, int isOwner) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubScoreRuleFragment");
        bundle.putInt("key-int", isOwner);
        // The bundle is copied into a fresh Intent, because toActivity takes an Intent rather than
        // a Bundle.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(from, intent, "BbsCommomActivity");
    }

    /**
     * 跳转测试长文页面
     */
    public static void toTestDiaryFragment(Activity from) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.longdiary.TestLongDiaryFragment");
        // Code 4012 is shared with the long-diary post screen.
        toActivityForResult(from, "SecurityAllActivity", bundle, 4012);
    }

    //长文发布

    /**
     * 跳转发长文帖子
     */
    public static void toLongDiaryPostFragment(Activity from) {
        // An empty draft id is passed rather than null, so the "key-id" extra is always present,
        // as a string, when the long-diary post screen is opened from here.
        toLongDiaryPostFragment(from, "");
    }

    /**
     * 跳转发长文帖子
     */
    public static void toLongDiaryPostFragment(Activity from, String draftId) {
        // Not logged in: the login screen opens instead and nothing is put in a bundle, so no
        // result with code 4012 is ever delivered for this call. Every release and album-edit
        // entry point below follows the same early-return rule.
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", draftId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.longdiary.LDiaryPostFragment");
        toActivityForResult(from, "SecurityAllActivity", bundle, 4012);
    }

    //发布相关

    /**
     * 跳转发布帖子
     *
     * @param from
     * @param categoryId   所属类别：id
     * @param categoryName 所属类别：name
     * @param type         发布类型：0普 1相册 2日记
     * @param imgList      待发布的图片
     * @param actionAlbum  0是普通相册列表，1是选择相册，可以看当前相册所属相册id，
     *                     这里有必要的话再加个boolean
     */
    //包含版块的跳转
    public static void toBbsReleasePostActivity(Activity from, String categoryId, String categoryName,
                                                int type, List<String> imgList, int actionAlbum, int requestCode,
                                                int isPrivate, String blogId, int enterPage, ArrayList<? extends Parcelable> beans, int portType) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", categoryId);
        bundle.putString("key-string", categoryName);
        bundle.putInt("key-int", type);
        // The image list is stored as Serializable by a cast, so the List implementation passed in
        // must itself be Serializable. A null list passes the cast and is stored as null.
        bundle.putSerializable("key-list", (Serializable) imgList);
        bundle.putInt("key-other", actionAlbum);
        bundle.putInt("key-source", isPrivate);
        bundle.putString("key-content", blogId);
        bundle.putInt("key_package_id", enterPage);
        bundle.putParcelableArrayList("key-list-tab", beans);
        bundle.putInt("key_post_type", portType);
        toActivityForResult(from, "ReleasePostActivity", bundle, requestCode);
    }

    //包含版块的跳转
    public static void toBbsReleasePostActivity(Activity from, String categoryId, String categoryName,
                                                int type, List<String> imgList, int actionAlbum, int requestCode,
                                                int isPrivate, String blogId) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", categoryId);
        bundle.putString("key-string", categoryName);
        bundle.putInt("key-int", type);
        bundle.putSerializable("key-list", (Serializable) imgList);
        bundle.putInt("key-other", actionAlbum);
        bundle.putInt("key-source", isPrivate);
        bundle.putString("key-content", blogId);

        toActivityForResult(from, "ReleasePostActivity", bundle, requestCode);
    }

    public static void toReleasePostActivity(Activity from, String categoryId) {
        JumpUtils.toBbsReleasePostActivity(from, categoryId, null, 0, null, 0, 830, 0, null);
    }

    /**
     * Identical to toReleasePostActivity: same type 0 and request code 830.
     */
    public static void toReleasePostActivity2022(Activity from, String categoryId) {
        JumpUtils.toBbsReleasePostActivity(from, categoryId, null, 0, null, 0, 830, 0, null);
    }

    public static void toReleasePostForActivityActivity(Activity from, String categoryId) {
        JumpUtils.toBbsReleasePostActivity(from, categoryId, null, 6, null, 0, 840, 0, null);
    }

    public static void toReleaseAlbumActivity(Activity from, String albumName, String albumId, List<String> imgList, int albumLevel) {
        JumpUtils.toBbsReleasePostActivity(from, albumId, albumName, 1, imgList, 0,
                831, albumLevel, null);

    }

    public static void toReleaseAlbumActivity(Activity from, int actionType) {//相册选择
        // Album picking: the actionType goes into "key-other" as actionAlbum, where 1 selects an
        // album as the doc above describes. It returns under code 831, the same as album release,
        // so the receiver has to tell the two apart by other data.
        JumpUtils.toBbsReleasePostActivity(from, null, null, 1, null, actionType,
                831, 0, null);
    }

    public static void toReleaseDiaryActivity(Activity from) {
        JumpUtils.toBbsReleasePostActivity(from, null, null, 2, null, 0, 832, 0, null);
    }

    public static void toReleaseTalkWithShare(Activity from, IShare shareBean) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        // Type 7 is the share-talk type. It returns under 833 like the plain talk release, but
        // this bundle carries only the type and the share bean.
        bundle.putInt("key-int", 7);
        bundle.putParcelable("key-bean", shareBean);
        toActivityForResult(from, "ReleasePostActivity", bundle, 833);
    }

    public static void toReleaseTalkActivity(Activity from) {
        JumpUtils.toBbsReleasePostActivity(from, null, null, 3, null, 0, 833, 0, null);
    }

    public static void toReleaseTalkActivity(Activity from, List<String> imgList) {
        JumpUtils.toBbsReleasePostActivity(from, null, null, 3, imgList, 0, 833, 0, null);
    }

    public static void toBbsReleaseVoteActivity(Activity from, String categoryId) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", categoryId);
        toActivityForResult(from, "ReleaseVoteActivity", bundle, 811);
    }

    public static void toReleaseWorkDisplayActivity(Activity from, String workId, List<String> imgList,
                                                    String albumId, String albumName) {
        // The work id travels in the category-id slot, the album name in the category-name slot
        // and the album id in the blog-id slot ("key-content"), so the receiving screen must read
        // them by those keys.
        JumpUtils.toBbsReleasePostActivity(from, workId, albumName, 4, imgList, 0,
                837, 0, albumId);
    }

    public static void toReleaseWorksActivity(Activity from, String workId, String albumId) {
        JumpUtils.toBbsReleasePostActivity(from, workId, null, 5, null, 0, 838, 0, albumId);

    }

    public static void toReleaseActivityActivity(Activity from, String categoryId, int isAction) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", categoryId);
        bundle.putInt("key-int", isAction);
        toActivityForResult(from, "ReleaseActivityActivity", bundle, 815);
    }

    // 活动编辑
    public static void toActivitySponsorInviteEditFragment(Activity from, String value,
                                                           int type, double money) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", value);
        bundle.putInt("key-int", type);
        bundle.putDouble("key-double", money);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.ActivitySponsorInviteEditFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 834);
    }

    // 活动编辑
    public static void toActivitySponsorInfoEditFragment(Activity from, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", value);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.ActivitySponsorInfoEditFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 835);
    }

    // 活动编辑
    public static void toActivityEditFragment(Activity from, String id, String value,
                                              String name, int type, double money, String intro) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-string", value);
        bundle.putString("key-content", name);
        bundle.putInt("key-int", type);
        bundle.putDouble("key-double", money);
        bundle.putString("key-other", intro);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.ActivityEditFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 836);
    }

    //跳转相册List
    public static void toAlbumListActivity(Activity from, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        toActivityForResult(from, "AlbumListActivity", bundle, 900);
    }

    //跳转相册选择 帖子选择照片
    public static void toSelectAlbumActivity(Activity from, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        toActivityForResult(from, "AlbumSelectActivity", bundle, 903);
    }

    //跳转添加相册界面
    public static void toAlbumEditActivity(Activity from) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        toActivityForResult(from, "AlbumEditActivity", new Bundle(), 900);
    }

    //跳转添加相册界面
    public static void toAlbumEditActivity(Activity from, String albumId,
                                           String albumName, int privacyLevel) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", albumId);
        bundle.putString("key-string", albumName);
        bundle.putInt("key-int", privacyLevel);
        toActivityForResult(from, "AlbumEditActivity", bundle, 900);
    }

    //跳转相册详情
    public static void toAlbumDetailActivity(Activity from, String albumInfo, String userId,
                                             String albumId, String albumName,
                                             boolean isAvatarAlbum, boolean isBlogBand, String blogId) {
        Bundle bundle = new Bundle();
        // "key-other" holds albumInfo when it is non-empty, and falls back to albumId otherwise.
        // An empty string counts as absent here, just like null.
        if (!TextUtils.isEmpty(albumInfo)) {
            bundle.putString("key-other", albumInfo);
        } else {
            bundle.putString("key-other", albumId);
        }
        bundle.putString("key-content", albumName);
        bundle.putBoolean("key-boolean", isAvatarAlbum);
        bundle.putString("key-id", userId);
        bundle.putBoolean("is_blog_photo", isBlogBand);
        bundle.putString("blog_id", blogId);
        toActivityForResult(from, "AlbumDetailActivity", bundle, 900);
    }

    //跳转相册详情
    public static void toAlbumDetailActivity(Activity from, String albumInfo, String otherId) {
        toAlbumDetailActivity(from, albumInfo, otherId, null, null, false, false, null);
    }

    public static void toAvatarAlbumActivity(Activity from, String albumInfo) {
        // The avatar album always opens for the current user id, with the given value placed in
        // the albumId slot and the avatar flag set to true.
        toAlbumDetailActivity(from, null, Constant.userId, albumInfo, null, true,
                false, null);
    }

    //跳转相册详情
    public static void toAlbumDetailActivity(Activity from, String albumId, String albumName,
                                             String userId) {
        toAlbumDetailActivity(from, null, userId, albumId, albumName, false, false, null);
    }


    //跳转相册详情
    public static void toBlogAlbumDetailActivity(Activity from, String albumId, String albumName,
                                                 String blogId, String userId) {
        // albumId is passed both as albumInfo and as albumId, so "key-other" gets albumId whenever
        // it is non-empty.
        toAlbumDetailActivity(from, albumId, userId, albumId, albumName, false, true, blogId);
    }

    //跳转照片管理
    public static void toAlbumManagePhotoActivity(Activity from, String albumInfo, String userId) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-other", albumInfo);
        bundle.putString("key-id", userId);
        toActivityForResult(from, "AlbumManagePhotoActivity", bundle, 901);
    }

    //跳转到个人加密设置界面
    public static void toSecretSettingActivity(Activity form) {
        // A null Intent is passed, because this screen needs no extras.
        toActivity(form, null, "SecretSettingActivity");
    }

    //跳转到个人空间加密设置界面
    public static void toVisitSecretSettingActivity(Activity form, Parcelable settingBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", settingBean);
        toActivityForResult(form, "VisitSecretSettingActivity",
                bundle, 3005);
    }

    public static void toImSecretSettingActivity(Activity form, Parcelable settingBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", settingBean);
        toActivityForResult(form, "ImSecretSettingActivity",
                bundle, 3006);
    }

    /**
     * 跳转
     */
    public static void toActivityForResult(Activity activity, String acName, Bundle bundle, int requestCode) {
        // Delegates with the trailing flag set to true; what that flag controls is decided in the
        // five-argument overload.
        toActivityForResult(activity, acName, bundle, requestCode, true);
    }

    /**
     * 跳转安全设置主页
     */
    public static void toSecurityFragment(Activity from) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.SecurityFragment");
        toActivity(from, intent, "SecurityAllActivity");
    }

    /**
     * 跳转注销账号--验证身份
     */
    public static void toAccountUnregisterAuthFragment(Activity from) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.AccountUnregisterAuthFragment");
        toActivity(from, intent, "SecurityAllActivity");
    }

    /**
     * 跳转注销账号
     */
    public static void toAccountUnregisterNewFragment(Activity from) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.AccountUnregisterNewFragment");
        toActivity(from, intent, "SecurityAllActivity");
    }

    /**
     * 跳转注销账号确认
     */
    public static void toAccountUnregisterConfirmFragment(Activity from) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.AccountUnregisterConfirmFragment");
        toActivity(from, intent, "SecurityAllActivity");
    }

    /**
     * 跳转修改密码
     */
    public static void toModifySecretFragment(Activity from) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.ModifySecretFragment");
        toActivity(from, intent, "SecurityAllActivity");
    }

    /**
     * 跳转 修改手机号
     */
    public static void toModifyPhoneNumFragment(Activity from) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.ModifyPhoneNumFragment");
        toActivityForResult(from, "SecurityAllActivity", bundle, 4003);
    }

    /**
     * 跳转 修改手机号第二步
     */
    public static void toModifyPhoneNumFragmentSecond(Activity from, String phoneNum) {
        Bundle bundle = new Bundle();
        // Same fragment as the first step, told apart by the phone number in "key-string" and by
        // request code 4004 instead of 4003.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.ModifyPhoneNumFragment");
        bundle.putString("key-string", phoneNum);
        toActivityForResult(from, "SecurityAllActivity", bundle, 4004);
    }

}
