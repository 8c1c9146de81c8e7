package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;

/*
 * Shared request and type constants, plus helper methods that build a Bundle or Intent for a target
 * screen and launch it by its simple class name.
 */
public class JumpUtils implements Key, IBeanTypes
{
    public static final int REQUEST_CODE_TO_SHOP_CART = 99;
    public static final int REQUEST_CODE_APPLY = 100;
    public static final int REQUEST_CODE_SELECT_FLOOR = 101;
    public static final int REQUEST_SCHOOL = 123;
    public static final int REQUEST_ADDRESS = 124;
    public static final int REQUEST_ADD_ADDRESS = 125;
    public static final int TO_CALENDAR = 120;

    public static final int REQUEST_CHOOSE_BUILD = 126;

    public static final int REQUEST_LOGIN = 127;

    public static final int REQUEST_SETTING = 128;
    public static final int REQUEST_CHOOSE_MASTER_BUILD = 129;
    public static final int REQUEST_EDIT_ADDRESS = 130;
    public static final int REQUEST_GRAB_DETAIL = 131;
    public static final int REQUEST_EARTHTEMPLE_DETAIL = 132;
    public static final int REQUEST_MOON_DETAIL = 141;
    public static final int REQUEST_COMMUNITY_DETAIL = 134;
    public static final int REQUEST_WALLET_AUTH_DETAIL = 135;
    public static final int REQUEST_WALLET_SET_PASSWORD = 136;
    public static final int REQUEST_EARTHTEMPLE_PREVIEW = 137;


    public static final int REQUEST_EXCHANGE_DETAIL = 138;

    public static final int REQUEST_EDIT_INFO = 139;
    public static final int REQUST_FROM_SHOPCART = 140;
    public static final int REQUST_FROM_BRAND_ORDER_LIST = 142;
    public static final int REQUST_FROM_BRAND_SHOP_COMMENT = 143;
    /**
     * 141 is REQUEST_MOON_DETAIL above, which sits out of order between 132 and 134. 133 is
     * unused.
     */
    public static final int REQUST_MARKET_DETAIL = 144;

    public static final int REQUEST_SELECT_COUPON = 150;
    public static final int REQUESt_SELECT_ACTS = 151;
    public static final int REQUEST_PUSH_SETTING = 152;

    public static final int REQUEST_BRAND_CHOOSE_SHIPPING_METHOD = 153;
    public static final int REQUEST_BRAND_GOODS_GROUP_LIST = 154;


    public static final int REQUEST_WEB = 213;
    public static final int REQUEST_CHOOSE_CITY = 214;
    public static final int REQUEST_GIFT = 215;

    //JalmeVanApplication: 3000 - 3200
    public static final int UC_UPDATE_ACTIVITY = 3001;
    /**
     * The comment above reserves 3000 to 3200 for this group, so new codes here should stay inside
     * that range.
     */
    public static final int UC_SETTING_ACTIVITY = 3002;
    public static final int UC_REGISTER_ACTIVITY = 3003;
    public static final int UC_OTHER_USER_ACTIVITY = 3004;
    public static final int UC_VISIT_SETTING_ACTIVITY = 3005;
    public static final int UC_IM_SETTING_ACTIVITY = 3006;
    public static final int UC_SCHOOL_DETAIL_ACTIVITY = 3007;
    public static final int UC_IMG_STYLE_SETTING_ACTIVITY = 3008;
    public static final int FRIEND_LOCATION_ACTIVITY = 3009;
    public static final int UC_SETTING_USER_TAG = 3011;
    public static final int UC_FAN_USER_LIST = 3012;
    /**
     * 3010 lies between 3009 and 3011 even though it is declared last. A new code in this range
     * must skip it.
     */
    public static final int IM_SELECTED_DIALOG = 3010;

