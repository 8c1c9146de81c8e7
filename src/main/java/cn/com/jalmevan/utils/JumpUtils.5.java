package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method follows one pattern. It fills a Bundle with "key-fragment-name" and the screen's
 * arguments, then names the host activity by its simple class name. The shared host activities
 * pick what to show from "key-fragment-name", so the fully qualified fragment string must match
 * the real class path.
 */
public class JumpUtils  implements Key, IBeanTypes {


    /**
     * @param type  职位类型
     */
    public static void toAycSearchJobActivity(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment");
        bundle.putInt("key-id",type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "AycCommonActivity",bundle,
                1102);
    }


    /**
     * The company id goes in as a string extra placed directly on the Intent, not through a
     * Bundle.
     */
    public static void toAycCompanyZoneFragment(Activity activity, String companyId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", companyId);
        intent.putExtra("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.companyzone.AycCompanyZoneFragment");
        toActivity(activity, intent, "AycCommonActivity");
    }

    public static void toAycCommanyInterestedJobListFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.companyzone.AycCommanyInterestedJobListFragment");
        toActivity(activity, intent, "AycCommonActivity");
    }

    public static void toAycDetailActivity(Activity activity, String job_id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", job_id);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycDetailActivity");
    }

    public static void toAycAlreadSignUpActivity(Activity activity, String job_id,
            int member_position) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", job_id);
        bundle.putInt("key-int", member_position);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycAlreadSignUpActivity");
    }

    /**
     * This opens UcAycJobBlogFragment under AycCommonActivity for a result with code 1106. The
     * other entries reach the same fragment without a result, or through UcAycCommonActivity.
     */
    public static void toAycJobBlogActivityForResult(Activity activity, int identity, String companyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", identity);
        bundle.putString("key-string", companyId);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.main.UcAycJobBlogFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "AycCommonActivity", bundle,
                1106);
    }

    /**
     * identity goes under "key-int", companyId under "key-string" and the optional job id under
     * "key-long". A null companyId is stored as a null string value.
     */
    public static void toAycJobBlogFragment(Activity activity, int identity, String companyId, String jobId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", identity);
        if (jobId != null) {
            // Long.valueOf throws NumberFormatException when jobId is not a plain decimal number,
            // so callers must pass only numeric ids here. A null jobId leaves "key-long" out of
            // the bundle rather than storing a placeholder.
            bundle.putLong("key-long", Long.valueOf(jobId));
        }
        bundle.putString("key-string", companyId);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.main.UcAycJobBlogFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }


    //    抄送查看列表 companyId
    public static void toAycBlogReceiveFragment(Activity activity, String companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", companyId);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.company.receive.AycBlogReceiveFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * This overload adds identity under "key-int" next to the job id. The one-argument version
     * leaves "key-int" absent.
     */
    public static void toAycDetailActivity(Activity activity, String job_id, int identity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", job_id);
        bundle.putInt("key-int", identity);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycDetailActivity");
    }

    public static void toAycBlogOrderActivity(Activity activity, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", bean);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.company.order.AycBlogOrderFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }


    public static void toAycBlogSearchActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.company.blogSearch.AycBlogSearchFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * title is an int put under "key-title", and the request code comes from the caller rather
     * than being fixed.
     */
    public static void toAycBlogSearchItemActivityForResult(Activity activity, int title, Parcelable bean,
            int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-title", title);
        bundle.putParcelable("key-bean", bean);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.company.blogSearch.AycBlogSearchItemFragment");
        toActivityForResult(activity, "AycCommonActivity", bundle, requestCode);
    }

    public static void toAycBlogSearchResultActivity(Activity activity, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", bean);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.company.blogSearch.AycBlogSearchResultFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }


    /**
     * id goes under "key-int" and job_title under "key-string". The result returns with request
     * code 1008.
     */
    public static void toUcAycJobBlogActivity(Activity activity, int id, String job_title) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.main.UcAycJobBlogFragment");
        bundle.putInt("key-int", id);
        bundle.putString("key-string", job_title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1008);
    }

    /**
     * title is an int under "key-int" here, not under "key-title" as in the search item screen.
     */
    public static void toUcAycAddActivity(Activity activity, Parcelable bean, int title) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.add.UcAycAddFragment");
        bundle.putParcelable("key-other", bean);
        bundle.putInt("key-int", title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycContactWayActivity(Activity activity, String phone, String email,
            String qq) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.contactsWay.UcAycContactsWayFragment");
        bundle.putString("key-string", phone);
        // "key-other" carries the email string and "key-title" the qq string in this bundle.
        // Elsewhere these keys hold a Parcelable or an int title, so their meaning depends on
        // "key-fragment-name".
        bundle.putString("key-other", email);
        bundle.putString("key-title", qq);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycEditJobLikeActivity(Activity activity, Parcelable applyInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeFragment");
        bundle.putParcelable("key-other", applyInfoBean);
        // Both this method and toUcAycAddJobLikeActivity open UcAycJobLikeFragment under request
        // code 1009. The "key-fuck" value, 0 here and 1 there, is what tells the two entries
        // apart.
        bundle.putInt("key-fuck", 0);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1009);
    }

    public static void toUcAycAddJobLikeActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeFragment");
        // The same fragment and request code 1009 are used as in the edit entry. Only "key-fuck" =
        // 1 distinguishes this path.
        bundle.putInt("key-fuck", 1);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1009);
    }

    public static void toUcAycJobLikeListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeListShowFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycJobLikeOtherListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeAllListShowFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }


    /**
     * This shares request code 1001 with toUcAycZyzJobLikeListActivity. A result handler cannot
     * tell which list fragment returned from the code alone.
     */
    public static void toUcAycJobLikeListActivity(Activity activity, int fuck) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", fuck);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeListFragment");
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1001);
    }


    /**
     * Request code 1001 is the same as the one used by toUcAycJobLikeListActivity.
     */
    public static void toUcAycZyzJobLikeListActivity(Activity activity, int fuck) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", fuck);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycZyzJobLikeListFragment");
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1001);
    }


    /**
     * The mode value goes under "key-int" and the bean under "key-other", the same layout as the
     * project, language, education and auth detail screens. Only the request code, here 1002,
     * differs.
     */
    public static void toUcAycWorkExpActivity(Activity activity, int fuck, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.work.UcAycEditExpWorkFragment");
        bundle.putInt("key-int", fuck);
        bundle.putParcelable("key-other", bean);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1002);
    }

    public static void toUcAycExpCommentActivity(Activity activity, String holdRefId, String who) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycExpCommentListFragment");
        bundle.putString("key-string", holdRefId);
        bundle.putString("key-title", who);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * This is the same as toUcAycExpCommentActivity plus the role value under "key-int". Without
     * it, "key-int" is absent.
     */
    public static void toUcAycExpCommentWithRoleActivity(Activity activity, String holdRefId,
            String who, int fuck) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycExpCommentListFragment");
        bundle.putString("key-string", holdRefId);
        bundle.putString("key-title", who);
        bundle.putInt("key-int", fuck);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycExpListActivity(Activity activity, List<? extends Parcelable> list) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.work.UcAycWorkExpListFragment");
        // The cast needs the caller's list to really be an ArrayList. Any other List
        // implementation fails here with a ClassCastException before anything is launched.
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * This uses request code 1003. The same key layout as the work experience editor applies.
     */
    public static void toUcAycProjExpActivity(Activity activity, int fuck, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.project.UcAycEditExpProjFragment");
        bundle.putInt("key-int", fuck);
        bundle.putParcelable("key-other", bean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1003);
    }

    public static void toUcAycProjExpListActivity(Activity activity,
            List<? extends Parcelable> list) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.project.UcAycProjExpListFragment");
        // The same precondition applies: the list must be an ArrayList, or the cast throws
        // ClassCastException.
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycSkillApproveListActivity(Activity activity, int roleType) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.skill.UcAycSkillApproveListFragment");
        bundle.putInt("key-int", roleType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * holderId goes under "key-id", emendType under "key-other" as an int, and sp under
     * "key-bean".
     */
    public static void toUcAycSkillZanListActivity(Activity activity, String holderId,
            int emendType, Parcelable sp) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.skill.UcAycSkillZanListFragment");
        bundle.putString("key-id", holderId);
        // "key-other" holds an int here, while other screens put a Parcelable or a String under
        // the same key. The receiving fragment must read it with the matching getter.
        bundle.putInt("key-other", emendType);
        bundle.putParcelable("key-bean", sp);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycSelfScoreActivity(Activity activity, Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.UcAycSelfScoreFragment");
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }


    public static void toUcAycLanguageListActivity(Activity activity,
            List<? extends Parcelable> models) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language.UcAycLanguageListFragment");
        // models must be an ArrayList, since this cast does not copy other List types and throws
        // ClassCastException for them.
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) models);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * This uses request code 1007.
     */
    public static void toUcAycLanguageDetailActivity(Activity activity, int fuck,
            Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language.UcAycLanguageDetailFragment");
        bundle.putInt("key-int", fuck);
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1007);
    }


    public static void toUcAycEduListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu.UcAycEduExpListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }


    /**
     * This uses request code 1004.
     */
    public static void toUcAycEduDetailActivity(Activity activity, int fuck,
            Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu.UcAycEditExpEduFragment");
        bundle.putInt("key-int", fuck);
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1004);
    }

    public static void toUcAycAuthListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth.UcAycAuthListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * This uses request code 1006.
     */
    public static void toUcAycAuthDetailActivity(Activity activity, int fuck,
            Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth.UcAycAuthDetailFragment");
        bundle.putInt("key-int", fuck);
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1006);
    }

    /**
     * llll goes under "key-string", school_id under "key-other" and school_isIn under "key-int".
     */
    public static void toUcAycScoreAuthActivity(Activity activity, String llll, String school_id,
            int school_isIn) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.score.UcAycScoreAuthFragment");
        bundle.putString("key-string", llll);
        bundle.putString("key-other", school_id);
        bundle.putInt("key-int", school_isIn);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    public static void toUcAycInterestListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.interest.UcAycInterestListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * This uses request code 1005 and passes no arguments beyond the fragment name.
     */
    public static void toUcAycPostListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.post.AycPostListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                1005);
    }

    public static void toFriendFuckMainActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.main.FriendFuckMainFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }


    public static void toFriendSuggestStarsActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.suggest.FriendSuggestStarsFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }

    /**
     * FriendMainFragment gets the caller's unRefresh value under "key-fuck", the same key the
     * job-like screens use for their mode flag.
     */
    public static void toFriendMySchoolActivity(Activity activity, int unRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.relation.main.FriendMainFragment");
        bundle.putInt("key-fuck", unRefresh);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }


    public static void toFriendCreateGroupChatEnterActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.main.FriendCreateGroupChatFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }

    public static void toFriendCASMGroupChatEnterActivity(Activity activity, String orderId,
            Parcelable bean, int type) {
        // A null activity makes the whole call a no-op, so no bundle is built. This is the only
        // method here that checks for it.
        if (activity != null) {
            Bundle bundle = new Bundle();
            // Null orderId and bean are left out instead of being stored as null. The receiver
            // sees "key-id" and "key-bean" as missing when they are not given.
            if (orderId != null) {
                bundle.putString("key-id", orderId);
            }
            if (bean != null) {
                bundle.putParcelable("key-bean", bean);
            }
            bundle.putInt("key-int", type);
            bundle.putString("key-fragment-name",
                    "cn.com.jalmevan.relation.main.FriendCASMGroupChatFragment");
            toActivityForResult(activity, "FriendCommonActivity", bundle,
                    3010);
        }
    }


    /**
     * The members list and dialog id are returned through request code 711.
     */
    public static void toFriendAddMoreMembersActivity(Activity activity, ArrayList<String> members,
            String dialogId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.main.FriendAddMembersFragment");
        bundle.putString("key-string", dialogId);
        bundle.putStringArrayList("key-list", members);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                711);
    }


    /**
     * The existing heads go under "key-list" for FriendCreateGroupChatFragment.
     * toFriendCreateGroupChatEnterActivity opens the same fragment without that list.
     */
    public static void toFriendSingleChat2GroupChatActivity(Activity activity,
            ArrayList<String> exitsHeads) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.main.FriendCreateGroupChatFragment");
        bundle.putStringArrayList("key-list", exitsHeads);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }

    public static void toFriendGuideActivity(Activity activity) {
        Intent intent = new Intent();
        // An empty Bundle is passed, so FriendGuideActivity receives no fragment name or other
        // extras from this call.
        toActivityForResult(activity, "FriendGuideActivity", new Bundle(),
                703);
    }


    public static void toFriendGuideSelectSchoolActivity(Activity activity, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.addSchool.FriendAddSchoolEnterFragment");
        // "key-int" is fixed at 2 for this entry to FriendAddSchoolEnterFragment, and
        // "key-boolean" passes the caller's flag through unchanged.
        bundle.putInt("key-int", 2);
        bundle.putBoolean("key-boolean", b);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                701);
    }

    /**
     * This shares request code 702 with toFriendGuideSelectCollegeActivity.
     */
    public static void toFriendGuideTwoActivity(Activity activity, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.guide.FriendGuideTwoFragment");
        bundle.putParcelable("key-other", bean);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                702);
    }

    /**
     * Request code 702 is also used by toFriendGuideTwoActivity. The caller's result handling must
     * accept results from either fragment under 702.
     */
    public static void toFriendGuideSelectCollegeActivity(Activity activity, String schoolId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.guide.FriendSearchGuideTwoFragment");
        bundle.putString("key-string", schoolId);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                702);
    }


}
