package cn.com.jalmevan;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the simple class names that JumpUtils, AppMsgJumpUtils and the other routers pass to the
 * full names of the screens, which they start by ComponentName in this app's package.
 * <p>
 * Where a simple name is declared more than once in the tree, the entry names the copy whose
 * extras the newest callers pass; a comment at each such entry says which and why.
 * Some names (AlbumListActivity, AycCommonActivity, BbsCommomActivity, BfCommonActivity,
 * BfGoodsDetailPreviewActivity, BrandDiscountListActivity, BrandGroupBuyIndexActivity,
 * BrandGroupTeamListActivity, BrandSearchShopListActivity, BrandShippingMethodListActivity,
 * BrandShopAfterSalesInfoActivity, ChangePhoneActivity,
 * CommunityDetailActivity, CommunityTopicPostActivit, EditInfoActivity, EditPasswordActivity,
 * FriendCommonActivity, LoginActivity, MineAccountActivity, PicDetailActivity, ScanActivity,
 * Search2Activity, SecurityAllActivity, SelectPhotosActivity, SellOtherInfoActivity,
 * SellPraiseListActivity, SellUserInfoActivity, SellWantShoucangActivity, SplashActivity,
 * VideoActivity, WalletAuthDetailActivity, WalletBillCountActivity,
 * WalletBillDetailActivity, WalletPasswordManagerActivity, WithdrawalsActivity) have no class in
 * the tree yet: they map to the package where their screens belong, judged by their callers and
 * the fragments they host, so the jump works once the class is there.
 * An unknown name gives null, and the caller starts nothing.
 */
public class Router {

    /**
     * Simple name to full name. put overwrites, so if a name were added twice, the later add would
     * win.
     */
    private static final Map<String, String> FULL_NAMES = new HashMap<>();

    /**
     * The default until init is called with a context. A ComponentName built before that carries
     * this value.
     */
    private static String packageName = "cn.com.jalmevan";