    //员工端
    public static final int IM_SELECTED_DEL_MEMBER = 4001;
    public static final int IM_SELECTED_MEMBER = 4002;
    public static final int UC_MODIFY_PHONENUM_ACTIVITY_1 = 4003;
    public static final int UC_MODIFY_PHONENUM_ACTIVITY_2 = 4004;
    public static final int UC_TRACK_SEARCH_FRAGMENT = 4005;//美食圈帖子搜索结果界面
    public static final int UC_POST_SEARCH_RESULT_FRAGMENT = 4006;//美食圈帖子搜索
    public static final int UC_DIARY_SEARCH_FRAGMENT = 4007;//求助日志搜索
    public static final int UC_TALK_SEARCH_FRAGMENT = 4008;//模糊求助信息
    public static final int UC_POST_SEARCH_FRAGMENT = 4009;
    public static final int UC_ACTIVITY_SEARCH_FRAGMENT = 4010;//找活动 搜索
    public static final int UC_ACTIVITY_SEARCH_RESULT_FRAGMENT = 4011;//找活动 搜索 结果
    public static final int UC_POST_LONG_DIARY_FRAGMENT = 4012;//帖子 长日记 发帖
    public static final int UC_COMPLETE_FRAGMENT = 4013;
    public static final int UC_LIFE_TRACK_FRAGMENT = 4014;
    public static final int UC_TRACK_ACTIVITY = 4015;
    public static final int UC_DORMITORY_FRAGMENT = 4016;//我的宿舍
    public static final int UC_ADD_DORMITORY_FRAGMENT = 4017;//寝室 添加
    public static final int UC_DIARY_LIST_FRAGEMENT = 4018;//我的日记列表界面
    public static final int UC_TALK_LIST_FRAGEMENT = 4019;//求助 管理
    public static final int ORDERLIST_REQUEST = 4020;
    public static final int UC_SCHOOL_LIST_ACTIVITY = 4021;
    public static final int UC_REMARK_FRAGMENT = 4022;
    public static final int PRODUCT_MANAGER = 4023; // 商品管理
    public static final int STAR_ORDER_DETAIL = 4024;
    public static final int STAR_CREATE_ORDER_DETAIL = 4025;

    //micro
    public static final int TAKEOUT_ADD_ADDRESS = 5000;
    public static final int TAKEOUT_ADDRESS = 5001;
    public static final int TAKEOUT_PAYSUCCESS = 5002;
    public static final int TAKEOUT_DETAIL_ORDER = 5003;
    public static final int TAKEOUT_SEARCH_ADDRESS = 5004;
    public static final int STAR_DETAILINFO = 5005;
    public static final int TAKEOUT_COMMENT = 5006;
    public static final int TAKEOUT_COMPLAIN_FEEDBACK = 5007;//申请客诉的二级建设反馈内容界面
    public static final int TAKEOUT_COMPLAIN_SUBMIT = 5008;//提交客诉申请界面
    public static final int TAKEOUT_COUPON_SELECT = 5009;//优惠券列表
    /**
     * The refund codes jump from 5009 to 6001, and the 6000 run continues to 6008.
     */
    public static final int TAKEOUT_REFUND_FEEDBACK = 6001;//申请退款的原因界面
    public static final int TAKEOUT_REFUND_SUBMIT = 6002;//提交申请退款界面
    public static final int STAR_SETTING_ORDER = 6003;
    public static final int STAR_SETTING_ALIAS = 6004;
    public static final int TAKEOUT_SELECT_REMARK = 6005;
    public static final int TAKEOUT_STAR_ORDER_DETAIL = 6006;
    public static final int TAKEOUT_ADDRESS_SELECT_BUILD = 6007;
    public static final int TAKEOUT_ADDRESS_EDIT = 6008;
    /**
     * 4029 and 4030 sit in the 4000 block numerically despite being declared among the 5000 and
     * 6000 codes. Check both places before adding a new code near 4026 to 4030.
     */
    public static final int ELE_CREATE_ORDER_DETAIL = 4029;
    public static final int COIN_SET_PASSWORD = 4030;//乐币设置密码
    /**
     * This 201 to 215 run is spread over several groups, so check all of them for an unused value
     * before adding a code here.
     */
    public static final int REQUEST_SECKILL_DETAIL = 203;
    public static final int REQUEST_SECKILL_CREATE_ORDER = 205;
    public static final int REQUEST_ORDER_COMMENT = 206;
    public static final int REQUEST_SECKILL_ORDER_DETAIL = 207;
    public static final int REQUEST_SELL_USERCENTER_ATTENTION = 208;
    public static final int REQUEST_WALLET_ADD_ACCOUNT = 201;
    public static final int REQUEST_WALLET_WITHDRAWALS = 202;

    public static final int REQUST_DETAIL_FRAGMENT = 204;


