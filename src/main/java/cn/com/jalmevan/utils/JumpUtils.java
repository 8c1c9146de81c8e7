/*
 * Centralises screen navigation: a block of int request codes and type values, then static helpers
 * that pack one screen's arguments into a Bundle or Intent and start it by its simple class name.
 * Nearly every helper ends in toActivity or toActivityForResult, which turn the simple name into a
 * full one through Router.getFullName, start the screen and then set the window transition. Many
 * targets are generic hosts, such as StarGrabOrderActivity, BbsCommomActivity,
 * FriendCommonActivity and UcAycCommonActivity, which receive the fragment to show as a full class
 * name under "key-fragment-name". Login-gated helpers read the static Constant.isLogin and divert
 * to the login screen, and permission-gated ones start only inside a RunTimePermissionUtils
 * callback. Keys such as "key-id" or "key-int" carry different value types from one helper to the
 * next, so each key's meaning holds only for the screen that helper targets.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import cn.com.jalmevan.Router;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.widget.photos.Photos;
import cn.com.comlibs.R;
import com.tencent.lbssearch.httpresponse.Poi;
import java.util.ArrayList;
import java.util.List;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.model.GrabOrderBean;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.model.IJoinTwoModel;
import cn.com.jalmevan.model.SellBuyGoods;
import cn.com.jalmevan.widget.toast.AlyToast;
import java.io.Serializable;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.udesk.PreferenceHelper;
import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;
import cn.zalbetix.base.common.activity.CommonApplication;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/*
 * Shared request and type constants, plus helper methods that build a Bundle or Intent for a target
 * screen and launch it by its simple class name.
 */
// Static helpers that start screens by their simple class name, packing the extras each screen needs.
public class JumpUtils implements Key, IBeanTypes
{
    /**
     * Request codes for startActivityForResult. Android hands the same int back to the caller's
     * onActivityResult, so a handler can tell two screens apart by code only when their values
     * differ. Some values repeat across the blocks below, for example 208 twice and 1101 to 1103
     * in two blocks, and callers of those screens must rely on other state.
     */
    public static final int REQUEST_CODE_TO_SHOP_CART = 99;
    /**
     * Same value as the literal 100 that toJoinTwo passes for JoinTwoActivity, so a handler that
     * checks this constant also receives that screen's result.
     */
    public static final int REQUEST_CODE_APPLY = 100;
    /**
     * Result of SelectFloorActivity, which toSelectFloorActivity starts only for a logged-in user.
     */
    public static final int REQUEST_CODE_SELECT_FLOOR = 101;
    /**
     * Returned by SelectSchoolActivity when it is started through toSelectShcollForResult.
     */
    public static final int REQUEST_SCHOOL = 123;
    /**
     * Shared by AddressListActivity and BrandAddressListActivity; both list helpers hand over
     * their id or tag as a string.
     */
    public static final int REQUEST_ADDRESS = 124;
    /**
     * Shared by AddAddressActivity and BrandAddAddressActivity when they are opened with an empty
     * Bundle; the edit helpers use REQUEST_EDIT_ADDRESS instead, and the code is what tells add
     * from edit when the result returns.
     */
    public static final int REQUEST_ADD_ADDRESS = 125;
    public static final int TO_CALENDAR = 120;

    /**
     * Result of AddressBuildActivity, which toChooseBuildActivity opens with an Address parcelled
     * under "key-other".
     */
    public static final int REQUEST_CHOOSE_BUILD = 126;

    /**
     * Shared by the LoginActivity starts in toLoginActivity(Activity), toLoginPwdActivity and
     * toSmsVerificationFragment, so the result tells the caller only that one of those login flows
     * ended.
     */
    public static final int REQUEST_LOGIN = 127;

    public static final int REQUEST_SETTING = 128;
    /**
     * Also passed as the literal 129 by toChooseMoonBuildingActivity, so ChooseBuildingActivity
     * and the moon building picker answer under the same code.
     */
    public static final int REQUEST_CHOOSE_MASTER_BUILD = 129;
    /**
     * Used by both edit helpers, toEditAddressActivity and toBrandEditAddressActivity, even when
     * they send no address at all.
     */
    public static final int REQUEST_EDIT_ADDRESS = 130;
    /**
     * Result of GrabOrderDetailActivity, started by toGrabOrderDetailActivity.
     */
    public static final int REQUEST_GRAB_DETAIL = 131;
    /**
     * Result of EarthTempleDetailActivity from toEarthtempleOrderDetailActivity.
     */
    public static final int REQUEST_EARTHTEMPLE_DETAIL = 132;
    /**
     * 141 breaks the sequence of the 13x codes around it; toMoonOrderDetailActivity uses it for
     * MoonDetailActivity.
     */
    public static final int REQUEST_MOON_DETAIL = 141;
    public static final int REQUEST_COMMUNITY_DETAIL = 134;
    /**
     * Result of WalletAuthDetailActivity; the auth state goes in under "key-int".
     */
    public static final int REQUEST_WALLET_AUTH_DETAIL = 135;
    /**
     * Result of WalletPasswordManagerActivity; whether a password is being set goes in under
     * "key-boolean".
     */
    public static final int REQUEST_WALLET_SET_PASSWORD = 136;
    /**
     * Result of EarthTemplePreviewActivity from toETPicActivity.
     */
    public static final int REQUEST_EARTHTEMPLE_PREVIEW = 137;


    /**
     * Result of ExchangeDeatilActivity from toExchangeDetailActivity.
     */
    public static final int REQUEST_EXCHANGE_DETAIL = 138;

    /**
     * Result of EditInfoActivity, which is started with an empty Bundle.
     */
    public static final int REQUEST_EDIT_INFO = 139;
    /**
     * One code for three checkout screens: MarketCreateOrderActivity, MoomboxCreateOrderActivity
     * and BreakfastCreateOrderActivity.
     */
    public static final int REQUST_FROM_SHOPCART = 140;
    /**
     * BrandOrderDetailActivity answers under this code through toBrandOrderDetailActivity.
     */
    public static final int REQUST_FROM_BRAND_ORDER_LIST = 142;
    /**
     * Result of BrandShopCommentListActivity, which is opened only with a non-empty shop id.
     */
    public static final int REQUST_FROM_BRAND_SHOP_COMMENT = 143;
    /**
     * Result of MarketOrderDetailsActivity from both toOrderDetailsActivity overloads.
     */
    public static final int REQUST_MARKET_DETAIL = 144;

    /**
     * Returned by both BrandCouponListActivity and SelectCouponActivity.
     */
    public static final int REQUEST_SELECT_COUPON = 150;
    /**
     * Returned by both SelectActsActivity and SelectMoonboxActivity; their helpers differ only in
     * whether a tag id is sent.
     */
    public static final int REQUESt_SELECT_ACTS = 151;
    public static final int REQUEST_PUSH_SETTING = 152;

    /**
     * Result of BrandShippingMethodListActivity; the express type goes in under KEY_INT.
     */
    public static final int REQUEST_BRAND_CHOOSE_SHIPPING_METHOD = 153;
    /**
     * Result of BrandGroupTeamListActivity; the group-buy id goes in under KEY_ID.
     */
    public static final int REQUEST_BRAND_GOODS_GROUP_LIST = 154;


    /**
     * Only toWebViewActivityForResult uses it; the other WebViewActivity helpers start without a
     * result.
     */
    public static final int REQUEST_WEB = 213;
    /**
     * Result of BrandChooseCityActivity, started with an empty Bundle.
     */
    public static final int REQUEST_CHOOSE_CITY = 214;
    /**
     * The gift detail in ImGiftActivity answers under this code when it is started from
     * toImGetGiftDetailFragmentForResult.
     */
    public static final int REQUEST_GIFT = 215;

    //JalmeVanApplication: 3000 - 3200
    public static final int UC_UPDATE_ACTIVITY = 3001;
    /**
     * Shared by SettingActivity and the literal 3002 in toModifyUserInfoFragment.
     */
    public static final int UC_SETTING_ACTIVITY = 3002;
    /**
     * Also returned by RegisterAddSchoolActivity through both of its helpers, and by
     * FindSecretActivity, which passes the literal 3003.
     */
    public static final int UC_REGISTER_ACTIVITY = 3003;
    /**
     * All three toOtherUserCenterActivity111 overloads answer under this code.
     */
    public static final int UC_OTHER_USER_ACTIVITY = 3004;
    /**
     * Result of VisitSecretSettingActivity, which receives the setting bean under "key-bean".
     */
    public static final int UC_VISIT_SETTING_ACTIVITY = 3005;
    /**
     * Result of ImSecretSettingActivity, with the same bean key as the visit setting.
     */
    public static final int UC_IM_SETTING_ACTIVITY = 3006;
    /**
     * Result of UcSchoolDetaiActivity, which opens only for a logged-in user.
     */
    public static final int UC_SCHOOL_DETAIL_ACTIVITY = 3007;
    /**
     * Result of ImgStyleSettingActivity, started with a null Bundle.
     */
    public static final int UC_IMG_STYLE_SETTING_ACTIVITY = 3008;
    /**
     * Result of LocationSelectActivity, which starts only after the location permission is
     * granted.
     */
    public static final int FRIEND_LOCATION_ACTIVITY = 3009;
    /**
     * Result of the AddUserTagFragment page in CommonUserInfoActivity.
     */
    public static final int UC_SETTING_USER_TAG = 3011;
    /**
     * Result of UserListActivity, which has no login gate.
     */
    public static final int UC_FAN_USER_LIST = 3012;
    /**
     * Declared after 3012 but valued 3010; ImSelecteDialogActivity, FriendGroupSelectFragment and
     * the literal 3010 in toFriendCASMGroupChatEnterActivity all answer under it.
     */
    public static final int IM_SELECTED_DIALOG = 3010;

    //员工端
    public static final int IM_SELECTED_DEL_MEMBER = 4001;
    /**
     * IM_SELECTED_DEL_MEMBER (4001) above belongs to GroupMemberKitOutActivity; this one to
     * GroupMemberSelectActivity.
     */
    public static final int IM_SELECTED_MEMBER = 4002;
    /**
     * Steps one and two of the phone-number change both open ModifyPhoneNumFragment; the second
     * call adds the number and answers under 4004, so the caller can tell the steps apart.
     */
    public static final int UC_MODIFY_PHONENUM_ACTIVITY_1 = 4003;
    public static final int UC_MODIFY_PHONENUM_ACTIVITY_2 = 4004;
    public static final int UC_TRACK_SEARCH_FRAGMENT = 4005;//美食圈帖子搜索结果界面
    public static final int UC_POST_SEARCH_RESULT_FRAGMENT = 4006;//美食圈帖子搜索
    public static final int UC_DIARY_SEARCH_FRAGMENT = 4007;//求助日志搜索
    public static final int UC_TALK_SEARCH_FRAGMENT = 4008;//模糊求助信息
    public static final int UC_POST_SEARCH_FRAGMENT = 4009;
    public static final int UC_ACTIVITY_SEARCH_FRAGMENT = 4010;//找活动 搜索
    public static final int UC_ACTIVITY_SEARCH_RESULT_FRAGMENT = 4011;//找活动 搜索 结果
    /**
     * Shared by TestLongDiaryFragment, LDiaryPostFragment and ReleaseLongPostFragment.
     */
    public static final int UC_POST_LONG_DIARY_FRAGMENT = 4012;//帖子 长日记 发帖
    /**
     * Shared by CompleteFragment and by the literal 4013 that the avatar and photo pickers pass.
     */
    public static final int UC_COMPLETE_FRAGMENT = 4013;
    public static final int UC_LIFE_TRACK_FRAGMENT = 4014;
    /**
     * Result of TrackActivity, which receives the user id under "key-id".
     */
    public static final int UC_TRACK_ACTIVITY = 4015;
    public static final int UC_DORMITORY_FRAGMENT = 4016;//我的宿舍
    public static final int UC_ADD_DORMITORY_FRAGMENT = 4017;//寝室 添加
    public static final int UC_DIARY_LIST_FRAGEMENT = 4018;//我的日记列表界面
    public static final int UC_TALK_LIST_FRAGEMENT = 4019;//求助 管理
    /**
     * OrderListActivity answers under this only when opened through toOrderActivityForResult;
     * toOrderActivity starts the same screen without a result.
     */
    public static final int ORDERLIST_REQUEST = 4020;
    /**
     * Result of UcSchoolListActivity, which opens only for a logged-in user.
     */
    public static final int UC_SCHOOL_LIST_ACTIVITY = 4021;
    public static final int UC_REMARK_FRAGMENT = 4022;
    public static final int PRODUCT_MANAGER = 4023; // 商品管理
    /**
     * Result of StarOrderDetailActivity from toStarOrderDetailActivity.
     */
    public static final int STAR_ORDER_DETAIL = 4024;
    /**
     * Result of StarCreateOrderActivity from toOrderCreateOrderActivity, which forwards the
     * category under "key-int".
     */
    public static final int STAR_CREATE_ORDER_DETAIL = 4025;

    //micro
    public static final int TAKEOUT_ADD_ADDRESS = 5000;
    public static final int TAKEOUT_ADDRESS = 5001;
    public static final int TAKEOUT_PAYSUCCESS = 5002;
    public static final int TAKEOUT_DETAIL_ORDER = 5003;
    public static final int TAKEOUT_SEARCH_ADDRESS = 5004;
    /**
     * The AllOrderDetailFragment page inside StarGrabOrderActivity answers under 5005.
     */
    public static final int STAR_DETAILINFO = 5005;
    public static final int TAKEOUT_COMMENT = 5006;
    public static final int TAKEOUT_COMPLAIN_FEEDBACK = 5007;//申请客诉的二级建设反馈内容界面
    public static final int TAKEOUT_COMPLAIN_SUBMIT = 5008;//提交客诉申请界面
    public static final int TAKEOUT_COUPON_SELECT = 5009;//优惠券列表
    public static final int TAKEOUT_REFUND_FEEDBACK = 6001;//申请退款的原因界面
    public static final int TAKEOUT_REFUND_SUBMIT = 6002;//提交申请退款界面
    /**
     * Both collect-order list fragments, single and multi, report under this code.
     */
    public static final int STAR_SETTING_ORDER = 6003;
    /**
     * Result of StarAliasNameSelectFragment.
     */
    public static final int STAR_SETTING_ALIAS = 6004;
    public static final int TAKEOUT_SELECT_REMARK = 6005;
    public static final int TAKEOUT_STAR_ORDER_DETAIL = 6006;
    public static final int TAKEOUT_ADDRESS_SELECT_BUILD = 6007;
    public static final int TAKEOUT_ADDRESS_EDIT = 6008;
    /**
     * By value 4029 belongs with the 4000-range codes even though it is declared in this block;
     * EleCreateOrderFragment answers under it.
     */
    public static final int ELE_CREATE_ORDER_DETAIL = 4029;
    /**
     * SetCoinPwdFragment in CoinCommonActivity answers under this code.
     */
    public static final int COIN_SET_PASSWORD = 4030;//乐币设置密码
    /**
     * From here the values drop back to the 200 range, and 201 to 212 are spread between this
     * block and the next.
     */
    public static final int REQUEST_SECKILL_DETAIL = 203;
    public static final int REQUEST_SECKILL_CREATE_ORDER = 205;
    public static final int REQUEST_ORDER_COMMENT = 206;
    public static final int REQUEST_SECKILL_ORDER_DETAIL = 207;
    /**
     * 208 is also the value of REQUEST_AYC_MY_TASK below.
     */
    public static final int REQUEST_SELL_USERCENTER_ATTENTION = 208;
    public static final int REQUEST_WALLET_ADD_ACCOUNT = 201;
    public static final int REQUEST_WALLET_WITHDRAWALS = 202;

    /**
     * Shared by GoodsDetailsActivity, through both of its overloads, and
     * MoonboxGoodsDetailsActivity.
     */
    public static final int REQUST_DETAIL_FRAGMENT = 204;


    /**
     * Same value as REQUEST_SELL_USERCENTER_ATTENTION.
     */
    public static final int REQUEST_AYC_MY_TASK = 208;
    public static final int REQUEST_AYC_EDIT_INFO = 209;
    public static final int REQUEST_AYC_FABU_BLOG = 210;
    public static final int REQUEST_COMMUNITY_RELASE_POST = 211;
    public static final int REQUEST_AYC_COMMENT = 212;

    //900~1000
    public static final int REQUEST_CODE_EDIT_ALBUM = 900;
    /**
     * AlbumManagePhotoActivity answers under 901. REQUEST_CODE_EDIT_ALBUM (900) above is also
     * passed as a literal by toAlbumListActivity and the main toAlbumDetailActivity overload, so
     * album list, album detail and album edit share one code.
     */
    public static final int REQUEST_CODE_EDIT_PHOTOS = 901;

    /**
     * PicDetailActivity and ClubPicDetailActivity both return under this code.
     */
    public static final int REQUEST_CODE_PHOTO_DETAIL = 902;
    /**
     * Result of AlbumSelectActivity, which receives the user id under "key-id".
     */
    public static final int REQUEST_CODE_SELECT_ALBUM = 903;

    //brand -- 400 - 499
    public static final int REQUSET_CODE_PICK_COUPON = 401;
    /**
     * REQUSET_CODE_PICK_COUPON (401) above belongs to BfCouponActivity; this one belongs to
     * BreakfastOrderDetailActivity.
     */
    public static final int REQUEST_CODE_DETAIL = 402;
    /**
     * Matches the literal 403 in toGroupListFragment.
     */
    public static final int REQUEST_CODE_ADMIN = 403;
    /**
     * Result of AppDiscoverSchoolSelectFragment, which receives the current choice under
     * "key-int".
     */
    public static final int REQUEST_CODE_SCHOOL_DISPLAY_TYPE = 404;
    /**
     * Result of ReleasePostPravicySelectFragment.
     */
    public static final int REQUEST_CODE_RELEASE_PARIVACY = 405;

    //friend - 700 - 799
    public static final int REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST = 701;//获取引导界面 学校列表
    /**
     * REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST (701) above is also the literal in
     * toFriendGuideSelectYearActivity. This code, 702, is shared by FriendGuideTwoFragment and
     * FriendSearchGuideTwoFragment.
     */
    public static final int REQUEST_CODE_FRIEND_GET_GUIDE_COLLEGE_LIST = 702;//获取引导界面 学院列表
    public static final int REQUEST_CODE_FRIEND_TO_GUIDE = 703;//进入引导界面
    /**
     * Four creation screens share it: FriendCreateOrgFragment, FriendCreateClassFragment through
     * both of its helpers, and FriendCreateGradeFragment.
     */
    public static final int REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG = 704;//直接创建班级
    public static final int REQUEST_CODE_FRIEND_TO_APPLY_AUTH = 705;//跳转到申请认证界面

    /**
     * Both FriendOrgFragment helpers and FriendOrgEntityId2OrgFragment answer under it.
     */
    public static final int REQUEST_CODE_FRIEND_ORG_USERS = 706;//我的好友和老师
    public static final int REQUEST_CODE_FRIEND_PICK_GRADE_ENTER = 707;//隐藏 选择年级项目的界面
    public static final int REQUEST_CODE_FRIEND_ADD_SCHOOL = 708;//用于从通过朋友跳转到 "增加学校"
    public static final int REQUEST_CODE_FRIEND_CLASS_INFO = 709;//我的圈子某一个班级信息
    public static final int REQUEST_CODE_FRIEND_FIND_CLASSMATE = 710;//未认证 查找同学 界面

    public static final int REQUEST_CODE_FRIEND_GROUP_CHAT_ADD_MEMBERS = 711;//已经存在的群聊里面 添加成员
    public static final int REQUEST_CODE_FRIEND_FIND_CONTRACT = 712;//通讯录
    /**
     * Shared by QrCodeCaptureActivity and StarScanQrCodeActivity.
     */
    public static final int REQUEST_CODE_SCAN_QRCODE = 799;

    //brand - 800 - 899
    public static final int REQUEST_CODE_VOTE = 800;//投票理由
    /**
     * REQUEST_CODE_VOTE (800) above serves VoteDeatilFragment. BbsPostDetailActivity uses this
     * code for plain post detail and again for AdCommentFragment.
     */
    public static final int REQUEST_CODE_POST = 801;//发表帖子
    public static final int REQUEST_CODE_POST_VIDEO = 802;//发表帖子.当场拍摄
    /**
     * Both BbsCommentActivity and BaseCommentActivity answer under this code, from each of their
     * helpers.
     */
    public static final int REQUEST_CODE_COMMENT = 803;//帖子评论
    public static final int REQUEST_CODE_FOLLOW_CHANNEL = 812;//关注频道列表
    public static final int REQUEST_CODE_RELEASE_VOTE = 811;//申请开通频道
    public static final int REQUEST_CODE_ACTIVITY_DETAIL = 816;//频道活动详情
    /**
     * Also the literal 813 that TopicMainActivity and PgcChannelActivity use in their for-result
     * helpers.
     */
    public static final int REQUEST_CODE_ALL_CHANNEL = 813;//全部频道
    public static final int REQUEST_CODE_ALL_KNOW_USER = 814;//发现群粉粉
    public static final int REQUEST_CODE_RELEASE_ACTIVITY = 815;//发起活动
    /**
     * The for-result forms of SearchChannelFragmentNew and SelectOrSearchChannelFragment both
     * answer under it.
     */
    public static final int REQUEST_CODE_SELECT_CHANNEL = 818;//选择频道
    public static final int REQUEST_CODE_SELECT_SCHOOL = 817;//选择学校
    public static final int REQUEST_CODE_ALL_GROUP_CHANNEL = 822;//全部群组频道
    /**
     * Result of FeedShareFragment, which starts with no transition.
     */
    public static final int REQUEST_CODE_FORWARD = 823;//转发
    public static final int REQUEST_CODE_CHANNEL_DETAIL = 820;//频道详情
    public static final int REQUEST_CODE_CHANNEL_MANAGE = 821;//查看管理者
    public static final int REQUEST_CODE_CHANNEL_MAIN = 825;//主界面频道
    /**
     * Shared by the four feed-detail helpers: the two BaseDetailFragment2022 ones, the long
     * content one and the video one.
     */
    public static final int REQUEST_CODE_FEED_DETAIL = 824;//动态详情