    static {
        // Filled once in the class initializer and never changed afterwards. The JVM finishes
        // class initialization before any thread can read the map.
        add("cn.com.jalmevan.activity", "HomeSpecialActivity", "Search2Activity");
        add("cn.com.jalmevan.activity.sell.order", "SellSearchActivity", "SellWantBuyActivity");
        add("cn.com.jalmevan.activity.setting", "FeedBackActivity");
        add("cn.com.jalmevan.address", "AddressBuildActivity", "AddressListActivity");
        // AddAddressActivity: reads the Address under "key-other" that toEditAddressActivity passes;
        // the old activity.order copy reads an AddressIntentBean
        add("cn.com.jalmevan.address", "AddAddressActivity");
        // Keys are matched exactly, case and spelling included, so each must equal the string its
        // callers pass.
        add("cn.com.jalmevan.alybuy.breakfast", "BfCommonActivity", "BfCouponActivity",
                "BfGoodsDetailPreviewActivity", "BraekfastCreateOrderGoodsListActivity",
                "BreakfastActivity", "BreakfastAfterSaleActivity", "BreakfastCreateOrderActivity",
                "BreakfastOrderDetailActivity", "BreakfastOrderListActivity");
        add("cn.com.jalmevan.alybuy.goodsdetails", "GoodsDetailsActivity");
        add("cn.com.jalmevan.alybuy.marketorder", "MakeOrderListActivity",
                "MarketCreateOrderActivity", "MoomboxCreateOrderActivity", "SelectActsActivity",
                "SelectCouponActivity");
        // MarketOrderDetailsActivity: alybuy.marketorder copy (androidx), as for CommentActivity
        add("cn.com.jalmevan.alybuy.marketorder", "MarketOrderDetailsActivity");
        // CommentActivity: the alybuy.marketorder flow, whose other screens
        // (MarketCreateOrderActivity, MakeOrderListActivity) stand only there; usercenter.marketorder
        // holds copies
        add("cn.com.jalmevan.alybuy.marketorder.order", "CommentActivity");
        // ElseOrderActivity: alybuy.marketorder copy, as for CommentActivity
        add("cn.com.jalmevan.alybuy.marketorder.order", "ElseOrderActivity");
        // MarketOrderListActivity: alybuy.marketorder copy, as for CommentActivity
        add("cn.com.jalmevan.alybuy.marketorder.order", "MarketOrderListActivity");
        add("cn.com.jalmevan.alybuy.moombox", "ChooseBuildingActivity", "MoonBoxCommentActivity",
                "MoonboxGoodsDetailsActivity", "SelectMoonboxActivity");
        // MoonDetailActivity: the alybuy copy reads "key-boolean", which toMoonDetailActivity passes;
        // the usercenter copy does not
        add("cn.com.jalmevan.alybuy.moonorder", "MoonDetailActivity");
        // MoonOrderActivity: alybuy copy, beside MoonDetailActivity
        add("cn.com.jalmevan.alybuy.moonorder", "MoonOrderActivity");
        add("cn.com.jalmevan.alybuy.search", "SearchActivity");
        add("cn.com.jalmevan.alybuy.seckill", "SeckillCreateOrderActivity", "SeckillGoodsActivity",
                "SeckillListActivity", "SekillOrderListActivity");
        // SeckillOrderDetailActivity: the alybuy copy hands "key-id" on to its fragment; the old
        // activity.seckill copy reads "flag"
        add("cn.com.jalmevan.alybuy.seckill", "SeckillOrderDetailActivity");
        add("cn.com.jalmevan.alybuy.shopcart", "BuyCartActivity");
        add("cn.com.jalmevan.anlaiyepay.main", "JalmevanPayCommonActivity",
                "JalmevanPayCommonDialogActivity", "JalmevanPayLandscapeActivity",
                "JalmevanPayScanQrCodeActivity");
        add("cn.com.jalmevan.anlaiyewallet.main", "JalmevanWalletCommonActivity");
        add("cn.com.jalmevan.ayc", "AycCommonActivity", "AycMainActivity");
        // UcAycCommonActivity: both copies host "key-fragment-name" alike; the ayc.newVersion.jobblog
        // copy is the androidx one beside most fragments it hosts
        add("cn.com.jalmevan.ayc.newVersion.jobblog", "UcAycCommonActivity");
        add("cn.com.jalmevan.ayc.newVersion.student.Detail", "AycAlreadSignUpActivity",
                "AycDetailActivity");
        // WebViewActivity: the j.base one beside WebViewFragment, not the old activity.commodity or kj
        // copies
        add("cn.com.jalmevan.base", "WebViewActivity");
        add("cn.com.jalmevan.brand", "BrandCouponListActivity", "BrandCreateOrderActivity",
                "BrandDiscountListActivity", "BrandFocusShopActivity", "BrandGoodsDetailActivity",
                "BrandGoodsListActivity", "BrandGroupBuyIndexActivity",
                "BrandGroupTeamListActivity", "BrandMainActivity", "BrandOrderDetailActivity",
                "BrandOrderGoodsListActivity", "BrandOrderListActivity",
                "BrandOrderLogisticsActivity", "BrandSearchActivity",
                "BrandSearchShopListActivity", "BrandShippingMethodListActivity",
                "BrandShopActivity", "BrandShopAfterSalesInfoActivity", "BrandShopCarActivity",
                "BrandShopCommentListActivity", "BrandShopInfoActivity", "BrandShopListActivity",
                "BrandUserCenterActivity");
        add("cn.com.jalmevan.brand.address", "BrandAddAddressActivity", "BrandAddressListActivity",
                "BrandChooseCityActivity");
        add("cn.com.jalmevan.community", "BbsActivityDetailActivity", "BbsChannelAreaActivity",
                "BbsCommomActivity", "BbsPostDetailActivity", "BbsPostVideoDetailActivity",
                "CommunityDetailActivity", "CommunityTopicPostActivit");
        add("cn.com.jalmevan.community.newVersion.base.comment", "BaseCommentActivity");
        add("cn.com.jalmevan.community.newVersion.base.release", "ReleaseClueActivity",
                "ReleasePostActivity2022", "ReleasePostActivity818", "ReleasePostLoveActivity2022");
        add("cn.com.jalmevan.community.newVersion.home", "BuyScanActivity");
        add("cn.com.jalmevan.community.newVersion.officialAccounts", "PgcChannelActivity");
        add("cn.com.jalmevan.community.newVersion.topic", "TopicMainActivity");
        add("cn.com.jalmevan.community.vp.channel", "ChannelSchoolActivity");
        add("cn.com.jalmevan.community.vp.club", "ClubMainActivity");
        add("cn.com.jalmevan.community.vp.club.photos", "ClubPicDetailActivity");
        add("cn.com.jalmevan.community.vp.comment", "BbsCommentActivity");
        add("cn.com.jalmevan.community.vp.release", "ReleaseActivityActivity",
                "ReleasePostActivity", "ReleaseSelectLocationActivity", "ReleaseVoteActivity");
        add("cn.com.jalmevan.ele.main", "EleCommonActivity");
        add("cn.com.jalmevan.game.main", "JalmevanGameCommonActivity");
        add("cn.com.jalmevan.home", "BuyJPAllProductsActivity", "SuperMarket714Activity");
        add("cn.com.jalmevan.home.fullvideo", "FullVideoActivity");
        add("cn.com.jalmevan.home311", "SortActivity");
        add("cn.com.jalmevan.im.buss", "AlyBussActivity");
        add("cn.com.jalmevan.im.imchat.vp", "ImChatContentAcitvity");
        add("cn.com.jalmevan.im.imdialog", "ChangeGroupNameActivity", "GroupChatDetailsActivity",
                "GroupChatJoinActivity", "GroupMemberKitOutActivity", "GroupMemberSelectActivity",
                "ImDialogActivity", "SigleChatDetailsActivity");
        add("cn.com.jalmevan.im.imfunctions", "ImSearchActivity", "ImSearchDetailsResultActivity",
                "ImSelecteDialogActivity");
        add("cn.com.jalmevan.im.imgift", "GiftCommonActivtiy", "ImGiftActivity");
        add("cn.com.jalmevan.im.location", "LocationActivity", "LocationSelectActivity");
        add("cn.com.jalmevan.index", "TakeoutFullCouponActivity");
        // LoginActivity: the host of the j.login screens (LoginSmsFragment, LoginPwdFragment), not in
        // the tree yet; not the old activity.user, myshop or purchase copies
        add("cn.com.jalmevan.login", "LoginActivity");
        add("cn.com.jalmevan.login.register", "RegisterAddSchoolActivity");
        // RegisterActivity: the j.login.register flow (RegisterAddSchoolActivity,
        // SelectDefaultAvatarFragment, CompleteFragment); the older activity.user and
        // usercenter.setting copies stay unrouted
        add("cn.com.jalmevan.login.register", "RegisterActivity");
        add("cn.com.jalmevan.login.thirdlogin", "ThirdLoginActivity");
        add("cn.com.jalmevan.main", "BuyMainActivity", "CommonJumpActivity", "GuideActivity",
                "SplashActivity", "SplashAdActivity", "SuperMarketActivity");
        // MainActivity: the app's main screen; myshop and purchase have MainActivity copies of their
        // own
        add("cn.com.jalmevan.main", "MainActivity");
        add("cn.com.jalmevan.money", "MoneyHomeActivity", "MoneyLakalaActivity",
                "MoneyLargeBorrowActivity", "MoneyPayWebActivity", "MoneyTDGBorrowActivity");
        add("cn.com.jalmevan.money.pufabank", "PFBankCommonActivity");
        add("cn.com.jalmevan.point.main", "PointCommonActivity");
        add("cn.com.jalmevan.relation", "FriendCommonActivity");
        add("cn.com.jalmevan.relation.guide", "FriendGuideActivity");
        add("cn.com.jalmevan.saas", "SaasCommonActivity", "WalletSaaSActivity");
        add("cn.com.jalmevan.scan", "ScanActivity");
        // SelectSchoolActivity: reads "key-boolean", as toSelectShcollForResult passes; the old
        // activity copy reads no extras
        add("cn.com.jalmevan.school", "SelectSchoolActivity");
        add("cn.com.jalmevan.sell.ui", "MyFabuActivity", "MyQiugouActivity",
                "SellAttentionListActivity", "SellGoodsActivity", "SellGoodsDetailsActivity",
                "SellGoodsFabuActivity", "SellGoodsQiugouActivity", "SellHomeMainActivity",
                "SellOtherInfoActivity", "SellPraiseListActivity", "SellUserInfoActivity",
                "SellWantShoucangActivity");
        // SellCommentActivity: the sell.ui copy; the old activity.sell.order one reads no extras
        add("cn.com.jalmevan.sell.ui", "SellCommentActivity");
        add("cn.com.jalmevan.server", "StarGrabOrderActivity", "StarScanQrCodeActivity");
        add("cn.com.jalmevan.srcbwallet.main", "SRCBWalletCommonActivity");
        add("cn.com.jalmevan.star.order", "StarAfterSaleActivity", "StarCreateGoodsListActivity",
                "StarCreateOrderActivity", "StarOrderDetailActivity");
        add("cn.com.jalmevan.takeout.main", "TakeoutCommentReplyActivity", "TakeoutCommonActivity",
                "TakeoutCommonAdResizeActivity", "TakeoutCommonNoAnimActivity");
        add("cn.com.jalmevan.takeout.main.goods", "TakeoutGoodsOptionActivity");
        add("cn.com.jalmevan.trade", "BuyTradeCenterActivity");
        add("cn.com.jalmevan.usercenter", "OtherUserCenterActivity");
        add("cn.com.jalmevan.usercenter.album.vp", "AlbumDetailActivity", "AlbumEditActivity",
                "AlbumListActivity", "AlbumManagePhotoActivity", "AlbumSelectActivity",
                "PicDetailActivity");
        add("cn.com.jalmevan.usercenter.diary", "DiaryListActivity");
        add("cn.com.jalmevan.usercenter.earthtemple", "EarthTempleActivity");
        add("cn.com.jalmevan.usercenter.earthtemple.earthtempledecoration",
                "EarthTempleDecorationActivity", "EarthTemplePreviewActivity");
        add("cn.com.jalmevan.usercenter.earthtemple.earthtemplenotice",
                "EarthTempleNoticeActivity");
        add("cn.com.jalmevan.usercenter.earthtemple.earthtempleorder", "EarthTempleDetailActivity",
                "EarthTempleOrderListActivity");
        add("cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct", "ETProductActivity");
        add("cn.com.jalmevan.usercenter.graborder", "CloudBuildActivity", "CloudManageActivity",
                "CloudManageEditActivity", "GetGoodsOrderDetailActivity",
                "GrabOrderDetailActivity", "GrabOrderListActivity",
                "GrabOrderVerifySuccessActivity", "ProductManagerActivity");
        add("cn.com.jalmevan.usercenter.join", "JoinOneActivity", "JoinTwoActivity",
                "SelectBuildCloudActivity", "SelectBuildingActivity", "SelectFloorActivity");
        add("cn.com.jalmevan.usercenter.ordercenter", "OrderCenterActivity");
        // OrderListActivity: the order-centre copy hands KEY_BEAN and KEY_FUCK on to
        // OrderListFragment; the old activity.order and purchase copies read neither
        add("cn.com.jalmevan.usercenter.ordercenter", "OrderListActivity");
        add("cn.com.jalmevan.usercenter.pointmall", "ExchangeDeatilActivity",
                "ExchangeListActivty", "LogisticsActivity", "PointmallActivity");
        add("cn.com.jalmevan.usercenter.preferential", "PreferentialActivity");
        // SettingActivity: the usercenter.setting copy hands its extras to SettingFragment; the old
        // activity.setting copy reads none
        add("cn.com.jalmevan.usercenter.setting", "SettingActivity");
        add("cn.com.jalmevan.usercenter.setting.about", "AboutActivity");
        add("cn.com.jalmevan.usercenter.setting.collection", "CollectionActivity");
        add("cn.com.jalmevan.usercenter.setting.findsecret", "FindSecretActivity");
        add("cn.com.jalmevan.usercenter.setting.school.detail", "UcSchoolDetaiActivity");
        add("cn.com.jalmevan.usercenter.setting.school.list", "UcSchoolListActivity");
        add("cn.com.jalmevan.usercenter.setting.secret", "ImSecretSettingActivity",
                "SecretSettingActivity", "VisitSecretSettingActivity");
        add("cn.com.jalmevan.usercenter.setting.security", "ChangePhoneActivity",
                "EditPasswordActivity", "SecurityAllActivity");
        add("cn.com.jalmevan.usercenter.setting.universal", "ImgStyleSettingActivity",
                "UniversalSettingActivity");
        add("cn.com.jalmevan.usercenter.setting.update", "EditInfoActivity",
                "UpdateProfileActivity");
        add("cn.com.jalmevan.usercenter.track", "TrackActivity");
        add("cn.com.jalmevan.usercenter.userlist", "UserListActivity", "VisitorListActivity");
        add("cn.com.jalmevan.usercenter714.coin", "CoinCommonActivity");
        add("cn.com.jalmevan.usercenter714.userInfo", "CommonUserInfoActivity");
        add("cn.com.jalmevan.video", "VideoActivity");
        add("cn.com.jalmevan.wallet", "MineAccountActivity", "WalletAuthDetailActivity",
                "WalletBillCountActivity", "WalletBillDetailActivity", "WalletMainActivity",
                "WalletPasswordManagerActivity", "WithdrawalsActivity");
        add("cn.com.jalmevan.widget.photos", "SelectPhotosActivity", "SimplePhotosActivity");
        // PhotoReadActivity: reads "key-other" and "key-url", as toPhotoReadActivity passes; the
        // purchase copy is reached by ARouter
        add("cn.com.jalmevan.widget.photos", "PhotoReadActivity");
        // These screens sit outside cn.com.jalmevan. Their ComponentName still takes this app's
        // package name, with the full class name as the class.
        add("cn.com.telsalia.commony.plugin.qrcode", "QrCodeCaptureActivity");
        add("cn.com.telsalia.widget.photos", "PhotosActivity");
    }

    /**
     * One package for many simple names. Each name becomes its own key.
     */
    private static void add(String pkg, String... simpleNames) {
        for (String simpleName : simpleNames) {
            // For example, add("cn.com.jalmevan.scan", "ScanActivity") maps ScanActivity to
            // cn.com.jalmevan.scan.ScanActivity. The class itself is not checked to exist.
            FULL_NAMES.put(simpleName, pkg + "." + simpleName);
        }
    }

    /**
     * Takes the app's package name, which ComponentNames built with getPackageName() carry.
     */
    public static void init(Context context) {
        // A null context keeps the package name already held.
        if (context != null) {
            // This is the application's package name, which a ComponentName needs. It can differ
            // from the Java packages of the screen classes.
            packageName = context.getPackageName();
        }
    }

    /**
     * cn.com.jalmevan until init has been called with a context.
     */
    public static String getPackageName() {
        return packageName;
    }

    /**
     * @return the full class name for simpleName, or null when no screen has that name
     */
    public static String getFullName(String simpleName) {
        // A null name gives null, the same as an unknown one, so the caller starts nothing.
        return simpleName == null ? null : FULL_NAMES.get(simpleName);
    }
}