    /**
     * Same value, 208, as REQUEST_SELL_USERCENTER_ATTENTION. A result handler that compares with
     * either constant also matches the other.
     */
    public static final int REQUEST_AYC_MY_TASK = 208;
    public static final int REQUEST_AYC_EDIT_INFO = 209;
    public static final int REQUEST_AYC_FABU_BLOG = 210;
    public static final int REQUEST_COMMUNITY_RELASE_POST = 211;
    public static final int REQUEST_AYC_COMMENT = 212;

    //900~1000
    public static final int REQUEST_CODE_EDIT_ALBUM = 900;
    public static final int REQUEST_CODE_EDIT_PHOTOS = 901;

    public static final int REQUEST_CODE_PHOTO_DETAIL = 902;
    public static final int REQUEST_CODE_SELECT_ALBUM = 903;

    //brand -- 400 - 499
    public static final int REQUSET_CODE_PICK_COUPON = 401;
    public static final int REQUEST_CODE_DETAIL = 402;
    public static final int REQUEST_CODE_ADMIN = 403;
    public static final int REQUEST_CODE_SCHOOL_DISPLAY_TYPE = 404;
    public static final int REQUEST_CODE_RELEASE_PARIVACY = 405;

    //friend - 700 - 799
    public static final int REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST = 701;//获取引导界面 学校列表
    public static final int REQUEST_CODE_FRIEND_GET_GUIDE_COLLEGE_LIST = 702;//获取引导界面 学院列表
    public static final int REQUEST_CODE_FRIEND_TO_GUIDE = 703;//进入引导界面
    public static final int REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG = 704;//直接创建班级
    public static final int REQUEST_CODE_FRIEND_TO_APPLY_AUTH = 705;//跳转到申请认证界面

    public static final int REQUEST_CODE_FRIEND_ORG_USERS = 706;//我的好友和老师
    public static final int REQUEST_CODE_FRIEND_PICK_GRADE_ENTER = 707;//隐藏 选择年级项目的界面
    public static final int REQUEST_CODE_FRIEND_ADD_SCHOOL = 708;//用于从通过朋友跳转到 "增加学校"
    public static final int REQUEST_CODE_FRIEND_CLASS_INFO = 709;//我的圈子某一个班级信息
    public static final int REQUEST_CODE_FRIEND_FIND_CLASSMATE = 710;//未认证 查找同学 界面

    public static final int REQUEST_CODE_FRIEND_GROUP_CHAT_ADD_MEMBERS = 711;//已经存在的群聊里面 添加成员
    public static final int REQUEST_CODE_FRIEND_FIND_CONTRACT = 712;//通讯录
    public static final int REQUEST_CODE_SCAN_QRCODE = 799;

    //brand - 800 - 899
    public static final int REQUEST_CODE_VOTE = 800;//投票理由
    public static final int REQUEST_CODE_POST = 801;//发表帖子
    public static final int REQUEST_CODE_POST_VIDEO = 802;//发表帖子.当场拍摄
    public static final int REQUEST_CODE_COMMENT = 803;//帖子评论
    public static final int REQUEST_CODE_FOLLOW_CHANNEL = 812;//关注频道列表
    public static final int REQUEST_CODE_RELEASE_VOTE = 811;//申请开通频道
    public static final int REQUEST_CODE_ACTIVITY_DETAIL = 816;//频道活动详情
    public static final int REQUEST_CODE_ALL_CHANNEL = 813;//全部频道
    public static final int REQUEST_CODE_ALL_KNOW_USER = 814;//发现群粉粉
    public static final int REQUEST_CODE_RELEASE_ACTIVITY = 815;//发起活动
    public static final int REQUEST_CODE_SELECT_CHANNEL = 818;//选择频道
    public static final int REQUEST_CODE_SELECT_SCHOOL = 817;//选择学校
    public static final int REQUEST_CODE_ALL_GROUP_CHANNEL = 822;//全部群组频道
    public static final int REQUEST_CODE_FORWARD = 823;//转发
    public static final int REQUEST_CODE_CHANNEL_DETAIL = 820;//频道详情
    public static final int REQUEST_CODE_CHANNEL_MANAGE = 821;//查看管理者
    public static final int REQUEST_CODE_CHANNEL_MAIN = 825;//主界面频道
    public static final int REQUEST_CODE_FEED_DETAIL = 824;//动态详情

