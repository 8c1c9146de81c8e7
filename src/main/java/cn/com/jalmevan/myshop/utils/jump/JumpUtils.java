/*
 * Builds each mall route through FRouter, by a path string or a RouterPath constant, attaches the
 * arguments as named extras, and navigates from the given Activity. A key changed here must also
 * change wherever the target page reads it. Request codes are 100, 200 to 203 and 302 to 314. Each
 * code belongs to a single page except 203, which three after-sale pages share. Payment is the
 * exception to plain navigation: its route is built as a dialog fragment and shown on the
 * activity's support fragment manager.
 */
package cn.com.jalmevan.myshop.utils.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.base.FRouter;
import cn.zalbetix.base.common.RouterPath;
import cn.zalbetix.base.middle.pay.PayFragment;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;

/**
 * The mall's page jumps. Each page is opened by its path in the router's table (MyShopRoutes); a
 * page that hands a result back is opened for the request code its caller's onActivityResult
 * reads.
 */
public class JumpUtils {

    /**
     * Carries no tab index and no flags, so unlike the overload below it does not clear pages
     * stacked above an existing main page.
     */
    public static void toMainActivity(Activity activity) {
        FRouter.getInstance().build("/myshop/main").navigation(activity);
    }

    /** The main page on the tab of the index (0 home, 1 sort, 2 my shop, 3 cart, 4 mine). */
    public static void toMainActivity(Activity activity, int tabIndex) {
        // Standard Android flags. CLEAR_TOP closes every page above an existing main page, and
        // SINGLE_TOP hands the intent to that instance instead of creating another one, so the tab
        // switch lands on the running main page.
        FRouter.getInstance().build("/myshop/main")
                .withInt("tabIndex", tabIndex)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
    }

