/*
 * Starts the mall module: init brings up the shared middle layer, fills in the version name if
 * unset, installs JZExoPlayer as the video player's media interface and registers the module's
 * pages with ARouter, in that order. Pages are listed as pairs of path and class name and resolved
 * by name inside loadInto, so a page whose class cannot be found is logged and left out rather
 * than stopping startup. Push setup is kept apart in initPush and runs only when a caller invokes
 * it.
 */
package cn.com.jalmevan.myshop;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import cn.com.jalmevan.myshop.product.JZExoPlayer;
import cn.jzvd.JZVideoPlayer;
import cn.zalbetix.base.common.utils.app.AppUtils;
import cn.zalbetix.base.middle.MiddleApplication;
import cn.zalbetix.base.middle.init.InitUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.common.utils.debug.LogUtils;

/**
 * Has only static members; callers use init and initPush without creating an instance.
 */
public class MyShopApp {

    /**
     * The mall's pages by path (the paths its code opens), in the router's table; the web page and
     * picture viewer are the host app's.
     */
    private static final String[][] ROUTES = {
            {"/myshop/DirectCoupon", "cn.com.jalmevan.myshop.product.DirectCouponFragment"},
            {"/myshop/ShareProductActivity", "cn.com.jalmevan.myshop.share.ShareProductActivity"},
            {"/myshop/account", "cn.com.jalmevan.myshop.mine.balance.AccountFragment"},
            {"/myshop/addressEdit", "cn.com.jalmevan.myshop.mine.address.AddressEditFragment"},
            {"/myshop/addressManage", "cn.com.jalmevan.myshop.mine.address.AddressManageFragment"},
            {"/myshop/afterList", "cn.com.jalmevan.myshop.order.AfterSaleListFragment"},
            {"/myshop/afterSaleDetail", "cn.com.jalmevan.myshop.order.AfterSaleDetailFragment"},
            {"/myshop/allGoodsAdd", "cn.com.jalmevan.myshop.shop.AllGoodsAddFragment"},
            {"/myshop/allGoodsList", "cn.com.jalmevan.myshop.product.AllGoodsListFragment"},
            {"/myshop/applyForAfterSale", "cn.com.jalmevan.myshop.order.ApplyForAfterSaleFragment"},
            {"/myshop/authenticatedId", "cn.com.jalmevan.myshop.mine.balance.AuthenticatedIdFragment"},
            {"/myshop/batchManager", "cn.com.jalmevan.myshop.shop.BatchManagerFragment"},
            {"/myshop/bindAliPay", "cn.com.jalmevan.myshop.mine.balance.BindAliPayFragment"},
            {"/myshop/cashPassword", "cn.com.jalmevan.myshop.mine.balance.CashPasswordFragment"},
            {"/myshop/cashPasswordInput", "cn.com.jalmevan.myshop.mine.balance.CashPasswordInputFragment"},
            {"/myshop/cashRecord", "cn.com.jalmevan.myshop.mine.balance.CashRecordFragment"},
            {"/myshop/cashWithdrawal", "cn.com.jalmevan.myshop.mine.balance.CashWithdrawalFragment"},
            {"/myshop/confirmInviteUser", "cn.com.jalmevan.myshop.login.ConfirmInviteUserFragment"},
            {"/myshop/dialogProductDetail", "cn.com.jalmevan.myshop.product.DialogProductDetailFragment"},
            {"/myshop/dialogProductDetailForPoint", "cn.com.jalmevan.myshop.product.DialogProductDetailForPointFragment"},
            {"/myshop/expressList", "cn.com.jalmevan.myshop.order.ExpressListFragment"},
            {"/myshop/findCashPassword", "cn.com.jalmevan.myshop.mine.balance.FindCashPasswordFragment"},
            {"/myshop/fundDetail", "cn.com.jalmevan.myshop.mine.FundDetailFragment"},
            {"/myshop/getActivation", "cn.com.jalmevan.myshop.login.GetActivationFragment"},
            {"/myshop/getActivationPage", "cn.com.jalmevan.myshop.login.GetActivationPageFragment"},
            {"/myshop/goodsAdd", "cn.com.jalmevan.myshop.shop.GoodsAddFragment"},
            {"/myshop/goodsDetail", "cn.com.jalmevan.myshop.product.GoodsDetailNewFragment"},
            {"/myshop/goodsDetailForJalmevanPoint", "cn.com.jalmevan.myshop.product.GoodsDetaiForJalmevanPointFragment"},
            {"/myshop/goodsList", "cn.com.jalmevan.myshop.product.GoodsListFragment"},
            {"/myshop/goodsManager", "cn.com.jalmevan.myshop.shop.GoodsManagerFragment"},
            {"/myshop/goodsTopic", "cn.com.jalmevan.myshop.promotion.GoodsTopicChildFragment"},
            {"/myshop/goodsTopicMain", "cn.com.jalmevan.myshop.promotion.GoodsTopicMainFragment"},
            {"/myshop/guide", "cn.com.jalmevan.myshop.main.launch.GuideFragment"},
            {"/myshop/incomeList", "cn.com.jalmevan.myshop.mine.IncomeListFragment"},
            {"/myshop/inviteFriend", "cn.com.jalmevan.myshop.mine.InviteFriendFragment"},
            {"/myshop/inviteVip", "cn.com.jalmevan.myshop.mine.InviteVipFragment"},
            {"/myshop/joinVip", "cn.com.jalmevan.myshop.vip.join.JoinVipFragment"},
            {"/myshop/launchAd", "cn.com.jalmevan.myshop.main.launch.LaunchAdActivity"},
            {"/myshop/leaderBoardChild", "cn.com.jalmevan.myshop.promotion.LeaderBoardChildFragment"},
            {"/myshop/leaderBoardMain", "cn.com.jalmevan.myshop.promotion.LeaderBoardMainFragment"},
            {"/myshop/login", "cn.com.jalmevan.myshop.login.LoginActivity"},
            {"/myshop/loginBindPhone", "cn.com.jalmevan.myshop.login.LoginBindPhoneFragment"},
            {"/myshop/loginInviteCode", "cn.com.jalmevan.myshop.login.LoginInviteCodeFragment"},
            {"/myshop/loginWithPhone", "cn.com.jalmevan.myshop.login.LoginWithPhoneFragment"},
            {"/myshop/logistics", "cn.com.jalmevan.myshop.order.LogisticsFragment"},
            {"/myshop/logisticsChild", "cn.com.jalmevan.myshop.order.LogisticsChildFragment"},
            {"/myshop/main", "cn.com.jalmevan.myshop.main.MainActivity"},
            {"/myshop/managerChatGroup", "cn.com.jalmevan.myshop.mine.ManagerChatGroupFragment"},
            {"/myshop/memberOrderDetail", "cn.com.jalmevan.myshop.vip.MemberOrderDetailFragment"},
            {"/myshop/modifyName", "cn.com.jalmevan.myshop.mine.ModifyNameFragment"},
            {"/myshop/modifySign", "cn.com.jalmevan.myshop.shop.ModifySignFragment"},
            {"/myshop/myBalance", "cn.com.jalmevan.myshop.mine.balance.MyBalanceFragment"},
            {"/myshop/myCouponOrderDetail", "cn.com.jalmevan.myshop.order.MyCouponOrderDetailFragment"},
            {"/myshop/myOrder", "cn.com.jalmevan.myshop.order.MyOrderFragment"},
            {"/myshop/myOrderDetail", "cn.com.jalmevan.myshop.order.MyOrderDetailFragment"},
            {"/myshop/myShopMain", "cn.com.jalmevan.myshop.shop.MyShopMainFragment"},
            {"/myshop/myShopMainChild", "cn.com.jalmevan.myshop.shop.MyShopMainChildFragment"},
            {"/myshop/myShopPhotoDialog", "cn.com.jalmevan.myshop.shop.MyShopPhotoDialogFragment"},
            {"/myshop/myShopSide", "cn.com.jalmevan.myshop.shop.MyShopSideFragment"},
            {"/myshop/myWebView", "cn.com.jalmevan.myshop.main.MyWebViewFragment"},
            {"/myshop/myWheatEars", "cn.com.jalmevan.myshop.mine.MyWheatEarsFragment"},
            {"/myshop/openVipResult", "cn.com.jalmevan.myshop.vip.OpenVipResultFragment"},
            {"/myshop/orderCreate", "cn.com.jalmevan.myshop.order.OrderCreateFragment"},
            {"/myshop/orderIncome", "cn.com.jalmevan.myshop.vip.OrderIncomeFragment"},
            {"/myshop/overTimeAmount", "cn.com.jalmevan.myshop.mine.balance.OverTimeAmountFragment"},
            {"/myshop/passWordManager", "cn.com.jalmevan.myshop.mine.balance.PassWordManagerFragment"},
            {"/myshop/receiveVip", "cn.com.jalmevan.myshop.vip.task.ReceiveRewardDialogFragment"},
            {"/myshop/refundLogistics", "cn.com.jalmevan.myshop.order.RefundLogisticsFragment"},
            {"/myshop/renewalFeeVip", "cn.com.jalmevan.myshop.vip.join.RenewalFeeVipFragment"},
            {"/myshop/search", "cn.com.jalmevan.myshop.product.SearchFragment"},
            {"/myshop/seckillChild", "cn.com.jalmevan.myshop.promotion.SeckillChildFragment"},
            {"/myshop/seckillMain", "cn.com.jalmevan.myshop.promotion.SeckillMainFragment"},
            {"/myshop/selling", "cn.com.jalmevan.myshop.promotion.SellingFragment"},
            {"/myshop/setLabel", "cn.com.jalmevan.myshop.shop.SetLabelFragment"},
            {"/myshop/setPhoto", "cn.com.jalmevan.myshop.shop.SetPhotoFragment"},
            {"/myshop/setShopName", "cn.com.jalmevan.myshop.shop.SetShopNameFragment"},
            {"/myshop/setting", "cn.com.jalmevan.myshop.mine.SettingFragment"},
            {"/myshop/shareProduct", "cn.com.jalmevan.myshop.share.ShareProductActivity"},
            {"/myshop/shopCreate", "cn.com.jalmevan.myshop.shop.ShopCreateFragment"},
            {"/myshop/shopGoodsList", "cn.com.jalmevan.myshop.shop.ShopGoodsListFragment"},
            {"/myshop/shopInfo", "cn.com.jalmevan.myshop.shop.ShopInfoFragment"},
            {"/myshop/shopPost", "cn.com.jalmevan.myshop.shop.ShopPostFragment"},
            {"/myshop/shopShareDialog", "cn.com.jalmevan.myshop.shop.ShopShareDialogFragment"},
            {"/myshop/studentLike", "cn.com.jalmevan.myshop.promotion.GoodsStudentLikeListFragment"},
            {"/myshop/tabCart", "cn.com.jalmevan.myshop.tab.TabCartFragment"},
            {"/myshop/tabHome", "cn.com.jalmevan.myshop.tab.TabHomeFragment"},
            {"/myshop/tabHomeChild", "cn.com.jalmevan.myshop.tab.TabHomeChildFragment"},
            {"/myshop/tabMine", "cn.com.jalmevan.myshop.tab.TabMineFragment"},
            {"/myshop/tabSort", "cn.com.jalmevan.myshop.tab.TabSortFragment"},
            {"/myshop/taskDescription", "cn.com.jalmevan.myshop.vip.task.TaskDescriptionFragment"},
            {"/myshop/taskList", "cn.com.jalmevan.myshop.vip.task.TaskListFragment"},
            {"/myshop/unauthenticatedId", "cn.com.jalmevan.myshop.mine.balance.UnauthenticatedIdFragment"},
            {"/myshop/upgradeVip", "cn.com.jalmevan.myshop.mine.UpgradeVipFragment"},
            {"/myshop/userInfo", "cn.com.jalmevan.myshop.mine.UserInfoFragment"},
            {"/myshop/userManage", "cn.com.jalmevan.myshop.vip.UserManageFragment"},
            {"/myshop/viewPhoto", "cn.com.jalmevan.widget.photos.SimplePhotosActivity"},
            {"/myshop/vipArea", "cn.com.jalmevan.myshop.promotion.VipAreaFragment"},
            {"/myshop/vipCenter", "cn.com.jalmevan.myshop.mine.VipCenterFragment"},
            {"/myshop/vipGoods", "cn.com.jalmevan.myshop.vip.join.VipGoodsFragment"},
            {"/myshop/webView", "cn.com.jalmevan.base.WebViewActivity"}
    };