    public static final int REQUEST_CODE_RELEASE_POST = 830;//发表帖子，三个rodio
    public static final int REQUEST_CODE_RELEASE_ALBUM = 831;//发表日记
    public static final int REQUEST_CODE_RELEASE_DIARY = 832;//私房菜
    public static final int REQUEST_CODE_EDIT_SPONSOR_INVITE = 834;//发表活动 发起邀请
    public static final int REQUEST_CODE_RELEASE_TALK = 833;//发表活动 发起邀请
    public static final int REQUEST_CODE_EDIT_SPONSOR_INFO = 835;//增加活动 发起人的信息
    public static final int REQUEST_CODE_EDIT_ACTIVITY = 836;//编辑活动信息
    public static final int REQUEST_CODE_RELEASE_WORK_DISPLAY = 837;//作品展示
    public static final int REQUEST_CODE_RELEASE_ADD_WORK = 838;//增加作品
    public static final int REQUEST_CODE_RELEASE_SELECT_LOCATION = 839;//发帖 重新地址
    public static final int REQUEST_CODE_RELEASE_POST_FOR_ACTIVITY = 840;//活动转发
    public static final int REQUEST_CODE_ALL_CONTRACT_USER = 841;//未认证用户 选择通讯后
    public static final int REQUEST_CODE_COMMUNITY_TOPIC_PUBLISH = 842;//话题帖子发布

    public static final int REQUEST_CODE_CLUB_ORG = 855;//社团详情页面
    public static final int REQUEST_CODE_VOTE_PAY = 843;//投票支付
    public static final int REQUEST_CODE_SELECT_CLUB_TYPE = 850;//选择 社团类型
    public static final int REQUEST_CODE_SELECT_CLUB_SCHOOL = 851;//选择社团的学校
    public static final int REQUEST_CODE_CREATE_DEPARTMENT = 852;//添加部门
    public static final int REQUEST_CODE_MEMBER_MANGAGE = 853;//成员管理
    public static final int REQUEST_CODE_DEPARTMENT_ADD_MEMBER = 854;//部门 增加成员

    public static final int REQUEST_CODE_EXCHANE = 2000;//乐币兑换页面

    //微商城
    public static final int REQUEST_CODE_CONFIG_SORT = 2001;

    //阿来爷
    public static final int REQUEST_CODE_AYC_SELECT_CITY = 1101;
    public static final int REQUEST_CODE_AYC_SEARCH_JOB = 1102;
    /**
     * Same value, 1102, as REQUEST_CODE_AYC_SEARCH_JOB and REQUEST_CODE_BF_APPLY_AFTER_SALE, so
     * results for these cannot be told apart by request code alone.
     */
    public static final int REQUEST_CODE_AYC_SEARCH_CATAGORY = 1102;
    public static final int REQUEST_CODE_AYC_SEARCH_TYPE = 1103;
    /**
     * Same value, 1103, as REQUEST_CODE_AYC_SEARCH_TYPE and REQUEST_CODE_BF_GOODS_DETAIL.
     */
    public static final int REQUEST_CODE_AYC_MAIN = 1103;
    public static final int REQUEST_CODE_AYC_SEARCH_JOB_NAME = 1104;
    public static final int REQUEST_CODE_AYC_SEARCH_EDU = 1105;
    public static final int REQUEST_CODE_AYC_BLOG = 1106;
    //brandfood
    public static final int REQUEST_CODE_BF_SELECT_YH_ACITIVTY_LIST = 1101;//兑换优惠券列表
    public static final int REQUEST_CODE_BF_APPLY_AFTER_SALE = 1102;//申请售后的原因
    public static final int REQUEST_CODE_BF_GOODS_DETAIL = 1103;//商品详情--分享的那个

    //UserAchieve
    public static final int REQUEST_CODE_UA_JOB_LIKE_LIST = 1001;
    public static final int REQUEST_CODE_UA_EDIT_ADD_WORK_EXP = 1002;
    public static final int REQUEST_CODE_UA_EDIT_ADD_PROJ_EXP = 1003;

    public static final int REQUEST_CODE_UA_EDIT_ADD_EDU_EXP = 1004;
    public static final int REQUEST_CODE_UA_ZUOPINJI = 1005;

    public static final int REQUEST_CODE_UA_EDIT_ADD_AUTH = 1006;

    public static final int REQUEST_CODE_UA_EDIT_ADD_LANGUAGE = 1007;

    public static final int REQUEST_CODE_UA_JOB_BLOG = 1008;