    /**
     * 830 to 840 pair with the release type numbers sent under "key-int": toReleasePostActivity
     * sends type 0 with 830, albums 1 with 831, diaries 2 with 832, talks 3 with 833, work display
     * 4 with 837, adding works 5 with 838 and activity posts 6 with 840.
     */
    public static final int REQUEST_CODE_RELEASE_POST = 830;//发表帖子，三个rodio
    public static final int REQUEST_CODE_RELEASE_ALBUM = 831;//发表日记
    public static final int REQUEST_CODE_RELEASE_DIARY = 832;//私房菜
    /**
     * 834 is also returned by the int-id overload of toActivityEditSponsorFragment.
     */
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
    /**
     * Also the literal 850 in both toClubOrgFragment overloads, so the club type picker and the
     * club organisation page answer under one code.
     */
    public static final int REQUEST_CODE_SELECT_CLUB_TYPE = 850;//选择 社团类型
    public static final int REQUEST_CODE_SELECT_CLUB_SCHOOL = 851;//选择社团的学校
    /**
     * Also the literal 852 in toClubManageFragment and toClubPayInfoEditFragment.
     */
    public static final int REQUEST_CODE_CREATE_DEPARTMENT = 852;//添加部门
    public static final int REQUEST_CODE_MEMBER_MANGAGE = 853;//成员管理
    /**
     * Shared by ClubAddMemberFragment and ClubUserSearchFragment.
     */
    public static final int REQUEST_CODE_DEPARTMENT_ADD_MEMBER = 854;//部门 增加成员

    /**
     * Both gift exchange fragments, coupon and order, answer under 2000.
     */
    public static final int REQUEST_CODE_EXCHANE = 2000;//乐币兑换页面

    //微商城
    public static final int REQUEST_CODE_CONFIG_SORT = 2001;

    //阿来爷
    public static final int REQUEST_CODE_AYC_SELECT_CITY = 1101;
    /**
     * Together with the brandfood block below, each of 1101 to 1103 has more than one meaning:
     * 1101 covers city selection and the brandfood activity list, 1102 job search, category search
     * and after-sale, and 1103 type search, the AYC main page and the goods preview.
     */
    public static final int REQUEST_CODE_AYC_SEARCH_JOB = 1102;
    public static final int REQUEST_CODE_AYC_SEARCH_CATAGORY = 1102;
    public static final int REQUEST_CODE_AYC_SEARCH_TYPE = 1103;
    /**
     * Same value as REQUEST_CODE_AYC_SEARCH_TYPE and REQUEST_CODE_BF_GOODS_DETAIL;
     * toAycMain4ResultActivity uses this name.
     */
    public static final int REQUEST_CODE_AYC_MAIN = 1103;
    public static final int REQUEST_CODE_AYC_SEARCH_JOB_NAME = 1104;
    public static final int REQUEST_CODE_AYC_SEARCH_EDU = 1105;
    public static final int REQUEST_CODE_AYC_BLOG = 1106;
    //brandfood
    public static final int REQUEST_CODE_BF_SELECT_YH_ACITIVTY_LIST = 1101;//兑换优惠券列表
    /**
     * The brandfood codes reuse the values 1101 to 1103 of the AYC block above.
     */
    public static final int REQUEST_CODE_BF_APPLY_AFTER_SALE = 1102;//申请售后的原因
    /**
     * Also the literal 1103 in toBfGoodsDetailPreviewActivity.
     */
    public static final int REQUEST_CODE_BF_GOODS_DETAIL = 1103;//商品详情--分享的那个

    //UserAchieve
    public static final int REQUEST_CODE_UA_JOB_LIKE_LIST = 1001;
    /**
     * REQUEST_CODE_UA_JOB_LIKE_LIST (1001) above is shared by UcAycJobLikeListFragment and
     * UcAycZyzJobLikeListFragment.
     */
    public static final int REQUEST_CODE_UA_EDIT_ADD_WORK_EXP = 1002;
    public static final int REQUEST_CODE_UA_EDIT_ADD_PROJ_EXP = 1003;

    public static final int REQUEST_CODE_UA_EDIT_ADD_EDU_EXP = 1004;
    public static final int REQUEST_CODE_UA_ZUOPINJI = 1005;

    public static final int REQUEST_CODE_UA_EDIT_ADD_AUTH = 1006;

    public static final int REQUEST_CODE_UA_EDIT_ADD_LANGUAGE = 1007;

    public static final int REQUEST_CODE_UA_JOB_BLOG = 1008;

    /**
     * The edit helper ("key-fuck" 0) and the add helper ("key-fuck" 1) for UcAycJobLikeFragment
     * both answer under 1009, as does toUcAycJobLikeActivity.
     */
    public static final int REQUEST_CODE_UA_EDIT_ADD_JOB_LIKE = 1009;
    //鸳鸯宝盒
    public static final int REQUEST_CODE_UC_STAR_LIST = 1401;
    /**
     * The star-info fragment answers under 1401 and UcStarUsersListFragment under 1402.
     */
    public static final int REQUEST_CODE_UC_STAR_USER_LIST = 1402;
    //浦发
    public static final int REQUEST_PUFA_BANK_PAY = 1403;
    public static final int REQUEST_PUFA_BANK_BINDING = 1404;
    //组织钱包
    public static final int REQUEST_CODE_ANLAIYEPAY_CHECK_BANK_CARD = 1500;//选择银行卡正反面的审核情况
    public static final int REQUEST_CODE_ANLAIYEPAY_CHECK_COUPON = 1501;//查看组织钱包的充值流水
    /**
     * The wallet pickers in TakeoutCommonActivity answer under 1502 to 1504, and the account
     * selection in MineAccountActivity under 1505.
     */
    public static final int REQUEST_CODE_WALLET_ACCOUNT_TYPE = 1502;//选择银行编码
    public static final int REQUEST_CODE_WALLET_BANK = 1503;//选择银行
    public static final int REQUEST_CODE_WALLET_BANK_BRANCH = 1504;//选择支行
    public static final int REQUEST_CODE_WALLET_ACCOUNT_SELECT = 1505;//选择银行卡
    public static final int REQUEST_CODE_SRCBWALLET_NORMAL = 1506;//体验中心
    public static final int REQUEST_CODE_STAR_MANAGER_REFUND_DETAIL = 1507;//退款详情
    /**
     * Declared in the 1500 block, but the value continues the 4000 range; StarAfterSaleActivity
     * answers under it.
     */
    public static final int REQUEST_CODE_STAR_APPLY_AFTER_SALE = 4028;//申请售后
    /**
     * These small ints overlap each other: SUB_TYPE_BREAKFAST and FRESH_CALL are both 1.
     */
    public static final int SUB_TYPE_MOONBOX = 0;
    public static final int SUB_TYPE_BREAKFAST = 1;
    public static final int FRESH_CALL = 1;
    /**
     * The same package string that the helpers write literally into each ComponentName; changing
     * this constant does not change those literals.
     */
    public static final String PK_NAME = "cn.com.jalmevan";
    public static final int LOGIN_SUCESS = 1000;
    /**
     * Returned by SelectBuildCloudActivity, and the next value by CloudBuildActivity.
     */
    public static final int CLOUD_CHOOSE_BUILD = 4026;
    public static final int CLOUD_CHOOSE_ELSE_BUILD = 4027;
    /**
     * Result of MoonSearchBuildingFragment in CommonJumpActivity.
     */
    public static final int REQUEST_CODE_SEARCH_BUILDING = 1301;

    /******************************社区********************************/
    public static final int TYPE_DEFAULT_INDEX = -1;
    /**
     * Both -1 defaults fall below the index range toMainTabFragment accepts, so passing one of
     * them there returns without starting anything.
     */
    public static final int TYPE_DEFUALT_SUB_INDEX = -1;
    /**
     * TYPE_BUY to TYPE_LIVE cover 0 to 4, exactly the index values toMainTabFragment lets through
     * to MainActivity under "key-int".
     */
    public static final int TYPE_BUY = 0;
    public static final int TYPE_MINE = 1;
    public static final int TYPE_COMMUNITY = 2;
    public static final int TYPE_FRIEND = 3;
    public static final int TYPE_LIVE = 4;

    /**
     * BBS_SUBINDEX_CHANNEL and BBS_SUBINDEX_FRIENDS share the value 0.
     */
    public static final int BBS_SUBINDEX_CHANNEL = 0;
    public static final int BBS_SUBINDEX_CLUB = 1;
    public static final int BBS_SUBINDEX_FRIENDS = 0;

    /**
     * toMeeageList sends "key-int" 3 and "key-id" 1, the same numbers as TYPE_FRIEND and
     * FRIEND_SUB_IM.
     */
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
     * TYPE_RELEASE_CHANNEL_ACTIVITY equals TYPE_RELEASE_POST (0), so a screen receiving 0 under
     * "key-int" cannot tell the two apart by this value alone.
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
     * No extras; the empty Intent still goes through the Router lookup and gets the right-in slide
     * that toActivity applies by default.
     */
    public static void toBuyScanActivity(Activity activity)
    {
        toActivity(activity, new Intent(), "BuyScanActivity");
    }


