/*
 * Static helpers that build and show modal dialogs for prompts, price editing, share rewards,
 * exchange codes, points and withdrawal. Every method follows the same sequence: inflate a layout,
 * create a Dialog with the hintDialog style, set its flags, fill in the text, attach button
 * listeners, then call setContentView and show. The buttons report back through the shared
 * OnDialogCallBackListener: confirm-style buttons call execute and cancel buttons call cancel. The
 * class holds no state, so each call builds a new Dialog that the caller never gets a reference
 * to, except in the withdrawal dialog, which passes it to the listener.
 */
package cn.com.jalmevan.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;

public class DialogOrWindowUtil {

	/*********************** 提示最基本的窗口 ***************/
	public static void showAppHintWindow(final Context context,
			String hintTxt, boolean isSingleBtn, String sureBtnTxt,
			String cancelBtnTxt, final OnDialogCallBackListener callBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The anonymous subclass returns true for the back key, which consumes the event so the
		// dialog does not cancel. Every other key goes to the default handling.
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		// Outside touches are disabled and back is swallowed, so the user can close this dialog
		// only with its buttons. In single-button mode that means only the confirm path.
		dialog.setCanceledOnTouchOutside(false);
		// This must run before setContentView further down; Android rejects window feature
		// requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With a null parent, the root element's layout attributes are not applied, so the dialog
		// window decides the size.
		View view = inflater.inflate(R.layout.common_hint_dialog_layout,
				null);
		TextView dialog_hint_text = (TextView) view
				.findViewById(R.id.dialog_hint_text);
		TextView dialog_sure_btn = (TextView) view
				.findViewById(R.id.dialog_sure_btn);
		TextView dialog_cancel_btn = (TextView) view
				.findViewById(R.id.dialog_cancel_btn);

		dialog_hint_text.setText(hintTxt);
		dialog_sure_btn.setText(sureBtnTxt);

		// The dialog is dismissed before the listener runs. This prompt has no data to return, so
		// execute always gets null here.
		dialog_sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callBackListener != null) {
					callBackListener.execute(null);
				}
			}
		});

		// Single-button mode hides the cancel button and never attaches its listener. The confirm
		// button gets a different background drawable in each mode.
		if (isSingleBtn) {
			dialog_cancel_btn.setVisibility(View.GONE);
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_yelleow_bg_shap);
		} else {
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_yelleow_one_corner_bg_shap);
			dialog_cancel_btn.setVisibility(View.VISIBLE);
			dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					if (callBackListener != null) {
						callBackListener.cancel();
					}
				}
			});
		}

		// All text and listeners are set before the content is attached and the dialog is shown;
		// show must come last so the dialog appears fully built.
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Same flow, flags and callbacks as showAppHintWindow, but with the black layout and black
	 * button backgrounds.
	 */
	public static void showAppHintBlackWindow(final Context context,
											  String hintTxt, boolean isSingleBtn, String sureBtnTxt,
											  String cancelBtnTxt, final OnDialogCallBackListener callBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.common_black_hint_dialog_layout,
				null);
		TextView dialog_hint_text = (TextView) view
				.findViewById(R.id.dialog_hint_text);
		TextView dialog_sure_btn = (TextView) view
				.findViewById(R.id.dialog_sure_btn);
		TextView dialog_cancel_btn = (TextView) view
				.findViewById(R.id.dialog_cancel_btn);

		dialog_hint_text.setText(hintTxt);
		dialog_sure_btn.setText(sureBtnTxt);

		dialog_sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callBackListener != null) {
					callBackListener.execute(null);
				}
			}
		});

		if (isSingleBtn) {
			dialog_cancel_btn.setVisibility(View.GONE);
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_black_bg_shap);
		} else {
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_black_one_corner_bg_shap);
			dialog_cancel_btn.setVisibility(View.VISIBLE);
			dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					if (callBackListener != null) {
						callBackListener.cancel();
					}
				}
			});
		}

		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Same flow as showAppHintWindow but inflates dialog_with_ok_cancel. The single-button case
	 * uses the yellow full background, while the two-button case uses the red one-corner drawable.
	 */
	public static void showAppHintRedWindow(final Context context,
			String hintTxt, boolean isSingleBtn, String sureBtnTxt,
			String cancelBtnTxt, final OnDialogCallBackListener callBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_with_ok_cancel, null);
		TextView dialog_hint_text = (TextView) view
				.findViewById(R.id.dialog_hint_text);
		TextView dialog_sure_btn = (TextView) view
				.findViewById(R.id.dialog_sure_btn);
		TextView dialog_cancel_btn = (TextView) view
				.findViewById(R.id.dialog_cancel_btn);

		dialog_hint_text.setText(hintTxt);
		dialog_sure_btn.setText(sureBtnTxt);

		dialog_sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callBackListener != null) {
					callBackListener.execute(null);
				}
			}
		});

		if (isSingleBtn) {
			dialog_cancel_btn.setVisibility(View.GONE);
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_yelleow_bg_shap);
		} else {
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_red_one_corner_bg_shap);
			dialog_cancel_btn.setVisibility(View.VISIBLE);
			dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					if (callBackListener != null) {
						callBackListener.cancel();
					}
				}
			});
		}

		dialog.setContentView(view);
		dialog.show();
	}

	/****************** 掌柜编辑商品弹窗 ********************************/
	public static void showAppChangePriceWindow(final Context context,
			String googsName, String costPrice,
			final OnDialogCallBackListener callBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Like the other prompts, back is consumed and outside touches are ignored, so only the
		// two buttons close this price dialog.
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater
				.inflate(R.layout.dialog_change_price_layout, null);
		TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
		TextView goods_cost_price = (TextView) view
				.findViewById(R.id.goods_cost_price);
		final EditText goods_price_edit = (EditText) view
				.findViewById(R.id.goods_price_edit);

		// The current price goes both into the label and into the edit box as the default. For
		// example, costPrice "12.50" shows "当前价格：￥12.50", and confirming without editing calls
		// execute("12.50").
		goods_name.setText(googsName);
		goods_cost_price.setText("当前价格：￥" + costPrice);
		goods_price_edit.setText(costPrice);

		TextView dialog_sure_btn = (TextView) view
				.findViewById(R.id.dialog_sure_btn);
		TextView dialog_cancel_btn = (TextView) view
				.findViewById(R.id.dialog_cancel_btn);

		dialog_sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The only check is for blank text after trimming, so any non-blank input, numeric
				// or not, passes. For input "  ", the trimmed text is empty, so a hint dialog
				// opens and this dialog stays open because dismiss is not reached.
				if (TextUtils.isEmpty(goods_price_edit.getText().toString()
						.trim())) {
					// The nested hint is single-button with a null listener, so closing it just
					// returns the user to the still-open price dialog.
					showAppHintWindow(context, "请输入正确的价格", true, "我知道了", "",
							null);
				} else {
					dialog.dismiss();
					if (callBackListener != null) {
						// The listener receives the trimmed String, not the raw edit text.
						callBackListener.execute(goods_price_edit.getText()
								.toString().trim());
					}
				}
			}
		});
		dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (callBackListener != null) {
					callBackListener.cancel();
				}
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}

	/****************** 支付完成获取积分，分享窗口 ********************************/
	public static void showChargeShareWindow(Context context, int getPoint,
			final OnDialogCallBackListener callBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_charge_share_layout, null);
		TextView charge_get_point = (TextView) view
				.findViewById(R.id.charge_get_point);
		// getPoint is an int concatenated into the label, e.g. 12 gives "完成交易 +12 积分".
		charge_get_point.setText("完成交易 +" + getPoint + " 积分");

		TextView share_get_point = (TextView) view
				.findViewById(R.id.share_get_point);
		// Both conditions must hold. For example, getPoint 12 with the share flag "1" shows the
		// voucher text, while getPoint 8, or any value with a flag other than "1", shows the
		// more-points text.
		if (getPoint >= 10
				&& PersonSharePreference.getShareOpen().equals("1")) {// 积分不少于10且分享已开启
			share_get_point.setText("分享可获得代金券");
		} else {
			share_get_point.setText("分享后将获得更多积分奖励");
		}

		TextView dialog_sure_btn = (TextView) view
				.findViewById(R.id.dialog_sure_btn);
		TextView dialog_cancel_btn = (TextView) view
				.findViewById(R.id.dialog_cancel_btn);

		dialog_sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callBackListener != null) {
					// Unlike the prompt dialogs, this confirm path passes an empty String rather
					// than null.
					callBackListener.execute("");
				}
			}
		});
		dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (callBackListener != null) {
					callBackListener.cancel();
				}
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}

	// 兑换码弹窗
	public static void showExchangeGoodsWindow(final Context context,
			String code, boolean isSingleBtn,
			final OnDialogCallBackListener callBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(
				R.layout.exchange_code_hint_dialog_layout, null);
		TextView dialog_exchange_code = (TextView) view
				.findViewById(R.id.dialog_exchange_code);
		// The code string is shown as given; the callbacks do not pass it back.
		dialog_exchange_code.setText(code);
		TextView dialog_sure_btn = (TextView) view
				.findViewById(R.id.dialog_sure_btn);
		TextView dialog_cancel_btn = (TextView) view
				.findViewById(R.id.dialog_cancel_btn);

		// Dismisses first, then calls execute(null), the same contract as showAppHintWindow,
		// including the single-button branch below.
		dialog_sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callBackListener != null) {
					callBackListener.execute(null);
				}
			}
		});

		if (isSingleBtn) {
			dialog_cancel_btn.setVisibility(View.GONE);
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_yelleow_bg_shap);
		} else {
			dialog_sure_btn
					.setBackgroundResource(R.drawable.common_bottom_yelleow_one_corner_bg_shap);
			dialog_cancel_btn.setVisibility(View.VISIBLE);
			dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					if (callBackListener != null) {
						callBackListener.cancel();
					}
				}
			});
		}

		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * A notice with no buttons and no callback. onKeyDown delegates fully and outside touches
	 * cancel, so the back key or a tap outside closes it.
	 */
	public static void showGetPointWindow(final Context context, String action,
			String score) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				return super.onKeyDown(keyCode, event);
			}
		};

		// The window is sized to 200 by 100 dp, converted to pixels by Tools.dip2px, before
		// content is set.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = Tools.dip2px(context, 200);
		params.height = Tools.dip2px(context, 100);
		dialog.getWindow().setAttributes(params);

		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.sign_get_point_dialog_layout,
				null);
		TextView get_point_count = (TextView) view
				.findViewById(R.id.get_point_count);

		// For example, action "A" and score "5" give "A成功 +5 积分".
		get_point_count.setText(action + "成功 +" + score + " 积分");

		dialog.setContentView(view);
		dialog.show();
	}

	/********************* 展示提现弹窗 *********************/
	// 类型1 弹出输入验证码弹窗，其他类型弹出成功提示弹窗
	public static void showWithDrawWindow(final Context context,
			final int type,
			final OnDialogCallBackListener dialogCallBackListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This override only delegates, so back cancels the dialog as usual, and outside touches
		// also cancel it.
		final Dialog dialog = new Dialog(context, R.style.hintDialog) {
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				return super.onKeyDown(keyCode, event);
			}
		};

		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.withdraw_dialog_layout, null);
		LinearLayout layout_withdraw_code = (LinearLayout) view
				.findViewById(R.id.layout_withdraw_code);
		LinearLayout layout_withdraw_success = (LinearLayout) view
				.findViewById(R.id.layout_withdraw_success);
		final EditText edit_withdraw_code = (EditText) view
				.findViewById(R.id.edit_withdraw_code);
		Button btn_withdraw = (Button) view.findViewById(R.id.btn_withdraw);
		TextView tv_send_again = (TextView) view
				.findViewById(R.id.tv_send_again);

		// Type 1 shows the code input and the resend text, with the button labelled "确认". Any
		// other value shows the success section, with the button labelled "返回".
		if (type == 1) {
			layout_withdraw_code.setVisibility(View.VISIBLE);
			tv_send_again.setVisibility(View.VISIBLE);
			layout_withdraw_success.setVisibility(View.GONE);
			btn_withdraw.setText("确认");
		} else {
			layout_withdraw_code.setVisibility(View.GONE);
			tv_send_again.setVisibility(View.GONE);
			layout_withdraw_success.setVisibility(View.VISIBLE);
			btn_withdraw.setText("返回");
		}

		btn_withdraw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// For type 1, the check has no trim, so whitespace-only input passes. An empty
				// code only shows a toast.
				if (type == 1) {
					if (TextUtils.isEmpty(edit_withdraw_code.getText()
							.toString())) {
						Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT)
								.show();
					} else {
						if (dialogCallBackListener != null) {
							// The listener receives the Dialog itself rather than the entered
							// code, and this click does not dismiss it. Closing the dialog is left
							// to the listener.
							dialogCallBackListener.execute(dialog);
						}
					}
				} else {
					if (dialogCallBackListener != null) {
						// In success mode, execute gets the Integer 0 and the dialog is again not
						// dismissed here. A tap outside or the back key still closes it.
						dialogCallBackListener.execute(0);
					}
				}
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * The result passed to execute depends on the dialog: null, an empty String, the trimmed price
	 * String, the withdrawal Dialog, or the Integer 0. cancel is called only from cancel buttons,
	 * after the dialog has been dismissed.
	 */
	public interface OnDialogCallBackListener {
		void execute(Object result);
		void cancel();
	}

}
