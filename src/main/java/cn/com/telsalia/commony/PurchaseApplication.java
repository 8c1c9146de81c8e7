/*
 * Stores the host Application in a static field and, in init, feeds the router two sets of routes:
 * the router's own service group, then the app's pages. The service group and the rerun of the
 * router's after-init step come first, so the interceptor service is in place before any Activity
 * route is used. registerRoutes builds one path-to-RouteMeta map through activity and page, splits
 * it by the group that group() derives from each path, and adds each group to the router as its
 * own IRouteGroup.
 */
package cn.com.telsalia.commony;

import android.app.Application;

import cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.widget.photos.SimplePhotosActivity;
import cn.com.telsalia.article.main.AppArticleTabFragment;
import cn.com.telsalia.article.main.ArticleDetailFragment;
import cn.com.telsalia.article.main.BrandStoryListFragment;
import cn.com.telsalia.article.main.SmallShopDetailFragment;
import cn.com.telsalia.commony.address.SchoolSelectFragment;
import cn.com.telsalia.photo.SelectPhotosActivity;
import cn.com.telsalia.purchase.login.ApplyJoinFragment;
import cn.com.telsalia.purchase.login.ForgetPasswordFragment;
import cn.com.telsalia.purchase.login.LoginActivity;
import cn.com.telsalia.purchase.login.ModifyPasswordFragment;
import cn.com.telsalia.purchase.login.SelectUserRoleFragment;
import cn.com.telsalia.purchase.main.MainActivity;
import cn.com.telsalia.purchase.main.TestFragment;
import cn.com.telsalia.transaction.AppCategoryTabFragment;
import cn.com.telsalia.transaction.AppHomeTabFragment;
import cn.com.telsalia.transaction.AppMineTabFragment;
import cn.com.telsalia.transaction.AppShoppingCartTabFragment;
import cn.com.telsalia.transaction.SearchProductFragment;
import cn.com.telsalia.transaction.address.AddressEditFragment;
import cn.com.telsalia.transaction.address.AddressManageFragment;
import cn.com.telsalia.transaction.mine.AccountUnregisterFragment;
import cn.com.telsalia.transaction.mine.CreditFragment;
import cn.com.telsalia.transaction.mine.MessageListFragment;
import cn.com.telsalia.transaction.mine.MyShopFragment;
import cn.com.telsalia.transaction.mine.ProductCollectFragment;
import cn.com.telsalia.transaction.mine.SettingFragment;
import cn.com.telsalia.transaction.order.OrderConfirmFragment;
import cn.com.telsalia.transaction.order.OrderDeliveryDetailFragment;
import cn.com.telsalia.transaction.order.OrderDeliveryOneMoreFragment;
import cn.com.telsalia.transaction.order.OrderDetailFragment;
import cn.com.telsalia.transaction.order.OrderFinishFragment;
import cn.com.telsalia.transaction.order.OrderListFragment;
import cn.com.telsalia.transaction.order.OrderModifyAddressFragment;
import cn.com.telsalia.transaction.other.ActivityFragment;
import cn.com.telsalia.transaction.pay.PayFragment;
import cn.com.telsalia.transaction.pay.PayResultFragment;
import cn.com.telsalia.transaction.product.BuyProductListFragment;
import cn.com.telsalia.transaction.product.ProductDetailFragment;
import cn.com.telsalia.transaction.product.ProductListFragment;
import cn.com.telsalia.transaction.product.SellerDetailFragment;
import cn.com.telsalia.transaction.refund.OrderAfterMarketApplyFragment;
import cn.com.telsalia.transaction.refund.OrderAfterMarketChooseFragment;
import cn.com.telsalia.transaction.refund.OrderAfterMarketDetailFragment;
import cn.com.telsalia.transaction.refund.OrderAfterMarketProgressFragment;
import cn.com.telsalia.transaction.refund.OrderAfterMarketServiceListFragment;
import cn.com.telsalia.transaction.refund.OrderRefundApplyFragment;
import cn.com.telsalia.transaction.refund.OrderRefundDetailFragment;
import cn.com.telsalia.transaction.refund.OrderRefundInputExpressFragment;
import cn.com.telsalia.transaction.shoppingcart.ShoppingCartFragment;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.widget.photos.PhotoReadActivity;
import cn.com.telsalia.widget.photos.PhotosActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the host Application for the purchasing app, which runs inside the host app's process;
 * PurchaseApp.init hands it over. It also puts the app's pages into the router's table under the
 * paths that its jumps name (the host has started the router before).
 */