    public static final int REQUEST_CODE_UA_EDIT_ADD_JOB_LIKE = 1009;
    //鸳鸯宝盒
    public static final int REQUEST_CODE_UC_STAR_LIST = 1401;
    public static final int REQUEST_CODE_UC_STAR_USER_LIST = 1402;
    //浦发
    public static final int REQUEST_PUFA_BANK_PAY = 1403;
    public static final int REQUEST_PUFA_BANK_BINDING = 1404;
    //组织钱包
    public static final int REQUEST_CODE_ANLAIYEPAY_CHECK_BANK_CARD = 1500;//选择银行卡正反面的审核情况
    public static final int REQUEST_CODE_ANLAIYEPAY_CHECK_COUPON = 1501;//查看组织钱包的充值流水
    public static final int REQUEST_CODE_WALLET_ACCOUNT_TYPE = 1502;//选择银行编码
    public static final int REQUEST_CODE_WALLET_BANK = 1503;//选择银行
    public static final int REQUEST_CODE_WALLET_BANK_BRANCH = 1504;//选择支行
    public static final int REQUEST_CODE_WALLET_ACCOUNT_SELECT = 1505;//选择银行卡
    public static final int REQUEST_CODE_SRCBWALLET_NORMAL = 1506;//体验中心
    public static final int REQUEST_CODE_STAR_MANAGER_REFUND_DETAIL = 1507;//退款详情
    /**
     * 4028 belongs to the 4000 block by value, not to the 1500 block it is declared with.
     */
    public static final int REQUEST_CODE_STAR_APPLY_AFTER_SALE = 4028;//申请售后
    /**
     * Sub types shared with FRESH_CALL, which is also 1. Compare them only within their own
     * context.
     */
    public static final int SUB_TYPE_MOONBOX = 0;
    public static final int SUB_TYPE_BREAKFAST = 1;
    public static final int FRESH_CALL = 1;
    /**
     * Package prefix string for this app. Class names built from it must match the manifest's
     * package.
     */
    public static final String PK_NAME = "cn.com.jalmevan";
    /**
     * 1000 lies just below the UserAchieve codes starting at 1001, and outside the 900 to 1000
     * comment range only by its endpoint.
     */
    public static final int LOGIN_SUCESS = 1000;
    public static final int CLOUD_CHOOSE_BUILD = 4026;
    public static final int CLOUD_CHOOSE_ELSE_BUILD = 4027;
    public static final int REQUEST_CODE_SEARCH_BUILDING = 1301;

    /******************************社区********************************/
    public static final int TYPE_DEFAULT_INDEX = -1;
    public static final int TYPE_DEFUALT_SUB_INDEX = -1;
    public static final int TYPE_BUY = 0;
    public static final int TYPE_MINE = 1;
    public static final int TYPE_COMMUNITY = 2;
    public static final int TYPE_FRIEND = 3;
    public static final int TYPE_LIVE = 4;

    public static final int BBS_SUBINDEX_CHANNEL = 0;
    public static final int BBS_SUBINDEX_CLUB = 1;
    /**
     * Same index, 0, as BBS_SUBINDEX_CHANNEL, so a check on the sub index alone cannot distinguish
     * the two.
     */
    public static final int BBS_SUBINDEX_FRIENDS = 0;

    public static final int FRIEND_SUB_ORG = 0;
    public static final int FRIEND_SUB_IM = 1;

    /**************************论坛帖子 被设定至这个page类型后，自动跳至对应的界面，并且存储到跳转后的对应界面上**************************/
    public static final int TYPE_ENTER_NULL = 0;
    public static final int TYPE_ENTER_BBS_HOME = 1;
    public static final int TYPE_ENTER_BBS_SCHOOL = 2;
    public static final int TYPE_ENTER_BBS_PGC = 3;
    public static final int TYPE_ENTER_BBS_TOPIC = 4;

    /**************************社区发表 的类型***************************/
    public static final int TYPE_RELEASE_POST = 0;
    /**
     * Same value, 0, as TYPE_RELEASE_POST. Any switch on the release type takes both through one
     * branch, and Java rejects two case labels with equal constants.
     */
    public static final int TYPE_RELEASE_CHANNEL_ACTIVITY = 0;
    public static final int TYPE_RELEASE_ALBUM = 1;
    public static final int TYPE_RELEASE_DIARY = 2;
    public static final int TYPE_RELEASE_TALK = 3;//发表活动 发起邀请
    public static final int TYPE_RELEASE_WORK_DISPLAY = 4;
    public static final int TYPE_RELEASE_ADD_WORKS = 5;
    public static final int TYPE_RELEASE_POST_FOR_ACTIVITY = 6;
    public static final int TYPE_RELEASE_POST_RE_OTHER = 7;

