package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that open screens by activity name. Many screens are hosted by
 * "BbsCommomActivity" or "ImGiftActivity", and the fragment to show is chosen by the class name
 * passed under "key-fragment-name". A renamed or moved fragment class therefore breaks navigation
 * at run time, not at compile time.
 */
public class JumpUtils implements Key, IBeanTypes {

    /**
     * IM搜索页
     */
    public static void toImSearchActivity(Activity activity) {
        // A null activity makes this a no-op rather than an error. Most other helpers here do not
        // check for null.
        if (activity == null)
            return;
        Intent intent = new Intent();
        toActivity(activity, intent, "ImSearchActivity");
    }

    /**
     * 显示消息列表
     *
     * @param activity
     */
    public static void toMeeageList(Activity activity) {
        if (activity == null)
            return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The receiving screen reads this int under "key-int". The values 3 and 1 are passed as
        // they stand.
        bundle.putInt("key-int", 3);
        // "key-id" carries an int here, a String in most helpers and a long in
        // toBbsChannelThemeFragment. The reader must use the getter of the matching type, because
        // a mismatched getter does not find the value.
        bundle.putInt("key-id", 1);
        intent.putExtras(bundle);
        toActivity(activity, intent, "MainActivity");
    }

    /* -------------------------------------------- IM ---------------------------------------------- */
    public static void toImGetGiftDetailFragment(Activity activity, String userId, String packageId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", packageId);
        bundle.putString("key-id", userId);
        // The full class name must match the fragment's package and class exactly, since the host
        // looks it up from this string.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.getdetail.ImGetGiftDetailFragment");
        intent.putExtras(bundle);
        toActivity(activity, intent, "ImGiftActivity");
    }

    /**
     * Opens the same fragment as toImGetGiftDetailFragment but adds the bean and waits for a
     * result. Request code 215 is how the caller's result handler recognises the return from this
     * screen.
     */
    public static void toImGetGiftDetailFragmentForResult(Activity activity, String userId, String packageId, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", packageId);
        bundle.putString("key-id", userId);
        bundle.putParcelable("key-bean", bean);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.getdetail.ImGetGiftDetailFragment");
        toActivityForResult(activity, "ImGiftActivity", bundle, 215);
    }