public class PurchaseApplication {

    /**
     * Set on each init call, and a later init replaces it.
     */
    private static Application instance;

    public static void init(Application application) {
        instance = application;
        registerRouterServices();
        registerRoutes();
    }

    /**
     * Null until init has run.
     */
    public static Application getInstance() {
        return instance;
    }

    /**
     * The router's own services, its interceptor service above all, through which every Activity
     * route passes: the Android build finds their routes in the dex (or the register plugin lists
     * them), the JVM build does neither, so ARouter.init leaves the interceptor service unset and
     * Activity routes fail. Their group is added here and the router's after-init step, which
     * fetches the service, runs again.
     */
    private static void registerRouterServices() {
        // The router's built-in group class is added directly instead of being found at startup.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        try {
            // _ARouter and its afterInit are not public, so they are reached by name, made
            // accessible and run as a static method with a null receiver.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            LogUtils.e("PurchaseApplication", "no router interceptor service: " + e);
        }
    }

    /**
     * The router takes the routes one group (first path segment) at a time. The common web page
     * and picture viewer are the host app's (same extras).
     */
    private static void registerRoutes() {
        // LinkedHashMap keeps the order of the calls below, so groups and their routes are added
        // in that order; a repeated path would replace the earlier entry in place.
        Map<String, RouteMeta> atlas = new LinkedHashMap<>();
        // Activity entries are started as Activities; the page entries below are FRAGMENT routes,
        // whose class the router instantiates when navigated to.
        activity(atlas, "/yjjapp/main", MainActivity.class);
        activity(atlas, "/yjjapp/login", LoginActivity.class);
        activity(atlas, "/yjjcommon/webView", WebViewActivity.class);
        activity(atlas, "/yjjcomlibs/photos", PhotosActivity.class);
        activity(atlas, "/yjjcomlibs/simplePhotos", SimplePhotosActivity.class);
        activity(atlas, "/yjjcomlibs/photoRead", PhotoReadActivity.class);
        activity(atlas, "/yjjcomlibs/selectPhotos", SelectPhotosActivity.class);
        page(atlas, "/yjjapp/selectUserRole", SelectUserRoleFragment.class);
        page(atlas, "/yjjapp/applyJoin", ApplyJoinFragment.class);
        page(atlas, "/yjjapp/forgetPassword", ForgetPasswordFragment.class);
        page(atlas, "/yjjapp/modifyPassword", ModifyPasswordFragment.class);
        page(atlas, "/yjjapp/test", TestFragment.class);
        page(atlas, "/commony/schoolSelect", SchoolSelectFragment.class);
        page(atlas, "/address/manage", AddressManageFragment.class);
        page(atlas, "/address/edit", AddressEditFragment.class);
        page(atlas, "/yjjarticle/appArticleHome", AppArticleTabFragment.class);
        page(atlas, "/yjjarticle/articleDetail", ArticleDetailFragment.class);
        page(atlas, "/yjjarticle/brandStoryList", BrandStoryListFragment.class);
        page(atlas, "/yjjarticle/SmallShopDetail", SmallShopDetailFragment.class);
        page(atlas, "/yjjtransaction/appHomeTab", AppHomeTabFragment.class);
        page(atlas, "/yjjtransaction/appCategoryTab", AppCategoryTabFragment.class);
        page(atlas, "/yjjtransaction/appShoppingCartTab", AppShoppingCartTabFragment.class);
        page(atlas, "/yjjtransaction/appMineTab", AppMineTabFragment.class);
        page(atlas, "/yjjtransaction/productDetail", ProductDetailFragment.class);
        page(atlas, "/yjjtransaction/productList", ProductListFragment.class);
        page(atlas, "/yjjtransaction/productSearch", SearchProductFragment.class);
        page(atlas, "/yjjtransaction/productCollect", ProductCollectFragment.class);
        page(atlas, "/yjjtransaction/buyList", BuyProductListFragment.class);
        page(atlas, "/yjjtransaction/sellerDetail", SellerDetailFragment.class);
        page(atlas, "/yjjtransaction/activity", ActivityFragment.class);
        page(atlas, "/yjjtransaction/shoppingCart", ShoppingCartFragment.class);
        page(atlas, "/yjjtransaction/orderConfirm", OrderConfirmFragment.class);
        page(atlas, "/yjjtransaction/orderModifyAddress", OrderModifyAddressFragment.class);
        page(atlas, "/yjjtransaction/pay", PayFragment.class);
        page(atlas, "/yjjtransaction/payResult", PayResultFragment.class);
        page(atlas, "/yjjtransaction/orderList", OrderListFragment.class);
        page(atlas, "/yjjtransaction/orderDetail", OrderDetailFragment.class);
        page(atlas, "/yjjtransaction/orderFinish", OrderFinishFragment.class);
        page(atlas, "/yjjtransaction/oderDeliveryDetail", OrderDeliveryDetailFragment.class);
        page(atlas, "/yjjtransaction/oderDeliveryOneMore", OrderDeliveryOneMoreFragment.class);
        page(atlas, "/yjjtransaction/oderRefundApply", OrderRefundApplyFragment.class);
        page(atlas, "/yjjtransaction/oderRefundDetail", OrderRefundDetailFragment.class);
        page(atlas, "/yjjtransaction/oderRefundInputExpress", OrderRefundInputExpressFragment.class);
        page(atlas, "/yjjtransaction/oderAftermarketChoose", OrderAfterMarketChooseFragment.class);
        page(atlas, "/yjjtransaction/oderAftermarketApply", OrderAfterMarketApplyFragment.class);
        page(atlas, "/yjjtransaction/oderAftermarketServiceList", OrderAfterMarketServiceListFragment.class);
        page(atlas, "/yjjtransaction/oderAftermarketDetail", OrderAfterMarketDetailFragment.class);
        page(atlas, "/yjjtransaction/oderAftermarketProgress", OrderAfterMarketProgressFragment.class);
        page(atlas, "/yjjtransaction/messageList", MessageListFragment.class);
        page(atlas, "/yjjtransaction/credit", CreditFragment.class);
        page(atlas, "/yjjtransaction/myShop", MyShopFragment.class);
        page(atlas, "/yjjtransaction/setting", SettingFragment.class);
        page(atlas, "/yjjtransaction/accountUnregister", AccountUnregisterFragment.class);
        // Keyed by group name in first-seen order; the paths here give seven groups: yjjapp,
        // yjjcommon, yjjcomlibs, commony, address, yjjarticle, yjjtransaction.
        Map<String, Map<String, RouteMeta>> groups = new LinkedHashMap<>();
        for (Map.Entry<String, RouteMeta> e : atlas.entrySet()) {
            // getGroup returns the name that group() computed when the RouteMeta was built, so the
            // key and each entry's own group always agree.
            Map<String, RouteMeta> group = groups.get(e.getValue().getGroup());
            if (group == null) {
                // The assignment inside put both stores the new map and keeps it in group for the
                // put below.
                groups.put(e.getValue().getGroup(), group = new LinkedHashMap<>());
            }
            group.put(e.getKey(), e.getValue());
        }
        // group is final so that the anonymous IRouteGroup can capture it; each instance copies
        // only its own map.
        for (final Map<String, RouteMeta> group : groups.values()) {
            ARouter.getInstance().addRouteGroup(new IRouteGroup() {
                @Override
                public void loadInto(Map<String, RouteMeta> routes) {
                    // Called by the router with its route table; putAll adds this group's routes
                    // and replaces any route already under the same path.
                    routes.putAll(group);
                }
            });
        }
    }

    private static void activity(Map<String, RouteMeta> atlas, String path, Class<?> cls) {
        // RouteMeta.build takes type, destination, path, group, parameter types, priority and
        // extra; every route here has no parameter types, priority -1 and extra 0.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, cls, path, group(path), null, -1, 0));
    }

    private static void page(Map<String, RouteMeta> atlas, String path, Class<?> cls) {
        // Same as activity, but typed RouteType.FRAGMENT.
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, cls, path, group(path), null, -1, 0));
    }

    private static String group(String path) {
        // Text between the leading '/' and the next one: for "/yjjapp/main" the second '/' is at
        // index 7, giving substring(1, 7) = "yjjapp". A path without a second '/' makes indexOf
        // return -1, and substring then throws StringIndexOutOfBoundsException.
        return path.substring(1, path.indexOf('/', 1));
    }
}