    /**
     * Launches with an empty Intent, so the target screen receives no extras.
     */
    public static void toBuyScanActivity(Activity activity)
    {
        toActivity(activity, new Intent(), "BuyScanActivity");
    }


    public static void toStarGrabOrderActivity(Activity activity)
    {
        // The fragment class name goes under "key-fragment-name" so that the shared
        // StarGrabOrderActivity host receives it. The name must stay a fully qualified class name
        // that matches the fragment's package.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarMainGrabOrderFragment");
        Intent intent = new Intent();
        // Intent.putExtras copies the bundle's entries when it is called, so every put must come
        // before this line.
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * Started for result with the literal request code 12345, which none of the constants above
     * defines. The caller's result handler must compare against 12345 itself.
     */
    public static void toStarGrabOrderListActivity(Activity activity, int id, int type, String name)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarGrabOrderItemListFragment");
        // Here "key-id" holds an int. In toStarManagerToolsFragment the same key holds a String,
        // so the receiver must read it with the getter that matches the caller.
        bundle.putInt("key-id", id);
        bundle.putInt("key-int", type);
        bundle.putString("key-string", name);
        // The bundle is passed as-is with no Intent built here. Unlike the plain toActivity
        // callers, this call also carries a request code.
        toActivityForResult(activity, "StarGrabOrderActivity", bundle, 12345);
    }

    public static void toStarOrderCountActivity(Activity activity)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarOrderCountFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    public static void toStarOrderSearchActivity(Activity activity)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarOrderSearchFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * school_id is stored as a String under "key-id". Reading that key with getInt would find the
     * wrong type and return the default value of 0.
     */
    public static void toStarManagerToolsFragment(Activity activity, String school_id)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarManagerToolsFragment");
        bundle.putString("key-id", school_id);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    public static void toStarGrabOrderOtherListActivity(Activity activity, int type, String name)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.AllOrderItemFragment");
        bundle.putInt("key-int", type);
        bundle.putString("key-string", name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    public static void toReceiveOrderListActivity(Activity activity, String name, int type)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.ReceiveOrderListFragment");
        bundle.putString("key-string", name);
        bundle.putInt("key-int", type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * The bean travels as a Parcelable, so its class must implement Parcelable consistently on
     * both sides. A result comes back under STAR_DETAILINFO (5005).
     */
    public static void toStarAllOrderDetailActivity(Activity activity, Parcelable bean)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.AllOrderDetailFragment");
        bundle.putParcelable("key-bean", bean);
        JumpUtils.toActivityForResult(activity, "StarGrabOrderActivity", bundle, STAR_DETAILINFO);
    }

    /**
     * The result comes back with request code STAR_SETTING_ALIAS (6004), and the caller's result
     * handler must match that value.
     */
    public static void toStarAliasNameSelectFragment(Activity activity)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarAliasNameSelectFragment");
        JumpUtils.toActivityForResult(activity, "StarGrabOrderActivity", bundle, STAR_SETTING_ALIAS);
    }

    /**
     * The Intent is created before the Bundle here, which is harmless. The extras are still copied
     * only once all puts are done.
     */
    public static void toToReceiveOrderFragment(Activity activity, int type)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.ToReceiveOrderFragment");
        bundle.putInt("key-int", type);
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    public static void toToReceiveOrderHongFragment(Activity activity, int type)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.ToReceiveOrderHongFragment");
        bundle.putInt("key-int", type);
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * id is a long and goes under "key-other" rather than "key-id", while pickUp is stored under
     * its own int key. The result is matched on STAR_SETTING_ORDER (6003).
     */
    public static void toCollectOrderListFragment(Activity activity, int type, long id, String name, int pickUp)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.CollectOrderListFragment");
        bundle.putInt("key-int", type);
        bundle.putLong("key-other", id);
        bundle.putInt("key-fuck", pickUp);
        bundle.putString("key-string", name);
        toActivityForResult(activity, "StarGrabOrderActivity", bundle, STAR_SETTING_ORDER);
    }

}