    public static void toImGiftHallFragment(Activity activity) {
        // Callers who are not logged in are sent to login instead. The gift hall does not open by
        // itself after login succeeds.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.hall.ImGiftHallFragment");
            intent.putExtras(bundle);
            toActivity(activity, intent, "ImGiftActivity");
        }
    }

    public static void toContactsDynamicFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.home311.ContactsDynamicRefreshFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toBbsFollowChannelFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.FollowChannelFragment");
        // Request code 812 is used only by this helper, so the result handler can tie 812 to the
        // follow-channel screen.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 812);
    }

    /* -------------------------------------------- 频道二级页面 ---------------------------------------------- */
    /**
     * 频道主页
     *
     * @param activity
     * @param channelId
     */
    public static void toChannelSchoolFragment(Activity activity, String channelId) {
        // The login check comes first, so channelId is never delivered when the user is logged
        // out.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        toActivity(activity, intent, "ChannelSchoolActivity");
    }

    public static void toBbsChannelThemeFragment(Activity activity, long Ids, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsChannelThemeFragment");
        // Stored as a long, so the fragment must read "key-id" with getLong.
        bundle.putLong("key-id", Ids);
        bundle.putString("key-string", title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * 到全部频道
     *
     * @param activity
     */
    public static void toBbsAllChannelFragment(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.AllChannelHomeFragment");
        // Defaults "key_package_id" to 2. The overload below lets callers choose the value. The
        // key uses underscores, unlike the hyphenated keys elsewhere.
        bundle.putInt("key_package_id", 2);
        // Request code 813 is shared by both AllChannelHomeFragment overloads and by the
        // TopicMainActivity and PgcChannelActivity result helpers. The caller cannot tell these
        // screens apart by request code alone.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 813);
    }

    public static void toBbsAllChannelFragment(Activity activity, int what) {

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.AllChannelHomeFragment");
        bundle.putInt("key_package_id", what);
        toActivityForResult(activity, "BbsCommomActivity", bundle, 813);
    }


    /**
     * 到搜索频道
     *
     * @param activity
     * @param mSearchKey 搜索内容
     */
    public static void toBbsSearchChannelFragment(Activity activity, String mSearchKey) {

        Bundle bundle = new Bundle();
        bundle.putString("key-string", mSearchKey);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.SearchChannelFragmentNew");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Same as the two-argument version, plus "key-int" for the type. The fragment must handle the
     * case where "key-int" is absent, which is when the other overload is used.
     */
    public static void toBbsSearchChannelFragment(Activity activity, String mSearchKey, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", mSearchKey);
        bundle.putInt("key-int", type);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.SearchChannelFragmentNew");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toBbsSearchChannelFragmentForResult(Activity activity, String mSearchKey) {

        Bundle bundle = new Bundle();
        // The "key-boolean" true flag marks the result-returning mode. Request code 818 is shared
        // with toSelectOrSearchChannelFragmentForResult, so both return to the same request-code
        // branch.
        bundle.putBoolean("key-boolean", true);
        bundle.putString("key-string", mSearchKey);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.SearchChannelFragmentNew");
        toActivityForResult(activity, "BbsCommomActivity", bundle, 818);
    }

    public static void toSelectOrSearchChannelFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.SelectOrSearchChannelFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toSelectOrSearchChannelFragmentForResult(Activity activity) {
        Bundle bundle = new Bundle();
        // Without this flag the same fragment is opened by toSelectOrSearchChannelFragment with no
        // result expected.
        bundle.putBoolean("key-boolean", true);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.SelectOrSearchChannelFragment");
        toActivityForResult(activity, "BbsCommomActivity", bundle, 818);
    }

    /* -------------------------------------------- 新版用户动态主页、个人中心 ---------------------------------------------- */
    public static void toBbsUserDynamicFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.bbs.UserDynamicParentFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* -------------------------------------------- 新版创建频道、频道主页——二级页面 ---------------------------------------------- */
    public static void toChannelCreateFragment(Activity activity, ArrayList<? extends Parcelable> tabs) {
        // Channel creation requires login. The tabs list is only packed for logged-in users.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            // The tabs list is stored as a Parcelable ArrayList and must be read back with
            // getParcelableArrayList.
            bundle.putParcelableArrayList("key-list-tab", tabs);
            bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.ChannelCreateFragment");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, "BbsCommomActivity");
        }
    }

    public static void toBbsChannelMainFragment(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "TopicMainActivity");
    }

    /**
     * Unlike toBbsChannelMainFragment, this waits for a result under request code 813.
     */
    public static void toBbsChannelMainFragmentForResult(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        toActivityForResult(activity, "TopicMainActivity", bundle, 813);
    }

    /* -------------------------------------------- 频道二级页面 ---------------------------------------------- */
    public static void toBbsAllChannelFragment(Activity activity, String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.AllGroupChannelFragment");
        bundle.putString("key-id", id);
        bundle.putString("key-string", name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Request code 822 is used only by this overload. The other toBbsAllChannelFragment
        // overloads open a different fragment under 813.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 822);
    }

    public static void toBbsVideoChannelMainFragment(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "PgcChannelActivity");
    }

    public static void toBbsVideoChannelMainFragmentForResult(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        toActivityForResult(activity, "PgcChannelActivity", bundle, 813);
    }

    public static void toBbsChannelUserListFragment(Activity activity, String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelUserFragment");
        bundle.putString("key-id", id);
        // The "key-int" type is passed as given. No range is checked here.
        bundle.putInt("key-int", type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toBbsForumPostFragment(Activity activity, String title, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", title);
        //增加一个排序功能
        bundle.putInt("key-int", id);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsForumPostFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* -------------------------------------------- 动态专辑行业圈搜索 ---------------------------------------------- */
    public static void toBbsChannelAreaFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsChannelAreaFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsChannelAreaActivity");
    }

    public static void toBbsSearchChannelUserListFragment(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.SearchChannelUserFragment");
        bundle.putString("key-id", channelId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* -------------------------------------------- 圈友列表 ---------------------------------------------- */
    public static void toBbsMayKnowUserFragment(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.home.BbsUserListFragment");
        bundle.putInt("key-int", type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Both toBbsMayKnowUserFragment overloads use request code 814. Without a type, "key-int"
        // is simply absent.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 814);
    }

    public static void toBbsMayKnowUserFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.home.BbsUserListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "BbsCommomActivity", bundle, 814);
    }

    /* -------------------------------------------- 投票活动---------------------------------------------- */
    public static void toBbsVoteListFragment(Activity activity) {
        // Logged-out users only reach login. The vote list needs no other extras.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Intent intent = new Intent();
            intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.vote.VoteListFragment");
            toActivity(activity, intent, "BbsCommomActivity");
        }
    }

    public static void toBbsVoteDetailFragment(Activity activity, String id, boolean needInput) {
        // Login is forced only when needInput is true, so a logged-out user can still view the
        // screen read-only when needInput is false.
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.vote.VoteDeatilFragment");
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            // Request code 800 is used only for vote details.
            toActivityForResult(activity, "BbsCommomActivity", bundle, 800);
        }
    }

    /* -------------------------------------------- 贴子专辑 ---------------------------------------------- */
    public static void toBbsPostDetailFragment(Activity activity, String id, boolean needInput) {
        // Same login rule as vote details: only the input mode requires login.
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            // Request code 801 is also used by toAdCommentFragment. Both open
            // BbsPostDetailActivity, and the host picks the screen by whether "key-fragment-name"
            // is present.
            toActivityForResult(activity, "BbsPostDetailActivity", bundle, 801);
        }
    }

    /* -------------------------------------------- 视频信息流 ---------------------------------------------- */
    public static void toBbsPostVideoDetailFragment(Activity activity, String id, boolean needInput) {
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            // Request code 802 is used only for the video post detail.
            toActivityForResult(activity, "BbsPostVideoDetailActivity", bundle, 802);
        }
    }

    /* -------------------------------------------- 广告信息流 ---------------------------------------------- */
    public static void toChannelAdDetailFragment(Activity activity, Parcelable topTabBean) {
        Intent intent = new Intent();
        // The bean goes in as a Parcelable extra. A null bean is stored as null.
        intent.putExtra("key-bean", topTabBean);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelAdDetailFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toAdCommentFragment(Activity activity, String id, boolean needInput) {
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.AdCommentFragment");
            toActivityForResult(activity, "BbsPostDetailActivity", bundle, 801);
        }
    }

    /* -------------------------------------------- 点赞和转发 ---------------------------------------------- */
    public static void toSupportListFragment(Activity activity, String id, int type) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.support.CommunitySupportListFragment");
        intent.putExtra("key-id", id);
        intent.putExtra("key-int", type);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* -------------------------------------------- 举报---------------------------------------------- */
    public static void toReportFragment(Activity activity, String id, String userId, Parcelable topicPostTypeItem) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.ReportFragment");
        // In this overload the id goes under "key-string" and the user id under "key-other". The
        // one-argument overload puts the id under "key-id", so the report fragment must check both
        // keys.
        intent.putExtra("key-string", id);
        intent.putExtra("key-other", userId);
        intent.putExtra("key-bean", topicPostTypeItem);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toReportFragment(Activity activity, String id) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.ReportFragment");
        intent.putExtra("key-id", id);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* -------------------------------------------- 评论回复 ---------------------------------------------- */
    public static void toCommentFragment(Activity activity, String id, String comments, int commentsType) {
        // Comments require login. Without it only the login screen opens, with no result under
        // 803.
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putString("key-string", comments);
            // "key-other" holds an int here but a String in toReportFragment. Each reader must use
            // the getter matching its caller.
            bundle.putInt("key-other", commentsType);
            // The trailing false is passed through to toActivityForResult. Every comment helper
            // passes the same value.
            toActivityForResult(activity, "BbsCommentActivity", bundle, 803, false);
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * In this overload "key-id" is titleId, "key-other" is the int id and "key-int" is the comment
     * type. The key layout differs from the four-argument overload above, which puts the type
     * under "key-other".
     */
    public static void toCommentFragment(Activity activity, String comments, int id, String titleId, int commentsType) {
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", comments);
            bundle.putString("key-id", titleId);
            bundle.putInt("key-other", id);
            bundle.putInt("key-int", commentsType);
            toActivityForResult(activity, "BbsCommentActivity", bundle, 803, false);
        } else {
            toLoginActivity(activity);
        }
    }


    public static void toCommentFragment(Activity activity, String titleId, int commentsType) {
        // Passes null comments and id 0, so the comment screen must treat 0 under "key-other" as
        // "no target comment".
        toCommentFragment(activity, null, 0, titleId, commentsType);
    }

    /* ------------------------------------圈子帖子、活动、公会------------------------------------- */
    public static void toActivDetailFragment(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityDetailFragment");
        // Request code 816 is used only for activity details.
        toActivityForResult(activity, "BbsActivityDetailActivity", bundle, 816);

    }

    public static void toActivityEditSponsorFragment(Activity activity, String actiityId, List<String> mmimage) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", actiityId);
        // The cast requires the list to implement Serializable, for example ArrayList. A list type
        // that does not implement it fails here with ClassCastException. A null list is stored as
        // null.
        bundle.putSerializable("key-list", (Serializable) mmimage);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityEditSponsorFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");

    }

    public static void toActivityEditSponsorFragment(Activity activity, String actiityId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", actiityId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityEditSponsorFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");

    }

    public static void toActivityEditSponsorFragment(Activity activity, int actiityId, Parcelable mmimage) {
        Bundle bundle = new Bundle();
        // This overload sends the id as an int under "key-int", while the others send a String
        // under "key-string". The fragment must read whichever key its caller used.
        bundle.putInt("key-int", actiityId);
        bundle.putParcelable("key-bean", mmimage);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityEditSponsorFragment");
        // Request code 834 is used only by this overload. The other two
        // toActivityEditSponsorFragment overloads expect no result.
        toActivityForResult(activity, "BbsCommomActivity",bundle, 834);
    }

    public static void toActivitySponsorShip(Activity activity, String Title, String titleId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", Title);
        bundle.putString("key-id", titleId);

        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivitySponsorShip");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toActivitySponsorNextShip(List<String> mlist, Activity activity, String Title, String titleId) {
        Bundle bundle = new Bundle();
        // The same Serializable cast rule applies as in toActivityEditSponsorFragment.
        bundle.putSerializable("key-list", (Serializable) mlist);
        bundle.putString("key-string", Title);
        bundle.putString("key-id", titleId);

        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivitySponsorNextShip");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* ---------------------------------------------------活动列表------------------------------------------------ */
    public static void toActivityFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityListFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /* ---------------------------------------------------区域选择------------------------------------------------ */
    public static void toSelelctSchoolFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.school.NearSchoolFragment");
        // Request code 817 is used only for school selection.
        toActivityForResult(activity, "BbsCommomActivity", bundle, 817);
    }

    /**
     * 到全部视频
     */
    public static void toAllVideoFragment(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.AllVideoListFragment");
        bundle.putString("key-id", id);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * 活动报名人列表
     *
     * @param activity
     * @param ID       id
     * @param bean3Str bean类
     * @param i        总数
     */
    public static void toActivitySignUserList(Activity activity, String ID, String bean3Str, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", ID);
        // The bean is passed as a String under "key-bean", not as a Parcelable. The reader must
        // use getString for this key here.
        bundle.putString("key-bean", bean3Str);
        // The total count as described in the doc comment. It is not checked against the list.
        bundle.putInt("key-int", i);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivitySignUserFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");

    }

    /**
     * 到入驻申请查看
     *
     * @param activity
     * @param titleId
     */
    public static void toChannelApplyManagerFragment(Activity activity, String titleId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", titleId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelApplyManagerFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * 到频道运营数据报表
     *
     * @param activity
     * @param titleId
     */
    public static void toChannelManangeReportFragment(Activity activity, String titleId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", titleId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelManangeReportFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * 到频道粉丝
     *
     * @param activity
     * @param titleId
     */
    public static void toChannelFansList(Activity activity, String titleId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", titleId);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.newVersion.officialAccounts.FansRankingParentFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }


    /**
     * 到公会列表
     *
     * @param activity
     * @param title
     * @param schoolId
     * @param type1  1是我的2是全部
     */
    public static void toClubListFragment(Activity activity, String schoolId, String title, int type1) {

        Intent intent = new Intent();
        // Per the doc comment, 1 means "mine" and 2 means "all". Any other value is passed through
        // unchecked.
        intent.putExtra("key-int", type1);//1是我的2是全部

        intent.putExtra("key-id", schoolId);
        intent.putExtra("key-string", title);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubListFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toNewActivityListFragment(Activity activity, String ID) {
        Intent intent = new Intent();
        // The ID goes under "key-string", not "key-id", for the club activity list.
        intent.putExtra("key-string", ID);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubNewActivityListFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    //到我的列表
    public static void toClubMainMyClubFragment(Activity activity, String schoolId, String title) {
        Intent intent = new Intent();
        intent.putExtra("key-id", schoolId);//id
        intent.putExtra("key-string", title);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubMainMyClubFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * 到创建公会
     *
     * @param activity
     * @param schoolId
     * @param title
     */
    public static void toClubCreateFragment(Activity activity, String schoolId, String title) {

        Intent intent = new Intent();
        intent.putExtra("key-id", schoolId);//id
        intent.putExtra("key-string", title);

        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubCreateFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

}
