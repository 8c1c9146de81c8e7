/*
 * Builds and shows ready-made dialogs. The five showAppHintDialog overloads set up a CstDialog
 * with a confirm button, an optional cancel button, title or hint text, button colours and an
 * optional embedded view. showCodePaySuccessDialog inflates a layout that reports a received
 * payment. Each method creates its own dialog, shows it at once and keeps no reference to it. A
 * button tap dismisses the dialog first and then reports through OnDialogCallBackListener, and
 * touching outside does not close any of these dialogs.
 */
package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.sell.util.StringUtil;

import java.text.DecimalFormat;

public class DialogUtil {

    /**
     * Shows a title-plus-hint dialog with a fixed blue confirm colour. callBackListener is called
     * without a null check, so it must be non-null or a tap throws NullPointerException.
     */
    public static void showAppHintDialog(Context context, String sureStr, String cancelStr, String title, String hind, final OnDialogCallBackListener callBackListener) {
        final CstDialog mHintDialog = new CstDialog(context);
        mHintDialog.setSure(sureStr);
        mHintDialog.setTitleImitateIos(title, hind);
        // An empty or null cancel label hides the cancel button, leaving a one-button dialog; any
        // other value becomes the cancel text.
        if (TextUtils.isEmpty(cancelStr)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSureColor(Color.parseColor("#037CFE"));
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // The isShowing check skips a second dismiss, and the dialog is closed before the
                // listener runs, so the callback sees it already gone.
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                // Every hint dialog here passes null as the clickSure payload.
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    /**
     * Takes no separate title. The hint is a CharSequence, so styled text such as a
     * SpannableString keeps its spans; colours and buttons match the first overload.
     */
    public static void showAppHintDialog(Context context, String sureStr, String cancelStr, CharSequence hind, final OnDialogCallBackListener callBackListener) {
        final CstDialog mHintDialog = new CstDialog(context);
        mHintDialog.setSure(sureStr);
        mHintDialog.setTitleCharSeque(hind);
        if (TextUtils.isEmpty(cancelStr)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSureColor(Color.parseColor("#037CFE"));
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    /**
     * Embeds a caller-supplied view under the title, with grey cancel and blue confirm colours.
     */
    public static void showAppHintDialog(Context context, String sureStr, String cancelStr, String title, View contentView, final OnDialogCallBackListener callBackListener) {
        final CstDialog mHintDialog = new CstDialog(context);
        mHintDialog.setSure(sureStr);
        mHintDialog.setTitle(title);
        if (TextUtils.isEmpty(cancelStr)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancelStr);
        }
        // When the dialog offers no content container, contentView is not added and only the title
        // and buttons show. When it is added, it fills the container width and wraps its own
        // height.
        if (mHintDialog.getContentView() != null) {
            mHintDialog.getContentView().addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        mHintDialog.setSureColor(Color.parseColor("#007AFF"));
        mHintDialog.setCancelColor(Color.parseColor("#979797"));
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    /**
     * Same as the first overload, except the confirm colour comes from sureColor, an ARGB int such
     * as the result of Color.parseColor.
     */
    public static void showAppHintDialog(int sureColor,Context context, String sureStr, String cancelStr, String title, String hind, final OnDialogCallBackListener callBackListener) {
        final CstDialog mHintDialog = new CstDialog(context);
        mHintDialog.setTitleImitateIos(title, hind);
        if (TextUtils.isEmpty(cancelStr)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSure(sureStr);
        mHintDialog.setSureColor(sureColor);
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    public static void showAppHintDialog(boolean cstTitle,int sureColor, int cancelColor, Context context, String sureStr, String cancelStr, String title, String hind, final OnDialogCallBackListener callBackListener) {
        final CstDialog mHintDialog = new CstDialog(context);
        // With cstTitle true, the title goes to the top title slot and the hint call receives an
        // empty title; otherwise title and hint go in together as in the first overload.
        if (cstTitle){
            mHintDialog.setTitleTop(title);
            mHintDialog.setTitleImitateIos("", hind);
        }else {
            mHintDialog.setTitleImitateIos(title, hind);
        }
        if (TextUtils.isEmpty(cancelStr)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSure(sureStr);
        mHintDialog.setSureColor(sureColor);
        mHintDialog.setCancelColor(cancelColor);
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }


    /**
     * mPayAmount must parse as a double: Double.valueOf throws NumberFormatException on other text
     * and NullPointerException on null.
     */
    public static void showCodePaySuccessDialog(final Context context, String mPayAmount, String mBalanceAmount, final OnDialogCallBackListener callBackListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Consuming BACK here, together with setCanceledOnTouchOutside(false), leaves the confirm
        // button as the only way to close this dialog.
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
        // requestWindowFeature has to come before setContentView, which is called near the end of
        // this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.pay_success_dialog_layout, null);
        TextView tvMoneyCount = (TextView) dialogView.findViewById(R.id.tv_money_count);
        TextView tvUpHint = (TextView) dialogView.findViewById(R.id.tv_up_hint);
        TextView tvDownHint = (TextView) dialogView.findViewById(R.id.tv_down_hint);
        TextView btnDialogSure = (TextView) dialogView.findViewById(R.id.btn_dialog_sure);

        // Example: "12.5" parses to 12.5 and formats to "12.50", which is shown on its own and
        // also inserted into the hint sentence.
        final String amount = formatDouble(Double.valueOf(mPayAmount));
        tvMoneyCount.setText(amount);

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black3));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_ffb600));
        SpannableString payHint = new SpannableString("当面付" + amount + "元已成功入账");
        // Offsets follow the three-character prefix 当面付. For amount "12.50" the prefix covers 0–3,
        // the amount 3–8 and the six-character suffix 8–14, the full length.
        payHint.setSpan(blackSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payHint.setSpan(orangeSpan, 3, 3 + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payHint.setSpan(blackSpan, 3 + amount.length(), payHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUpHint.setText(payHint);

        // The balance line appears only when a balance string is given, and it is shown as passed,
        // without reformatting.
        if (StringUtil.isEmpty(mBalanceAmount)) {
            tvDownHint.setVisibility(View.GONE);
        } else {
            tvDownHint.setVisibility(View.VISIBLE);
            SpannableString balanceHint = new SpannableString("当前账户余额" + mBalanceAmount + "元");
            // The prefix 当前账户余额 is six characters, so a balance of "100" covers 6–9 and the
            // closing 元 covers 9–10.
            balanceHint.setSpan(blackSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            balanceHint.setSpan(orangeSpan, 6, 6 + mBalanceAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            balanceHint.setSpan(blackSpan, 6 + mBalanceAmount.length(), balanceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDownHint.setText(balanceHint);
        }

        btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is optional: it is null-checked, and the dialog is dismissed
                // either way.
                dialog.dismiss();
                if (callBackListener != null) {
                    callBackListener.clickSure(null);
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * clickSure carries an optional payload, which every method here passes as null; cancel
     * reports the cancel button.
     */
    public interface OnDialogCallBackListener {
        void clickSure(Object t);

        void cancel();
    }

    /**
     * Formats with at least one integer digit, exactly two decimals and no grouping: 5 gives
     * "5.00", 0.5 gives "0.50" and 1234.567 gives "1234.57".
     */
    private static String formatDouble(double amount) {
        DecimalFormat df = new DecimalFormat("##0.00");//格式化小数
        return df.format(amount);//返回的是String类型
    }
}