    /**
     * StarGrabOrderActivity is a host that shows the fragment whose full class name arrives under
     * "key-fragment-name", which is why the star helpers below differ mainly in that string and a
     * few extras.
     */
    public static void toStarGrabOrderActivity(Activity activity)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarMainGrabOrderFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * The id, type and name go into one Bundle that toActivityForResult copies into its own
     * Intent; the literal 12345 is the code the caller's onActivityResult has to check for.
     */
    public static void toStarGrabOrderListActivity(Activity activity, int id, int type, String name)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarGrabOrderItemListFragment");
        bundle.putInt("key-id", id);
        bundle.putInt("key-int", type);
        bundle.putString("key-string", name);
        toActivityForResult(activity, "StarGrabOrderActivity", bundle, 12345);
    }

    /**
     * The host gets only the fragment name, so the count page receives no arguments from here.
     */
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
     * school_id goes under "key-id" as a String, while toStarGrabOrderListActivity puts an int
     * under the same key; the fragment must read it with the matching getter.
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

    /**
     * Same keys as toReceiveOrderListActivity, but this helper takes type before name; because the
     * two parameter types differ, swapping the helpers without reordering the arguments does not
     * compile.
     */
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

    /**
     * Started without a result, unlike the item list opened by toStarGrabOrderListActivity.
     */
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
     * The detail fragment answers under STAR_DETAILINFO (5005), with the order bean parcelled for
     * it.
     */
    public static void toStarAllOrderDetailActivity(Activity activity, Parcelable bean)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.AllOrderDetailFragment");
        bundle.putParcelable("key-bean", bean);
        JumpUtils.toActivityForResult(activity, "StarGrabOrderActivity", bundle, STAR_DETAILINFO);
    }

    /**
     * Only the fragment name is sent; the alias choice returns under STAR_SETTING_ALIAS (6004).
     */
    public static void toStarAliasNameSelectFragment(Activity activity)
    {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarAliasNameSelectFragment");
        JumpUtils.toActivityForResult(activity, "StarGrabOrderActivity", bundle, STAR_SETTING_ALIAS);
    }

    /**
     * Identical to toToReceiveOrderHongFragment apart from the fragment class.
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
     * Four values of three types: the long id under "key-other", the int pickUp under "key-fuck",
     * the int type under "key-int" and the name under "key-string". A getter of the wrong type
     * returns its default, so the fragment must read "key-other" with getLong. STAR_SETTING_ORDER
     * (6003) carries the result back.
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



    /**
     * Opens the fragment named by "key-fragment-name" inside StarGrabOrderActivity; the order list
     * goes under "key-other" and the joined ids under "key-string". The result comes back under
     * request code STAR_SETTING_ORDER (6003).
     */
    public static void toCollectOrderListMutiFragment(Activity activity, ArrayList<String> collectOrders, String orderIds){
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name","cn.com.jalmevan.server.CollectOrderListMutiFragment");
        bundle.putStringArrayList("key-other",collectOrders);
        bundle.putString("key-string",orderIds);
        toActivityForResult(activity,"StarGrabOrderActivity",bundle,STAR_SETTING_ORDER);
    }

    //饿了么
    public static void toEleShopActivity(Activity activity) {
        // EleCommonActivity hosts the fragment named under "key-fragment-name", the same hosting
        // pattern as the star helpers.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ele.main.EleShopFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "EleCommonActivity");
    }
    //饿了么
    public static void toEleProductActivity(Activity activity, String supplyId,String title) {
        // supplyId travels as a String here, while toEleCreateOrderActivity sends its supply id as
        // an int under the same "key-id".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ele.main.EleProductListFragment");
        Intent intent = new Intent();
        bundle.putString("key-id",supplyId);
        bundle.putString("key-string",title);
        intent.putExtras(bundle);
        toActivity(activity, intent, "EleCommonActivity");
    }
    //饿了么
    public static void toEleCreateOrderActivity(Activity activity, int SupplyId,int spectype) {
        // Only the Bundle is handed to toActivityForResult, which builds a fresh Intent from it;
        // the result returns under ELE_CREATE_ORDER_DETAIL (4029).
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ele.main.EleCreateOrderFragment");
        Intent intent = new Intent();
        bundle.putInt("key-id",SupplyId);
        bundle.putInt("key-int",spectype);
        intent.putExtras(bundle);
        toActivityForResult(activity, "EleCommonActivity",bundle,ELE_CREATE_ORDER_DETAIL);
    }


    /**
     * The bundle is built inside onPermissionSucess, so poi.toString() runs only after the
     * location permission is granted, and a null poi throws at that point rather than at the call.
     * A denial reaches onPermissionFailure, which does nothing, so the user stays on the current
     * screen with no message.
     */
    public static void toReleaseSelectLocationActivity(final Activity activity, final Poi poi) {

        RunTimePermissionUtils.onLocation(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Bundle bundle = new Bundle();
                bundle.putString("key-source", poi.toString());
                JumpUtils.toActivityForResult(activity, "ReleaseSelectLocationActivity",
                        bundle, REQUEST_CODE_RELEASE_SELECT_LOCATION);
            }

            @Override
            public void onPermissionFailure() {

            }
        });

    }




    //腾讯定位
    public static void toLocationSelectActivity(final Activity activity) {

        // LocationSelectActivity gets a null bundle, so it starts with no extras and answers under
        // FRIEND_LOCATION_ACTIVITY (3009); the empty failure callback leaves a user who denies the
        // permission where they were.
        RunTimePermissionUtils.onLocation(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {

                toActivityForResult(activity,
                        "LocationSelectActivity", null, FRIEND_LOCATION_ACTIVITY);

            }

            @Override
            public void onPermissionFailure() {

            }
        });

    }

    //腾讯定位
    public static void toLocationActivity(final Activity activity, final String poi) {

        // Unlike toReleaseSelectLocationActivity, the poi here is already a String, and the screen
        // starts without a result.
        RunTimePermissionUtils.onLocation(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Intent intent = new Intent();
                intent.putExtra("key-bean", poi);
                toActivity(activity, intent, "LocationActivity");
            }

            @Override
            public void onPermissionFailure() {

            }
        });

    }

    /**
     * flag goes under "key-boolean", and GuideActivity opens with the default right-in slide.
     */
    public static void toGuideActivity(Activity activity, boolean flag) {
        Intent intent = new Intent();
        intent.putExtra("key-boolean", flag);
        toActivity(activity, intent, "GuideActivity");
    }

    public static void toFullVideoActivity(Activity activity) {
        // Passing null is allowed because toActivityDefaultAnim creates an empty Intent when none
        // is given.
        toActivity(activity, null, "FullVideoActivity");
    }

    public static void toSplashAdActivity(Activity activity) {
        toActivity(activity, new Intent(), "SplashAdActivity");
    }

    /**
     * The caller finishes right after MainActivity starts, so it leaves the back stack. The
     * transition is set twice with the same pair, once inside toActivity and once after finish. A
     * null activity skips both the start and the finish.
     */
    public static void toMainActivity(Activity activity) {
        toActivity(activity, new Intent(), "MainActivity");
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    /**
     * Keeps the given extras and, unlike the one-argument form, does not set the slide again after
     * finish; toActivity has already set it once.
     */
    public static void toMainActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "MainActivity");
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * SplashActivity with the given extras; the caller is then finished with the same slide as
     * toMainActivity.
     */
    public static void toSplashActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SplashActivity");
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    /**
     * setFlags leaves CLEAR_TOP as the only flag on the fresh Intent: if a MainActivity is already
     * in the task, the activities above it are closed rather than a second copy being stacked on
     * top. A null bundle is skipped, so this form also works with no extras.
     */
    public static void toMainActivityClearTop(Activity activity, Bundle bunddle) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bunddle != null) {
            intent.putExtras(bunddle);
        }
        toActivity(activity, intent, "MainActivity");
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    /**
     * isFromFirstLoaded goes under "key-boolean", and the chosen school returns under
     * REQUEST_SCHOOL (123).
     */
    public static void toSelectShcollForResult(Activity activity, boolean isFromFirstLoaded) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isFromFirstLoaded);
        toActivityForResult(activity, "SelectSchoolActivity", bundle, REQUEST_SCHOOL);
    }

    /**
     * The id goes under "key-string" rather than "key-id", and the result returns under
     * REQUEST_ADDRESS (124).
     */
    public static void toAddressActivity(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", id);
        toActivityForResult(activity, "AddressListActivity", bundle, REQUEST_ADDRESS);
    }

    public static void toSeckillListActivity(Activity activity) {
        toActivity(activity, new Intent(), "SeckillListActivity");
    }

    /**
     * goodsID is a String under "key-string", secKill an int under "key-other" and the record id a
     * String under "key-id"; REQUEST_SECKILL_DETAIL (203) carries the result.
     */
    public static void toSeckillGoodsDetail(Activity activity, String goodsID, int status, int secKill, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", goodsID);
        bundle.putInt("key-int", status);
        bundle.putInt("key-other", secKill);
        bundle.putString("key-id", id);
        toActivityForResult(activity, "SeckillGoodsActivity", bundle, REQUEST_SECKILL_DETAIL);
    }

    /**
     * buyNumber stays a String in the Bundle; the result returns under
     * REQUEST_SECKILL_CREATE_ORDER (205).
     */
    public static void toSeckillCreateOrder(Activity activity, String id, String buyNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-string", buyNumber);
        toActivityForResult(activity, "SeckillCreateOrderActivity", bundle, REQUEST_SECKILL_CREATE_ORDER);
    }

    /**
     * The target's simple name is written "SekillOrderListActivity"; if Router has no entry with
     * that exact spelling, the call only logs.
     */
    public static void toSeckillOrderList(Activity activity) {
        toActivity(activity, new Intent(), "SekillOrderListActivity");
    }

    /**
     * The order id goes under "key-id"; REQUEST_SECKILL_ORDER_DETAIL (207) carries the result.
     */
    public static void toSeckillOrderDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        toActivityForResult(activity, "SeckillOrderDetailActivity", bundle, REQUEST_SECKILL_ORDER_DETAIL);
    }

    /**
     * With a null address the bundle stays null, so toActivityForResultDefaultAnim adds no extras.
     * The screen still answers under REQUEST_EDIT_ADDRESS (130), unlike toAddAddressActivity,
     * which reports under 125.
     */
    public static void toEditAddressActivity(Activity activity, Address address) {
        Bundle bundle = null;
        if (address != null) {
            bundle = new Bundle();
            bundle.putParcelable("key-other", address);
        }
        toActivityForResult(activity, "AddAddressActivity", bundle, REQUEST_EDIT_ADDRESS);

    }

    /**
     * An empty but non-null Bundle together with REQUEST_ADD_ADDRESS (125) is how this add entry
     * differs from the edit helper above.
     */
    public static void toAddAddressActivity(Activity activity) {
        toActivityForResult(activity, "AddAddressActivity", new Bundle(), REQUEST_ADD_ADDRESS);
    }

    /**
     * The id parameter is a whole Address, parcelled under "key-other"; the chosen building
     * returns under REQUEST_CHOOSE_BUILD (126).
     */
    public static void toChooseBuildActivity(Activity activity, Address id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", id);
        toActivityForResult(activity, "AddressBuildActivity", bundle, REQUEST_CHOOSE_BUILD);
    }

    public static void toSearchProductActivity(Activity activity) {
        toActivity(activity, new Intent(), "SearchActivity");
    }

    /**
     * Two overloads reach GoodsDetailsActivity: this one sends the id and type as Strings under
     * "key-id" and "key-string", the next one a single content string under "key-other". Both
     * answer under REQUST_DETAIL_FRAGMENT (204).
     */
    public static void toGoodsDetailsActivity(Activity activity, String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-string", type);
        toActivityForResult(activity, "GoodsDetailsActivity", bundle, REQUST_DETAIL_FRAGMENT);
    }

    public static void toGoodsDetailsActivity(Activity activity, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("key-other", content);
        toActivityForResult(activity, "GoodsDetailsActivity", bundle, REQUST_DETAIL_FRAGMENT);
    }

    /**
     * MoonboxGoodsDetailsActivity uses the same result code, 204, as the market goods detail.
     */
    public static void toMoonboxDetailsActivity(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        toActivityForResult(activity, "MoonboxGoodsDetailsActivity", bundle, REQUST_DETAIL_FRAGMENT);
    }

    /**
     * Delegates with scan set to false, so "key-other" is always present as a boolean.
     */
    public static void toOrderDetailsActivity(Activity activity, String id, boolean success) {
        toOrderDetailsActivity(activity, id, success, false);
    }

    /**
     * success goes under "key-boolean" and scan under "key-other"; REQUST_MARKET_DETAIL (144)
     * carries the result.
     */
    public static void toOrderDetailsActivity(Activity activity, String id, boolean success, boolean scan) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putBoolean("key-boolean", success);
        bundle.putBoolean("key-other", scan);
        toActivityForResult(activity, "MarketOrderDetailsActivity", bundle, REQUST_MARKET_DETAIL);
    }

    /**
     * With -1 as the request code, Android starts the screen as a plain startActivity, so
     * VideoActivity returns nothing to the caller. This overload skips the write-settings and
     * storage checks of the three-argument form.
     */
    public static void toVideoActivity(Activity activity, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("key-url", path);
        toActivityForResult(activity, "VideoActivity", bundle, -1);
    }

    /**
     * A null activity returns at once, before any permission check.
     */
    public static void toVideoActivity(final Activity activity, final String path, final boolean showSmall) {
        if (activity == null) {
            return;
        }
        // From API 23 (M), writing system settings needs a separate grant. When it is missing, the
        // user is sent to the system page for this package and the method returns without opening
        // the video, so the caller has to invoke it again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean setting = Settings.System.canWrite(activity);
            if (!setting) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
        }
        // The video starts only after the storage grant, again with -1 so no result comes back; a
        // denial does nothing.
        RunTimePermissionUtils.onStorage(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Bundle bundle = new Bundle();
                bundle.putString("key-url", path);
                bundle.putBoolean("key-boolean",showSmall);
                toActivityForResult(activity, "VideoActivity", bundle, -1);
            }

            @Override
            public void onPermissionFailure() {

            }
        });
    }
    /**
     * list is cast to ArrayList, so passing another List implementation throws ClassCastException
     * here; position is the starting index under "key-int".
     */
    public static void toPhotosActivity(Activity activity, int position,
                                        List<? extends Photos> list) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) list);
        bundle.putInt("key-int", position);

        intent.putExtras(bundle);

        JumpUtils.toActivity(activity, intent, "PhotosActivity");
    }

    /**
     * Delegates with a null title, which is stored under "key-string" as a null entry.
     */
    public static void toSimplePhotosActivity(Activity activity, int position,
                                              List<String> list) {
        toSimplePhotosActivity(activity, position, list, null);
    }

    /**
     * Same ArrayList cast as toPhotosActivity, but the list is stored as Serializable because its
     * elements are plain Strings rather than Photos.
     */
    public static void toSimplePhotosActivity(Activity activity, int position,
                                              List<String> list, String title) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key-list", (ArrayList<String>) list);
        bundle.putInt("key-int", position);
        bundle.putString("key-string", title);

        intent.putExtras(bundle);

        JumpUtils.toActivity(activity, intent, "SimplePhotosActivity");
    }

    /**
     * activity.getClass() is evaluated before toActivity's null check, so a null activity throws
     * NullPointerException here. The caller's Class object goes under "key-other" as a
     * Serializable and maxSelect under "key-int".
     */
    public static void toSelectPhotoActivity(Activity activity, List<String> list, int maxSelect) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-list", (ArrayList<String>) list);
        bundle.putSerializable("key-other", activity.getClass());
        bundle.putInt("key-int", maxSelect);
        intent.putExtras(bundle);
        toActivity(activity, intent, "SelectPhotosActivity");
    }

    /**
     * The single path goes under "key-url"; the int overload below sends an id under "key-other"
     * instead.
     */
    public static void toPhotoReadActivity(Activity activity, String simplePath) {
        Intent intent = new Intent();
        intent.putExtra("key-url", simplePath);
        toActivity(activity, intent, "PhotoReadActivity");
    }



    /**
     * Here the Intent is built by hand: the full class name is looked up through Router, and the
     * package is fixed to "cn.com.jalmevan". An unknown name returns without starting anything.
     */
    public static void toPhotoReadActivity(Activity activity, int id) {
        Intent intent = new Intent();
        intent.putExtra("key-other", id);
        String fullName = Router.getFullName("PhotoReadActivity");
        if (fullName == null) return;
        intent.setComponent(new ComponentName("cn.com.jalmevan", fullName));
        // This path has no null check and no transition call: a null activity throws, and the
        // screen opens with the system's default animation rather than the right-in slide.
        activity.startActivity(intent);
    }

    /**
     * Copies the input into a new ArrayList, so null becomes an empty list and any List type is
     * accepted, unlike the three-argument overload, which casts. No "key-int" limit is sent.
     */
    public static void toSelectPhotoActivity(Activity activity, List<String> list) {

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        ArrayList<String> selected = new ArrayList<String>();
        if (list != null) {
            selected.addAll(list);
        }
        bundle.putSerializable("key-list", selected);
        bundle.putSerializable("key-other", activity.getClass());
        intent.putExtras(bundle);

        toActivity(activity, intent, "SelectPhotosActivity");
    }

    /**
     * 129 is written as a literal; it equals REQUEST_CHOOSE_MASTER_BUILD, so this picker and
     * ChooseBuildingActivity answer under the same code.
     */
    public static void toChooseMoonBuildingActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.main.moon321.MoonSelectBuildingFragment");
        toActivityForResult(activity, "CommonJumpActivity", bundle, 129);
    }

    /**
     * CommonJumpActivity hosts the search fragment, and the pick returns under
     * REQUEST_CODE_SEARCH_BUILDING (1301).
     */
    public static void toMoonSearchBuildingActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.main.moon321.search.MoonSearchBuildingFragment");
        toActivityForResult(activity, "CommonJumpActivity", bundle, REQUEST_CODE_SEARCH_BUILDING);
    }
    /**
     * The fragment name goes straight onto the Intent with putExtra, which fills the same extras
     * map that putExtras fills in the other helpers, so CommonJumpActivity finds it either way.
     */
    public static void toMoonBoxSearchProductActivity(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.main.moon321.search.MoonBoxSearchProductFragment");
        toActivity(activity, intent, "CommonJumpActivity");
    }
    /**
     * collegeId is an int under "key-other"; the result returns under REQUEST_CHOOSE_MASTER_BUILD
     * (129).
     */
    public static void toChooseMasterBuildActivity(Activity activity, int collegeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-other", collegeId);
        toActivityForResult(activity, "ChooseBuildingActivity", bundle, REQUEST_CHOOSE_MASTER_BUILD);
    }

    /**
     * Delegates with scan set to false.
     */
    public static void toMarketOrderActivity(Activity activity, List<GoodsBean> goods) {
        toMarketOrderActivity(activity, goods, false);
    }

    /**
     * goods must be an ArrayList because of the cast. The result returns under
     * REQUST_FROM_SHOPCART (140), the code shared with the other checkout screens.
     */
    public static void toMarketOrderActivity(Activity activity, List<GoodsBean> goods, boolean scan) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) goods);
        bundle.putBoolean("key-boolean",scan);
        toActivityForResult(activity, "MarketCreateOrderActivity", bundle, REQUST_FROM_SHOPCART);
    }

    /**
     * Same cast rule as the market checkout, and the same code, 140.
     */
    public static void toMoomboxOrderActivity(Activity activity, List<MoonBoxGoodsBean> goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) goods);
        toActivityForResult(activity, "MoomboxCreateOrderActivity", bundle, REQUST_FROM_SHOPCART);
    }

    /**
     * -1 again, so MakeOrderListActivity starts but cannot return a result.
     */
    public static void toMakeOrderList(Activity activity, List<PreviewBuyOrder.CartGoods> goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) goods);
        toActivityForResult(activity, "MakeOrderListActivity", bundle, -1);
    }

    /**
     * The shortest form: the hidden flag is false, which leads to the six-argument form with
     * clearTop false and pull-down true.
     */
    public static void toWebViewActivity(Activity activity, String url, String title) {
        toWebViewActivity(activity, url, title, false);
    }

    /**
     * Here the boolean before url is the pull-down switch, not the hidden flag:
     * toWebViewActivity(a, false, url, title) ends with "key-boolean" false and "key-int" 0.
     */
    public static void toWebViewActivity(Activity activity, boolean canPullDown, String url, String title) {
        toWebViewActivity(activity, url, title, false, false, canPullDown);
    }

    /**
     * hidd is passed through as given, with clearTop false and pull-down true.
     */
    public static void toWebViewActivity(Activity activity, String url, String title, boolean hidd) {
        toWebViewActivity(activity, url, title, hidd, false, true);
    }

    /**
     * hidd is stored as an int, 1 or 0, under "key-int", while usePullDown is a boolean under
     * "key-boolean". CLEAR_TOP is added only on request, and addFlags keeps any other flags.
     * Example: (a, url, "t", true, false, true) gives "key-int" 1 and "key-boolean" true. A null
     * activity does nothing.
     */
    public static void toWebViewActivity(Activity activity, String url, String title, boolean hidd, boolean clearTop, boolean usePullDown) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-url", url);
            bundle.putString("key-title", title);
            bundle.putInt("key-int", hidd ? 1 : 0);
            bundle.putBoolean("key-boolean",usePullDown);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            if (clearTop)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            toActivity(activity, intent, "WebViewActivity");
        }
    }

    /**
     * Takes page content under "key-source" instead of a url and sets no "key-boolean", so the
     * screen finds that key absent.
     */
    public static void toWebViewActivity(Activity activity, String title, boolean hidd, String source) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-source", source);
            bundle.putString("key-title", title);
            bundle.putInt("key-int", hidd ? 1 : 0);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, "WebViewActivity");
        }
    }

    /**
     * "key-boolean" is fixed to true; it is the same key the other overloads use for pull-down.
     * This is the only WebViewActivity start that returns a result, under REQUEST_WEB (213).
     */
    public static void toWebViewActivityForResult(Activity activity, String url, String title) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-url", url);
            bundle.putString("key-title", title);
            bundle.putBoolean("key-boolean", true);
            toActivityForResult(activity, "WebViewActivity", bundle, REQUEST_WEB);
        }
    }

    /**
     * The null check is repeated inside toActivityForResultDefaultAnim; with a null activity, the
     * login-gated helpers that fall back on this method do nothing.
     */
    public static void toLoginActivity(Activity activity) {
        if (activity != null) {
            toActivityForResult(activity, "LoginActivity", null, REQUEST_LOGIN);
        }
    }

    /**
     * Same screen and code as toLoginActivity, with LoginPwdFragment named as the page to show.
     */
    public static void toLoginPwdActivity(Activity activity) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-fragment-name", "cn.com.jalmevan.login.LoginPwdFragment");
            toActivityForResult(activity, "LoginActivity", bundle, REQUEST_LOGIN);
        }
    }


    /**
     * This form builds the Intent itself from the Router lookup, with the package fixed to
     * "cn.com.jalmevan". It logs and returns if the name is unknown.
     */
    public static void toLoginActivity(Context context) {
        // Java picks the Activity overload whenever the argument's static type is Activity, so
        // this body runs only for a Context such as an Application or a Service. It sets no
        // transition, because a plain Context has no pending-transition call.
        if (context != null && !TextUtils.isEmpty("LoginActivity")) {
            Intent intent = new Intent();
            String loginActivity = Router.getFullName("LoginActivity");
            if (loginActivity == null) {
                LogUtils.e("errr------, cannot findLoginActivity");
                return;
            }
            intent.setComponent(new ComponentName("cn.com.jalmevan", loginActivity));
            context.startActivity(intent);
        }
    }

    /**
     * No extras; toPwdRegisterActivity starts the same screen and differs only by sending
     * "key-int" 1.
     */
    public static void toRegisterActivity(Activity activity) {
        toActivityForResult(activity, "RegisterActivity", null, UC_REGISTER_ACTIVITY);
    }

    public static void toPwdRegisterActivity(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 1);
        toActivityForResult(activity, "RegisterActivity", bundle, UC_REGISTER_ACTIVITY);
    }

    /**
     * The SMS code goes under "key-string", and LoginActivity answers under REQUEST_LOGIN (127) as
     * in the other login entries.
     */
    public static void toSmsVerificationFragment(Activity activity, String smsCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.SmsVerificationFragment");
        bundle.putString("key-string", smsCode);
        toActivityForResult(activity, "LoginActivity", bundle, REQUEST_LOGIN);
    }

    /**
     * Two entries lead to RegisterAddSchoolActivity: this one with an empty Bundle and
     * toRegisterAddSchoolActivity with a fragment name. Both answer under UC_REGISTER_ACTIVITY
     * (3003).
     */
    public static void toRegisterAddSchollActivity(Activity activity) {
        toActivityForResult(activity, "RegisterAddSchoolActivity",
                new Bundle(), UC_REGISTER_ACTIVITY);

    }

    public static void toRegisterAddSchoolActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.register.RegisterAddSchoolFragment");
        toActivityForResult(activity, "RegisterAddSchoolActivity",
                bundle, UC_REGISTER_ACTIVITY);

    }

    /**
     * Literal 3003, equal to UC_REGISTER_ACTIVITY.
     */
    public static void toFindSecretActivity(Activity activity) {
        toActivityForResult(activity,
                "FindSecretActivity", null, 3003);
    }

    /**
     * Literal 4013 equals UC_COMPLETE_FRAGMENT, so avatar picking, photo setting and the complete
     * page share one result code.
     */
    public static void toSelectDefaultAvatarFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.register.SelectDefaultAvatarFragment");
        toActivityForResult(activity, "SecurityAllActivity",
                bundle, 4013);
    }

    public static void toSetPhotoFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.uc325.main.SetPhotoFragment");
        toActivityForResult(activity, "SecurityAllActivity",
                bundle, 4013);
    }

    /**
     * beans is passed unchanged to putParcelableArrayList; the contact-user list answers under
     * REQUEST_CODE_ALL_CONTRACT_USER (841).
     */
    public static void toAllContractUserListActivity(Activity activity, ArrayList<? extends Parcelable> beans) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", beans);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.home.AllContractUserListFragment");
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_ALL_CONTRACT_USER);
    }

    public static void toMsgActivity(Activity activity) {
        if (activity != null) {
            toActivity(activity, new Intent(), "Search2Activity");
        }
    }

    /**
     * A logged-out user is sent to login instead and JoinOneActivity is not opened; nothing here
     * remembers the request for later.
     */
    public static void toJoinActivity(Activity activity) {
        if (activity != null) {
            if (Constant.isLogin) {
                toActivity(activity, new Intent(), "JoinOneActivity");
            } else {
                toLoginActivity(activity);
            }
        }
    }

    /**
     * The token is appended to the URL text. When Constant.loginTokenSecret is null, Java string
     * concatenation writes the word null, giving ".../token=null".
     */
    public static void toPointmallActivity(Activity activity) {
        toWebViewActivity(activity, UrlAddress.TOPIC_INTEGRATION + "/token=" + Constant.loginTokenSecret, "蟠桃大厅");
    }

    /**
     * "key-id" 0 is the same value that toBuyMainActivity puts directly on the Intent.
     */
    public static void toMoonMainActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("key-id", 0);
            intent.putExtras(bundle);
            toActivity(activity, intent, "BuyMainActivity");
        }
    }

    public static void toMoonOrderListActivity(Activity activity) {
        if (activity != null) {
            toActivity(activity, new Intent(), "MoonOrderActivity");
        }
    }

    /**
     * id goes under "key-string", url under "key-other" and success under "key-boolean";
     * REQUEST_MOON_DETAIL (141) carries the result.
     */
    public static void toMoonOrderDetailActivity(Activity activity, String id, String url, boolean success) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", id);
            bundle.putString("key-other", url);
            bundle.putBoolean("key-boolean", success);
            toActivityForResult(activity, "MoonDetailActivity", bundle, REQUEST_MOON_DETAIL);
        }
    }

    /**
     * A null activity is ignored; type goes under "key-int".
     */
    public static void toGrabOrderListActivity(Activity activity, int type) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", type);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, "GrabOrderListActivity");
        }
    }

    /**
     * Defaults the type to 0.
     */
    public static void toGrabOrderListActivity(Activity activity) {
        toGrabOrderListActivity(activity, 0);
    }

    /**
     * The order id goes straight onto the Intent under "key-id"; no result.
     */
    public static void toOrderDetailCodeActivity(Activity activity, String id) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("key-id", id);
            toActivity(activity, intent, "GetGoodsOrderDetailActivity");
        }
    }


    /**
     * beanList is cast to ArrayList and orderCode goes under "key-id"; PRODUCT_MANAGER (4023)
     * carries the result.
     */
    public static void toProductManagerActivity(Activity activity, String orderCode, List<? extends Parcelable> beanList) {
        if (activity != null) {
            String clsSimpleName = "ProductManagerActivity";
            Bundle bundle = new Bundle();
            bundle.putString("key-id", orderCode);
            bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) beanList);

            toActivityForResult(activity, clsSimpleName, bundle, PRODUCT_MANAGER);
        }
    }

    /**
     * Keys come from the Key interface constants KEY_OTHER and KEY_INT rather than string
     * literals; GrabOrderDetailActivity answers under REQUEST_GRAB_DETAIL (131).
     */
    public static void toGrabOrderDetailActivity(final Activity activity, GrabOrderBean orderBean, int canPick) {
        String clsSimpleName = "GrabOrderDetailActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(Key.KEY_OTHER, orderBean);
            bundle.putInt(Key.KEY_INT, canPick);
            toActivityForResult(activity, clsSimpleName, bundle, REQUEST_GRAB_DETAIL);
        }
    }

    /**
     * The earth-temple helpers from here to toETDecorationActivity share one shape: a null check,
     * an empty Intent, and toActivity with the simple name held in clsSimpleName.
     */
    public static void toEarthTempleActivity(Activity activity) {
        String clsSimpleName = "EarthTempleActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toEarthTempleListActivity(Activity activity) {
        String clsSimpleName = "EarthTempleOrderListActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * code goes under KEY_STRING and canPay under KEY_INT; REQUEST_EARTHTEMPLE_DETAIL (132)
     * carries the result.
     */
    public static void toEarthtempleOrderDetailActivity(Activity activity, int canPay, String code) {
        String clsSimpleName = "EarthTempleDetailActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, code);
            bundle.putInt(KEY_INT, canPay);
            toActivityForResult(activity, clsSimpleName, bundle, REQUEST_EARTHTEMPLE_DETAIL);
        }

    }

    public static void toETProductListActivity(Activity activity) {
        String clsSimpleName = "ETProductActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toETNoticeActivity(Activity activity) {
        String clsSimpleName = "EarthTempleNoticeActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toETDecorationActivity(Activity activity) {
        String clsSimpleName = "EarthTempleDecorationActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * The parameters come as detail then thumbnail, but the thumbnail goes under KEY_STRING and
     * the detail under KEY_OTHER.
     */
    public static void toETPicActivity(Activity activity, String deatilImage, String thumbnailImage) {
        String clsSimpleName = "EarthTemplePreviewActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, thumbnailImage);
            bundle.putString(KEY_OTHER, deatilImage);
            toActivityForResult(activity, clsSimpleName, bundle, REQUEST_EARTHTEMPLE_PREVIEW);
        }
    }

    /**
     * REQUEST_EXCHANGE_DETAIL (138) carries the result; the simple name is written
     * "ExchangeDeatilActivity" and must match Router's entry exactly.
     */
    public static void toExchangeDetailActivity(final Activity activity, String exchangeCode) {
        String clsSimpleName = "ExchangeDeatilActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, exchangeCode);
            toActivityForResult(activity, clsSimpleName, bundle, REQUEST_EXCHANGE_DETAIL);
        }
    }


    /**
     * The simple name here is written "ExchangeListActivty"; a lookup miss only logs.
     */
    public static void toExchangeListActivity(Activity activity) {
        final String clsSimpleName = "ExchangeListActivty";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * The order code goes under KEY_STRING and the logistics image under KEY_OTHER; plain start.
     */
    public static void toLogisticsActivity(Activity activity, String orderCode, String logisticsImage) {
        final String clsSimpleName = "LogisticsActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, orderCode);
            bundle.putString(KEY_OTHER, logisticsImage);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * The login check comes first and has no null guard of its own; toLoginActivity and toActivity
     * both ignore a null activity, so a null caller gets no navigation either way.
     */
    public static void toMyPointMarketActivity(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointNewFragment");
        toActivity(activity, intent, "PointCommonActivity");
    }

    /**
     * Empty Bundle; REQUEST_EDIT_INFO (139) carries the result.
     */
    public static void toEditInfoActivity(Activity activity) {
        final String clsSimpleName = "EditInfoActivity";
        if (activity != null) {
            toActivityForResult(activity, clsSimpleName, new Bundle(), REQUEST_EDIT_INFO);
        }
    }

    /**
     * When logged out neither extra is sent and login opens instead. mCurrentPageToSee goes under
     * KEY_INT and canUseCoupon under KEY_BOOLEAN.
     */
    public static void toPreferentialActivity(Activity activity, int mCurrentPageToSee, boolean canUseCoupon) {
        if (Constant.isLogin) {
            final String clsSimpleName = "PreferentialActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_INT, mCurrentPageToSee);
            intent.putExtra(KEY_BOOLEAN, canUseCoupon);
            toActivity(activity, intent, clsSimpleName);
        } else {
            toLoginActivity(activity);
        }

    }

    /**
     * Defaults canUseCoupon to false.
     */
    public static void toPreferentialActivity(Activity activity, int mCurrentPageToSee) {
        toPreferentialActivity(activity, mCurrentPageToSee, false);
    }

    /**
     * The account screens from here to toFeedBackActivity take no extras: each helper only guards
     * against null and starts the named screen.
     */
    public static void toEditPasswordActivity(Activity activity) {
        final String clsSimpleName = "EditPasswordActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toChangePhoneActivity(Activity activity) {
        final String clsSimpleName = "ChangePhoneActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toFeedBackActivity(Activity activity) {
        final String clsSimpleName = "FeedBackActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * This int overload targets MarketOrderListActivity, while the List overloads with the same
     * name open MarketCreateOrderActivity; Java chooses by the type of the second argument.
     */
    public static void toMarketOrderActivity(Activity activity, int currentPage) {
        final String clsSimpleName = "MarketOrderListActivity";
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_INT, currentPage);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * Login is checked before null: a logged-out caller is sent to login, which is a no-op for
     * null. currentPage, bean and deal go under KEY_INT, KEY_BEAN and KEY_FUCK, and
     * ORDERLIST_REQUEST (4020) carries the result.
     */
    public static void toOrderActivityForResult(final Activity activity, int currentPage, Parcelable bean, int deal) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        if (activity != null) {
            String clsSimpleName = "OrderListActivity";
            Bundle bundle = new Bundle();
            bundle.putInt(Key.KEY_INT, currentPage);
            bundle.putParcelable(Key.KEY_BEAN, bean);
            bundle.putInt(Key.KEY_FUCK, deal);
            toActivityForResult(activity, clsSimpleName, bundle, ORDERLIST_REQUEST);
        }
    }

    /**
     * Same extras as toOrderActivityForResult, but with no login gate and no result.
     */
    public static void toOrderActivity(Activity activity, int currentPage, Parcelable bean, int deal) {
        if (activity != null) {
            String clsSimpleName = "OrderListActivity";
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(Key.KEY_INT, currentPage);
            bundle.putParcelable(Key.KEY_BEAN, bean);
            bundle.putInt(Key.KEY_FUCK, deal);
            intent.putExtras(bundle);
            toActivity(activity, intent, clsSimpleName);
        }
    }


    public static void toElseOrderActivity(Activity activity) {
        final String clsSimpleName = "ElseOrderActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toMoonBoxCommentActivity(Activity activity) {
        final String clsSimpleName = "MoonBoxCommentActivity";
        if (activity != null) {
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }


    /**
     * The order id goes under KEY_STRING; REQUEST_ORDER_COMMENT (206) carries the result.
     */
    public static void toMarketOrderCommentActivity(Activity activity, String orderId) {
        final String clsSimpleName = "CommentActivity";
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_STRING, orderId);
            toActivityForResult(activity, clsSimpleName, bundle, REQUEST_ORDER_COMMENT);
        }

    }

    /**
     * Plain start; toBrandMainActivityClearTop is the same call with FLAG_ACTIVITY_CLEAR_TOP set.
     */
    public static void toBrandMainActivity(final Activity activity) {
        if (activity != null) {
            final String clsSimpleName = "BrandMainActivity";
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * setFlags leaves CLEAR_TOP as the only flag, so an existing BrandMainActivity in the task has
     * the screens above it closed.
     */
    public static void toBrandMainActivityClearTop(final Activity activity) {
        if (activity != null) {
            final String clsSimpleName = "BrandMainActivity";
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            toActivity(activity, intent, clsSimpleName);
        }
    }


    /**
     * An empty or null tagId stops here without navigation, since TextUtils.isEmpty treats both as
     * empty.
     */
    public static void toBrandShopListActivity(final Activity activity, String tagId) {
        if (activity != null && !TextUtils.isEmpty(tagId)) {
            final String clsSimpleName = "BrandShopListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, tagId);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * The search word may be empty; only the activity is checked.
     */
    public static void toBrandSearchMoreShopListActivity(final Activity activity, String word) {
        if (activity != null) {
            final String clsSimpleName = "BrandSearchShopListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_STRING, word);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandFoucusShopListActivity(final Activity activity) {
        if (activity != null) {
            final String clsSimpleName = "BrandFocusShopActivity";
            Intent intent = new Intent();
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * Same guard as toBrandShopListActivity: nothing opens without a shop id.
     */
    public static void toBrandShopActivity(final Activity activity, String shopId) {
        if (activity != null && !TextUtils.isEmpty(shopId)) {
            final String clsSimpleName = "BrandShopActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, shopId);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * Same shop-id guard as toBrandShopActivity; the id goes under KEY_ID.
     */
    public static void toBrandShopInfoActivity(final Activity activity, String shopId) {
        if (activity != null && !TextUtils.isEmpty(shopId)) {
            final String clsSimpleName = "BrandShopInfoActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, shopId);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * No null guard is needed because toActivity already ignores a null activity; the three
     * strings go under KEY_STRING, KEY_CONTENT and KEY_SOURCE in parameter order.
     */
    public static void toBrandShopAfterSalesInfoActivity(Activity activity, String returnAddress, String wxNum, String returnCall) {
        final String clsSimpleName = "BrandShopAfterSalesInfoActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_STRING, returnAddress);
        intent.putExtra(KEY_CONTENT, wxNum);
        intent.putExtra(KEY_SOURCE, returnCall);
        toActivity(activity, intent, clsSimpleName);
    }

    /**
     * Routes to the four-argument form with no group id.
     */
    public static void toBrandGoodsDetailActivity(final Activity activity, String goodsId, String tagListId) {
        toBrandGoodsDetailActivity(activity, goodsId, tagListId, null);
    }

    /**
     * Group-buy detail: tagListId is null and groupId fills KEY_SOURCE.
     */
    public static void toBrandGoodsGroupDetailActivity(final Activity activity, String goodsId, String groupId) {
        toBrandGoodsDetailActivity(activity, goodsId, null, groupId);
    }

    /**
     * putExtra stores null strings as entries, so KEY_STRING and KEY_SOURCE are always present,
     * possibly holding null; an empty goodsId opens nothing.
     */
    public static void toBrandGoodsDetailActivity(final Activity activity, String goodsId, String tagListId, String groupId) {
        if (activity != null && !TextUtils.isEmpty(goodsId)) {
            final String clsSimpleName = "BrandGoodsDetailActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, goodsId);
            intent.putExtra(KEY_STRING, tagListId);
            intent.putExtra(KEY_SOURCE, groupId);


            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * Both optional ids are null, so only KEY_ID carries a value.
     */
    public static void toBrandGoodsDetailActivity(final Activity activity, String goodsId) {
        toBrandGoodsDetailActivity(activity, goodsId, null, null);
    }


    /**
     * type defaults to 0.
     */
    public static void toBrandSearchActivity(final Activity activity) {
        toBrandSearchActivity(activity, 0);
    }

    public static void toBrandSearchActivity(final Activity activity, int type) {
        if (activity != null) {
            final String clsSimpleName = "BrandSearchActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_INT, type);
            toActivity(activity, intent, clsSimpleName);
        }
    }

    /**
     * An empty shopId opens nothing; REQUST_FROM_BRAND_SHOP_COMMENT (143) carries the result.
     */
    public static void toBrandShopCommentListActivity(final Activity activity, String shopId) {
        if (activity != null && !TextUtils.isEmpty(shopId)) {
            final String clsSimpleName = "BrandShopCommentListActivity";
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ID, shopId);
            toActivityForResult(activity, clsSimpleName, bundle, REQUST_FROM_BRAND_SHOP_COMMENT);
        }
    }

    public static void toBrandUserCenterActivity(Activity activity) {
        if (activity != null) {
            String className = "BrandUserCenterActivity";
            Intent intent = new Intent();
            toActivity(activity, intent, className);
        }
    }

    /**
     * KEY_BOOLEAN is always true from this helper.
     */
    public static void toBrandShopCarActivity(Activity activity) {
        if (activity != null) {
            String className = "BrandShopCarActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_BOOLEAN, true);
            toActivity(activity, intent, className);
        }
    }

    /**
     * A non-null regBean means a single-goods order and is stored under the literal "key-bean"; a
     * null one leaves that key out. The other four values go under Key constants. Example: the
     * four-argument overload sends isGroup false and groupId null, and the (bean, groupId,
     * isGroup) overload sends isBrandCart false and earthTempleId null.
     */
    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, boolean isBrandCart, String earthTempleId, boolean isGroup, String groupId) {
        if (activity != null) {
            String clsSimpleName = "BrandCreateOrderActivity";
            Intent intent = new Intent();
            if (regBean != null) {
                intent.putExtra("key-bean", regBean);
            }
            intent.putExtra(KEY_BOOLEAN, isBrandCart);
            intent.putExtra(KEY_STRING, earthTempleId);
            intent.putExtra(Key.KEY_SOURCE, groupId);
            //isGroup
            intent.putExtra(Key.KEY_OTHER, isGroup);


            toActivity(activity, intent, clsSimpleName);
        }
    }

    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, boolean isBrandCart, String earthTempleId) {
        toBrandCreateOrderActivity(activity, regBean, isBrandCart, earthTempleId, false, null);
    }

    /**
     * Putting (String, boolean) after the bean selects this overload rather than the (boolean,
     * String) one, so swapping the two arguments changes which slots the values land in.
     */
    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, String groupId, boolean isGroup) {
        toBrandCreateOrderActivity(activity, regBean, false, null, isGroup, groupId);
    }

    /**
     * The list is cast to ArrayList. This List overload opens BrandOrderGoodsListActivity, while
     * the String overload further down opens BrandGoodsListActivity.
     */
    public static void toBrandGoodsListActivity(Activity activity, List<? extends Parcelable> beanList) {
        String className = "BrandOrderGoodsListActivity";
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_LIST, (ArrayList<? extends Parcelable>) beanList);
        toActivity(activity, intent, className);
    }

    /**
     * Empty Bundle with REQUEST_ADD_ADDRESS; the edit helper below uses REQUEST_EDIT_ADDRESS even
     * when its parcelable is null.
     */
    public static void toBrandAddAddressActivity(Activity activity) {
        String className = "BrandAddAddressActivity";
        toActivityForResult(activity, className, new Bundle(), REQUEST_ADD_ADDRESS);
    }

    /**
     * A null parcelable leaves the bundle null, so the screen starts with no extras but still
     * answers under REQUEST_EDIT_ADDRESS (130).
     */
    public static void toBrandEditAddressActivity(Activity activity, Parcelable parcelable) {
        String className = "BrandAddAddressActivity";
        Bundle bundle = null;
        if (parcelable != null) {
            bundle = new Bundle();
            bundle.putParcelable(KEY_OTHER, parcelable);
        }
        toActivityForResult(activity, className, bundle, REQUEST_EDIT_ADDRESS);
    }

    /**
     * tagOrOrderId goes under KEY_STRING; this shares REQUEST_ADDRESS (124) with the market
     * address list.
     */
    public static void toBrandAddressActivity(Activity activity, String tagOrOrderId) {
        String className = "BrandAddressListActivity";
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, tagOrOrderId);
        toActivityForResult(activity, className, bundle, REQUEST_ADDRESS);
    }

    /**
     * A null activity is ignored here, while the List overload relies on toActivity for that.
     */
    public static void toBrandGoodsListActivity(Activity activity, String typeId, String typeName) {
        if (activity != null) {
            String clsName = "BrandGoodsListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, typeId);
            intent.putExtra(KEY_STRING, typeName);
            toActivity(activity, intent, clsName);
        }

    }

    /**
     * Empty Bundle; the city returns under REQUEST_CHOOSE_CITY (214).
     */
    public static void toBrandChooseCityActivity(Activity activity) {
        final String clsName = "BrandChooseCityActivity";
        toActivityForResult(activity, clsName, new Bundle(), REQUEST_CHOOSE_CITY);
    }

    /**
     * disableList may be null, because the four-argument overload passes null for it. payType goes
     * under KEY_INT and tagId under KEY_STRING; REQUEST_SELECT_COUPON (150) carries the result.
     */
    public static void toBrandCouponListActivity(Activity activity, ArrayList<? extends Parcelable> list, int payType, String tagId, ArrayList<? extends Parcelable> disableList) {
        final String clsName = "BrandCouponListActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putInt(KEY_INT, payType);
        bundle.putString(KEY_STRING, tagId);
        bundle.putParcelableArrayList(KEY_OTHER, disableList);
        toActivityForResult(activity, clsName, bundle, REQUEST_SELECT_COUPON);
    }

    /**
     * The list goes under KEY_LIST, expressType under KEY_INT and cityName under KEY_STRING;
     * REQUEST_BRAND_CHOOSE_SHIPPING_METHOD (153).
     */
    public static void toBrandShippingMethodListActivity(Activity activity, ArrayList<? extends Parcelable> list, int expressType, String cityName) {
        final String clsName = "BrandShippingMethodListActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putInt(KEY_INT, expressType);
        bundle.putString(KEY_STRING, cityName);
        toActivityForResult(activity, clsName, bundle, REQUEST_BRAND_CHOOSE_SHIPPING_METHOD);
    }


    /**
     * Unlike toBrandGoodsListActivity(Activity, List), this passes the list through putExtra,
     * which Java binds to the Serializable overload because ArrayList is Serializable.
     */
    public static void toBrandDiscountListActivity(Activity activity, ArrayList<? extends Parcelable> list) {
        String className = "BrandDiscountListActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_LIST, list);
        toActivity(activity, intent, className);
    }

    public static void toBrandGroupBuyIndexActivity(Activity activity) {
        String className = "BrandGroupBuyIndexActivity";
        toActivity(activity, new Intent(), className);
    }

    /**
     * groupBuyId goes under KEY_ID; REQUEST_BRAND_GOODS_GROUP_LIST (154) carries the result.
     */
    public static void toBrandGroupTeamListActivity(Activity activity, String groupBuyId) {
        String className = "BrandGroupTeamListActivity";
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, groupBuyId);
        toActivityForResult(activity, className, bundle, REQUEST_BRAND_GOODS_GROUP_LIST);
    }

    /**
     * envelopInfo is parcelled under KEY_BEAN; this shares REQUEST_SELECT_COUPON (150) with
     * BrandCouponListActivity.
     */
    public static void toSelectedCuponActivity(Activity activity, MarketPromotionList envelopInfo, String activityNo) {
        String className = "SelectCouponActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BEAN, envelopInfo);
        bundle.putString(KEY_ID, activityNo);
        toActivityForResult(activity, className, bundle, REQUEST_SELECT_COUPON);
    }

    /**
     * Same code, REQUESt_SELECT_ACTS (151), as the moon-box form below, which omits the tag id.
     */
    public static void toSelectedActsActivity(Activity activity, ArrayList<MarketPromotionList.GiftBean> list, String tagId, String activityNo) {
        String className = "SelectActsActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putString(KEY_STRING, tagId);
        bundle.putString(KEY_ID, activityNo);
        toActivityForResult(activity, className, bundle, REQUESt_SELECT_ACTS);
    }

    public static void toSelectedMoonBoxActsActivity(Activity activity, ArrayList<MarketPromotionList.GiftBean> list, String activityNo) {
        String className = "SelectMoonboxActivity";
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, list);
        bundle.putString(KEY_ID, activityNo);
        toActivityForResult(activity, className, bundle, REQUESt_SELECT_ACTS);
    }

    public static void toBuyTradeCenterActivity(Activity activity) {
        final String clsName = "BuyTradeCenterActivity";
        toActivity(activity, new Intent(), clsName);
    }


    /**
     * Delegates with isFromDynamic and expressType both false.
     */
    public static void toBrandOrderListActivity(Activity activity, String tagName, int type) {
        toBrandOrderListActivity(activity, tagName, type, false, false);
    }

    /**
     * expressType is a boolean stored under KEY_OTHER, and tagName goes under KEY_TITLE; a null
     * activity is ignored.
     */
    public static void toBrandOrderListActivity(Activity activity, String tagName, int type, boolean isFromDynamic, boolean expressType) {
        if (activity != null) {
            String clsName = "BrandOrderListActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_TITLE, tagName);
            intent.putExtra(KEY_INT, type);
            intent.putExtra(KEY_BOOLEAN, isFromDynamic);
            intent.putExtra(KEY_OTHER, expressType);
            toActivity(activity, intent, clsName);
        }
    }

    /**
     * orderId goes under KEY_ID, tagName under KEY_STRING and tagType under KEY_OTHER.
     */
    public static void toBrandOrderLogisticsActivity(Activity activity, String orderId, String tagName, String tagType) {
        if (activity != null) {
            String clsName = "BrandOrderLogisticsActivity";
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, orderId);
            intent.putExtra(KEY_STRING, tagName);
            intent.putExtra(KEY_OTHER, tagType);
            toActivity(activity, intent, clsName);
        }
    }


    public static void toSellHomeActivity(Activity activity) {
        if (activity != null) {
            String clsName = "SellHomeMainActivity";
            toActivity(activity, new Intent(), clsName);
        }
    }

    /**
     * No null guard; goodid is an int under KEY_INT and id a String under KEY_ID.
     */
    public static void toSellGoodsDetailActivity(Activity activity, int goodid, String id) {
        String className = "SellGoodsDetailsActivity";
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT, goodid);
        bundle.putString(KEY_ID, id);
        intent.putExtras(bundle);
        toActivity(activity, intent, className);
    }

    /**
     * The caller chooses the request code, so results from this screen return under whatever code
     * was passed.
     */
    public static void toSellCommentActivity(Activity activity, String id, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, id);
        toActivityForResult(activity, "SellCommentActivity", bundle, code);

    }

    public static void toSellPraiseListActivity(Activity activity, String id) {
        String className = "SellPraiseListActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_STRING, id);
        toActivity(activity, intent, className);
    }

    /**
     * goodsType is an int under KEY_INT; plain start.
     */
    public static void toSellGoodsActivity(Activity activity, int goodsType) {
        String className = "SellGoodsActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_INT, goodsType);
        toActivity(activity, intent, className);
    }

    public static void toSellSearchActivity(Activity activity) {
        String className = "SellSearchActivity";
        toActivity(activity, new Intent(), className);
    }

    /**
     * code is only an extra under KEY_INT and the screen starts without a result, so it does not
     * act as a request code.
     */
    public static void toSellGoodsFabuActivity(Activity activity, int code, SellGoods sellGoods) {
        String className = "SellGoodsFabuActivity";
        Intent intent = new Intent();
        intent.putExtra(KEY_INT, code);
        intent.putExtra(KEY_BEAN, sellGoods);
        toActivity(activity, intent, className);
    }


    /*************** 用户个人信息页面 *********************************************/
    public static void toModifyUserInfoFragment(Activity activity) {
        // The literal 3002 equals UC_SETTING_ACTIVITY, so the user-info editor and SettingActivity
        // answer under the same code.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userInfo.ModifyUserInfoFragment");
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, 3002);
    }

    /**
     * The parcelable goes under Key.KEY_BEAN; UC_SETTING_USER_TAG (3011) carries the result.
     */
    public static void toAddUserTagFragment(Activity activity, Parcelable parcelable) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(Key.KEY_BEAN, parcelable);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userInfo.AddUserTagFragment");
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, UC_SETTING_USER_TAG);
    }

    /**
     * The star-info fragment opens in CommonUserInfoActivity and its result returns under
     * REQUEST_CODE_UC_STAR_LIST (1401).
     */
    public static void toUserStarInfoFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userstar.UserStarInfoFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, REQUEST_CODE_UC_STAR_LIST);
    }

    /**
     * No login gate here, unlike the other CommonUserInfoActivity helpers;
     * REQUEST_CODE_UC_STAR_USER_LIST (1402).
     */
    public static void toUcStarUserList(Activity activity, String id, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.uc325.userlist.UcStarUsersListFragment");
        bundle.putString(Key.KEY_ID, id);
        bundle.putString(Key.KEY_TITLE, content);
        toActivityForResult(activity, "CommonUserInfoActivity", bundle, REQUEST_CODE_UC_STAR_USER_LIST);
    }

    /**
     * T is bound by IBaseUserInfo and handed to putParcelable, which compiles only because
     * IBaseUserInfo is a Parcelable subtype. KEY_BOOLEAN is true in all three overloads.
     */
    public static <T extends IBaseUserInfo> void toOtherUserCenterActivity111(final Activity activity, T parcelable) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(Key.KEY_BEAN, parcelable);
        bundle.putBoolean(Key.KEY_BOOLEAN, true);
        toActivityForResult(activity, "OtherUserCenterActivity", bundle, UC_OTHER_USER_ACTIVITY);
    }

    /**
     * The id-only overload sends no bean, so the screen gets KEY_ID instead of KEY_BEAN.
     */
    public static void toOtherUserCenterActivity111(final Activity activity, String userId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Key.KEY_ID, userId);
        bundle.putBoolean(Key.KEY_BOOLEAN, true);
        toActivityForResult(activity, "OtherUserCenterActivity", bundle, UC_OTHER_USER_ACTIVITY);
    }

    /**
     * Adds the user name under KEY_NAME to the id-only form.
     */
    public static void toOtherUserCenterActivity111(final Activity activity, String userId, String userName) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Key.KEY_ID, userId);
        bundle.putString(Key.KEY_NAME, userName);
        bundle.putBoolean(Key.KEY_BOOLEAN, true);
        toActivityForResult(activity, "OtherUserCenterActivity", bundle, UC_OTHER_USER_ACTIVITY);
    }

    /**
     * No login gate, unlike the user-center helpers above; UC_FAN_USER_LIST (3012) carries the
     * result.
     */
    public static void toUserListActivity(Activity activity, String userName, String userId, boolean isFans, int num) {
        Bundle bundle = new Bundle();
        bundle.putString(Key.KEY_ID, userId);
        bundle.putString(Key.KEY_TITLE, userName);
        bundle.putBoolean(Key.KEY_BOOLEAN, isFans);
        bundle.putInt(Key.KEY_INT, num);
        toActivityForResult(activity, "UserListActivity", bundle, UC_FAN_USER_LIST);
    }


    /**
     * The text parameter goes under KEY_ID.
     */
    public static void toVisitorListActivity(final Activity activity, String text) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ID, text);
        toActivity(activity, intent, "VisitorListActivity");
    }

    /**
     * Null bundle; SettingActivity answers under UC_SETTING_ACTIVITY (3002).
     */
    public static void toSettingActivity(final Activity activity) {
        toActivityForResult(activity, "SettingActivity", null, UC_SETTING_ACTIVITY);
    }



    /**
     * @param isFromLogin 是否从登陆界面跳转过来的
     */
    public static void toCompleteFragment(Activity activity, boolean isFromLogin) {
        // SecurityAllActivity hosts the fragment, and UC_COMPLETE_FRAGMENT (4013) is the same code
        // the avatar and photo helpers use.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isFromLogin);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.register.CompleteFragment");
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_COMPLETE_FRAGMENT);
    }

    /**
     * Null bundle; a logged-out user goes to login.
     */
    public static void toUcSchoolListActivity(Activity activity) {
        if (Constant.isLogin) {
            toActivityForResult(activity, "UcSchoolListActivity", null, UC_SCHOOL_LIST_ACTIVITY);
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * The school parcelable goes under "key-bean" only when logged in.
     */
    public static void toUcSchoolDetaiActivity(Activity activity, Parcelable p) {
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key-bean", p);
            toActivityForResult(activity, "UcSchoolDetaiActivity", bundle, UC_SCHOOL_DETAIL_ACTIVITY);
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * 设置：消息提醒
     */
    public static void toNoticeFragment(Activity activity) {
        // A plain start: SecurityAllActivity opens NoticeFragment without a result.
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.notice.NoticeFragment");
        toActivity(activity, intent, "SecurityAllActivity");
    }

    /**
     * 意见反馈
     */
    public static void toFeedBackFragment(Activity activity) {
        // The URL comes from UrlAddress.getSuggestUrlForUser at call time, and the page opens with
        // the three-argument web defaults.
        toWebViewActivity(activity, UrlAddress.getSuggestUrlForUser(), "意见反馈");
    }


    /**
     * 系统设置
     */
    public static void toUniversalSettingActivity(Activity activity) {
        // A null Intent is fine because toActivityDefaultAnim makes one.
        toActivity(activity, null, "UniversalSettingActivity");
    }


    /**
     * 设置：图片与字体
     */
    public static void toImgStyleSettingActivity(Activity activity) {
        // The result returns under UC_IMG_STYLE_SETTING_ACTIVITY (3008).
        toActivityForResult(activity, "ImgStyleSettingActivity", null, UC_IMG_STYLE_SETTING_ACTIVITY);
    }


    /***
     * 关于
     */
    public static void toAboutActivity(Activity activity) {
        toActivity(activity, null, "AboutActivity");
    }


    /**
     * 用户主页
     */
    @Deprecated
    public static void toOtherInfoActivity(Activity activity, String otherId) {
        // An empty Constant.userId always takes the else branch, so the other-user screen opens
        // even for the current user until userId is set. Example: userId "12" with otherId "12"
        // opens SellUserInfoActivity, while otherId "13" opens SellOtherInfoActivity with "13"
        // under "key-string".
        if (!TextUtils.isEmpty(Constant.userId) && Constant.userId.equals(otherId)) {
            toActivity(activity, new Intent(), "SellUserInfoActivity");
        } else {
            Intent intent = new Intent();
            intent.putExtra("key-string", otherId);
            toActivity(activity, intent, "SellOtherInfoActivity");
        }

    }

    /**
     * Same DiaryListActivity as toTalkListActivity; the talk form adds "key-boolean" true and
     * answers under UC_TALK_LIST_FRAGEMENT (4019) instead of 4018.
     */
    public static void toDiaryListActivity(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "DiaryListActivity", bundle, UC_DIARY_LIST_FRAGEMENT);
    }

    public static void toTalkListActivity(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        bundle.putBoolean("key-boolean", true);
        toActivityForResult(activity, "DiaryListActivity", bundle, UC_TALK_LIST_FRAGEMENT);
    }

    /**
     * The user id goes under "key-id"; UC_TRACK_ACTIVITY (4015) carries the result.
     */
    public static void toTrackActivity(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "TrackActivity", bundle, UC_TRACK_ACTIVITY);
    }

    //UpdateProfileActivity
    public static void toUpdateProfileActivity(Activity activity) {
        // Null bundle; UC_UPDATE_ACTIVITY (3001) carries the result when logged in.
        if (Constant.isLogin) {
            toActivityForResult(activity, "UpdateProfileActivity", null, UC_UPDATE_ACTIVITY);
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * 跳转到图片详情
     *
     * @param activity          当前Activity
     * @param id                图片所有者
     * @param appendString      相册id
     * @param isCanDelete       图片是否可删除
     * @param currentIndex      当前显示图片位置
     * @param listPhoto         所有图片
     */
    public static void toPicDetailActivity(Activity activity, String id, String appendString,
                                           boolean isCanDelete, int currentIndex, List<? extends Photos> listPhoto) {
        Bundle bundle = new Bundle();
        // The raw ArrayList cast compiles with only a warning, yet a list of another type still
        // throws ClassCastException at run time.
        bundle.putParcelableArrayList("key-list", (ArrayList) listPhoto);
        bundle.putInt("key-int", currentIndex);
        bundle.putString("key-id", id);
        bundle.putString("key-other", appendString);
        bundle.putBoolean("key-boolean", isCanDelete);
        toActivityForResult(activity, "PicDetailActivity", bundle, REQUEST_CODE_PHOTO_DETAIL);
    }


    public static void toCollectionActivity(Activity activity) {
        // A null Intent is sent when logged in; otherwise login opens.
        if (Constant.isLogin) {
            toActivity(activity, null, "CollectionActivity");
        } else {
            toLoginActivity(activity);
        }
    }


    public static void toSellWantBuyActivity(Activity activity, final String goods_id) {
        Intent intent = new Intent();
        intent.putExtra("key-string", goods_id);
        toActivity(activity, intent, "SellWantBuyActivity");
    }

    public static void toMyUserInfoActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "SellUserInfoActivity");
    }

    /**
     * isNewAttention goes under "key-boolean"; REQUEST_SELL_USERCENTER_ATTENTION (208) is a value
     * REQUEST_AYC_MY_TASK also holds.
     */
    public static void toSellAttentionActivity(Activity activity, boolean isNewAttention) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isNewAttention);
        toActivityForResult(activity, "SellAttentionListActivity", bundle, REQUEST_SELL_USERCENTER_ATTENTION);
    }


    public static void toMyQiugouActivity(Activity activity) {

        Intent intent = new Intent();
        toActivity(activity, intent, "MyQiugouActivity");
    }

    /**
     * type goes under "key-int" and title under "key-string".
     */
    public static void toSellWantShoucangActivity(Activity activity, int type, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putString("key-string", title);
        intent.putExtras(bundle);
        toActivity(activity, intent, "SellWantShoucangActivity");
    }

    /**
     * putSerializable requires SellBuyGoods to be Serializable; flag goes under "key-int".
     */
    public static void toSellGoodsQiugouActivity(Activity activity, int flag, SellBuyGoods sellBuyGoods) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", flag);
        bundle.putSerializable("key-bean", sellBuyGoods);
        intent.putExtras(bundle);
        toActivity(activity, intent, "SellGoodsQiugouActivity");
    }


    public static void toMyFabuActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "MyFabuActivity");
    }

    /**
     * 第三方钱包积分界面
     */
    public static void toWalletMainActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletMainActivity");
    }

    /**
     * saas端账户收益界面
     */
    public static void toWalletSaaSActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletSaaSActivity");
    }

    /**
     * mAccountAuthState goes under "key-int"; REQUEST_WALLET_AUTH_DETAIL (135) carries the result.
     */
    public static void toWalletAuthDetailActivity(Activity activity, int mAccountAuthState) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", mAccountAuthState);
        toActivityForResult(activity, "WalletAuthDetailActivity", bundle, REQUEST_WALLET_AUTH_DETAIL);

    }

    public static void toWalletBillCountActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletBillCountActivity");
    }

    public static void toWalletBillDetailActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletBillDetailActivity");
    }

    /**
     * isSetPass goes under "key-boolean"; REQUEST_WALLET_SET_PASSWORD (136) carries the result.
     */
    public static void toWalletPasswordManager(Activity activity, boolean isSetPass) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isSetPass);
        toActivityForResult(activity, "WalletPasswordManagerActivity", bundle, REQUEST_WALLET_SET_PASSWORD);
    }

    /**
     * TakeoutCommonActivity hosts the wallet pickers: account type, bank and branch each answer
     * under their own 150x code.
     */
    public static void toWalletSelectAccountTypeFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.wallet.WalletSelectAccountTypeFragment");
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, REQUEST_CODE_WALLET_ACCOUNT_TYPE);
    }

    public static void toWalletSelectBankFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.wallet.WalletSelectBankFragment");
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, REQUEST_CODE_WALLET_BANK);
    }

    /**
     * The bank or bank id string goes under "key-id" for the branch search.
     */
    public static void toWalletSelectBankBranchSearchFragment(Activity activity, String bankOrBankId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", bankOrBankId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.wallet.WalletSelectBankBranchSearchFragment");
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, REQUEST_CODE_WALLET_BANK_BRANCH);
    }

    /**
     * 第三方钱包我的账户界面
     */
    public static void toWalletMineAccountActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "MineAccountActivity");
    }

    /**
     * 第三方钱包我的账户-选择账户界面
     */
    public static void toWalletMineAccountSelectActivity(Activity activity) {
        // Select mode: "key-boolean" false together with a boolean true under "key-bean";
        // REQUEST_CODE_WALLET_ACCOUNT_SELECT (1505).
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", false);
        bundle.putBoolean("key-bean", true);
        toActivityForResult(activity, "MineAccountActivity", bundle, REQUEST_CODE_WALLET_ACCOUNT_SELECT);
    }

    // 添加账户
    public static void toWalletAddAccountActivity(Activity activity, int accountType) {
        // Add mode: "key-boolean" true plus the account type; REQUEST_WALLET_ADD_ACCOUNT (201).
        // The MineAccountActivity entries differ only in these extras and codes.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", true);
        bundle.putInt("key-int", accountType);
        toActivityForResult(activity, "MineAccountActivity", bundle, REQUEST_WALLET_ADD_ACCOUNT);
    }

    /**
     * 第三方钱包我的账户 -  广告提现界面
     */
    public static void toWalletWithdrawalsActivity(Activity activity, long canwithdraw, long cumulativeMonthly, long cumulativeTaxMonthly) {
        // All three amounts are longs, so "key-source" and "key-other" must be read with getLong;
        // REQUEST_WALLET_WITHDRAWALS (202).
        Bundle bundle = new Bundle();
        bundle.putLong("key-long", canwithdraw);
        bundle.putLong("key-source", cumulativeMonthly);
        bundle.putLong("key-other", cumulativeTaxMonthly);
        toActivityForResult(activity, "WithdrawalsActivity", bundle, REQUEST_WALLET_WITHDRAWALS);
    }


    public static void ToAycMainActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "AycMainActivity");
    }

    /**
     * A null bundle is replaced with a new one, while a given bundle is changed in place, since
     * the fragment name is written into the caller's own Bundle object.
     */
    public static void toAycCommonActivity(Activity activity, Bundle bundle, String fragmentName) {
        Intent intent = new Intent();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("key-fragment-name", fragmentName);
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * clazz.getName() gives the binary name, with $ for nested classes, and that is what the host
     * receives as the fragment name. A null clazz throws NullPointerException here.
     */
    public static void toAycCommonActivity(Activity activity, Bundle bundle, Class<? extends BaseFragment> clazz) {

        Intent intent = new Intent();

        if (bundle == null) {

            bundle = new Bundle();
        }
        bundle.putString("key-fragment-name", clazz.getName());

        intent.putExtras(bundle);

        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * Delegates with a null bundle, so a fresh one carries only the fragment name.
     */
    public static void toAycCommonActivity(Activity activity, String fragmentName) {
        toAycCommonActivity(activity, null, fragmentName);
    }

    /**
     * Delegates with a null bundle and the caller's request code.
     */
    public static void toAycCommonActivityForResult(Activity activity, String fragmentName, int requestCode) {
        toAycCommonActivityForResult(activity, null, fragmentName, requestCode);
    }

    /**
     * Like toAycCommonActivity, this writes the fragment name into the caller's bundle;
     * toActivityForResult then copies that bundle into its own Intent.
     */
    public static void toAycCommonActivityForResult(Activity activity, Bundle bundle, String fragmentName, int requestCode) {
        Intent intent = new Intent();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("key-fragment-name", fragmentName);
        intent.putExtras(bundle);
        toActivityForResult(activity, "AycCommonActivity", bundle, requestCode);
    }

    /**
     * The early null return duplicates toActivity's check; no extras are sent.
     */
    public static void toMoneyHomeActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        toActivity(activity, new Intent(), "MoneyHomeActivity");
    }

    /**
     * Returns silently when logged out, with no login screen, unlike most gated helpers. When
     * logged in, the camera permission must be granted before MoneyLakalaActivity opens, and a
     * denial does nothing.
     */
    public static void toMoneyLakalaActivity(final Activity activity) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        RunTimePermissionUtils.onCamera(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Intent intent = new Intent();
                toActivity(activity, intent, "MoneyLakalaActivity");
            }

            @Override
            public void onPermissionFailure() {

            }
        });
    }

    /**
     * Logged-out callers return silently; no extras.
     */
    public static void toMoneyPayActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }
        Intent intent = new Intent();
        toActivity(activity, intent, "MoneyPayWebActivity");
    }

    public static void toMoneyLargeBorrowActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        toActivity(activity, new Intent(), "MoneyLargeBorrowActivity");
    }

    public static void toMoneyTDGBorrowActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        toActivity(activity, new Intent(), "MoneyTDGBorrowActivity");
    }

    /**
     * Returns silently when logged out. wechatOrQQ is cast to Parcelable, so a T that does not
     * implement Parcelable throws ClassCastException. The literal 100 equals REQUEST_CODE_APPLY.
     */
    public static <T extends IJoinTwoModel> void toJoinTwo(Activity activity, int category, T wechatOrQQ) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", category);
        bundle.putParcelable("key-other", (Parcelable) wechatOrQQ);
        toActivityForResult(activity, "JoinTwoActivity", bundle, 100);
    }

    /**
     * Both indices are checked before anything starts: index 0 to 4 and position 0 to 3. Example:
     * (a, 2, 1) opens MainActivity with "key-int" 2 and "key-id" 1, while (a, 5, 0) returns
     * quietly.
     */
    public static void toMainTabFragment(Activity activity, int index, int position) {
        if (activity == null) {
            return;
        }

        if (index < 0 || index >= 5) {
            return;
        }
        if (position < 0 || position >= 4) {//底部控件只显示4个
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", index);
        bundle.putInt("key-id", position);
        intent.putExtras(bundle);
        toActivity(activity, intent, "MainActivity");
    }

    /**
     * index serves as the request code chosen by the caller, and category goes under "key-int"; a
     * logged-out caller returns silently.
     */
    public static void toSelectBuildingActivity(Activity activity, final int index, int category) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", category);
        toActivityForResult(activity, "SelectBuildingActivity", bundle, index);
    }

    /**
     * Returns silently when logged out; the phone goes under "key-string", and the result returns
     * under CLOUD_CHOOSE_BUILD (4026).
     */
    public static void toCloudSelectBuildingActivity(Activity activity, String contactPhone) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-string", contactPhone);
        toActivityForResult(activity, "SelectBuildCloudActivity", bundle, CLOUD_CHOOSE_BUILD);
    }

    /**
     * Same shape as the cloud select helper, answering under CLOUD_CHOOSE_ELSE_BUILD (4027).
     */
    public static void toCloudBuildingActivity(Activity activity, String phone) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-string", phone);
        toActivityForResult(activity, "CloudBuildActivity", bundle, CLOUD_CHOOSE_ELSE_BUILD);
    }

    /**
     * buildId is an int under "key-int" and buildName a String under "key-string";
     * REQUEST_CODE_SELECT_FLOOR (101).
     */
    public static void toSelectFloorActivity(Activity activity, int buildId, String buildName) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", buildId);
        bundle.putString("key-string", buildName);
        toActivityForResult(activity, "SelectFloorActivity", bundle, REQUEST_CODE_SELECT_FLOOR);
    }

    public static void toCloudManageActivity(Activity activity) {
        toActivity(activity, new Intent(), "CloudManageActivity");
    }

    /**
     * buildingId goes as an int under "key-id" through putExtra.
     */
    public static void toCloudManageEditActivity(Activity activity, int buildingId, String buidingName) {
        Intent intent = new Intent();
        intent.putExtra("key-id", buildingId);
        intent.putExtra("key-string", buidingName);
        toActivity(activity, intent, "CloudManageEditActivity");
    }


    /**
     * shopId goes under "key-other", relId under "key-id" and title under "key-string".
     */
    public static void toSpeicalActivity(Activity activity, String shopId, String relId, String title) {
        Intent intent = new Intent();
        intent.putExtra("key-other", shopId);
        intent.putExtra("key-id", relId);
        intent.putExtra("key-string", title);
        toActivity(activity, intent, "HomeSpecialActivity");
    }


    public static void toBreakfastTongzi(Activity activity) {
        toWebViewActivity(activity, UrlAddress.BREAKFAST_URL_H5, "早餐童子");
    }

    public static void toBreakfastActivity(Activity activity) {
        toActivity(activity, new Intent(), "BreakfastActivity");
    }

    /**
     * A null activity also takes the login branch, where toLoginActivity does nothing; after
     * login, an empty orderId opens nothing either.
     */
    public static void toBreakfastOrderDetailActivity(Activity activity, String orderId) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            toActivityForResult(activity, "BreakfastOrderDetailActivity", bundle, REQUEST_CODE_DETAIL);
        }
    }

    /**
     * Same combined null-or-logged-out branch as the order detail above.
     */
    public static void toBreakfastOrderListActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        toActivity(activity, new Intent(), "BreakfastOrderListActivity");
    }

    /**
     * The caller supplies the request code.
     */
    public static void toBreakfastAfterSaleActivity(Activity activity, String orderId, int requestCode) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            toActivityForResult(activity, "BreakfastAfterSaleActivity", bundle, requestCode);
        }
    }


    /**
     * Empty Bundle and the shared checkout code REQUST_FROM_SHOPCART (140).
     */
    public static void toBreakfastCreateOrderActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        toActivityForResult(activity, "BreakfastCreateOrderActivity", new Bundle(), REQUST_FROM_SHOPCART);
    }

    /**
     * category goes under "key-int"; STAR_CREATE_ORDER_DETAIL (4025) carries the result.
     */
    public static void toOrderCreateOrderActivity(Activity activity, int category) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", category);
        toActivityForResult(activity, "StarCreateOrderActivity", bundle, STAR_CREATE_ORDER_DETAIL);
    }

    /**
     * The raw ArrayList cast lets any IOrderGoods list past the compiler, but a list of another
     * type throws at run time, and elements that are not Parcelable fail when the Intent is
     * parcelled.
     */
    public static <T extends IOrderGoods> void toBreakfastGoodsListActivity(final Activity activity, List<T> orderGoodsList, int finalCount) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("key-int", finalCount);
        intent.putParcelableArrayListExtra("key-other", (ArrayList) orderGoodsList);
        toActivity(activity, intent, "BraekfastCreateOrderGoodsListActivity");
    }

    /**
     * merchantName goes under "key-name" and delivery_time under "key-string", with the same list
     * handling as the breakfast goods list.
     */
    public static <T extends IOrderGoods> void toStarGoodsListActivity(final Activity activity, List<T> orderGoodsList, String merchantName, String delivery_time) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("key-name", merchantName);
        intent.putExtra("key-string", delivery_time);
        intent.putParcelableArrayListExtra("key-other", (ArrayList) orderGoodsList);
        toActivity(activity, intent, "StarCreateGoodsListActivity");
    }

    /**
     * T is bounded by Parcelable; BfCommonActivity answers under 1101, a value the AYC city
     * selection also uses.
     */
    public static <T extends Parcelable> void toBfYhListActivity(Activity activity, T youhuiActivityData) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.alybuy.breakfast.youhuiactivity.BfYhListFragment");
        bundle.putParcelable("key-other", youhuiActivityData);

        toActivityForResult(activity, "BfCommonActivity", bundle, REQUEST_CODE_BF_SELECT_YH_ACITIVTY_LIST);
    }

    /**
     * coupon_list and unavailableCouponBeanList pass through raw ArrayList casts; the three price
     * strings go under "key-string", "key-other" and "key-fuck"; REQUSET_CODE_PICK_COUPON (401).
     */
    public static void toBfCoupon(Activity activity, List<BfCouponInfo> coupon_list,
                                  String order_price, String deliver_fee, String pack_fee, List<? extends Parcelable> unavailableCouponBeanList) {

        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList) coupon_list);
        bundle.putString("key-string", order_price);
        bundle.putString("key-other", deliver_fee);
        bundle.putString("key-fuck", pack_fee);
        bundle.putParcelableArrayList("key-content", (ArrayList) unavailableCouponBeanList);
        toActivityForResult(activity, "BfCouponActivity", bundle, REQUSET_CODE_PICK_COUPON);
    }

    /**
     * orderId goes under "key-id"; REQUEST_CODE_BF_APPLY_AFTER_SALE (1102) carries the result.
     */
    public static void toBfApplyAfterSaleActivity(Activity activity, String orderId) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.alybuy.breakfast.aftersale.BfApplyAfterSaleFragment");
        bundle.putString("key-id", orderId);

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "BfCommonActivity", bundle, REQUEST_CODE_BF_APPLY_AFTER_SALE);
    }

    /**
     * StarAfterSaleActivity answers under 4028; activity_name goes under "key-string".
     */
    public static void toStarApplyAfterSaleActivity(Activity activity, String orderId, String activity_name) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("key-id", orderId);
        bundle.putString("key-string", activity_name);

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "StarAfterSaleActivity", bundle, REQUEST_CODE_STAR_APPLY_AFTER_SALE);
    }

    /**
     * Starts through the DefaultAnim variant so that the alpha fade-in set afterwards is the only
     * transition applied; the literal 1103 equals REQUEST_CODE_BF_GOODS_DETAIL.
     */
    public static void toBfGoodsDetailPreviewActivity(Activity activity, ArrayList<? extends Parcelable> goodsList, int goodsIndex) {
        final Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-other", goodsList);
        bundle.putInt("key-int", goodsIndex);

        toActivityForResultDefaultAnim(activity, "BfGoodsDetailPreviewActivity", bundle, 1103);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.alpha_in, 0);
        }
    }


    public static void toAycNewMainActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.main.AycNewMainFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * Same AycNewMainFragment as toAycNewMainActivity, but started for REQUEST_CODE_AYC_MAIN
     * (1103).
     */
    public static void toAycMain4ResultActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.main.AycNewMainFragment");
        toActivityForResult(activity, "AycCommonActivity", bundle, REQUEST_CODE_AYC_MAIN);
    }

    /**
     * Login-gated; the student and company home helpers differ only in the fragment name.
     */
    public static void toAycStudentMainActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.main.AycStudentMainFragment");

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "AycCommonActivity");
    }

    public static void toAycCompanyMainActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.company.main.AycCompanyMainFragment");

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * 跳转到学生端城市选择
     */
    public static void toAycSelectCityActivity(Activity activity) {
        // The chosen city returns under REQUEST_CODE_AYC_SELECT_CITY (1101).
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.selectCity.AycSelectCityFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "AycCommonActivity", bundle, REQUEST_CODE_AYC_SELECT_CITY);
    }



    /**
     * @param type  职位类型
     */
    public static void toAycSearchJobActivity(Activity activity, int type) {
        // type is an int under "key-id"; the result returns under 1102.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment");
        bundle.putInt("key-id",type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "AycCommonActivity",bundle,
                REQUEST_CODE_AYC_SEARCH_JOB);
    }


    /**
     * companyId goes under "key-id" through putExtra; plain start.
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

    /**
     * member_position goes under "key-int" next to the job id.
     */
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
     * identity goes under "key-int" and companyId under "key-string"; REQUEST_CODE_AYC_BLOG
     * (1106).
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
                REQUEST_CODE_AYC_BLOG);
    }

    /**
     * jobId, when given, is parsed with Long.valueOf, so a non-numeric string throws
     * NumberFormatException, while null leaves "key-long" out. Example: "42" stores 42L.
     */
    public static void toAycJobBlogFragment(Activity activity, int identity, String companyId, String jobId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", identity);
        if (jobId != null) {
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
     * Overload of toAycDetailActivity(Activity, String) that adds identity under "key-int".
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
     * title is an int under "key-title", while other helpers put a String there; the caller also
     * chooses the request code.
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
     * UcAycCommonActivity hosts the fragments named from here on; id goes under "key-int" and
     * job_title under "key-string"; REQUEST_CODE_UA_JOB_BLOG (1008).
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
                REQUEST_CODE_UA_JOB_BLOG);
    }

    /**
     * bean goes under "key-other" and title as an int under "key-int"; no result.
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

    /**
     * phone, email and qq go under "key-string", "key-other" and "key-title".
     */
    public static void toUcAycContactWayActivity(Activity activity, String phone, String email,
            String qq) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.contactsWay.UcAycContactsWayFragment");
        bundle.putString("key-string", phone);
        bundle.putString("key-other", email);
        bundle.putString("key-title", qq);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * "key-fuck" 0 marks the edit case with an existing bean; toUcAycAddJobLikeActivity sends 1
     * and no bean. Both answer under 1009.
     */
    public static void toUcAycEditJobLikeActivity(Activity activity, Parcelable applyInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeFragment");
        bundle.putParcelable("key-other", applyInfoBean);
        bundle.putInt("key-fuck", 0);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_JOB_LIKE);
    }

    public static void toUcAycAddJobLikeActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeFragment");
        bundle.putInt("key-fuck", 1);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_JOB_LIKE);
    }

    /**
     * The two show-list helpers differ only in the fragment name.
     */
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
     * Both job-like list fragments answer under REQUEST_CODE_UA_JOB_LIKE_LIST (1001); workType
     * goes under "key-int".
     */
    public static void toUcAycJobLikeListActivity(Activity activity, int workType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", workType);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycJobLikeListFragment");
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_JOB_LIKE_LIST);
    }


    public static void toUcAycZyzJobLikeListActivity(Activity activity, int workType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", workType);
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.jobLike.UcAycZyzJobLikeListFragment");
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_JOB_LIKE_LIST);
    }


    /**
     * type goes under "key-int" and bean under "key-other"; REQUEST_CODE_UA_EDIT_ADD_WORK_EXP
     * (1002).
     */
    public static void toUcAycWorkExpActivity(Activity activity, int type, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.work.UcAycEditExpWorkFragment");
        bundle.putInt("key-int", type);
        bundle.putParcelable("key-other", bean);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_WORK_EXP);
    }

    /**
     * toUcAycExpCommentWithRoleActivity opens the same fragment and adds relation under "key-int".
     */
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

    public static void toUcAycExpCommentWithRoleActivity(Activity activity, String holdRefId,
            String who, int relation) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycExpCommentListFragment");
        bundle.putString("key-string", holdRefId);
        bundle.putString("key-title", who);
        bundle.putInt("key-int", relation);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * The list is cast to ArrayList; plain start.
     */
    public static void toUcAycExpListActivity(Activity activity, List<? extends Parcelable> list) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.work.UcAycWorkExpListFragment");
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * Same keys as the work-experience form; REQUEST_CODE_UA_EDIT_ADD_PROJ_EXP (1003).
     */
    public static void toUcAycProjExpActivity(Activity activity, int type, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.project.UcAycEditExpProjFragment");
        bundle.putInt("key-int", type);
        bundle.putParcelable("key-other", bean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_PROJ_EXP);
    }

    public static void toUcAycProjExpListActivity(Activity activity,
            List<? extends Parcelable> list) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.project.UcAycProjExpListFragment");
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
     * holderId goes under "key-id", emendType as an int under "key-other" and sp under "key-bean".
     */
    public static void toUcAycSkillZanListActivity(Activity activity, String holderId,
            int emendType, Parcelable sp) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.skill.UcAycSkillZanListFragment");
        bundle.putString("key-id", holderId);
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
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) models);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "UcAycCommonActivity");
    }

    /**
     * Same keys as the other detail editors; REQUEST_CODE_UA_EDIT_ADD_LANGUAGE (1007).
     */
    public static void toUcAycLanguageDetailActivity(Activity activity, int type,
            Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language.UcAycLanguageDetailFragment");
        bundle.putInt("key-int", type);
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_LANGUAGE);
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
     * Education detail; REQUEST_CODE_UA_EDIT_ADD_EDU_EXP (1004).
     */
    public static void toUcAycEduDetailActivity(Activity activity, int type,
            Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu.UcAycEditExpEduFragment");
        bundle.putInt("key-int", type);
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_EDU_EXP);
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
     * Certificate detail; REQUEST_CODE_UA_EDIT_ADD_AUTH (1006).
     */
    public static void toUcAycAuthDetailActivity(Activity activity, int type,
            Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth.UcAycAuthDetailFragment");
        bundle.putInt("key-int", type);
        bundle.putParcelable("key-other", model);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_EDIT_ADD_AUTH);
    }

    /**
     * school goes under "key-string", score under "key-other" and rank under "key-int".
     */
    public static void toUcAycScoreAuthActivity(Activity activity, String school, String score,
            int rank) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.score.UcAycScoreAuthFragment");
        bundle.putString("key-string", school);
        bundle.putString("key-other", score);
        bundle.putInt("key-int", rank);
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
     * The post list answers under REQUEST_CODE_UA_ZUOPINJI (1005).
     */
    public static void toUcAycPostListActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.ayc.newVersion.jobblog.post.AycPostListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "UcAycCommonActivity", bundle,
                REQUEST_CODE_UA_ZUOPINJI);
    }

    /**
     * FriendCommonActivity hosts the relation and IM fragments from here on, through the same
     * fragment-name key.
     */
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
     * unRefresh is an int under "key-fuck".
     */
    public static void toFriendMySchoolActivity(Activity activity, int unRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.relation.main.FriendMainFragment");
        bundle.putInt("key-fuck", unRefresh);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }


    /**
     * toFriendSingleChat2GroupChatActivity opens this same fragment with the existing members
     * under "key-list".
     */
    public static void toFriendCreateGroupChatEnterActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.main.FriendCreateGroupChatFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "FriendCommonActivity");
    }

    /**
     * A null orderId or bean is left out rather than stored; the literal 3010 equals
     * IM_SELECTED_DIALOG.
     */
    public static void toFriendCASMGroupChatEnterActivity(Activity activity, String orderId,
            Parcelable bean, int type) {
        if (activity != null) {
            Bundle bundle = new Bundle();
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
     * dialogId goes under "key-string" and members as a String list;
     * REQUEST_CODE_FRIEND_GROUP_CHAT_ADD_MEMBERS (711).
     */
    public static void toFriendAddMoreMembersActivity(Activity activity, ArrayList<String> members,
            String dialogId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.main.FriendAddMembersFragment");
        bundle.putString("key-string", dialogId);
        bundle.putStringArrayList("key-list", members);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                REQUEST_CODE_FRIEND_GROUP_CHAT_ADD_MEMBERS);
    }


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

    /**
     * Empty Bundle; REQUEST_CODE_FRIEND_TO_GUIDE (703) carries the result.
     */
    public static void toFriendGuideActivity(Activity activity) {
        Intent intent = new Intent();
        toActivityForResult(activity, "FriendGuideActivity", new Bundle(),
                REQUEST_CODE_FRIEND_TO_GUIDE);
    }


    /**
     * Same FriendAddSchoolEnterFragment as toFriendAddSchoolEnterActivity; the "key-int" type
     * constant and the result code (701 here, 708 there) tell the two entries apart.
     */
    public static void toFriendGuideSelectSchoolActivity(Activity activity, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.addSchool.FriendAddSchoolEnterFragment");
        // "key-boolean" passes the caller's flag through unchanged.
        bundle.putInt("key-int", IBeanTypes.ORG_ADD_SCHOOOL_TYPE_GUIDE);
        bundle.putBoolean("key-boolean", b);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST);
    }

    /**
     * FriendGuideTwoFragment and FriendSearchGuideTwoFragment both answer under 702.
     */
    public static void toFriendGuideTwoActivity(Activity activity, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.guide.FriendGuideTwoFragment");
        bundle.putParcelable("key-other", bean);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                REQUEST_CODE_FRIEND_GET_GUIDE_COLLEGE_LIST);
    }

    public static void toFriendGuideSelectCollegeActivity(Activity activity, String schoolId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name",
                "cn.com.jalmevan.relation.guide.FriendSearchGuideTwoFragment");
        bundle.putString("key-string", schoolId);
        toActivityForResult(activity, "FriendCommonActivity", bundle,
                REQUEST_CODE_FRIEND_GET_GUIDE_COLLEGE_LIST);
    }




	public static void toGroupListFragment(Activity activity, String name,
			boolean isAdmin) {
		// The literal 403 equals REQUEST_CODE_ADMIN; name goes under "key-id".
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroup.GroupListFragment");
		bundle.putString("key-id", name);
		bundle.putBoolean("key-boolean", isAdmin);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 403);
	}

	/**
	 * 好友关系引导 - 加入班级 - 选择年份
	 * 
	 * @param activity
	 * @param orgId
	 * @param title
	 * @param school
	 */
	public static void toFriendGuideSelectYearActivity(Activity activity,
			String orgId, String title, Parcelable school) {
		// Literal 701, the same value as REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST.
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.guide.FriendGuideThreeFragment");
		bundle.putString("key-string", orgId);
		bundle.putString("key-other", title);
		bundle.putParcelable("key-bean", school);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 701);
	}

	/**
	 * 好友关系引导 - 加入班级
	 *  @param activity
	 * @param year
	 * @param msg
	 * @param isJoinClass
	 */
	public static void toFriendGuideFourActivity(Activity activity,
			String year, String msg, boolean isJoinClass) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.guide.FriendGuideFourFragment");
		bundle.putBoolean("key-boolean", isJoinClass);
		// year goes under "key-other" and msg under "key-string"; plain start with no result.
		bundle.putString("key-other", year);
		bundle.putString("key-string", msg);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * toFriendOrgInfoByAddSchoolActivity opens the same FriendOrgFragment with an extra
	 * "key-boolean"; both answer under 706.
	 */
	public static void toFriendOrgInfoActivity(Activity activity, String id,
			int type) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgFragment");
		bundle.putString("key-id", id);
		bundle.putInt("key-int", type);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_ORG_USERS);
	}

	public static void toFriendOrgByEntityIdActivity(Activity activity,
			String entityId) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgEntityId2OrgFragment");
		bundle.putString("key-string", entityId);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_ORG_USERS);
	}

	public static void toFriendOrgInfoByAddSchoolActivity(Activity activity,
			String id, int type, boolean isSearchSchool) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgFragment");
		bundle.putString("key-id", id);
		bundle.putInt("key-int", type);
		bundle.putBoolean("key-boolean", isSearchSchool);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_ORG_USERS);
	}

	/**
	 * parentId goes under "key-string" and title under "key-other"; the result returns under 704.
	 */
	public static void toFriendCreateChildOrgctivity(Activity activity,
			String parentId, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createOrg.FriendCreateOrgFragment");
		bundle.putString("key-string", parentId);
		bundle.putString("key-other", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG);
	}

	public static void toFriendReviewResultActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.reviewResult.FriendReviewResultFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * The id goes under "key-string"; REQUEST_CODE_FRIEND_TO_APPLY_AUTH (705).
	 */
	public static void toFriendUploadAuthInfoActivity(Activity activity,
			String id) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendUploadAuthInfoFragment");
		bundle.putString("key-string", id);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_TO_APPLY_AUTH);
	}

	public static void toFriendHelpMeAuthActivity(Activity activity, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendHelpMeAuthFragment");
		bundle.putString("key-string", id);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendReviewAuthActivity(Activity activity, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendReviewAuthFragment");
		bundle.putString("key-string", id);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * No arguments; REQUEST_CODE_FRIEND_FIND_CLASSMATE (710).
	 */
	public static void toFriendFindClassmateActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.addFriend.FriendFindClassmateFragment");
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_FIND_CLASSMATE);
	}

	public static void toFriendBbsAboutMeActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.aboutMe.FriendBbsAboutMeFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendHowAuthActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendHowAuthFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendMyFansListActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.fans.FriendMyFansListFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 好友关系 - 组织内部搜索
	 * 
	 * @param activity
	 * @param orgId
	 * @param type
	 */
	public static void toFriendOrgInnerSearchActivity(Activity activity,
			String orgId, int type) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendOrgInnerSearchFragment");
		bundle.putString("key-string", orgId);
		bundle.putInt("key-int", type);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 搜索
	 * 
	 * @param activity
	 */
	public static void toFriendSearchActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendNewMainSearchFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	
	public static void toFriendSearchDetailFriendActivity(Activity activity,
			String searchKey) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendNewMainSearchMoreFriendFragment");
		// These search helpers use the literal key "KEY_SEARCH_KEY", not one of the "key-" strings
		// used elsewhere.
		bundle.putString("KEY_SEARCH_KEY",searchKey);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	
	public static void toFriendSearchDetailSchoolActivity(Activity activity,
			String searchKey) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendNewMainSearchMoreSchoolFragment");
		bundle.putString("KEY_SEARCH_KEY",searchKey);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	/**
	 * 搜索成员
	 * 
	 * @param activity
	 */
	public static void toFriendWholeSearchActivity(Activity activity,String value) {
		// value may be null, because the no-argument overload passes null.
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendWholeSearchFragment");
		bundle.putString("KEY_SEARCH_KEY", value);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	
	public static void toFriendWholeSearchActivity(Activity activity) {
		toFriendWholeSearchActivity(activity, null);
	}
	
	public static void toFriendPhoneContactsActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.contacts.FriendPhoneContactsFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * Same contacts fragment as the plain form, started for REQUEST_CODE_FRIEND_FIND_CONTRACT
	 * (712).
	 */
	public static void toFriendPhoneContactsActivityForResult(
			Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.contacts.FriendPhoneContactsFragment");
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_FIND_CONTRACT);
	}

	public static void toNewFriendActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.newfriends.FriendNewFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendGroupListActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.groups.FriendGroupListFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendGroupSelectActivity(Activity activity,
			String groupId, Parcelable chatSession, int from) {
		// A null groupId or chatSession is left out; IM_SELECTED_DIALOG (3010) carries the result.
		if (activity != null) {
			Bundle bundle = new Bundle();
			if (groupId != null) {
				bundle.putString("key-id", groupId);
			}
			if (chatSession != null) {
				bundle.putParcelable("key-bean", chatSession);
			}
			bundle.putInt("key-int", from);
			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.relation.groups.FriendGroupSelectFragment");
			toActivityForResult(activity, "FriendCommonActivity", bundle, IM_SELECTED_DIALOG);
		}
	}

	public static void toFriendListActivity(Activity activity, int from) {

		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.friends.FriendListFragment");
		bundle.putInt("key-int", from);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 班级群 - 申请创建班级
	 * 
	 * @param activity
	 */
	public static void toFriendCreateClassActivity(Activity activity,
			String title) {
		// FriendCreateClassFragment is also opened by toFriendGroupLevelUpActivity, which sends a
		// chat session id under "key-other" instead of a title under "key-string"; both answer
		// under 704.
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createClass.FriendCreateClassFragment");
		bundle.putString("key-string", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG);
	}

	/**
	 * 
	 * @param activity
	 */
	public static void toFriendGroupLevelUpActivity(Activity activity,
			String chatSessionId) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createClass.FriendCreateClassFragment");
		bundle.putString("key-other", chatSessionId);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG);
	}

	/**
	 * 班级群 - 选择年级entrance
	 * 
	 * @param activity
	 */
	public static void toFriendPickGradeEnterActivity(Activity activity) {
		// No arguments; REQUEST_CODE_FRIEND_PICK_GRADE_ENTER (707).
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createClass.FriendPickGradeEnterFragment");
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_PICK_GRADE_ENTER);
	}

	/**
	 * 班级群 - 申请创建年级节点
	 * 
	 * @param activity
	 * @param title
	 */
	public static void toFriendCreateGradeActivity(Activity activity,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createGrade.FriendCreateGradeFragment");
		bundle.putString("key-string", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG);
	}

	/**
	 * title goes under "key-string"; REQUEST_CODE_FRIEND_CLASS_INFO (709).
	 */
	public static void toFriendOrgNotAuthActivity(Activity activity,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgNotAuthFragment");
		bundle.putString("key-string", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_CLASS_INFO);
	}

	/**
	 * 添加 用户所在的学校 - entrance
	 */
	public static void toFriendAddSchoolEnterActivity(Activity activity) {
		// ORG_ADD_SCHOOOL_TYPE_MAIN marks this entry; the guide entry sends
		// ORG_ADD_SCHOOOL_TYPE_GUIDE.
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.addSchool.FriendAddSchoolEnterFragment");
		bundle.putInt("key-int", IBeanTypes.ORG_ADD_SCHOOOL_TYPE_MAIN);
		toActivityForResult(activity, "FriendCommonActivity", bundle, REQUEST_CODE_FRIEND_ADD_SCHOOL);
	}

	/**
	 * 通知Activity
	 */
	public static void toFriendNotificationActivity(Activity activity,
			String orgId, String title, int from) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.notification.FriendNotificationFragment");
		bundle.putString("key-string", orgId);
		bundle.putString("key-other", title);
		bundle.putInt("key-int", from);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 班级群 - 申请加入班级 通知Detail
	 */
	public static void toFriendNotificationJoinClassDetaiActivity(
			Activity activity, String auditId, int from) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.notification.FriendNotificationJoinClassDetailFragment");
		bundle.putString("key-string", auditId);
		bundle.putInt("key-int", from);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 扫描二维码，需要相机权限
	 * 
	 * @param activity
	 */
	public static void toScanQrCodeActivity(final Activity activity) {
		// The camera permission comes first; a denial shows a toast instead of opening the
		// scanner. On success the bundle carries a fragment name for QrCodeCaptureActivity, and
		// the scan returns under REQUEST_CODE_SCAN_QRCODE (799).
		RunTimePermissionUtils.onCamera(activity, new PermissionCallback() {
			@Override
			public void onPermissionSucess() {
				Bundle bundle = new Bundle();
				bundle.putString(
						"key-fragment-name",
						"cn.com.jalmevan.relation.notification.FriendNotificationJoinClassDetailFragment");
				toActivityForResult(activity, "QrCodeCaptureActivity", bundle,
						REQUEST_CODE_SCAN_QRCODE);
			}

			@Override
			public void onPermissionFailure() {
				AlyToast.show("无相机权限");
			}
		});

	}

	/**
	 * 扫描结果
	 */
	public static void toFriendScanResultActivity(Activity activity,
			String scanResultCode) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.scan.FriendScanResultFragment");
		bundle.putString("key-string", scanResultCode);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendAddFriendActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.addFriend.FriendAddFriendFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * toImGroupFileManagerActivity opens the same fragment but puts its group id string under
	 * "key-id" and leaves "key-string" and "key-boolean" unset.
	 */
	public static void toImGroupFileActivity(Activity activity, String groupId,
			String selectId, boolean isSingle) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroupmanager.ImGroupFileManagerFragment");
		bundle.putString("key-id", selectId);
		bundle.putString("key-string", groupId);
		bundle.putBoolean("key-boolean", isSingle);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toImGroupFileManagerActivity(Activity activity,
			String groupIdList) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroupmanager.ImGroupFileManagerFragment");
		bundle.putString("key-id", groupIdList);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");

	}

	/**
	 * groupIdList is cast to ArrayList<String>, so another List type throws ClassCastException.
	 */
	public static void toImChooseGroupActivity(Activity activity,
			String fileInfo, List<String> groupIdList) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroupmanager.ImGroupActivityFragment");
		bundle.putString("key-id", fileInfo);
		bundle.putStringArrayList("key-list", (ArrayList<String>) groupIdList);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * type is an int under "key-other"; the three-argument overload sends isChat false.
	 */
	public static void toImDialogActivity(Activity activity, int type,
			Parcelable parcelable, boolean isChat) {
		Intent intent = new Intent();
		intent.putExtra("key-other", type);
		intent.putExtra("key-bean", parcelable);
		intent.putExtra("key-boolean", isChat);
		JumpUtils.toActivity(activity, intent, "ImDialogActivity");
	}

	public static void toImDialogActivity(Activity activity, int type,
			Parcelable parcelable) {
		toImDialogActivity(activity, type, parcelable, false);
	}

	public static void toGroupChatDetailsActivity(Activity activity,
			String chatSessionId) {
		Intent intent = new Intent();
		intent.putExtra("key-id", chatSessionId);
		JumpUtils.toActivity(activity, intent, "GroupChatDetailsActivity");
	}

	public static void toSigleChatDetailsActivity(Activity activity,
			String chatSessionId, String friendCode) {
		Intent intent = new Intent();
		intent.putExtra("key-id", chatSessionId);
		intent.putExtra("key-other", friendCode);
		JumpUtils.toActivity(activity, intent, "SigleChatDetailsActivity");
	}

	/**
	 * name goes under "key-id" and chatSessionId under "key-string".
	 */
	public static void toGroupNameChangeActivity(Activity activity,
			String name, String chatSessionId) {
		if (activity != null) {
			Intent intent = new Intent();
			intent.putExtra("key-id", name);
			intent.putExtra("key-string", chatSessionId);
			JumpUtils.toActivity(activity, intent, "ChangeGroupNameActivity");
		}
	}

	/**
	 * The session id goes under "key-id"; IM_SELECTED_DEL_MEMBER (4001).
	 */
	public static void toGroupMemberChanged(Activity activity,
			String chatSessionId) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("key-id", chatSessionId);
			JumpUtils.toActivityForResult(activity,
					"GroupMemberKitOutActivity", bundle, IM_SELECTED_DEL_MEMBER);
		}
	}

	/**
	 * IM_SELECTED_MEMBER (4002) carries the result.
	 */
	public static void toGroupMemberSelectActivity(Activity activity,
			String name) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("key-id", name);
			JumpUtils.toActivityForResult(activity, "GroupMemberSelectActivity",
					bundle, IM_SELECTED_MEMBER);
		}
	}

	/**
	 * from is -1 for a forward to another chat.
	 */
	public static void toImSendOther(Activity activity, String code,
			Parcelable chatSession) {
		ImSelecteDialogActivity(activity, code, chatSession, -1);
	}

	/**
	 * A null code or chatSession is left out, while from always goes under "key-int".
	 */
	public static void ImSelecteDialogActivity(Activity activity, String code,
			Parcelable chatSession, int from) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			if (code != null) {
				bundle.putString("key-id", code);
			}
			if (chatSession != null) {
				bundle.putParcelable("key-bean", chatSession);
			}
			bundle.putInt("key-int", from);
			toActivityForResult(activity, "ImSelecteDialogActivity", bundle,
					IM_SELECTED_DIALOG);
		}
	}

	/**
	 * from is 1 and nothing is preselected.
	 */
	public static void toSelectGroup(Activity activity) {
		ImSelecteDialogActivity(activity, null, null, 1);
	}

	/**
	 * GroupChatDetailsActivity also hosts a fragment here, while toGroupChatDetailsActivity opens
	 * it with no fragment name.
	 */
	public static void ImGroupQRCodeActivity(Activity activity, String name) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (name != null) {
				bundle.putString("key-id", name);
			}

			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.im.imdialog.GroupQRCodeFragment");
			intent.putExtras(bundle);
			toActivity(activity, intent, "GroupChatDetailsActivity");
		}
	}
	/**
	 * dialogId is written only when name is non-null, so a null name drops both.
	 */
	public static void ImGroupJoinCheckActivity(Activity activity, String name,String dialogId) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (name != null) {
				bundle.putString("key-id", name);
				bundle.putString("key-string", dialogId);
			}

			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.im.imdialog.GroupChatJoinCheckFragment");
			intent.putExtras(bundle);
			toActivity(activity, intent, "GroupChatJoinActivity");
		}
	}
	/**
	 * Same null rule as the join-check helper, for GroupChatJoinFragment.
	 */
	public static void ImGroupChatJoinActivity(Activity activity, String name,String dialogId) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (name != null) {
				bundle.putString("key-id", name);
				bundle.putString("key-string", dialogId);
			}

			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.im.imdialog.GroupChatJoinFragment");
			intent.putExtras(bundle);
			toActivity(activity, intent, "GroupChatJoinActivity");
		}
	}

	public static void toImSearchDetailsResultActivity(Activity activity,
			int type, String seachContent, String code) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("key-int", type);
			bundle.putString("key-string", seachContent);
			bundle.putString("key-id", code);
			intent.putExtras(bundle);
			toActivity(activity, intent, "ImSearchDetailsResultActivity");
		}
	}

	public static void toAlyBussctivity(Activity activity, String secondId,
			String groupName, int dilogType) {

		Bundle bundle = new Bundle();
		bundle.putString("key-id", secondId);
		bundle.putString("key-string", groupName);
		bundle.putInt("key-int", dilogType);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "AlyBussActivity");
	}

	/**
	 * folderId defaults to -1.
	 */
	public static void toImChatAcivity(final Activity activity,
			final String resId, final int chatType, final String bussType) {
		toImChatAcivity(activity, resId, chatType, bussType, -1);
	}

	/**
	 * @param activity
	 * @param resId
	 * @param chatType
	 *            聊天会话类型
	 * @param bussType
	 * @param folderId
	 */
	public static void toImChatAcivity(final Activity activity,
			final String resId, final int chatType, final String bussType,
			final long folderId) {
		// Storage permission comes before the login check, so even a logged-out user is asked for
		// storage first; login then decides between the chat and the login screen. setFlags leaves
		// CLEAR_TOP as the only flag, so an existing ImChatContentAcitvity in the task has the
		// screens above it closed.
		RunTimePermissionUtils.onStorage(activity, new PermissionCallback() {
			@Override
			public void onPermissionSucess() {
				if (Constant.isLogin) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("key-id", resId);
					bundle.putString("key-string", bussType);
					bundle.putInt("key-int", chatType);
					bundle.putLong("key-long", folderId);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					toActivity(activity, intent, "ImChatContentAcitvity");
				} else {
					JumpUtils.toLoginActivity(activity);
				}
			}

			@Override
			public void onPermissionFailure() {

			}
		});

	}



    /**
     * IM搜索页
     */
    public static void toImSearchActivity(Activity activity) {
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
        // Opens MainActivity directly, without the range checks of toMainTabFragment; 3 and 1
        // equal TYPE_FRIEND and FRIEND_SUB_IM.
        if (activity == null)
            return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 3);
        bundle.putInt("key-id", 1);
        intent.putExtras(bundle);
        toActivity(activity, intent, "MainActivity");
    }

    /* -------------------------------------------- IM ---------------------------------------------- */
    public static void toImGetGiftDetailFragment(Activity activity, String userId, String packageId) {
        // packageId goes under "key-string" and userId under "key-id"; ImGiftActivity hosts the
        // fragment.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", packageId);
        bundle.putString("key-id", userId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.getdetail.ImGetGiftDetailFragment");
        intent.putExtras(bundle);
        toActivity(activity, intent, "ImGiftActivity");
    }

    /**
     * Adds the bean and answers under REQUEST_GIFT (215).
     */
    public static void toImGetGiftDetailFragmentForResult(Activity activity, String userId, String packageId, Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", packageId);
        bundle.putString("key-id", userId);
        bundle.putParcelable("key-bean", bean);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.getdetail.ImGetGiftDetailFragment");
        toActivityForResult(activity, "ImGiftActivity", bundle, REQUEST_GIFT);
    }

    public static void toImGiftHallFragment(Activity activity) {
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

    /**
     * REQUEST_CODE_FOLLOW_CHANNEL (812) carries the result.
     */
    public static void toBbsFollowChannelFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.FollowChannelFragment");
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_FOLLOW_CHANNEL);
    }

    /* -------------------------------------------- 频道二级页面 ---------------------------------------------- */
    /**
     * 频道主页
     *
     * @param activity
     * @param channelId
     */
    public static void toChannelSchoolFragment(Activity activity, String channelId) {
        // Login-gated; channelId goes under "key-id".
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-id", channelId);
        toActivity(activity, intent, "ChannelSchoolActivity");
    }

    /**
     * Ids is a long under "key-id".
     */
    public static void toBbsChannelThemeFragment(Activity activity, long Ids, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsChannelThemeFragment");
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

        // key_package_id defaults to 2 here, while the int overload takes it from the caller; both
        // answer under REQUEST_CODE_ALL_CHANNEL (813).
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.AllChannelHomeFragment");
        bundle.putInt("key_package_id", 2);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_ALL_CHANNEL);
    }

    public static void toBbsAllChannelFragment(Activity activity, int what) {

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.AllChannelHomeFragment");
        bundle.putInt("key_package_id", what);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_ALL_CHANNEL);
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

    public static void toBbsSearchChannelFragment(Activity activity, String mSearchKey, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", mSearchKey);
        bundle.putInt("key-int", type);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.SearchChannelFragmentNew");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * The for-result form marks "key-boolean" true and answers under REQUEST_CODE_SELECT_CHANNEL
     * (818).
     */
    public static void toBbsSearchChannelFragmentForResult(Activity activity, String mSearchKey) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", true);
        bundle.putString("key-string", mSearchKey);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.SearchChannelFragmentNew");
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_SELECT_CHANNEL);
    }

    public static void toSelectOrSearchChannelFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.SelectOrSearchChannelFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Same select-or-search fragment with "key-boolean" true and code 818.
     */
    public static void toSelectOrSearchChannelFragmentForResult(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", true);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.SelectOrSearchChannelFragment");
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_SELECT_CHANNEL);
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
        // tabs go under "key-list-tab" only for a logged-in user.
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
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
     * The literal 813 equals REQUEST_CODE_ALL_CHANNEL.
     */
    public static void toBbsChannelMainFragmentForResult(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        toActivityForResult(activity, "TopicMainActivity", bundle, 813);
    }

    /* -------------------------------------------- 频道二级页面 ---------------------------------------------- */
    public static void toBbsAllChannelFragment(Activity activity, String id, String name) {
        // The three-argument toBbsAllChannelFragment opens AllGroupChannelFragment, not
        // AllChannelHomeFragment, and answers under 822.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.AllGroupChannelFragment");
        bundle.putString("key-id", id);
        bundle.putString("key-string", name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_ALL_GROUP_CHANNEL);
    }

    public static void toBbsVideoChannelMainFragment(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "PgcChannelActivity");
    }

    /**
     * The same literal 813, here for PgcChannelActivity.
     */
    public static void toBbsVideoChannelMainFragmentForResult(Activity activity, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        toActivityForResult(activity, "PgcChannelActivity", bundle, 813);
    }

    /**
     * id goes under "key-id" and type under "key-int".
     */
    public static void toBbsChannelUserListFragment(Activity activity, String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelUserFragment");
        bundle.putString("key-id", id);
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
        // The no-type overload leaves "key-int" unset; both answer under
        // REQUEST_CODE_ALL_KNOW_USER (814).
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.home.BbsUserListFragment");
        bundle.putInt("key-int", type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_ALL_KNOW_USER);
    }

    public static void toBbsMayKnowUserFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.home.BbsUserListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_ALL_KNOW_USER);
    }

    /* -------------------------------------------- 投票活动---------------------------------------------- */
    public static void toBbsVoteListFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Intent intent = new Intent();
            intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.vote.VoteListFragment");
            toActivity(activity, intent, "BbsCommomActivity");
        }
    }

    /**
     * Login is required only when needInput is true. Example: (a, id, false) while logged out
     * still opens the vote detail, and (a, id, true) goes to login.
     */
    public static void toBbsVoteDetailFragment(Activity activity, String id, boolean needInput) {
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.vote.VoteDeatilFragment");
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_VOTE);
        }
    }

    /* -------------------------------------------- 贴子专辑 ---------------------------------------------- */
    public static void toBbsPostDetailFragment(Activity activity, String id, boolean needInput) {
        // Same needInput rule for post detail; REQUEST_CODE_POST (801).
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            toActivityForResult(activity, "BbsPostDetailActivity", bundle, REQUEST_CODE_POST);
        }
    }

    /* -------------------------------------------- 视频信息流 ---------------------------------------------- */
    public static void toBbsPostVideoDetailFragment(Activity activity, String id, boolean needInput) {
        // Same needInput rule; REQUEST_CODE_POST_VIDEO (802).
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            toActivityForResult(activity, "BbsPostVideoDetailActivity", bundle, REQUEST_CODE_POST_VIDEO);
        }
    }

    /* -------------------------------------------- 广告信息流 ---------------------------------------------- */
    public static void toChannelAdDetailFragment(Activity activity, Parcelable topTabBean) {
        Intent intent = new Intent();
        intent.putExtra("key-bean", topTabBean);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelAdDetailFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Reuses BbsPostDetailActivity and REQUEST_CODE_POST (801), adding a fragment name that post
     * detail does not send.
     */
    public static void toAdCommentFragment(Activity activity, String id, boolean needInput) {
        if (needInput && !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putBoolean("key-boolean", needInput);
            bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.AdCommentFragment");
            toActivityForResult(activity, "BbsPostDetailActivity", bundle, REQUEST_CODE_POST);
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
        // The four-argument report puts the id under "key-string", userId under "key-other" and
        // the item under "key-bean"; the one-argument overload puts the id under "key-id" instead.
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.ReportFragment");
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
        // commentsType goes under "key-other" here, whereas the five-argument overload puts its
        // int id under "key-other" and commentsType under "key-int". The final false suppresses
        // the slide, so the comment box appears with no animation.
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", id);
            bundle.putString("key-string", comments);
            bundle.putInt("key-other", commentsType);
            toActivityForResult(activity, "BbsCommentActivity", bundle, REQUEST_CODE_COMMENT, false);
        } else {
            toLoginActivity(activity);
        }
    }

    public static void toCommentFragment(Activity activity, String comments, int id, String titleId, int commentsType) {
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", comments);
            bundle.putString("key-id", titleId);
            bundle.putInt("key-other", id);
            bundle.putInt("key-int", commentsType);
            toActivityForResult(activity, "BbsCommentActivity", bundle, REQUEST_CODE_COMMENT, false);
        } else {
            toLoginActivity(activity);
        }
    }


    /**
     * Example: toCommentFragment(a, "t1", 2) gives comments null, "key-id" "t1", "key-other" 0 and
     * "key-int" 2.
     */
    public static void toCommentFragment(Activity activity, String titleId, int commentsType) {
        toCommentFragment(activity, null, 0, titleId, commentsType);
    }

    /* ------------------------------------圈子帖子、活动、公会------------------------------------- */
    public static void toActivDetailFragment(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityDetailFragment");
        toActivityForResult(activity, "BbsActivityDetailActivity", bundle, REQUEST_CODE_ACTIVITY_DETAIL);

    }

    /**
     * mmimage is cast to Serializable, so the list implementation must be Serializable; the
     * two-argument overload sends only the id.
     */
    public static void toActivityEditSponsorFragment(Activity activity, String actiityId, List<String> mmimage) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", actiityId);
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

    /**
     * In this int-id overload the id goes under "key-int" rather than "key-string", with a
     * Parcelable under "key-bean"; only this form returns a result, under 834.
     */
    public static void toActivityEditSponsorFragment(Activity activity, int actiityId, Parcelable mmimage) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", actiityId);
        bundle.putParcelable("key-bean", mmimage);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityEditSponsorFragment");
        toActivityForResult(activity, "BbsCommomActivity",bundle, REQUEST_CODE_EDIT_SPONSOR_INVITE);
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

    /**
     * mlist comes before the activity in this signature and is cast to Serializable.
     */
    public static void toActivitySponsorNextShip(List<String> mlist, Activity activity, String Title, String titleId) {
        Bundle bundle = new Bundle();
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
        // REQUEST_CODE_SELECT_SCHOOL (817) carries the choice.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.school.NearSchoolFragment");
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_SELECT_SCHOOL);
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
        // bean3Str is a String under "key-bean".
        Bundle bundle = new Bundle();
        bundle.putString("key-id", ID);
        bundle.putString("key-bean", bean3Str);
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
        intent.putExtra("key-int", type1);//1是我的2是全部

        intent.putExtra("key-id", schoolId);
        intent.putExtra("key-string", title);
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubListFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toNewActivityListFragment(Activity activity, String ID) {
        Intent intent = new Intent();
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
        // cover goes under "key-url".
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
        // REQUEST_CODE_SELECT_CLUB_TYPE (850), the same value the club organisation page uses.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubTypeSelectFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_SELECT_CLUB_TYPE);
    }

    /**
     * 跳转社团学校选择页面
     */
    public static void toClubSchoolSelectFragment(Activity from) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubSchoolSelectFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_SELECT_CLUB_SCHOOL);
    }

    /**
     * 跳转社团，组织架构页面
     */
    public static void toClubOrgFragment(Activity from, String channelId, String name,
                                         int role, int hasOp, String schoolId, String schoolName) {
        // Literal 850, the same value as REQUEST_CODE_SELECT_CLUB_TYPE.
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-bean", schoolId);
        bundle.putString("key-source", schoolName);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubOrgFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 850);
    }

    /**
     * 跳转社团，组织架构页面
     */
    public static void toClubOrgFragment(Activity from, String channelId, String name,
                                         int role, int hasOp) {
        // Writes null explicitly under "key-bean" and "key-source", so Bundle.containsKey is true
        // for both even though they hold no value.
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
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
        // Member fields use their own keys, "member_user_id", "member_user_name" and
        // "member_role", next to the shared club keys; REQUEST_CODE_MEMBER_MANGAGE (853).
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
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_MEMBER_MANGAGE);
    }

    /**
     * 跳转社团新建部门页面
     */
    public static void toClubDepartmentCreateFragment(Activity from, String channelId, String name) {
        // REQUEST_CODE_CREATE_DEPARTMENT (852) carries the result.
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubDepartmentCreateFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_CREATE_DEPARTMENT);
    }

    /**
     * 跳转社团添加成员页面
     */
    public static void toClubAddMemberFragment(Activity from, String channelId, String name,
                                               int role, int hasOp, String schoolId, String schoolName) {
        // REQUEST_CODE_DEPARTMENT_ADD_MEMBER (854), shared with the user search below.
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-bean", schoolId);
        bundle.putString("key-source", schoolName);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubAddMemberFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_DEPARTMENT_ADD_MEMBER);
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
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_DEPARTMENT_ADD_MEMBER);
    }

    /**
     * 跳转社团管理页面
     */
    public static void toClubManageFragment(Activity from, String channelId, String name,
                                            String orgId, int role, int hasOp) {
        // orgId goes under "key-source"; the literal 852 matches toClubPayInfoEditFragment.
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", name);
        bundle.putInt("key-int", role);
        bundle.putInt("key-other", hasOp);
        bundle.putString("key-source", orgId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubManageFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, 852);
    }

    /**
     * 跳转社团信息编辑
     */
    public static void toClubPayInfoEditFragment(Activity from, String channelId, String content
            , String info, String type) {
        // Four strings; info goes under "key-bean" and type under "key-other".
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", content);
        bundle.putString("key-bean", info);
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
        // Raw ArrayList cast; REQUEST_CODE_PHOTO_DETAIL (902).
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList) photosList);
        bundle.putInt("key-int", position);
        bundle.putString("key-other", channelId);
        toActivityForResult(from, "ClubPicDetailActivity", bundle, REQUEST_CODE_PHOTO_DETAIL);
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
        // isOwner is an int under "key-int".
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubScoreRuleFragment");
        bundle.putInt("key-int", isOwner);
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
        toActivityForResult(from, "SecurityAllActivity", bundle, UC_POST_LONG_DIARY_FRAGMENT);
    }

    //长文发布

    /**
     * 跳转发长文帖子
     */
    public static void toLongDiaryPostFragment(Activity from) {
        toLongDiaryPostFragment(from, "");
    }

    /**
     * 跳转发长文帖子
     */
    public static void toLongDiaryPostFragment(Activity from, String draftId) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-id", draftId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.longdiary.LDiaryPostFragment");
        toActivityForResult(from, "SecurityAllActivity", bundle, UC_POST_LONG_DIARY_FRAGMENT);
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
        bundle.putInt("key-int", 7);
        bundle.putParcelable("key-bean", shareBean);
        toActivityForResult(from, "ReleasePostActivity", bundle, REQUEST_CODE_RELEASE_TALK);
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
        toActivityForResult(from, "ReleaseVoteActivity", bundle, REQUEST_CODE_RELEASE_VOTE);
    }

    public static void toReleaseWorkDisplayActivity(Activity from, String workId, List<String> imgList,
                                                    String albumId, String albumName) {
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
        toActivityForResult(from, "ReleaseActivityActivity", bundle, REQUEST_CODE_RELEASE_ACTIVITY);
    }

    // 活动编辑
    public static void toActivitySponsorInviteEditFragment(Activity from, String value,
                                                           int type, double money) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", value);
        bundle.putInt("key-int", type);
        bundle.putDouble("key-double", money);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.ActivitySponsorInviteEditFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_EDIT_SPONSOR_INVITE);
    }

    // 活动编辑
    public static void toActivitySponsorInfoEditFragment(Activity from, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", value);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.release.ActivitySponsorInfoEditFragment");
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_EDIT_SPONSOR_INFO);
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
        toActivityForResult(from, "BbsCommomActivity", bundle, REQUEST_CODE_EDIT_ACTIVITY);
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
        toActivityForResult(from, "AlbumSelectActivity", bundle, REQUEST_CODE_SELECT_ALBUM);
    }

    //跳转添加相册界面
    public static void toAlbumEditActivity(Activity from) {
        if (!Constant.isLogin) {
            toLoginActivity(from);
            return;
        }
        toActivityForResult(from, "AlbumEditActivity", new Bundle(), REQUEST_CODE_EDIT_ALBUM);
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
        toActivityForResult(from, "AlbumEditActivity", bundle, REQUEST_CODE_EDIT_ALBUM);
    }

    //跳转相册详情
    public static void toAlbumDetailActivity(Activity from, String albumInfo, String userId,
                                             String albumId, String albumName,
                                             boolean isAvatarAlbum, boolean isBlogBand, String blogId) {
        Bundle bundle = new Bundle();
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
        toActivityForResult(from, "AlbumManagePhotoActivity", bundle, REQUEST_CODE_EDIT_PHOTOS);
    }

    //跳转到个人加密设置界面
    public static void toSecretSettingActivity(Activity form) {
        toActivity(form, null, "SecretSettingActivity");
    }

    //跳转到个人空间加密设置界面
    public static void toVisitSecretSettingActivity(Activity form, Parcelable settingBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", settingBean);
        toActivityForResult(form, "VisitSecretSettingActivity",
                bundle, UC_VISIT_SETTING_ACTIVITY);
    }

    public static void toImSecretSettingActivity(Activity form, Parcelable settingBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", settingBean);
        toActivityForResult(form, "ImSecretSettingActivity",
                bundle, UC_IM_SETTING_ACTIVITY);
    }

    /**
     * 跳转
     */
    public static void toActivityForResult(Activity activity, String acName, Bundle bundle, int requestCode) {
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
        toActivityForResult(from, "SecurityAllActivity", bundle, UC_MODIFY_PHONENUM_ACTIVITY_1);
    }

    /**
     * 跳转 修改手机号第二步
     */
    public static void toModifyPhoneNumFragmentSecond(Activity from, String phoneNum) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.setting.security.ModifyPhoneNumFragment");
        bundle.putString("key-string", phoneNum);
        toActivityForResult(from, "SecurityAllActivity", bundle, UC_MODIFY_PHONENUM_ACTIVITY_2);
    }



    public static void toAnonymityFragment(Activity context) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.anonymity.AnonymityFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(context, intent, "BbsCommomActivity");
    }

    public static void toBaseDetailFragment(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.BaseDetailFragment2022");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_FEED_DETAIL, false);
    }

    public static void toBaseDetailFragment2022(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.BaseDetailFragment2022");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_FEED_DETAIL, false);
    }

    public static void toLongContentDetailFragment(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.LongContentDetailFragment");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_FEED_DETAIL, false);
    }

    public static void toVideoContentDetailFragment(Activity activity, long feedId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.VideoContentDetailFragment");
        bundle.putLong("key-long", feedId);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_FEED_DETAIL, false);
    }

    public static void toFeedReportFragment(Activity activity, long feedId, String useId) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.other.FeedReportFragment");
        bundle.putLong("key-long", feedId);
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
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_FORWARD, false);
    }

    public static void toBbsClubFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsClubFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    public static void toBbsReleasePostHomeActivity(Activity activity, int postType) {
        toReleasePostActivity(activity, null, 0, 830, 1, 0, postType, null, null, 0);
    }

    public static void toBbsReleasePostHomeActivity2022(Activity activity, int postType) {
        toReleasePostActivity2022(activity, null, 0, 830, 1, 0, postType, null, null, 0, null);
    }

    public static void toBbsReleasePostUserCenterActivity2022(Activity activity, int postType) {
        toReleasePostActivity2022(activity, null, 0, 830, 0, 0, postType, null, null, 0, null);
    }

    public static void toBbsReleasePostSchoolActivity(Activity activity, String schoolId, int tagId) {
        toReleasePostActivity(activity, schoolId, 0, 830, 2, tagId, 1, null, null, 0);
    }

    public static void toBbsReleasePostSchoolActivity2022(Activity activity, String schoolId, int tagId) {
        toReleasePostActivity2022(activity, schoolId, 0, 830, 2, tagId, 1, null, null, 0, null);
    }

    public static void toBbsReleasePostSchoolLoveActivity2022(Activity activity, String schoolId, int tagId) {
        toReleasePostLoveActivity2022(activity, schoolId, 0, 830, 2, tagId, 1, null, null, 0, null);
    }


    public static void toBbsReleasePostFromShareActivity(Activity activity, int postType, String title, ArrayList urls) {
        toReleasePostActivity(activity, null, 0, 830, 0, 0, postType, title, urls, 0);
    }

    public static void toBbsReleasePostFromPgcActivity(Activity activity, String pgcId, int pgcType) {
        toReleasePostActivity(activity, pgcId, 0, 830, 3, 0, 1, null, null, pgcType);
    }


    public static void toBbsReleasePostFromTopicActivity(Activity activity, String endpointId, String name) {
        toReleasePostActivity2022(activity, endpointId, 0, 830, 3, 0, 1, null, null, 0, name);
    }

    public static void toBbsReleasePostFromTopicActivity2022(Activity activity, String endpointId, String name) {
        toReleasePostActivity2022(activity, endpointId, 0, 830, 3, 0, 1, null, null, 0, name);
    }

    public static void toReleasePostActivity(Activity context, String tagId, int postId, int code, int enterPackageId, int isShowSchool, int postType, String content, ArrayList<String> list, int pgc_type) {
        toReleasePostActivity(context, tagId, postId, code, enterPackageId, isShowSchool, postType, content, list, pgc_type, null);
    }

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
        bundle.putSerializable("key-list", list);
        bundle.putString("key-other", name);
        toActivityForResult(context, "ReleasePostActivity818", bundle, code);
    }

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
        toActivityForResult(activity, "BbsCommomActivity", bundle, UC_POST_LONG_DIARY_FRAGMENT);
    }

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
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_VOTE_PAY);
    }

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
        toActivityForResult(activity, "CoinCommonActivity", bundle, COIN_SET_PASSWORD);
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

    public static void toActivity(Activity activity, Intent intent, String simpleName) {
        toActivity(activity, intent, simpleName, 0);
    }

    // inAmin: 0 slides in from the right, 1 from the bottom, -1 shows no animation
    public static void toActivity(final Activity activity, Intent intent, String simpleName, int inAmin) {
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

    public static void toActivityForResult(Activity activity, String simpleName, Bundle bundle, int code, boolean anim) {
        toActivityForResultDefaultAnim(activity, simpleName, bundle, code);

        if (activity == null) {
            return;
        }
        if (anim)
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        else {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void onFinsihActivity(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_left_in, R.anim.lib_right_out);
        }
    }

    public static void toServiceFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        String sdktokens = PreferenceHelper.readString(activity.getApplicationContext(), "init_base_name",
                "sdktoken");

        if (!NoNullUtils.isEmpty(MyShopCoreConstant.userIdSecret)) {
            sdktokens = MyShopCoreConstant.userIdSecret;
        }
        if (TextUtils.isEmpty(sdktokens)) {
            sdktokens = UUID.randomUUID().toString();
        }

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
        UdeskSDKManager.getInstance().entryChat(CommonApplication.getInstance(), builder.build(), sdktokens);
    }

    public static void toActivityDefaultAnim(final Activity activity, Intent intent, String simpleName) {
        if (activity != null && !TextUtils.isEmpty(simpleName)) {
            String fullName = Router.getFullName(simpleName);
            if (fullName == null) {
                LogUtils.e("errr------, cannot find" + simpleName);
                return;
            }

            if (intent == null) {
                intent = new Intent();
            }
            // The component is fixed to the "cn.com.jalmevan" package, and Router supplies the
            // class name.
            intent.setComponent(new ComponentName("cn.com.jalmevan", fullName));

            activity.startActivity(intent);
        }
    }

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

    /* ---------------------- members that callers use and no piece held ---------------------- */

    /**
     * The supermarket cart, opened on its own (not as the home tab's cart), like jump code 500019.
     * Logged-out users go to login.
     */
    public static void toBuyCartActivity(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-boolean", false);
        toActivity(activity, intent, "BuyCartActivity");
    }

    /**
     * The campus shopping host on its first tab (supermarket), like jump code 1006.
     */
    public static void toBuyMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-id", 0);
        toActivity(activity, intent, "BuyMainActivity");
    }

    public static void toBuySuperMarketActivity(Activity activity) {
        toBuySuperMarketActivity(activity, null);
    }

    /**
     * The supermarket tab of the campus shopping host, opened on a category when one is given.
     */
    public static void toBuySuperMarketActivity(Activity activity, String categoryId) {
        Intent intent = new Intent();
        intent.putExtra("key-id", 0);
        intent.putExtra("key-string", categoryId);
        toActivity(activity, intent, "BuyMainActivity");
    }

    /**
     * All products of a selection, handed over as a Parcelable list under "key-list".
     */
    public static void toJPAllActivity(Activity activity, List<? extends Parcelable> productList) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("key-list", (ArrayList<? extends Parcelable>) productList);
        toActivity(activity, intent, "BuyJPAllProductsActivity");
    }

    /**
     * Reorders the home icons; the list goes as JSON under "key-string" and the result comes back
     * under 2001.
     */
    public static void toSortFragment(Activity activity, String iconListJson) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", iconListJson);
        toActivityForResult(activity, "SortActivity", bundle, REQUEST_CODE_CONFIG_SORT);
    }

    /**
     * The order centre, like jump code 400006. Logged-out users go to login.
     */
    public static void toOrderCenterActivity(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        toActivity(activity, new Intent(), "OrderCenterActivity");
    }

    /**
     * My points; the same screen as toMyPointMarketActivity.
     */
    public static void toMyPointActivity(Activity activity) {
        toMyPointMarketActivity(activity);
    }

    public static void toPreferentialActivity(Activity activity) {
        toPreferentialActivity(activity, 0);
    }

    /**
     * The payment result page after a paid order; sysCode tells which business the order is of.
     */
    public static void toPaySuccessFragment(Activity activity, int sysCode, String orderId) {
        toPaySuccessFragment(activity, sysCode, orderId, false);
    }

    public static void toPaySuccessFragment(Activity activity, int sysCode, String orderId, boolean isScan) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.money.pufabank.PaySuccessFragment");
        bundle.putInt("key-other", sysCode);
        bundle.putString("key-id", orderId);
        bundle.putBoolean("key-boolean", isScan);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "PFBankCommonActivity");
    }

    /**
     * Pays an order with a bound SPDB card; the result comes back under 1403.
     */
    public static void toPFBankPayFragment(Activity activity, int provider, String cardId, int sysCode, String orderId,
                                           String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.money.pufabank.PFBankPayFragment");
        bundle.putInt("key-int", provider);
        bundle.putLong("key-long", cardId != null && cardId.matches("\\d+") ? Long.parseLong(cardId) : 0L);
        bundle.putInt("key-other", sysCode);
        bundle.putString("key-id", orderId);
        bundle.putString("key-string", mobile);
        toActivityForResult(activity, "PFBankCommonActivity", bundle, REQUEST_PUFA_BANK_PAY);
    }

    /**
     * A meal pre-order; its result comes back under 4024.
     */
    public static void toStarOrderDetailActivity(Activity activity, String orderId, int sysCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        bundle.putInt("key-int", sysCode);
        toActivityForResult(activity, "StarOrderDetailActivity", bundle, STAR_ORDER_DETAIL);
    }

    /**
     * Meal pre-order home, like jump code 500048.
     */
    public static void toStarMainActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
        bundle.putBoolean("key-boolean", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "CommonJumpActivity");
    }

    public static void toStarMainWestFoodsActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.star.westfoods.WestFoodsMainFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "CommonJumpActivity");
    }

    public static void toStarScanQrCodeActivity(Activity activity, int type, int isReceiveOrder) {
        toStarScanQrCodeActivity(activity, type, isReceiveOrder, null);
    }

    /**
     * The courier's scanner: type picks what a scan opens (3 hands the scanned text back under
     * 799), isReceiveOrder 0 for taking an order and 1 for the order list, other the order or
     * cabinet code the scan goes with.
     */
    public static void toStarScanQrCodeActivity(Activity activity, int type, int isReceiveOrder, String other) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-id", type);
        bundle.putInt("key-int", isReceiveOrder);
        bundle.putString("key-other", other);
        toActivityForResult(activity, "StarScanQrCodeActivity", bundle, REQUEST_CODE_SCAN_QRCODE);
    }

    public static void toStarOrderDetailFragment(Activity activity, String orderIdOrQrCode, int isReceiveOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarOrderDetailFragment");
        bundle.putString("key-string", orderIdOrQrCode);
        bundle.putInt("key-int", isReceiveOrder);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    public static void toStarOpenCabinetInfoFragment(Activity activity, String device) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarOpenCabinetInfoFragment");
        bundle.putString("key-source", device);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * Opens a cabinet for an order: device is the cabinet's code, orderIdOrQrCode the order.
     */
    public static void toStarOpenCabinetDetailFragment(Activity activity, String device, String orderIdOrQrCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.StarOpenCabinetDetailFragment");
        bundle.putString("key-source", device);
        bundle.putString("key-string", orderIdOrQrCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    public static void toReceiveOrderCheckFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.ReceiveOrderCheckFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * Orders to hand over, found by a pick-up code or by the customer's phone (one of the two).
     */
    public static void toReceiveOrderCheckListFragment(Activity activity, String pickUpCode, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.ReceiveOrderCheckListFragment");
        bundle.putString("key-string", pickUpCode);
        bundle.putString("key-id", phone);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * One order to hand over, by a scanned code or by its order id (one of the two).
     */
    public static void toReceiveOrderCheckDetailFragment(Activity activity, String qrCode, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.server.ReceiveOrderCheckDetailFragment");
        bundle.putString("key-source", qrCode);
        bundle.putString("key-string", orderId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JumpUtils.toActivity(activity, intent, "StarGrabOrderActivity");
    }

    /**
     * A brand-mall order; a change comes back under 142.
     */
    public static void toBrandOrderDetailActivity(Activity activity, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, orderId);
        toActivityForResult(activity, "BrandOrderDetailActivity", bundle, REQUST_FROM_BRAND_ORDER_LIST);
    }

    /**
     * Buy now (a goods bean) or check out the cart (null); isFromHome tells the order screen
     * where the cart was opened.
     */
    public static void toBrandCreateOrderActivity(Activity activity, BrandGoodsBean regBean, boolean isFromHome) {
        toBrandCreateOrderActivity(activity, regBean, isFromHome, null);
    }

    /**
     * Picks a coupon for one shop of the order: position is the shop's, couponId the one chosen so
     * far.
     */
    public static void toBrandCouponListActivity(Activity activity, ArrayList<? extends Parcelable> list, int position,
                                                 String couponId) {
        toBrandCouponListActivity(activity, list, position, couponId, null);
    }

    /**
     * The reply box of the résumé comments; comments is the name replied to, or "EMOJI" to open on
     * the emoji panel.
     */
    public static void toCommentFragment(Activity activity, String comments) {
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", comments);
            toActivityForResult(activity, "BbsCommentActivity", bundle, REQUEST_CODE_COMMENT, false);
        } else {
            toLoginActivity(activity);
        }
    }

    public static void toBaseCommentActivity(Activity activity, int position, long feedId, String toUserId,
                                             String toUserName, String replyId) {
        toBaseCommentActivity(activity, position, feedId, toUserId, toUserName, replyId, false);
    }

    /**
     * The comment box of a feed. A reply names the user and the comment; isReset opens it on the
     * emoji panel without the keyboard. The new comment comes back under 803.
     */
    public static void toBaseCommentActivity(Activity activity, int position, long feedId, String toUserId,
                                             String toUserName, String replyId, boolean isReset) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", position);
        bundle.putLong("key-id", feedId);
        bundle.putString("key-string", toUserId);
        bundle.putString("key-name", toUserName);
        bundle.putString("key-long", replyId);
        bundle.putBoolean("key-boolean", isReset);
        toActivityForResult(activity, "BaseCommentActivity", bundle, REQUEST_CODE_COMMENT, false);
    }

    /**
     * The school forum, like jump code 500062. Logged-out users go to login.
     */
    public static void toSchoolForumFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.community.newVersion.school.SchoolForumFragment");
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * The managers of a school forum.
     */
    public static void toSchoolFormManagerListFragment(Activity activity, String schoolId, String schoolName, boolean isAdmin) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.school.SchoolFormManagerListFragment");
        bundle.putString("key-id", schoolId);
        bundle.putString("key-string", schoolName);
        bundle.putBoolean("key-boolean", isAdmin);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Applies to be verified as a student of a school.
     */
    public static void toSchoolStudentAuthApplyFragment(Activity activity, String schoolId, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.school.SchoolStudentAuthApplyFragment");
        bundle.putString("key-id", schoolId);
        bundle.putString("key-string", schoolName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "BbsCommomActivity");
    }

    /**
     * Whose school content the discovery tab shows; the choice comes back under 404.
     */
    public static void toAppDiscoverSchoolSelectFragment(Activity activity, int selectType) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.home.AppDiscoverSchoolSelectFragment");
        bundle.putInt("key-int", selectType);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_SCHOOL_DISPLAY_TYPE);
    }

    /**
     * Who may see a new post; the choice comes back under 405.
     */
    public static void toReleasePostPravicySelectFragment(Activity activity, int selectType, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.release.ReleasePostPravicySelectFragment");
        bundle.putInt("key-int", selectType);
        bundle.putInt("key-id", index);
        toActivityForResult(activity, "BbsCommomActivity", bundle, REQUEST_CODE_RELEASE_PARIVACY);
    }

    /**
     * Third-party login of an account with no phone yet: bind one.
     */
    public static void toBindPhoneFragment(Activity activity, Parcelable registerInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.thirdlogin.BindPhoneFragment");
        bundle.putParcelable("key-bean", registerInfoBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "ThirdLoginActivity");
    }

    public static void toVerificationCodeFragment(Activity activity, String phone, Parcelable registerInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.thirdlogin.VerificationCodeFragment");
        bundle.putString("key-string", phone);
        bundle.putParcelable("key-bean", registerInfoBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "ThirdLoginActivity");
    }

    /**
     * A remark name for a user; the new remark comes back under 4022.
     */
    public static void toRemarkFragment(Activity activity, String userId, String name, String realName) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.userprofile.RemarkFragment");
        bundle.putString("key-id", userId);
        bundle.putString("key-string", name);
        bundle.putString("key-fuck", realName);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_REMARK_FRAGMENT);
    }

    public static void toTrackSearchFragment(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.track.search.TrackSearchFragment");
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_TRACK_SEARCH_FRAGMENT);
    }

    public static void toPostSearchResultFragment(Activity activity, String userId, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.track.search.post.PostSearchResultFragment");
        bundle.putString("key-id", userId);
        bundle.putString("key-string", keyWord);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_POST_SEARCH_RESULT_FRAGMENT);
    }

    public static void toActivitySearchResultFragment(Activity activity, String userId, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.track.search.activity.ActivitySearchResultFragment");
        bundle.putString("key-id", userId);
        bundle.putString("key-string", keyWord);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_ACTIVITY_SEARCH_RESULT_FRAGMENT);
    }

    public static void toDiarySearchFragment(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.diary.DiarySearchFragment");
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_DIARY_SEARCH_FRAGMENT);
    }

    public static void toTalkSearchFragment(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.talk.TalkSearchFragment");
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_TALK_SEARCH_FRAGMENT);
    }

    public static void toLifeTrackFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.life.LifeTrackFragment");
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_LIFE_TRACK_FRAGMENT);
    }

    /**
     * The life track filtered to one kind of entry (feedType) and one day.
     */
    public static void toLifeTrackFragmentFliterResult(Activity activity, int feedType, String date) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.life.LifeTrackFragment");
        bundle.putInt("key-int", feedType);
        bundle.putString("key-string", date);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_LIFE_TRACK_FRAGMENT);
    }

    /**
     * Picks a dormitory of the school; the name comes back under 4016.
     */
    public static void toUcDormitoryFragment(Activity activity, String schoolId, String dormitory) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.setting.update.dormitory.UcDormitorysFragment");
        bundle.putString("key-id", schoolId);
        bundle.putString("key-string", dormitory);
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_DORMITORY_FRAGMENT);
    }

    public static void toAddDormitoryFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.setting.update.dormitory.AddDormitoryFragment");
        toActivityForResult(activity, "SecurityAllActivity", bundle, UC_ADD_DORMITORY_FRAGMENT);
    }

    /**
     * The job wanted in the older résumé: title, type, salary and city; the choice comes back
     * under 1009.
     */
    public static void toUcAycJobLikeActivity(Activity activity, String jobTitle, int jobType, String salary, String city) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter.ayc.jobLike.UcAycJobLikeFragment");
        bundle.putString("key-string", jobTitle);
        bundle.putInt("key-int", jobType);
        bundle.putString("key-other", salary);
        bundle.putString("key-title", city);
        toActivityForResult(activity, "UcAycCommonActivity", bundle, REQUEST_CODE_UA_EDIT_ADD_JOB_LIKE);
    }

    /* -------------------------------------- gifts and cards --------------------------------------- */

    /**
     * My gifts, like jump code 500043. Logged-out users go to login.
     */
    public static void toMyGiftFragment(Activity activity) {
        if (!Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.im.imgift.MyGiftFragment");
        toActivity(activity, intent, "GiftCommonActivtiy");
    }

    /**
     * The gifts received and sent.
     */
    public static void toReceiveSendGiftFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.im.imgift.GiftListFragment");
        toActivity(activity, intent, "GiftCommonActivtiy");
    }

    /**
     * The gifts already exchanged.
     */
    public static void toExchangeGiftFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.im.imgift.GiftExchangeListFragment");
        toActivity(activity, intent, "GiftCommonActivtiy");
    }

    /**
     * Exchanges coupon gifts, up to haveNum of them; the gift list reloads under 2000.
     */
    public static void toExchangeGiftCouponFragment(Activity activity, String giftId, String haveNum) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.GiftExchangeCouponFragment");
        bundle.putString("key-id", giftId);
        bundle.putString("key-string", haveNum);
        toActivityForResult(activity, "GiftCommonActivtiy", bundle, REQUEST_CODE_EXCHANE);
    }

    /**
     * Exchanges a goods gift for a delivery; the gift list reloads under 2000.
     */
    public static void toExchangeGiftOrderFragment(Activity activity, Parcelable giftBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.GiftExchangeOrderFragment");
        bundle.putParcelable("key-bean", giftBean);
        toActivityForResult(activity, "GiftCommonActivtiy", bundle, REQUEST_CODE_EXCHANE);
    }

    /**
     * My card vouchers.
     */
    public static void toCardFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.im.imgift.CardGiftFragment");
        toActivity(activity, intent, "GiftCommonActivtiy");
    }

    public static void toCardDetailFragment(Activity activity, Parcelable card) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.CardGiftDetailFragment");
        bundle.putParcelable("key-bean", card);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "GiftCommonActivtiy");
    }
}
