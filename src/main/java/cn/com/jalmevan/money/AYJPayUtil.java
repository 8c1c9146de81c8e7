/*
 * Runs a chained, callback-driven payment flow against a credit account. A pay request yields a
 * transaction id and an amount. These are passed through checks that the account is open, that a
 * payment password exists and that the available credit covers the amount. Each step starts the
 * next one from its network callback, so the callbacks fix the order, not the caller. When no
 * password is set, a set-password dialog resumes the chain at the credit check; a password dialog
 * then verifies the password before the pay request and a final backend notice. One static wait
 * dialog is shared by the steps, and each step that ends the flow reports to the caller's
 * AyjCallBack, with a numeric code string on failure.
 */
package cn.com.jalmevan.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.model.money.AyjAvailableBean;
import cn.com.jalmevan.model.money.ZeroPayBean;
import cn.com.jalmevan.money.interfaces.AyjCallBack;
import cn.com.jalmevan.money.interfaces.AyjResultType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AYJPayUtil implements AyjResultType {

    /**
     * Shared across flows and Activities: showWaitDialog replaces it when the owner Activity
     * differs, and dismissWaitDialog resets it to null, so it holds at most one dialog at a time.
     */
    private static CstWaitDialog cstWaitDialog;

    /**
     * 俺有金支付接口
     */
    public static void payOnAYJ(final Context context, RequestParem requestParem, final String tag, final AyjCallBack callBack) {
        // The response is parsed as ZeroPayBean. Its transId becomes the orderId and its totalFee
        // the price for every later step of the chain.
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ZeroPayBean>(tag, ZeroPayBean.class) {

            @Override
            public void onStart() {
                // This dialog stays up across the open, password and credit requests. It is
                // dismissed only by a step that ends the flow or hands over to a dialog.
                showWaitDialog(context, "支付请求中…");
            }

            @Override
            public boolean onSuccess(ZeroPayBean zeroPayBean) throws Exception {
                // Both fields must be non-empty for the chain to go on. A false return leaves the
                // outcome to RequestListner, and only a failed ResultMessage in onEnd reports
                // -1000.
                if (zeroPayBean != null
                        && !TextUtils.isEmpty(zeroPayBean.getTransId())
                        && !TextUtils.isEmpty(zeroPayBean.getTotalFee())) {
                    getIsOpenPayAyj(context, zeroPayBean.getTransId(), zeroPayBean.getTotalFee(), tag, callBack);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Nothing is reported here on success, because the chain started from onSuccess
                // reports later.
                if (!e.isSuccess()) {
                    dismissWaitDialog();
                    callBack.fail("-1000", e.getMessage());
                }
            }
        });
    }

    /**
     * 请求验证是否开通俺有金
     */
    public static void getIsOpenPayAyj(final Context context, final String orderId, final String price, final String tag, final AyjCallBack callBack) {
        // Only the success flag of this request is used; the String body is never read.
        RequestParem isOpenAyj = MoneyRequestParemUtils.getIsOpenAyj();
        IonNetInterface.get().doRequest(isOpenAyj, new RequestListner<String>(tag, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                if (e.isSuccess()) {
                    getIsPaymentPwdExist(context, orderId, price, tag, callBack);
                } else {
                    dismissWaitDialog();
                    // Any non-success result is reported as -2000 with the fixed message, whatever
                    // e carries.
                    callBack.fail("-2000", "还没有开通俺有金,快去开通吧");
                }
            }
        });
    }

    /**
     * 请求验证是否已设置支付密码
     */
    public static void getIsPaymentPwdExist(final Context context, final String orderId, final String price, final String tag, final AyjCallBack callBack) {
        RequestParem isPayPwdExist = MoneyRequestParemUtils.getIsPayPwdExist();
        IonNetInterface.get().doRequest(isPayPwdExist, new RequestListner<String>(tag, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                if (e.isSuccess()) {
                    getAvailableCreditline(context, orderId, price, tag, callBack);
                } else {
                    // A missing password is not reported to callBack here. The set-password dialog
                    // takes over and either resumes at the credit check or fails with -3000.
                    dismissWaitDialog();
                    AlyToast.show("还没有设置俺有金交易密码，去设置吧");
                    showSetPayPwdDialog(context, orderId, price, tag, callBack);
                }
            }
        });
    }

    /**
     * 设置支付密码
     */
    public static void setPassword(String password, String tag, final AyjCallBack callBack) {
        // Reports "1" on success, or -3000 with the server message. Unlike authPassword, it shows
        // no wait dialog.
        RequestParem setPwd = MoneyRequestParemUtils.getSetPwd(password);
        IonNetInterface.get().doRequest(setPwd, new RequestListner<String>(tag, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                if (e.isSuccess()) {
                    callBack.success("1");
                } else {
                    callBack.fail("-3000", e.getMessage());
                }
            }
        });
    }

    /**
     * 验证支付密码
     */
    public static void authPassword(final Context context, String password, String tag, final AyjCallBack callBack) {
        // Used by the password dialog. The wait dialog is shown in onStart and dismissed in onEnd
        // whatever the result.
        RequestParem authPwd = MoneyRequestParemUtils.getAuthPwd(password);
        IonNetInterface.get().doRequest(authPwd, new RequestListner<String>(tag, String.class) {

            @Override
            public void onStart() {
                showWaitDialog(context, "密码校验中…");
            }

            @Override
            public void onEnd(ResultMessage e) {
                dismissWaitDialog();
                if (e.isSuccess()) {
                    callBack.success("1");
                } else {
                    callBack.fail("-4000", e.getMessage());
                }
            }
        });
    }

    /**
     * 获取信用接口
     */
    public static void getAvailableCreditline(final Context context, final String orderId, final String price, final String tag, final AyjCallBack callBack) {
        RequestParem availableCreditline = MoneyRequestParemUtils.getAvailableCreditline();
        IonNetInterface.get().doRequest(availableCreditline, new RequestListner<AyjAvailableBean>(tag, AyjAvailableBean.class) {

            @Override
            public boolean onSuccess(final AyjAvailableBean ayjAvailableBean) throws Exception {
                // A null bean returns false without a password dialog, leaving the failure to
                // onEnd.
                if (ayjAvailableBean == null) {
                    return false;
                } else {
                    // An empty credit line, or one below the price, throws with code -12100, which
                    // onEnd maps to -5000. For example, credit "50.00" and price "80" gives 50.0 <
                    // 80.0 and fails, while equal amounts pass because the test is strict. Both
                    // strings go through Double.valueOf, so each must parse as a number.
                    if (TextUtils.isEmpty(ayjAvailableBean.getAvailableCreditLine())
                            || Double.valueOf(ayjAvailableBean.getAvailableCreditLine()) < Double.valueOf(price)) {
                        throw new ServerException("信用额度不够", -12100);
                    }
                    // The wait dialog is dismissed before the password dialog opens, so the two do
                    // not overlap.
                    dismissWaitDialog();
                    showAyjPayPwdDialog(context, orderId, price, ayjAvailableBean.getAvailableCreditLine(), tag, new OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object result) {
                            // The order time is taken when the password is confirmed, not when the
                            // credit was checked. It is formatted as year-month-day
                            // hours:minutes:seconds in the device's default time zone.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String orderTime = formatter.format(new Date());
                            requestPay(context, orderId, price, tag, orderTime, callBack);
                        }

                        @Override
                        public void cancel() {
                            // Reached when the user leaves the password dialog through its exit
                            // icon.
                            callBack.fail("-4001", "未成功验证密码，支付失败");
                        }
                    });
                    return true;
                }
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Runs in every case, even after onSuccess has already dismissed;
                // dismissWaitDialog tolerates a null or hidden dialog.
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    // The code thrown above for short credit becomes -5000; any other failure
                    // becomes -5001 with the server message.
                    if (e.getErrorCode() == -12100) {
                        callBack.fail("-5000", "信用额度不够");
                    } else {
                        callBack.fail("-5001", e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * 俺有金发起支付
     */
    public static void requestPay(final Context context, final String orderId, String price, final String tag, String orderTime, final AyjCallBack callBack) {
        // The third argument is the fixed "0"; price and orderTime are passed through as given.
        RequestParem requestPay = MoneyRequestParemUtils.getRequestPay(orderId, price, "0", orderTime);
        IonNetInterface.get().doRequest(requestPay, new RequestListner<String>(tag, String.class) {

            @Override
            public void onStart() {
                // A new wait dialog is needed because the credit step dismissed the earlier one
                // before the password dialog.
                showWaitDialog(context, "支付请求中…");
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (e.isSuccess()) {
                    // On success, orderId is passed on as the notice's transaction id with status
                    // 0, and the wait dialog stays open until the notice ends.
                    ayjNotition(context, orderId, 0, tag, callBack);
                } else {
                    dismissWaitDialog();
                    callBack.fail("-6000", "支付失败");
                }
            }
        });
    }

    /**
     * 俺有金后台通知
     */
    public static void ayjNotition(final Context context, String tran_id, int status, String tag, final AyjCallBack callBack) {
        RequestParem notationAyjPay = MoneyRequestParemUtils.getNotationAyjPay(tran_id, status);
        IonNetInterface.get().doRequest(notationAyjPay, new RequestListner<String>(tag, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                // Both branches call success, so a failed notice never fails the payment; callers
                // can tell them apart only by "1" versus "-7000".
                dismissWaitDialog();
                if (e.isSuccess()) {
                    callBack.success("1");
                } else {
                    //不影响主流程
                    callBack.success("-7000");
                }
            }
        });
    }

    //输入密码接口监听
    public interface OnDialogCallBackListener {
        /**
         * Called after authPassword succeeds, once the dialog is dismissed, with the auth result
         * string.
         */
        void clickSure(Object result);

        /**
         * Called after the exit icon dismisses the dialog.
         */
        void cancel();
    }

    /**
     * 弹出支付密码输入框
     */
    public static void showAyjPayPwdDialog(final Context context, final String orderId, String orderPrice, String availablePrice, final String tag,
                                           final OnDialogCallBackListener callBackListener) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The back key is consumed and outside touches do not cancel, so the dialog closes only on
        // a verified password or through the exit icon.
        final Dialog dialog = new Dialog(context, R.style.hintDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.dialog_money_input_pwd, null);
        TextView orderPriceTV = (TextView) view.findViewById(R.id.tv_order_price);
        final GridPasswordView mGridPasswordView = (GridPasswordView) view.findViewById(R.id.GridPasswordView);
        mGridPasswordView.forceInputViewGetFocus();
        Button button = (Button) view.findViewById(R.id.btn_pwd_pay);
        TextView availableMoneyTV = (TextView) view.findViewById(R.id.tv_available_money);
        ImageView exitImg = (ImageView) view.findViewById(R.id.img_pwd_exit);
        orderPriceTV.setText("¥" + orderPrice);
        availableMoneyTV.setText("¥" + availablePrice);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passWord = mGridPasswordView.getPassWord();
                // Exactly six characters are required before any request. An auth failure only
                // toasts the error and leaves the dialog open for another try.
                if (!TextUtils.isEmpty(passWord) && (passWord.length() == 6)) {
                    authPassword(context, passWord, tag, new AyjCallBack() {
                        @Override
                        public void success(String result) {
                            dialog.dismiss();
                            callBackListener.clickSure(result);
                        }

                        @Override
                        public void fail(String result, String error) {
                            AlyToast.show(error);
                        }
                    });
                } else {
                    AlyToast.show("请输入6位数字密码");
                }
            }
        });
        exitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBackListener.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 未设置支付密码弹框
     */
    public static void showSetPayPwdDialog(final Context context, final String orderId, final String orderPrice, final String tag, final AyjCallBack callBack) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // As in the password dialog, back and outside touches are blocked, so only a successful
        // set or the exit icon closes it.
        final Dialog dialog = new Dialog(context, R.style.hintDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.fragment_money_set_password, null);
        final EditText mPasswordInputEdit = (EditText) view.findViewById(R.id.edit_input_pwd);
        final EditText mPasswordAgainEdit = (EditText) view.findViewById(R.id.edit_input_pwd_again);
        Button button = (Button) view.findViewById(R.id.btn_confirm);
        ImageView exitImg = (ImageView) view.findViewById(R.id.img_pwd_exit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed before the length and equality checks, and the trimmed
                // first entry is what is sent. " 123456 " therefore counts as six characters and
                // matches "123456".
                if (mPasswordInputEdit.getText().toString().trim().length() != 6) {
                    AlyToast.show("请输入6位密码");
                    return;
                }
                if (mPasswordAgainEdit.getText().toString().trim().length() != 6) {
                    AlyToast.show("请再次输入6位密码");
                    return;
                }
                if (!mPasswordInputEdit.getText().toString().trim().equals(mPasswordAgainEdit.getText().toString().trim())) {
                    AlyToast.show("两次输入的密码不一致");
                    return;
                }

                setPassword(mPasswordInputEdit.getText().toString().trim(), tag, new AyjCallBack() {
                    @Override
                    public void success(String result) {
                        dialog.dismiss();
                        // The chain resumes at the credit check, skipping the open and password
                        // checks it has already passed.
                        getAvailableCreditline(context, orderId, orderPrice, tag, callBack);
                    }

                    @Override
                    public void fail(String result, String error) {
                        // A failed set keeps the dialog open with the error shown, so the user can
                        // try again.
                        AlyToast.show(error);
                    }
                });
            }
        });
        exitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Exiting reports -3000, the same code that setPassword uses for a server failure.
                callBack.fail("-3000", "未设置支付密码");
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Creates the dialog for the Activity passed in and reuses it while that Activity calls again,
     * updating the title on each call.
     */
    public static void showWaitDialog(Context context, String title) {
        // context must be an Activity because it is cast. The owner check compares references, so
        // a different Activity gets a fresh dialog.
        if (cstWaitDialog == null || cstWaitDialog.getOwnerActivity() != context) {
            cstWaitDialog = new CstWaitDialog((Activity) context);
            cstWaitDialog.setOwnerActivity((Activity) context);
        }
        cstWaitDialog.show(title, true, null);
    }

    public static void dismissWaitDialog() {
        // Cancels only a showing dialog, then clears the field whatever its state, so the next
        // showWaitDialog builds a new one and repeated calls do nothing further.
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
        cstWaitDialog = null;
    }
}
