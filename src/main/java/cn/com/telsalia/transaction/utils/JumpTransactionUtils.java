/*
 * Static navigation helpers open transaction, address, article, main and web-view screens by route
 * path. FRouter handles most of them, and ARouter handles the main and web-view screens. Each
 * helper packs its arguments as extras under short keys such as key-string, key-id, key-int and
 * key-bean, then calls navigation. Six order, delivery and refund helpers first check
 * YijinjingCoreConstant.isLogin and send a logged-out user to the login screen instead. The
 * address and order-confirmation screens are launched with one of the class's request codes, so
 * the launching activity can tell their results apart.
 */
package cn.com.telsalia.transaction.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.utils.BaseJumpUtils;
import cn.com.telsalia.transaction.model.AfterMarketDetailBean;
import cn.com.telsalia.transaction.model.LogisticsInfoBean;
import cn.com.telsalia.transaction.model.LogisticsType2InfoBean;
import cn.com.telsalia.transaction.model.OrderCanAfterMarketInfoBean;
import cn.com.telsalia.transaction.order.OrderListActivity;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * Holds no state, and every helper is static, so no instance is ever needed.
 */
public class JumpTransactionUtils extends BaseJumpUtils {

    /**
     * The four request codes 2001 to 2004 are distinct, which lets a caller tell the returning
     * screens apart. This one is shared by both the address manage launch and the address choose
     * launch.
     */
    public static final int REQUEST_ADDRESS_MANAGE = 2004;
    /**
     * Used by toOrderModifyAddressFragment; the /address/edit route uses REQUEST_EDID_ADDRESS
     * instead.
     */
    public static final int JUMP_EDIT_ADDRESS = 2001;
    /**
     * Used only by toOrderConfirmFragment, so both of its overloads launch with this code.
     */
    public static final int JUMP_CONFIRM_ORDER = 2002;
    /**
     * Used only by toAddressEditFragment.
     */
    public static final int REQUEST_EDID_ADDRESS = 2003;

