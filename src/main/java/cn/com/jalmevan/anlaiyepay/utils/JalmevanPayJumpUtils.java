/*
 * Opens the payment module's screens. Each method builds a Bundle whose "key-fragment-name" entry
 * holds the full class name of the fragment to show, adds that screen's extras, and passes it to
 * one of a few shared host activities through the inherited toActivity, toActivityForResult or
 * toActivityDefaultAnim helpers. Because the fragment is named only by a string, renaming a
 * fragment class is not caught at compile time. The coupon picker, bank card picker and QR scanner
 * are started for a result with request codes 1501, 1500 and 799, which the calling activity has
 * to tell apart in onActivityResult. Keys such as "key-string", "key-bean" and "payType" are
 * reused across screens for different values.
 */
package cn.com.jalmevan.anlaiyepay.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyepay.model.CouponBean;
import cn.com.jalmevan.anlaiyepay.model.PrePayOrderBean;
import cn.com.jalmevan.anlaiyepay.model.QRResultBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;

import java.util.ArrayList;

/**
 * 跳转工具类
 */
public class JalmevanPayJumpUtils extends JumpUtils {

    /**
     * 进入 安付首页/安付管理页
     *
     * @param activity
     */
    public static void toJalmevanPayManageFragment(Activity activity) {
        // No extras beyond the fragment name, so the manage screen relies entirely on its own
        // loading.
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayManageFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * 进入 安付密码设置
     *
     * @param activity
     */
    public static void toJalmevanPayPasswordSetFragment(Activity activity) {
        Bundle bundle = new Bundle();
        // Password setting opens the edit fragment class, not a separate one, so anything that
        // separates setting from editing has to come from the bundle.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayPasswordEditFragment");
        bundle.putInt("key-int", 1);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * 进入 安付密码找回 JalmevanPayPasswordFindFragment
     *
     * @param activity
     */
    public static void toJalmevanPayPasswordFindFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayPasswordFindFragment");
        // Uses the same "key-int" value as the set-password entry; only the fragment name differs
        // between the two.
        bundle.putInt("key-int", 1);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * 进入 选择优惠券, 结果通过 onActivityResult 返回
     */
    public static void toJalmevanPayToCheckCouponFragment(Activity activity, String id, ArrayList<CouponBean> couponBeanList) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayToCheckCouponFragment");
        // "inOutAnim" is 1 for the dialog-style pickers and 0 for the full screens below; the host
        // reads it.
        bundle.putInt("inOutAnim", 1);
        bundle.putString("key-string", id);
        // putParcelableArrayList accepts only an ArrayList of Parcelables, which is why the
        // parameter is ArrayList<CouponBean> and not List.
        bundle.putParcelableArrayList("key-list", couponBeanList);
        // The chosen coupon comes back under request code 1501, distinct from the bank card
        // picker's 1500, so one onActivityResult can handle both.
        toActivityForResult(activity, "JalmevanPayCommonDialogActivity", bundle, 1501);
    }

    /**
     * 进入 安付-收款方
     */
    public static void toJalmevanPayScanResultFragment(Activity activity, String qr) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayScanResultFragment");
        bundle.putInt("inOutAnim", 0);
        // The raw scanned text goes across unparsed; the result screen does its own lookup with
        // it.
        bundle.putString("key-string", qr);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * 进入 支付成功
     */
    public static void toJalmevanPaySuccessFragment(Activity activity, String txnAmt, String currencyCode, String cardInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPaySuccessFragment");
        bundle.putInt("inOutAnim", 0);
        // Amount, currency and card text are passed as ready-made strings; nothing is formatted or
        // converted here.
        bundle.putString("txnAmt", txnAmt);
        bundle.putString("currencyCode", currencyCode);
        bundle.putString("cardInfo", cardInfo);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * 进入 to 输入支付密码
     */
    public static void toJalmevanPayToInputPasswordFragment(Activity activity, Long accountId,
                                                           CouponBean couponBean, PrePayOrderBean orderBean, int payType) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayToInputPasswordFragment");
        bundle.putInt("inOutAnim", 1);
        bundle.putInt("payType", payType);
        // putParcelable stores null as given, so a payment with no coupon selected still carries
        // the "couponSelected" key, set to null.
        bundle.putParcelable("couponSelected", couponBean);
        bundle.putParcelable("key-bean", orderBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The trailing argument to toActivity is 0 here, 1 for the pay detail dialog and -1 for
        // the QR full screen; its meaning is defined by the inherited helper.
        toActivity(activity, intent, "JalmevanPayCommonDialogActivity", 0);
    }

    /**
     * 进入 选择银行卡, 结果通过 onActivityResult 返回
     */
    public static void toJalmevanPayToCheckBankCardDialogFragment(Activity activity, Long accountId, ArrayList<BankCardBean> bankCardBeanList) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayToCheckBankCardDialogFragment");
        bundle.putInt("inOutAnim", 1);
        // accountId must not be null: putLong takes a primitive long, so auto-unboxing a null Long
        // throws NullPointerException before anything launches.
        bundle.putLong("key-long", accountId);
        bundle.putParcelableArrayList("key-list", bankCardBeanList);
        // The chosen card returns under request code 1500.
        toActivityForResult(activity, "JalmevanPayCommonDialogActivity", bundle, 1500);
    }

    /**
     * 进入 to 支付详情
     */
    public static void toJalmevanPayToPayDetailFragment(Activity activity, String orderCode, String txnAmt, String currencyCode) {
        // The field-by-field form maps to type 0. For example, ("A1", "12.00", "CNY") is sent as
        // payType 0 with those three strings.
        toJalmevanPayToPayDetailFragment(activity, orderCode, txnAmt, currencyCode, 0, null);
    }

    public static void toJalmevanPayToPayDetailFragment(Activity activity, PrePayOrderBean confirmPageResultBean) {
        // The bean form maps to type 1 and passes null for the three strings, which the worker
        // then ignores.
        toJalmevanPayToPayDetailFragment(activity, null, null, null, 1, confirmPageResultBean);
    }

    /**
     * The type decides which extras are written. Type 1 writes only the bean under "key-bean"; any
     * other value writes orderCode under "key-id" plus the txnAmt and currencyCode strings. The
     * same number is also stored as "payType", so the detail screen can tell which set to read.
     */
    private static void toJalmevanPayToPayDetailFragment(Activity activity, String orderCode, String txnAmt, String currencyCode, int type, PrePayOrderBean confirmPageResultBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayToPayDetailFragment");
        bundle.putInt("payType", type);
        if (type == 1) {
            bundle.putParcelable("key-bean", confirmPageResultBean);
        } else {
            bundle.putString("key-id", orderCode);
            bundle.putString("txnAmt", txnAmt);
            bundle.putString("currencyCode", currencyCode);
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonDialogActivity", 1);
    }

    /**
     * 进入 to 输入交易金额 JalmevanPayInputAmountFragment
     */
    public static void toJalmevanPayInputAmountFragment(Activity activity, QRResultBean qrResultBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayInputAmountFragment");
        // QRResultBean is Parcelable, so the whole scan result travels as one extra instead of
        // separate strings.
        bundle.putParcelable("key-bean", qrResultBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * JalmevanPayBillDetailFragment JalmevanPayCommonActivity
     */
    public static void toJalmevanPayBillDetailFragment(Activity activity, String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayBillDetailFragment");
        // Here "key-string" holds an order code; for the scan result screen the same key holds raw
        // QR text.
        bundle.putString("key-string", orderCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * 条形码全屏显示 (横屏)
     */
    public static void toJalmevanPayBarCodeFullScreenFragment(Activity activity, String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayBarCodeFullScreenFragment");
        bundle.putString("key-string", orderCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Uses the landscape host and the default-animation helper, unlike the other full screens.
        toActivityDefaultAnim(activity, intent, "JalmevanPayLandscapeActivity");
    }

    /**
     * 二维码全屏显示
     */
    public static void toJalmevanPayQRCodeFullScreenFragment(Activity activity, String orderCode, String icon) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayQRCodeFullScreenFragment");
        bundle.putString("key-string", orderCode);
        // The icon value travels under "key-source", alongside the order code in "key-string".
        bundle.putString("key-source", icon);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonDialogActivity", -1);
    }

    /**
     * JalmevanPayCommonActivity
     */
    public static void toJalmevanPayAddCardFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayAddCardFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * JalmevanPayCommonActivity
     */
    public static void toJalmevanPayCardListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayCardListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * JalmevanPayCommonActivity
     */
    public static void toJalmevanPayBillListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayBillListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    public static void toJalmevanPayQrCodeDisplayMainFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayQrCodeDisplayMainFragment");
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_CLEAR_TOP, if the host activity already runs in this task, Android
        // closes the activities above it and delivers this intent there, instead of stacking
        // another copy. setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * Builds the same intent as toJalmevanPayQrCodeDisplayMainFragment, CLEAR_TOP included, so
     * either entry point behaves the same.
     */
    public static void toJalmevanPayQrCodeDisplayMainFragmentClearTop(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayQrCodeDisplayMainFragment");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonActivity");
    }

    /**
     * JalmevanPayScanQrCodeActivity
     *
     */
    public static void toJalmevanPayScanQrCodeActivity(final Activity activity, final boolean isFinishActivity, final boolean isAlyPayDisplay) {
        //get camera permission
        RunTimePermissionUtils.onCamera(activity, new PermissionCallback() {
            // The scanner starts only from this success callback, so no screen opens until
            // onCamera reports that permission was granted.
            @Override
            public void onPermissionSucess() {
                Bundle bundle = new Bundle();
                // The display flag reaches the scanner under "key-boolean"; the scanner is
                // launched by activity name with no fragment key.
                bundle.putBoolean("key-boolean", isAlyPayDisplay);
                toActivityForResult(activity, "JalmevanPayScanQrCodeActivity", bundle, 799);
                // The launch call comes before finish so the scanner starts while the calling
                // activity is still alive; with isFinishActivity set, the caller then leaves the
                // back stack.
                if (isFinishActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onPermissionFailure() {
            }
        });
    }
}