    /**
     * Takes the Application and runs four setup steps in a fixed order; a mall path opened through
     * the router before this call has no registered page, because the group is added only by the
     * last step.
     */
    public static void init(Application application) {
        // Runs first; because the version check follows it, any version name set during this call
        // is kept.
        MiddleApplication.init(application);

        // Fills the version name with the app's version only when nothing set it earlier; a value set
        // before this call is kept.
        if (TextUtils.isEmpty(MyShopConstant.versionName)) {
            MyShopConstant.versionName = AppUtils.getAppVersionName(application);
        }
        // A static setter, so the media interface is chosen for the video player class as a whole
        // rather than for one player view.
        JZVideoPlayer.setMediaInterface(new JZExoPlayer());
        // Registered last; since Class.forName in loadInto initializes each page class, any static
        // setup in a page runs no earlier than the steps above.
        registerRoutes();
    }

    /**
     * The router takes the pages of one group ("myshop") at once; a page is an Activity or a
     * Fragment, created by its name.
     */
    private static void registerRoutes() {
        // Adds one anonymous group to the router; the router calls loadInto with its route map,
        // and every row of ROUTES whose class is found lands in that map under its path.
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                // Each row is a path followed by a fully qualified class name; for example
                // /myshop/tabHome names TabHomeFragment in the tab package.
                for (String[] route : ROUTES) {
                    try {
                        // Class.forName loads and initializes the class, running its static
                        // initializers; a name not on the classpath throws ClassNotFoundException,
                        // handled per row so one missing page skips only its own path.
                        Class<?> page = Class.forName(route[1]);
                        // A class that extends Activity becomes an ACTIVITY route; every other
                        // class, fragments included, becomes FRAGMENT, so a row naming a class of
                        // any other kind would still be registered as a fragment.
                        RouteType type = Activity.class.isAssignableFrom(page) ? RouteType.ACTIVITY : RouteType.FRAGMENT;
                        // Built with group myshop, no parameter type map, priority -1 and extra 0,
                        // and keyed by the same path string it carries. Because atlas is a Map a
                        // repeated path would overwrite the earlier row;
                        // /myshop/ShareProductActivity and /myshop/shareProduct are different
                        // paths to one class, so both are kept.
                        atlas.put(route[0], RouteMeta.build(type, page, route[0], "myshop", null, -1, 0));
                    } catch (ClassNotFoundException e) {
                        // Logs both the path and the class name and moves on to the next row; the
                        // router then has no entry for that path.
                        LogUtils.e("MyShopApp", "no page " + route[1] + " for " + route[0]);
                    }
                }
            }
        });
    }


    /**
     * Not called from init, so push registration happens only when a caller invokes this; it
     * passes the Application straight to InitUtils.initMiPush.
     */
    public static void initPush(Application application) {
        InitUtils.initMiPush(application);
    }
}