    /**
     * Opens the order list for orderStatus, sent under key-string, and also hands the target class
     * to navigation along with the route.
     */
    public static void toOrderListFragment(Activity activity, String orderStatus) {
        // The login gate runs before the null check, so a logged-out user is passed to the login
        // jump even with a null activity. The order list is not opened by this call in that case.
        if (!YijinjingCoreConstant.isLogin) {
            YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        // For a logged-in user, a null activity makes the call a no-op.
        if (activity != null) {
            FRouter.getInstance()
                    .build("/yjjtransaction/orderList")
                    .withString("key-string", orderStatus)
                    .navigation(activity, OrderListActivity.class);

        }
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TOP: if an order list is already in the task, the screens above it
     * are finished instead of a second list being stacked.
     */
    public static void toOrderListFragmentClearTop(Activity activity, String orderStatus) {
        if (!YijinjingCoreConstant.isLogin) {
            YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        if (activity != null) {

            FRouter.getInstance()
                    .build("/yjjtransaction/orderList")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString("key-string", orderStatus)
                    .navigation(activity, OrderListActivity.class);

        }
    }

    /**
     * Sends orderId in a Bundle under key-string, behind the same login gate as the order list
     * helpers.
     */
    public static void toOrderDetailFragment(Activity activity, String orderId) {
        if (!YijinjingCoreConstant.isLogin) {
            YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            FRouter.getInstance()
                    .build("/yjjtransaction/orderDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * Both beans go in through putSerializable, so their classes must be Serializable for this to
     * compile.
     */
    public static void toOrderDeliveryDetailFragment(Activity activity, LogisticsInfoBean info, LogisticsType2InfoBean source) {
        if (!YijinjingCoreConstant.isLogin) {
            YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key-bean", info);
            bundle.putSerializable("key-source", source);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderDeliveryDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * Has no login gate, unlike the single-delivery helper. The lists go in through
     * putParcelableArrayList, which requires both element types to be Parcelable.
     */
    public static void toOrderDeliveryOneMoreFragment(Activity activity, ArrayList<LogisticsInfoBean> infoBeans, ArrayList<LogisticsType2InfoBean> source) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("key-bean", infoBeans);
            bundle.putParcelableArrayList("key-source", source);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderDeliveryOneMore")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * Clear-top variant of the order detail jump, but without the login gate; only a null activity
     * stops it.
     */
    public static void toOrderDetailFragmentClearTop(Activity activity, String orderId) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            FRouter.getInstance()
                    .build("/yjjtransaction/orderDetail")
                    .with(bundle)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(activity);
        }
    }

    //申请退款界面
    public static void toOrderRefundApplyFragment(Activity activity, String orderId) {
        // Sends a logged-out user to login instead of the refund apply screen; otherwise the order
        // id travels under key-string.
        if (!YijinjingCoreConstant.isLogin) {
            YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderRefundApply")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //订单退款的详情页
    public static void toOrderRefundDetailFragment(Activity activity, String orderId) {
        // Same gate and key-string order id as the refund apply jump; only the route differs.
        if (!YijinjingCoreConstant.isLogin) {
            YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderRefundDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //选择申请售后
    public static void toOrderAfterMarketChooseFragment(Activity activity, OrderCanAfterMarketInfoBean detailBean) {
        // The after-sale helpers skip the login gate and guard only against a null activity.
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key-bean", detailBean);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderAftermarketChoose")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //售后申请
    public static void toOrderAfterMarketApplyFragment(Activity activity, OrderCanAfterMarketInfoBean detailBean, int type, String status) {
        // type travels under key-int and status under key-string, next to the bean under key-bean.
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key-bean", detailBean);
            bundle.putInt("key-int", type);
            bundle.putString("key-string", status);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderAftermarketApply")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //售后申请列表
    public static void toOrderAfterMarketServiceListFragment(Activity activity, String orderId, String skuId) {
        // The keys differ from most helpers here: orderId goes under key-id and skuId under
        // key-string, so the two arguments are not interchangeable.
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-id", orderId);
            bundle.putString("key-string", skuId);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderAftermarketServiceList")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //查看售后进度
    public static void toOrderAfterMarketDetailFragment(Activity activity, String afterMarketId) {
        // Sends only the after-sale service id under key-string.
        // toOrderAfterMarketProgressFragment instead sends a whole AfterMarketDetailBean to a
        // different route.
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", afterMarketId);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderAftermarketDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //退货物流
    public static void toOrderRefundInputExpressFragment(Activity activity, String afterMarketId) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", afterMarketId);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderRefundInputExpress")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //查看售后进度
    public static void toOrderAfterMarketProgressFragment(Activity activity, AfterMarketDetailBean detailBean) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key-bean", detailBean);
            FRouter.getInstance()
                    .build("/yjjtransaction/oderAftermarketProgress")
                    .with(bundle)
                    .navigation(activity);
        }
    }


    /**
     * Attaches an empty Bundle, so the request code REQUEST_ADDRESS_MANAGE is the only thing that
     * marks this launch.
     */
    public static void toAddressManageFragment(Activity activity) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            FRouter.getInstance()
                    .build("/address/manage")
                    .with(bundle)
                    .navigation(activity, REQUEST_ADDRESS_MANAGE);
        }
    }

    /**
     * Uses the same route and request code as toAddressManageFragment, but has no null check and
     * adds addressId and isChoose=true. A caller therefore cannot tell manage results from choose
     * results by request code alone.
     */
    public static void toAddressChooseFragment(Activity activity, Long addressFrom) {
        FRouter.getInstance()
                .build("/address/manage")
                .withLong("addressId", addressFrom)
                .withBoolean("isChoose", true)
                .navigation(activity, REQUEST_ADDRESS_MANAGE);
    }

    /**
     * Has no null check. The whole address bean is sent as the Serializable extra named address,
     * with REQUEST_EDID_ADDRESS as the request code.
     */
    public static void toAddressEditFragment(Activity activity, ReceiverAddressBean addressBean) {
        FRouter.getInstance()
                .build("/address/edit")
                .withSerializable("address", addressBean)
                .navigation(activity,REQUEST_EDID_ADDRESS);
    }

    public static void toSellerDetailFragment(Activity activity, String sellerId) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", sellerId);
            FRouter.getInstance()
                    .build("/yjjtransaction/sellerDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * Routes into the yjjarticle group rather than yjjtransaction, with the id under key-string.
     */
    public static void toSmallShopDetailFragment(Activity activity, String id) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", id);
            FRouter.getInstance()
                    .build("/yjjarticle/SmallShopDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    public static void toOrderFinishFragment(Activity activity, String code) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", code);
            FRouter.getInstance()
                    .build("/yjjtransaction/orderFinish")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * gdType goes under key-int, value under key-id and search under key-name. All three are put
     * even when null or zero.
     */
    public static void toProductList(Activity activity, int gdType, String value, String search) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", gdType);
            bundle.putString("key-id", value);
            bundle.putString("key-name", search);

            FRouter.getInstance()
                    .build("/yjjtransaction/productList")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * Sends gdCode as a long under key-long, the same type JavaService.getProductDetail sends as
     * its gdCode parameter.
     */
    public static void toProductDetail(Activity activity, long gdCode, String storeCode) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("key-long", gdCode);
            bundle.putString("key-string", storeCode);
            FRouter.getInstance()
                    .build("/yjjtransaction/productDetail")
                    .with(bundle)
                    .navigation(activity);
        }
    }

    /**
     * Launches through ARouter's navigation() without the activity, so the activity only has to be
     * non-null. index must be 0 to 4; for example, 5 or -1 makes the call a silent no-op. key-id
     * is always 0.
     */
    public static void toMainFragmentClearTop(Activity activity, int index) {
        if (activity != null && index >= 0 && index < 5) {
            ARouter.getInstance()
                    .build("/yjjapp/main")
                    .withInt("key-int", index)
                    .withInt("key-id", 0)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        }
    }

    /**
     * Has no null check and passes JUMP_EDIT_ADDRESS as the request code.
     */
    public static void toOrderModifyAddressFragment(Activity activity) {
        FRouter.getInstance()
                .build("/yjjtransaction/orderModifyAddress")
                .navigation(activity, JUMP_EDIT_ADDRESS);
    }

    /**
     * Puts the order id under key-id, while most order helpers use key-string, and does no null
     * check.
     */
    public static void toPayFragment(Activity activity, String orderId) {
        FRouter.getInstance()
                .build("/yjjtransaction/pay")
                .withString("key-id", orderId)
                .navigation(activity);
    }

    /**
     * Sends the payment state under key-int and the order id under key-id.
     */
    public static void toPayResultFragment(Activity activity, int state, String orderId) {
        FRouter.getInstance()
                .build("/yjjtransaction/payResult")
                .withInt("key-int", state)
                .withString("key-id", orderId)
                .navigation(activity);
    }

    /**
     * Sends isJustJD under key-boolean and launches with JUMP_CONFIRM_ORDER.
     */
    public static void toOrderConfirmFragment(Activity activity, boolean isJustJD) {
        FRouter.getInstance()
                .build("/yjjtransaction/orderConfirm")
                .withBoolean("key-boolean", isJustJD)
                .navigation(activity, JUMP_CONFIRM_ORDER);
    }

    public static void toOrderConfirmFragment(Activity activity) {

        // Defaults isJustJD to false.
        toOrderConfirmFragment(activity, false);
    }


    public static void toAccountUnregisterFragment(Activity activity) {
        FRouter.getInstance()
                .build("/yjjtransaction/accountUnregister")
                .navigation(activity);
    }

    /**
     * Brand variant: brandId goes under key-id and key-int is fixed at 1.
     * toArticleDetailFragmentByPost uses the same route and keys but leaves out key-int.
     */
    public static void toArticleDetailFragment(Activity activity, String brandId, String articleName) {
        if (activity != null) {
            FRouter.getInstance()
                    .build("/yjjarticle/articleDetail")
                    .withString("key-string", articleName)
                    .withString("key-id", brandId)
                    .withInt("key-int", 1)
                    .navigation(activity);

        }
    }

    public static void toArticleDetailFragmentByPost(Activity activity, String postId, String articleName) {
        if (activity != null) {
            FRouter.getInstance()
                    .build("/yjjarticle/articleDetail")
                    .withString("key-string", articleName)
                    .withString("key-id", postId)
                    .navigation(activity);
        }
    }

    /**
     * 进入购物车。
     *
     * @param activity
     */
    public static void toShoppingCartFragment(Activity activity) {

        // key-boolean is always true here, and there is no null check on the activity.
        FRouter.getInstance()
                .build("/yjjtransaction/shoppingCart")
                .withBoolean("key-boolean", true)
                .navigation(activity);
    }



    public static void toWebViewActivity(Activity activity, String url, String title) {

        // Defaults hideTopBanner to false, so the top banner stays visible.
        toWebViewActivity(activity, url, title, false);
    }

    public static void toWebViewActivity(Activity activity, String url, String title, boolean hideTopBanner) {
        // A null activity returns before any Bundle is built.
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-url", url);
        bundle.putString("key-title", title);
        // The flag is sent as an int, 1 to hide and 0 to show, not as a boolean.
        bundle.putInt("key-int", (hideTopBanner ? 1 : 0));

        // Uses ARouter with the activity, unlike the FRouter calls that open the transaction
        // screens.
        ARouter.getInstance()
                .build("/yjjcommon/webView")
                .with(bundle)
                .navigation(activity);
    }

}
