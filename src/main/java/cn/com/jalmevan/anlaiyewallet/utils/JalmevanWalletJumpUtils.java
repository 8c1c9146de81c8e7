/*
 * Builds navigation intents for the wallet screens. Each static method fills a Bundle whose
 * "key-fragment-name" entry holds a fully qualified fragment class name, and adds screen arguments
 * under shared generic keys such as "key-int", "key-string", "key-content" and "key-bean". It then
 * passes the Intent or Bundle, with a host activity name, to the toActivity or toActivityForResult
 * helpers inherited from JumpUtils. Most screens use the host "JalmevanWalletCommonActivity"; the
 * pay-detail and card-picker screens use "JalmevanPayCommonDialogActivity". The same generic key
 * means different things on different screens, so each receiving fragment must read exactly the
 * key and type written here.
 */
package cn.com.jalmevan.anlaiyewallet.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyewallet.model.AddressBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletWithdrawalResultBean;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;

public class JalmevanWalletJumpUtils extends JumpUtils {
    /**
     * 钱包主页
     */
    public static void toJalmevanWalletMainFragment(Activity activity) {
        Bundle bundle = new Bundle();
        // The fragment is named by a string literal, so the compiler does not check it: renaming
        // or moving the fragment class still compiles but breaks this navigation until the string
        // is updated to match.
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletMainFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 注册指引
     */
    public static void toJalmevanWalletRegisterGuideFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRegisterGuideFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 第一步
     */
    public static void toJalmevanWalletRegisterOneFragment(Activity activity, int infoServerSign) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRegisterOneFragment");
        // infoServerSign travels under "key-int". toJalmevanWalletRegisterTwoFragment puts it
        // under the same key again, so the value can be carried from step one into step two.
        bundle.putInt("key-int", infoServerSign);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 第二步
     */
    public static void toJalmevanWalletRegisterTwoFragment(Activity activity, String name, String industryCode, AddressBean addressBean, String addressDetail, int infoServerSign) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRegisterTwoFragment");
        bundle.putString("key-name", name);
        // industryCode goes under "key-content" and addressDetail under "key-string", not under
        // keys named after them. putSerializable requires AddressBean to stay Serializable, or
        // this call will not compile.
        bundle.putString("key-content", industryCode);
        bundle.putSerializable("key-bean", addressBean);
        bundle.putString("key-string", addressDetail);
        bundle.putInt("key-int", infoServerSign);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 第三步
     */
    public static void toJalmevanWalletRegisterThreeFragment(Activity activity, int innerPage
            , String title, String subTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRegisterThreeFragment");
        // On this screen "key-int" holds the page index innerPage, and the subtitle uses
        // "key-content".
        bundle.putInt("key-int", innerPage);
        bundle.putString("key-title", title);
        bundle.putString("key-content", subTitle);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }
    /**
     * Passes null for both title and subtitle. Bundle.putString still stores the keys, so the
     * fragment finds them present with null values.
     */
    public static void toJalmevanWalletRegisterThreeFragment(Activity activity, int innerPage) {
        toJalmevanWalletRegisterThreeFragment(activity,innerPage,null,null);
    }

    /**
     * 提现到银行卡
     */
    public static void toJalmevanWalletWithdrawalFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletWithdrawalFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }
    /**
     * 提现结果
     */
    public static void toJalmevanWalletWithdrawalProgressFragment(Activity activity
            , WalletWithdrawalResultBean walletWithdrawalResultBean, String bankcard) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletWithdrawalProgressFragment");
        // The whole result bean is serialized into the extras, and the bank card string goes
        // beside it under "key-string".
        bundle.putSerializable("key-bean", walletWithdrawalResultBean);
        bundle.putString("key-string", bankcard);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }


    /**
     * 银行卡列表
     */
    public static void toJalmevanWalletCardListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletCardListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 账单列表
     */
    public static void toJalmevanWalletBillListFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletBillListFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 充值到钱包
     */
    public static void toJalmevanWalletTopupFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletTopupFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 支付详情弹窗
     */
    public static void toJalmevanWalletToPayDetailFragment(Activity activity, String txnAmt, int payType) {
        Bundle b = new Bundle();
        // Unlike the other screens, this one uses the literal keys "payType" and "txnAmt" instead
        // of the generic "key-" names. It opens in the dialog host through the four-argument
        // toActivity overload with a trailing 1.
        b.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletToPayDetailFragment");
        b.putInt("payType", payType);
        b.putString("txnAmt", txnAmt);

        Intent intent = new Intent();
        intent.putExtras(b);
        toActivity(activity, intent, "JalmevanPayCommonDialogActivity", 1);
    }

    /**
     * Hands the Bundle straight to toActivityForResult with 1500 as the last argument, without
     * wrapping it in an Intent. The caller that handles the returned result has to use that same
     * number. accountId is auto-unboxed by putLong, so a null Long throws NullPointerException
     * before navigation starts.
     */
    public static void toJalmevanWalletToCheckBankCardDialogFragment(Activity activity, Long accountId, ArrayList<BankCardBean> cardList) {
        Bundle b = new Bundle();
        b.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletToCheckBankCardDialogFragment");
        // Only this screen sets "inOutAnim", to 1; the other screens leave it unset.
        b.putInt("inOutAnim", 1);
        b.putLong("key-long",accountId);
        // putParcelableArrayList requires BankCardBean to be Parcelable; the list is stored under
        // the generic "key-list" key.
        b.putParcelableArrayList("key-list",cardList);
        toActivityForResult(activity, "JalmevanPayCommonDialogActivity", b,1500);
    }


    /**
     * 添加银行卡
     */
    public static void toJalmevanWalletAddCardFragment(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletAddCardFragment");
        bundle.putString("key-name", name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 账单详情
     */
    public static void toJalmevanWalletBillDetailFragment(Activity activity, String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletBillDetailFragment");
        bundle.putString("key-string", orderCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }

    /**
     * 钱包设置
     */
    public static void toJalmevanWalletSettingFragment(Activity activity, boolean canUnregister) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletSettingFragment");
        // canUnregister is the only boolean extra in this class, stored under "key-boolean".
        bundle.putBoolean("key-boolean", canUnregister);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "JalmevanWalletCommonActivity");
    }




}
