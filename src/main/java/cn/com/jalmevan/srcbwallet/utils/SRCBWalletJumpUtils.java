/*
 * Opens wallet screens by naming a fragment rather than a dedicated activity. Each method packs
 * the fully qualified fragment class name under key-fragment-name, plus that screen's arguments,
 * into a Bundle. It then hands the Bundle to the inherited toActivity or toActivityForResult with
 * a host activity name: SRCBWalletCommonActivity for pages, JalmevanPayCommonDialogActivity for
 * dialogs. The receiving fragment must read exactly the keys written here, and generic keys such
 * as key-string carry different data per screen, e.g. latitude, a bank card, an order code or a
 * title. Two routes request a result, with codes 1500 and 1506.
 */
package cn.com.jalmevan.srcbwallet.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletWithdrawalResultBean;
import cn.com.jalmevan.srcbwallet.model.SRCBAddressBean;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;

/**
 * Inherits toActivity and toActivityForResult from JumpUtils, which every method here calls
 * unqualified; the class keeps no state.
 */
public class SRCBWalletJumpUtils extends JumpUtils {
    public static void toSRCBWalletMainFragment(Activity activity) {
        Bundle bundle = new Bundle();
        // The fragment is named by a string, not a class reference, so renaming or moving the
        // fragment class is not caught by the compiler and this literal has to be updated by hand.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletMainFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The host activity is also passed by simple name, and no result is requested, so the
        // caller gets nothing back.
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    public static void toSRCBWalletRegisterGuideFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletRegisterGuideFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    /**
     * Parameters arrive as lon then lat, and the location code goes under key-source; a null
     * argument is stored as a null entry rather than skipped.
     */
    public static void toSRCBWalletRegisterOneFragment(Activity activity, String lon, String lat, String locationCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletRegisterOneFragment");
        //纬度放在 key-string，经度放在 KEY_STRING_AREA
        bundle.putString("key-string", lat);
        bundle.putString("KEY_STRING_AREA", lon);
        bundle.putString("key-source", locationCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    /**
     * Takes the same arguments as toSRCBWalletRegisterThreeFragment and writes them under
     * identical keys, so both screens read one layout of extras; the ID name, ID code and biz code
     * go under key-name, key-content and key-id.
     */
    public static void toSRCBWalletRegisterTwoFragment(Activity activity, String idname, String idCode, String bizCode, String lon, String lat, String locationCode, SRCBAddressBean srcbAddressBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletRegisterTwoFragment");
        bundle.putString("key-name", idname);
        bundle.putString("key-content", idCode);
        bundle.putString("key-id", bizCode);
        //纬度放在 key-string，经度放在 KEY_STRING_AREA
        bundle.putString("key-string", lat);
        bundle.putString("KEY_STRING_AREA", lon);
        bundle.putString("key-source", locationCode);
        // putSerializable compiles here only because SRCBAddressBean implements Serializable.
        bundle.putSerializable("key-bean", srcbAddressBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }


    /**
     * Differs from the step-two route only in the fragment name.
     */
    public static void toSRCBWalletRegisterThreeFragment(Activity activity, String idname, String idCode, String bizCode, String lon, String lat, String locationCode, SRCBAddressBean srcbAddressBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletRegisterThreeFragment");
        bundle.putString("key-name", idname);
        bundle.putString("key-content", idCode);
        bundle.putString("key-id", bizCode);
        //纬度放在 key-string，经度放在 KEY_STRING_AREA
        bundle.putString("key-string", lat);
        bundle.putString("KEY_STRING_AREA", lon);
        bundle.putString("key-source", locationCode);
        bundle.putSerializable("key-bean", srcbAddressBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }


    /**
     * 提现页面
     */
    public static void toSRCBWalletWithdrawalFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletWithdrawalFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    /**
     * The withdrawal result goes under key-bean through putSerializable, so
     * WalletWithdrawalResultBean must implement Serializable for this to compile; the card string
     * is stored under key-string.
     */
    public static void toSRCBWalletWithdrawalProgressFragment(Activity activity, WalletWithdrawalResultBean walletWithdrawalResultBean, String bankcard) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletWithdrawalProgressFragment");
        bundle.putSerializable("key-bean", walletWithdrawalResultBean);
        bundle.putString("key-string", bankcard);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    /**
     * 银行卡列表页面
     */
    public static void toSRCBWalletCardListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletCardListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    public static void toSRCBWalletBillListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletBillListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }


    /**
     * 充值页面
     */
    public static void toSRCBWalletTopupFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletTopupFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }


    /**
     * Uses its own keys payType and txnAmt instead of the key- prefixed ones, and opens inside
     * JalmevanPayCommonDialogActivity through the toActivity overload that takes an extra int,
     * passed here as 1.
     */
    public static void toSRCBWalletToPayDetailFragment(Activity activity, String txnAmt, int payType) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletToPayDetailFragment");
        bundle.putInt("payType", payType);
        bundle.putString("txnAmt", txnAmt);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanPayCommonDialogActivity", 1);
    }

    /**
     * Passes the Bundle straight to toActivityForResult instead of wrapping it in an Intent;
     * request code 1500 is what the calling activity's onActivityResult must check for.
     */
    public static void toSRCBWalletToCheckBankCardDialogFragment(Activity activity, Long accountId, ArrayList<BankCardBean> cardList) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletToCheckBankCardDialogFragment");
        bundle.putInt("inOutAnim", 1);
        // putLong takes a primitive long, so the boxed accountId is unboxed here and a null
        // accountId throws NullPointerException before anything is launched.
        bundle.putLong("key-long", accountId);
        // putParcelableArrayList only accepts lists of Parcelable elements, so BankCardBean must
        // implement Parcelable.
        bundle.putParcelableArrayList("key-list", cardList);
        toActivityForResult(activity, "JalmevanPayCommonDialogActivity", bundle, 1500);
    }


    public static void toSRCBWalletAddCardFragment(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletAddCardFragment");
        // The name goes under key-name, the same key the register routes use for the ID name.
        bundle.putString("key-name", name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    /**
     * 账单详情
     */
    public static void toSRCBWalletBillDetailFragment(Activity activity,String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletBillDetailFragment");
        // The order code is the only argument and rides under key-string.
        bundle.putString("key-string",orderCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SRCBWalletCommonActivity");
    }

    /**
     * Launches for a result with request code 1506, with the title under key-string and the type
     * under key-int; type is passed through unchecked.
     */
    public static void toSRCBWalletSelectNormalFragment(Activity activity, String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletSelectNormalFragment");
        bundle.putString("key-string", title);
        bundle.putInt("key-int", type);
        toActivityForResult(activity, "SRCBWalletCommonActivity", bundle, 1506);

    }


}
