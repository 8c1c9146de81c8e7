package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.Router;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.comlibs.R;
import cn.udesk.PreferenceHelper;
import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;
import cn.zalbetix.base.common.activity.CommonApplication;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Static launch helpers. Each one packs its arguments into extras and starts a screen looked up by
 * short name through Router. Most of them send the user to login first when Constant.isLogin is
 * false.
 */
public class JumpUtils implements Key, IBeanTypes {

    /**
     * No login check here. The host activity reads the fragment class to show from
     * "key-fragment-name".
     */
    public static void toAnonymityFragment(Activity context) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.anonymity.AnonymityFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(context, intent, "BbsCommomActivity");
    }

    /**
     * Opens the same fragment with the same extras and request code 824 as
     * toBaseDetailFragment2022. The false flag starts it with no transition animation.
     */
    public static void toBaseDetailFragment(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.BaseDetailFragment2022");
        bundle.putLong("key-long", feedId);
        // Request code 824 lets the caller's onActivityResult tell that a feed detail screen
        // closed. The three detail variants all share it.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 824, false);
    }

    public static void toBaseDetailFragment2022(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.BaseDetailFragment2022");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, 824, false);
    }

    /**
     * The feed id always goes under "key-long". Only the fragment class name tells this screen
     * apart from the other detail screens.
     */
    public static void toLongContentDetailFragment(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.LongContentDetailFragment");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, 824, false);
    }

    public static void toVideoContentDetailFragment(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.VideoContentDetailFragment");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, 824, false);
    }

    public static void toFeedReportFragment(Activity activity, long feedId, String useId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.other.FeedReportFragment");
        bundle.putLong("key-long", feedId);
        // The user id travels as a string under "key-string", next to the long feed id.
        bundle.putString("key-string", useId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toTagDetailFragment(Activity activity, Parcelable tag) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.tag.TagDetailFragment");
        bundle.putParcelable("key-bean", tag);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Keys are reused with different meanings per screen. Here "key-id" holds the feed id as a
     * string, "key-other" holds reId, and "key-int" holds the isDetail flag.
     */
    public static void toThumbsUpUserListFragment(Activity activity, String feedId, int Type, String reId, int isDetail) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.other.ThumbsUpUserListFragment");
        bundle.putString("key-id", feedId);
        bundle.putInt("key_post_type", Type);
        bundle.putString("key-other", reId);
        bundle.putInt("key-int", isDetail);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toFeedShareFragment(Activity activity, Parcelable feedItem) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.forward.FeedShareFragment");
        bundle.putParcelable("key-bean", feedItem);
        // Request code 823 marks a result coming back from the share screen. It opens without
        // animation, like the detail screens.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 823, false);
    }

    public static void toBbsClubFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsClubFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Positional call into the long overload. The arguments are tagId null, postId 0, request code
     * 830, enterPackageId 1, isShowSchool 0, the given postType, no content or list, and pgc_type
     * 0.
     */
    public static void toBbsReleasePostHomeActivity(Activity activity, int postType) {
        toReleasePostActivity(activity, null, 0, 830, 1, 0, postType, null, null, 0);
    }

    public static void toBbsReleasePostHomeActivity2022(Activity activity, int postType) {
        toReleasePostActivity2022(activity, null, 0, 830, 1, 0, postType, null, null, 0, null);
    }

    /**
     * Differs from the home variant only in enterPackageId, which is 0 here and 1 there.
     */
    public static void toBbsReleasePostUserCenterActivity2022(Activity activity, int postType) {
        toReleasePostActivity2022(activity, null, 0, 830, 0, 0, postType, null, null, 0, null);
    }

    /**
     * enterPackageId 2 marks an entry from a school page. Here tagId fills the isShowSchool slot,
     * the school id fills the tagId slot, and postType is fixed at 1.
     */
    public static void toBbsReleasePostSchoolActivity(Activity activity, String schoolId, int tagId) {
        toReleasePostActivity(activity, schoolId, 0, 830, 2, tagId, 1, null, null, 0);
    }

    public static void toBbsReleasePostSchoolActivity2022(Activity activity, String schoolId, int tagId) {
        toReleasePostActivity2022(activity, schoolId, 0, 830, 2, tagId, 1, null, null, 0, null);
    }

    /**
     * Same arguments as the school variant, but it routes to "ReleasePostLoveActivity2022".
     */
    public static void toBbsReleasePostSchoolLoveActivity2022(Activity activity, String schoolId, int tagId) {
        toReleasePostLoveActivity2022(activity, schoolId, 0, 830, 2, tagId, 1, null, null, 0, null);
    }


    /**
     * The shared title goes in as content and the urls as the list. The raw ArrayList is passed on
     * unchecked as ArrayList<String>.
     */
    public static void toBbsReleasePostFromShareActivity(Activity activity, int postType, String title, ArrayList urls) {
        toReleasePostActivity(activity, null, 0, 830, 0, 0, postType, title, urls, 0);
    }

    /**
     * enterPackageId 3 with pgcId in the tagId slot. pgcType is carried under "key-fuck".
     */
    public static void toBbsReleasePostFromPgcActivity(Activity activity, String pgcId, int pgcType) {
        toReleasePostActivity(activity, pgcId, 0, 830, 3, 0, 1, null, null, pgcType);
    }


    /**
     * Routes to the 2022 release screen, not the older "ReleasePostActivity818" that the other
     * non-2022 helpers use. It ends up identical to toBbsReleasePostFromTopicActivity2022.
     */
    public static void toBbsReleasePostFromTopicActivity(Activity activity, String endpointId, String name) {
        toReleasePostActivity2022(activity, endpointId, 0, 830, 3, 0, 1, null, null, 0, name);
    }

    public static void toBbsReleasePostFromTopicActivity2022(Activity activity, String endpointId, String name) {
        toReleasePostActivity2022(activity, endpointId, 0, 830, 3, 0, 1, null, null, 0, name);
    }

    /**
     * Overload that leaves name null, so "key-other" is put with a null value.
     */
    public static void toReleasePostActivity(Activity context, String tagId, int postId, int code, int enterPackageId, int isShowSchool, int postType, String content, ArrayList<String> list, int pgc_type) {
        toReleasePostActivity(context, tagId, postId, code, enterPackageId, isShowSchool, postType, content, list, pgc_type, null);
    }

    /**
     * Every extra is always put, even when it is null or 0. The receiver therefore cannot tell an
     * omitted value from a passed zero or null. `code` is the request code returned to the caller,
     * usually 830.
     */
    public static void toReleasePostActivity(Activity context, String tagId, int postId, int code, int enterPackageId, int isShowSchool, int postType, String content, ArrayList<String> list, int pgc_type, String name) {
        if (!Constant.isLogin) {
            toLoginActivity(context);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", tagId);
        bundle.putInt("key-int", postId);
        bundle.putInt("key_package_id", enterPackageId);
        bundle.putInt("key-list-tab", isShowSchool);
        bundle.putInt("key_post_type", postType);
        bundle.putInt("key-fuck", pgc_type);
        bundle.putString("key-string", content);
        // Stored as Serializable so that a null list is still accepted.
        bundle.putSerializable("key-list", list);
        bundle.putString("key-other", name);
        toActivityForResult(context, "ReleasePostActivity818", bundle, code);
    }

    /**
     * Extras match toReleasePostActivity key for key. Only the target "ReleasePostActivity2022"
     * differs, so a change to one key set must be made in all three release methods.
     */
    public static void toReleasePostActivity2022(Activity context, String tagId, int postId, int code, int enterPackageId, int isShowSchool, int postType, String content, ArrayList<String> list, int pgc_type, String name) {
        if (!Constant.isLogin) {
            toLoginActivity(context);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", tagId);
        bundle.putInt("key-int", postId);
        bundle.putInt("key_package_id", enterPackageId);
        bundle.putInt("key-list-tab", isShowSchool);
        bundle.putInt("key_post_type", postType);
        bundle.putInt("key-fuck", pgc_type);
        bundle.putString("key-string", content);
        bundle.putSerializable("key-list", list);
        bundle.putString("key-other", name);
        toActivityForResult(context, "ReleasePostActivity2022", bundle, code);
    }

    public static void toReleasePostLoveActivity2022(Activity context, String tagId, int postId, int code, int enterPackageId, int isShowSchool, int postType, String content, ArrayList<String> list, int pgc_type, String name) {
        if (!Constant.isLogin) {
            toLoginActivity(context);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", tagId);
        bundle.putInt("key-int", postId);
        bundle.putInt("key_package_id", enterPackageId);
        bundle.putInt("key-list-tab", isShowSchool);
        bundle.putInt("key_post_type", postType);
        bundle.putInt("key-fuck", pgc_type);
        bundle.putString("key-string", content);
        bundle.putSerializable("key-list", list);
        bundle.putString("key-other", name);
        toActivityForResult(context, "ReleasePostLoveActivity2022", bundle, code);
    }

    /**
     * The caller picks the request code, unlike the other release helpers.
     */
    public static void toReleaseClueActivity(Activity activity, String tagId, int requestCode) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", tagId);
        toActivityForResult(activity, "ReleaseClueActivity", bundle, requestCode);
    }

    public static void toPostClueListFragment(Activity activity, String postId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.release.PostClueListFragment");
        bundle.putString("key-id", postId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toPostLoveListFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.release.PostLoveListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toVipApplyFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.vipApply.VipApplyFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toVipApplyMeasureFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.vipApply.VipApplyMeasureFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toReleaseLongPostFragment(Activity activity, String tagId, int schoolId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", tagId);
        bundle.putInt("key-int", schoolId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.release.ReleaseLongPostFragment");
        // Request code 4012 returns the long-post result to the caller.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 4012);
    }

    /**
     * Puts the extras straight on the Intent instead of through a Bundle. The receiving side sees
     * the same keys either way.
     */
    public static void toUserPermissionSettingFragment(Activity activity, Parcelable userInfoBean) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-bean", userInfoBean);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter714.userInfo.UserPermissionSettingFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * No login check. The album id and name go under "key-id" and "key-string".
     */
    public static void toAlbumDetailFragment2022(Activity activity, String id, String albumName) {
        Intent intent = new Intent();
        intent.putExtra("key-id", id);
        intent.putExtra("key-string", albumName);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.album.vp.AlbumDetailFragment2022");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toHottestHomeFragment(Activity activity, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.activity.HottestHomeFragment");
        bundle.putInt("key-int", activityId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toHottestStarFragment(Activity activity, int star_id, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.activity.HottestStarFragment");
        // Here "key-id" holds an int star id, not a string or a long as on other screens. The
        // reader must use the matching getter.
        bundle.putInt("key-id", star_id);
        bundle.putInt("key-int", activityId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toVotePayFragment(Activity activity, int star_id, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.activity.VotePayFragment");
        bundle.putInt("key-int", activityId);
        bundle.putInt("key-id", star_id);
        // Request code 843 reports the vote payment outcome to the caller.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 843);
    }

    /**
     * votes goes under "key-other" as an int and coin goes under "key-float".
     */
    public static void toVotePayResultFragment(Activity activity, int star_id, int activityId, int votes, float coin) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.activity.VotePayResultFragment");
        bundle.putInt("key-id", star_id);
        bundle.putInt("key-int", activityId);
        bundle.putInt("key-other", votes);
        bundle.putFloat("key-float", coin);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toHottestVideoFragment(Activity activity, ArrayList<? extends Parcelable> list, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.activity.HottestVideoFragment");
        bundle.putParcelableArrayList("key-list", list);
        bundle.putString("key-title", title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toXiYouCoinFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.coin.XiYouCoinFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "CoinCommonActivity");
    }

    public static void toSetCoinPwdFragment(Activity activity, long money, int limitTimes) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key-id", money);
        bundle.putInt("key-int", limitTimes);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.coin.SetCoinPwdFragment");
        // "key-id" carries the money amount as a long here, and request code 4030 returns the
        // password-setting result.
        toActivityForResult(activity, "CoinCommonActivity", bundle, 4030);
    }

    public static void toCoinRecordFragment(Activity activity, long coinId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key-id", coinId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.coin.CoinRecordFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "CoinCommonActivity");
    }

    /**
     * Defaults to animation 0, a slide in from the right.
     */
    public static void toActivity(Activity activity, Intent intent, String simpleName) {
        toActivity(activity, intent, simpleName, 0);
    }

    // inAmin: 0 slides in from the right, 1 from the bottom, -1 shows no animation
    public static void toActivity(final Activity activity, Intent intent, String simpleName, int inAmin) {
        // overridePendingTransition must follow startActivity to apply to this transition, which
        // is why it is called after the launch.
        toActivityDefaultAnim(activity, intent, simpleName);

        if (activity != null) {
            if (inAmin == 0) {
                activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
            } else if (inAmin == 1) {
                activity.overridePendingTransition(R.anim.lib_bottom_in, 0);
            } else if (inAmin == -1) {
                activity.overridePendingTransition(0, 0);
            } else {
                activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
            }
        }
    }

    /**
     * anim true slides in from the right. false disables the transition with (0, 0).
     */
    public static void toActivityForResult(Activity activity, String simpleName, Bundle bundle, int code, boolean anim) {
        toActivityForResultDefaultAnim(activity, simpleName, bundle, code);

        if (anim)
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        else {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * The isFinishing check stops a second finish and its exit animation from running on an
     * activity that is already closing.
     */
    public static void onFinsihActivity(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // Left-in and right-out is the reverse of the right-in and left-out entry, so closing
            // slides back the way the screen came in.
            activity.overridePendingTransition(R.anim.lib_left_in, R.anim.lib_right_out);
        }
    }

    public static void toServiceFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        // The chat identity is chosen in order: MyShopCoreConstant.userIdSecret when it is not
        // empty, then the stored "sdktoken", then a fresh random UUID. The UUID means an anonymous
        // identity that changes on every call.
        String sdktokens = PreferenceHelper.readString(activity.getApplicationContext(), "init_base_name",
                "sdktoken");

        if (!NoNullUtils.isEmpty(MyShopCoreConstant.userIdSecret)) {
            sdktokens = MyShopCoreConstant.userIdSecret;
        }
        if (TextUtils.isEmpty(sdktokens)) {
            sdktokens = UUID.randomUUID().toString();
        }

        // User details are attached only when a UserInfoBean is present. Otherwise the chat opens
        // with default user info and no avatar.
        Map<String, String> options = null;
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        UserInfoBean userInfoBean = cn.zalbetix.base.middle.init.UserInfoUtils.getUserInfoBean();
        if (userInfoBean != null) {
            options = new HashMap<>();
            options.put("nick_name", userInfoBean.getNickName());
            options.put("cellphone", userInfoBean.getMp());
            options.put("description", "来源：示例APP");
            builder.setDefaultUserInfo(options);
            builder.setCustomerUrl(userInfoBean.getAvatar());
        }
        builder.setUdeskTitlebarBgResId(R.color.white);
        builder.setUdeskTitlebarRightTextResId(R.color.gray_2f2f2f);
        builder.setUdeskbackArrowIconResId(R.drawable.common_app_icon_back);
        // Uses the application context, so the chat launch does not hold on to this activity.
        UdeskSDKManager.getInstance().entryChat(CommonApplication.getInstance(), builder.build(), sdktokens);
    }

    /**
     * Does nothing when activity is null or simpleName is empty. If Router has no full name for
     * simpleName, it logs the miss and starts nothing, so a misspelled name fails silently.
     */
    public static void toActivityDefaultAnim(final Activity activity, Intent intent, String simpleName) {
        if (activity != null && !TextUtils.isEmpty(simpleName)) {
            String fullName = Router.getFullName(simpleName);
            if (fullName == null) {
                LogUtils.e("errr------, cannot find" + simpleName);
                return;
            }

            if (intent == null) {
                // A null intent is replaced with a new empty one so callers can pass null.
                intent = new Intent();
            }
            // The component is fixed to the "cn.com.jalmevan" package, and Router supplies the
            // class name.
            intent.setComponent(new ComponentName("cn.com.jalmevan", fullName));

            activity.startActivity(intent);
        }
    }

    /**
     * Same guards as toActivityDefaultAnim. A null bundle starts the screen with no extras.
     */
    public static void toActivityForResultDefaultAnim(Activity activity, String simpleName, Bundle bundle, int code) {
        if (activity != null && !TextUtils.isEmpty(simpleName)) {
            String fullName = Router.getFullName(simpleName);
            if (fullName == null) {
                LogUtils.e("errr------, cannot find" + simpleName);
                return;
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName("cn.com.jalmevan", fullName));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, code);
        }
    }



    public static void toScanActivity(Activity activity) {
        toActivity(activity, new Intent(), "ScanActivity");
    }
}