    public static void toLoginFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/login").navigation(activity);
    }

    public static void toTabCartFragment(Activity activity, boolean isAddBack) {
        // The isAddBack flag goes to the cart page as given. The route comes from the shared
        // RouterPath table rather than a literal.
        FRouter.getInstance().build(RouterPath.PATH_TABCART).withBoolean("isAddBack", isAddBack).navigation(activity);
    }

    public static void toTabSortFragment(Activity activity, int enterType) {
        FRouter.getInstance().build("/myshop/tabSort").withInt("enterType", enterType).navigation(activity);
    }

    /**
     * Same gdCode extra key as the point variant below; only the route differs, so one code can
     * open either detail page.
     */
    public static void toGoodsDetailFragment(Activity activity, String gdCode) {
        FRouter.getInstance().build(RouterPath.PATH_GOODSDETAIL).withString("gdCode", gdCode).navigation(activity);
    }

    public static void toGoodsDetailFragmentForPoint(Activity activity, String gdCode) {
        FRouter.getInstance().build(RouterPath.PATH_GOODSDETAILFORANLAIYEPOINT).withString("gdCode", gdCode).navigation(activity);
    }

    public static void toGoodsListFragment(Activity activity, String categoryId, String categoryName) {
        // Wraps the single id in a one-element list so both overloads send the same route and
        // extras. A null categoryId becomes a list holding one null, not a null list.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(categoryId);
        toGoodsListFragment(activity, ids, categoryName);
    }

    public static void toGoodsListFragment(Activity activity, List<String> categoryIds, String categoryName) {
        // The list is copied because withStringArrayList takes an ArrayList. A null list is passed
        // on as null rather than as an empty list.
        FRouter.getInstance().build("/myshop/goodsList")
                .withStringArrayList("categoryIds", categoryIds == null ? null : new ArrayList<>(categoryIds))
                .withString("categoryName", categoryName)
                .navigation(activity);
    }

    public static void toGoodsTopicMainFragment(Activity activity, String specialId, String title, int sort) {
        FRouter.getInstance().build("/myshop/goodsTopicMain")
                .withString("specialId", specialId)
                .withString("title", title)
                .withInt("sort", sort)
                .navigation(activity);
    }

    public static void toAllGoodsListFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/allGoodsList").navigation(activity);
    }

    /** The order page of a preview (carried as JSON, as OrderCreateFragment reads it). */
    public static void toCreateOrderFragment(Activity activity, Object previewBean, Object deliveryModeBean) {
        // Each bean becomes a JSON string through a new Gson, so the page receives text, not an
        // object. A null bean skips serialization and sends a null extra.
        FRouter.getInstance().build(RouterPath.PATH_ORDER_CREATE)
                .withString("previewBean", previewBean == null ? null : new Gson().toJson(previewBean))
                .withString("deliveryModeBean", deliveryModeBean == null ? null : new Gson().toJson(deliveryModeBean))
                .navigation(activity);
    }

    /** The cashier for an order of the mall's goods. */
    public static PayFragment toPay(FragmentActivity activity, String orderId, String price, long countDown, String otherData) {
        // Fills the defaults for a plain mall order: ORDER_TYPE_NORMAL and integralType 0.
        return toPay(activity, orderId, price, countDown, PayOrderType.ORDER_TYPE_NORMAL, otherData, 0);
    }

    /** The cashier over the current page; the shown page is handed back. */
    public static PayFragment toPay(FragmentActivity activity, String orderId, String price, long countDown,
                                    int orderType, String otherData, int integralType) {
        // The cast needs the /middle/pay route to produce a PayFragment; any other type throws
        // ClassCastException here.
        PayFragment fragment = (PayFragment) FRouter.getInstance().build("/middle/pay")
                .withString("orderId", orderId)
                .withString("price", price)
                .withLong("countDown", countDown)
                .withInt("orderType", orderType)
                .withString("otherData", otherData)
                .withInt("integralType", integralType)
                .navigationDialogFragment(activity);
        // The fragment is already shown under the tag "pay" when it is returned, so a caller must
        // not show it again. It can keep the reference to dismiss it or listen to it.
        fragment.show(activity.getSupportFragmentManager(), "pay");
        return fragment;
    }

    public static void toMyOrderFragment(Activity activity, int index) {
        FRouter.getInstance().build("/myshop/myOrder").withInt("index", index).navigation(activity);
    }

    public static void toMyOrderDetailFragment(Activity activity, String orderId) {
        // Request 202, so the caller can refresh its list when the order detail returns.
        FRouter.getInstance().build("/myshop/myOrderDetail").withString("orderId", orderId).navigation(activity, 202);
    }

    public static void toLogisticsFragment(Activity activity, String orderId) {
        FRouter.getInstance().build("/myshop/logistics").withString("orderId", orderId).navigation(activity);
    }

    public static void toAfterSaleListFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_AFTERSALELIST).navigation(activity);
    }

    public static void toAfterSaleDetailFragment(Activity activity, long afterSaleId) {
        // Request 203, shared with the apply and refund-logistics pages below. A caller cannot
        // tell from the code alone which of the three returned.
        FRouter.getInstance().build(RouterPath.PATH_AFTERSALEDETAIL).withLong("afterSaleId", afterSaleId).navigation(activity, 203);
    }

    /**
     * Sends orderId and skuCode as separate extras. skuCode is a long, so a code with leading
     * zeros or letters cannot be carried here.
     */
    public static void toApplyForAfterSaleFragment(Activity activity, String orderId, long skuCode) {
        FRouter.getInstance().build(RouterPath.PATH_APPLYFORAFTERSALE)
                .withString("orderId", orderId)
                .withLong("skuCode", skuCode)
                .navigation(activity, 203);
    }

    public static void toRefundLogisticsFragment(Activity activity, long afterSaleId) {
        // Same request 203 as the other two after-sale pages.
        FRouter.getInstance().build(RouterPath.PATH_REFUNDLOGISTICS).withLong("afterSaleId", afterSaleId).navigation(activity, 203);
    }

    public static void toAddressManageFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/addressManage").navigation(activity);
    }

    /** The addresses to pick one from; the pick comes back for request 201. */
    public static void toAddressChooseFragment(Activity activity, Long addressId, ArrayList<? extends Serializable> deliveryCheckInfo) {
        // Same route as toAddressManageFragment; isChoose=true is what turns it into a picker. A
        // null addressId is sent as 0L instead of being unboxed, which would throw a
        // NullPointerException; for example, null gives 0 and 12L gives 12.
        FRouter.getInstance().build("/myshop/addressManage")
                .withBoolean("isChoose", true)
                .withLong("addressId", addressId == null ? 0L : addressId)
                .withSerializable("delivery_check_info", deliveryCheckInfo)
                .navigation(activity, 201);
    }

    public static void toAddressEditFragment(Activity activity, Serializable address) {
        // Request 200. The address is sent as Serializable, so the page receives a copy, not the
        // caller's object.
        FRouter.getInstance().build("/myshop/addressEdit").withSerializable("address", address).navigation(activity, 200);
    }

    public static void toMyWebview(Activity activity, String type, String title) {
        FRouter.getInstance().build("/myshop/myWebView").withString("type", type).withString("title", title).navigation(activity);
    }

    /** The host's web page (the same extras as the purchasing app's). */
    public static void toWebViewFragment(Activity activity, String url) {
        // Uses the host's "key-url" key rather than a mall-specific one.
        FRouter.getInstance().build("/myshop/webView").withString("key-url", url).navigation(activity);
    }

    public static void toViewPhotoActivity(Activity activity, List<String> images, int index) {
        // Passes null names, which makes the title extra null.
        toViewPhotoActivity(activity, images, null, index);
    }

    /** The host's picture viewer, at the index. */
    public static void toViewPhotoActivity(Activity activity, List<String> images, List<String> names, int index) {
        // The images list is copied into an ArrayList, so a null list throws here. The title is
        // the name at the index, or null when there are no names or too few. For example, names
        // [a, b] with index 1 gives b, and with index 2 gives null.
        FRouter.getInstance().build("/myshop/viewPhoto")
                .withSerializable("key-list", new ArrayList<>(images))
                .withInt("key-int", index)
                .withString("key-string", names == null || index >= names.size() ? null : names.get(index))
                .navigation(activity);
    }

    public static void toSeckillMainFragment(Activity activity, String specialId) {
        // Sends a null tabId, leaving the choice of tab to the page.
        toSeckillMainFragment(activity, specialId, null);
    }

    public static void toSeckillMainFragment(Activity activity, String specialId, String tabId) {
        FRouter.getInstance().build("/myshop/seckillMain").withString("specialId", specialId).withString("tabId", tabId).navigation(activity);
    }

    public static void toLeaderBoardMainFragment(Activity activity, String rankId) {
        // Only the rankId is sent; the board page takes everything else from it.
        FRouter.getInstance().build("/myshop/leaderBoardMain").withString("rankId", rankId).navigation(activity);
    }

    public static void toSellingFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/selling").navigation(activity);
    }

    public static void toVipAreaFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/vipArea").navigation(activity);
    }

    public static void toVipGoodsFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/vipGoods").navigation(activity);
    }

    public static void toVipGiftFragment(Activity activity, int type) {
        // The int type is passed through unchanged; nothing here limits its range.
        FRouter.getInstance().build("/myshop/vipGift").withInt("type", type).navigation(activity);
    }

    public static void toVipCenterFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_VIPCENTER).navigation(activity);
    }

    public static void toUpgradeVipFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_UPGRADEVIP).navigation(activity);
    }

    public static void toRenewalFeeVipFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/renewalFeeVip").navigation(activity);
    }

    public static void toTaskListFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/taskList").navigation(activity);
    }

    public static void toOrderIncomeFragment(Activity activity, int index) {
        FRouter.getInstance().build("/myshop/orderIncome").withInt("index", index).navigation(activity);
    }

    public static void toMemberManageMainFragment(Activity activity, int index) {
        FRouter.getInstance().build("/myshop/memberManageMain").withInt("index", index).navigation(activity);
    }

    public static void toMemberOrderDetailFragment(Activity activity, String orderId) {
        FRouter.getInstance().build("/myshop/memberOrderDetail").withString("orderId", orderId).navigation(activity);
    }

    public static void toInviteFriendFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_INVITEFRIEND).navigation(activity);
    }

    public static void toInviteVipFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_INVITEVIP).navigation(activity);
    }

    public static void toManagerChatGroupFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_MANAGERCHATGROUP).navigation(activity);
    }

    public static void toServiceFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/service").navigation(activity);
    }

    public static void toSettingFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_SETTING).navigation(activity);
    }

    public static void toUserInfoFragment(Activity activity) {
        // Request 310, so the caller learns when the user info page closes.
        FRouter.getInstance().build("/myshop/userInfo").navigation(activity, 310);
    }

    public static void toModifyNameFragment(Activity activity, String name, int type) {
        // Request 100. It is the only code below 200, and it is shared by every type of name edit,
        // which only the type extra tells apart.
        FRouter.getInstance().build(RouterPath.PATH_MODIFYNAME).withString("name", name).withInt("type", type).navigation(activity, 100);
    }

    public static void toModifySignFragment(Activity activity, String sign) {
        // Request 303.
        FRouter.getInstance().build(RouterPath.PATH_MODIFYSIGN).withString("sign", sign).navigation(activity, 303);
    }

    public static void toSetPhotoFragment(Activity activity, int photoType) {
        // Request 311. The photoType extra is what the page is given to choose which photo it
        // sets.
        FRouter.getInstance().build("/myshop/setPhoto").withInt("photoType", photoType).navigation(activity, 311);
    }

    public static void toMyWheatEarsFragment(Activity activity, Parcelable myWheatEarsBean) {
        // Request 314. The bean goes as a Parcelable under the generic key "bean".
        FRouter.getInstance().build(RouterPath.PATH_MYWHEATEARS).withParcelable("bean", myWheatEarsBean).navigation(activity, 314);
    }

    public static void toIncomeListFragment(Activity activity, int status) {
        FRouter.getInstance().build(RouterPath.PATH_INCOMELIST).withInt("status", status).navigation(activity);
    }

    public static void toFundDetailFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_FUNDDETAIL).navigation(activity);
    }

    public static void toMyBalanceFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_MYBALANCE).navigation(activity);
    }

    public static void toCashRecordFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_CASHRECORD).navigation(activity);
    }

    public static void toCashWithdrawalFragment(Activity activity, Serializable walletInfoBean) {
        // Request 306. The wallet bean goes under "bean" here but under "walletInfoBean" in the
        // overtime page below.
        FRouter.getInstance().build(RouterPath.PATH_CASHWITHDRAWAL).withSerializable("bean", walletInfoBean).navigation(activity, 306);
    }

    public static void toOverTimeAmountFragment(Activity activity, Serializable walletInfoBean) {
        // Request 312.
        FRouter.getInstance().build(RouterPath.PATH_OVERTIMEAMOUNT).withSerializable("walletInfoBean", walletInfoBean).navigation(activity, 312);
    }

    public static void toAccountFragment(Activity activity, boolean noPassword) {
        // Request 309. The password manager below takes the same noPassword flag but asks for no
        // result.
        FRouter.getInstance().build(RouterPath.PATH_ACCOUNT).withBoolean("noPassword", noPassword).navigation(activity, 309);
    }

    public static void toPassWordManagerFragment(Activity activity, boolean noPassword) {
        FRouter.getInstance().build(RouterPath.PATH_PASSWORDMANAGER).withBoolean("noPassword", noPassword).navigation(activity);
    }

    public static void toBindAliPayFragment(Activity activity) {
        // Request 307.
        FRouter.getInstance().build(RouterPath.PATH_BINDALIPAY).navigation(activity, 307);
    }

    /** The cash password to set (0), change (1) or set again after a text code (2). */
    public static void toCashPasswordFragment(Activity activity, int type, String smsCode) {
        // Request 313. Both extras are sent for every type; smsCode may be null when no code
        // applies.
        FRouter.getInstance().build(RouterPath.PATH_CASHPASSWORD).withInt("type", type).withString("smsCode", smsCode).navigation(activity, 313);
    }

    /** The cash password asked for; its token comes back for request 308. */
    public static void toCashPasswordInputFragment(Activity activity, int type) {
        FRouter.getInstance().build(RouterPath.PATH_CASHPASSWORDINPUTE).withInt("type", type).navigation(activity, 308);
    }

    public static void toFindCashPasswordFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_FINDCASHPASSWORD).navigation(activity);
    }

    public static void toAuthenticatedIdFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_AUTHENTICATEDID).navigation(activity);
    }

    public static void toUnauthenticatedIdFragment(Activity activity) {
        // Request 305 is used only for the unauthenticated page; the authenticated page above asks
        // for no result.
        FRouter.getInstance().build(RouterPath.PATH_UNAUTHENTICATEDID).navigation(activity, 305);
    }

    public static void toShopPostFragment(Activity activity) {
        FRouter.getInstance().build(RouterPath.PATH_SHOPPOST).navigation(activity);
    }

    public static void toShopInfoFragment(Activity activity, Parcelable shopInfoBean) {
        // Request 304.
        FRouter.getInstance().build(RouterPath.PATH_SHOPINFO).withParcelable("shopInfoBean", shopInfoBean).navigation(activity, 304);
    }

    public static void toGoodsManagerFragment(Activity activity) {
        // Request 302.
        FRouter.getInstance().build("/myshop/goodsManager").navigation(activity, 302);
    }

    public static void toAllGoodsAddFragment(Activity activity) {
        FRouter.getInstance().build("/myshop/allGoodsAdd").navigation(activity);
    }

    public static void toGoodsAddFragment(Activity activity, String categoryId, String categoryName) {
        // Builds the one-element id list itself, like toGoodsListFragment, but under the goodsAdd
        // route and with no null-list branch.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(categoryId);
        FRouter.getInstance().build("/myshop/goodsAdd")
                .withStringArrayList("categoryIds", ids)
                .withString("categoryName", categoryName)
                .navigation(activity);
    }

    public static void toBatchManagerFragment(Activity activity, int sortType) {
        // sortType is passed as given; the batch page applies it.
        FRouter.getInstance().build("/myshop/batchManager").withInt("sortType", sortType).navigation(activity);
    }

    public static void toShopGoodsListFragment(Activity activity, int sortType, String shopCode) {
        // sortType and shopCode go together, so one route serves any shop.
        FRouter.getInstance().build("/myshop/shopGoodsList").withInt("sortType", sortType).withString("shopCode", shopCode).navigation(activity);
    }
}
