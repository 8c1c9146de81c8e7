/*
 * Offers the user a choice of social platforms for sharing a link and reports the result of each
 * share. The public share entry points fill in a ShareDate and call share(context, shareDate,
 * listener), which shows a picker dialog; a tap goes through selectShareMarket to one of the
 * shareTo methods and then into ShareSdkManager. Every SDK callback, from sharing or from
 * authorize, is packed by sendShareResult into a Message that reaches handleMessage, which picks a
 * toast text and calls doSuccess or doFail on the caller's listener. shareContent also registers a
 * coupon share and, after a successful share, asks the server for points while a progress dialog,
 * held in fields of the shared singleton, is shown.
 */
package cn.com.jalmevan.common.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.dialog.MyProgressDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lazily created singleton that is also the Handler.Callback for result messages, so every share
 * callback ends up in the same handleMessage method.
 */
public class ShareManager implements Handler.Callback {
	private static final String TAG = "ShareManager";
	private static byte[] lock = new byte[0];
	/**
	 * These three values become msg.arg1 in sendShareResult and must stay equal to the case labels
	 * 1, 2 and 3 in handleMessage.
	 */
	public static int SHARE_RESULT_SUCCESS = 1;
	public static int SHARE_RESULT_ERROR = 2;
	public static int SHARE_RESULT_CANCLE = 3;
	/**
	 * Created once by getInstance and shared by all callers, so the progress dialog fields below
	 * are shared as well.
	 */
	private static ShareManager instance = null;
	/**
	 * At most one progress dialog exists at a time, and it is tied to progressContext; it is
	 * replaced when a caller passes a different Context.
	 */
	public MyProgressDialog progressDialog = null;
	private Context progressContext = null;

	private ShareManager() {
		super();
	}

	/**
	 * Double-checked creation: the outer null test skips locking once the instance exists, and the
	 * inner test inside the lock keeps two threads that both saw null from each creating one.
	 */
	public static ShareManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ShareManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The dialog is built for the Context passed in and reused by later calls with the same
	 * Context until it is dismissed; only its message is reset each time. Any exception while
	 * showing it is printed and swallowed.
	 */
	public void showProgressDialog(Context context) {
		try {
			// Rebuilding whenever the Context differs keeps the dialog from being shown with a
			// window that belongs to another screen; dismissProgressDialog first closes the old
			// one.
			if (progressDialog == null || progressContext != context) {
				dismissProgressDialog();
				progressDialog = new MyProgressDialog(context);
				progressContext = context;
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(context.getResources().getString(
					R.string.common_net_wait));
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Clearing both fields forces the next showProgressDialog to build a fresh dialog
			// rather than reshow this dismissed one.
			progressDialog = null;
			progressContext = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shares caller-supplied text with listeners that do nothing, so the outcome is seen only
	 * through the toast that handleMessage shows.
	 */
	public void share(final Context context, String title, String content,
			String image_url, String url) {
		ShareDate shareDate = new ShareDate();
		shareDate.setTitle(title);
		shareDate.setText(content);
		shareDate.setShareUrl(url);
		shareDate.setImageUrl(image_url);
		shareDate.setSite(context.getResources().getString(R.string.app_name));
		// The same link is used as both the share URL and the site URL, and the site name comes
		// from the app name resource.
		shareDate.setSiteUrl(url);
		ShareCallbackListener shareListener = new ShareCallbackListener() {
			@Override
			public void doSuccess(String plamType) {

			}

			@Override
			public void doFail() {

			}
		};
		ShareManager.getInstance().share(context, shareDate,
				shareListener);
	}

	/**
	 * Same flow as the method above, but every field, including the image, is taken from string
	 * resources describing the app itself.
	 */
	public void shareAppToFriend(final Context context) {
		ShareDate shareDate = new ShareDate();
		shareDate.setTitle(context.getResources().getString(
				R.string.app_share_title));
		shareDate.setText(context.getResources().getString(
				R.string.app_share_content));
		shareDate.setShareUrl(context.getResources().getString(
				R.string.share_url));
		shareDate.setImageUrl(context.getResources().getString(
				R.string.share_image_url));
		shareDate.setSite(context.getResources().getString(R.string.app_name));
		shareDate
				.setSiteUrl(context.getResources().getString(R.string.share_url));
		ShareCallbackListener shareListener = new ShareCallbackListener() {
			@Override
			public void doSuccess(String plamType) {

			}

			@Override
			public void doFail() {

			}
		};
		ShareManager.getInstance().share(context, shareDate,
				shareListener);
	}

	/**
	 * Shows the charge share window first; the share is built only when that window calls execute,
	 * and the cancel path does nothing.
	 */
	public void shareContent(final Context context, final float price,
			final int getPoint, final int orderId) {
	    DialogOrWindowUtil.showChargeShareWindow(context, getPoint,
				new DialogOrWindowUtil.OnDialogCallBackListener() {
					public void execute(Object obj) {
						ShareDate shareDate = new ShareDate();
						shareDate.setImageUrl(context.getResources()
								.getString(R.string.share_image_url));
						shareDate.setSite(context.getResources().getString(
								R.string.app_name));
						shareDate.setSiteUrl(context.getResources().getString(
								R.string.share_url));
						// Orders priced at 10 or more can use the coupon share, and only when the
						// preference flag is "1"; for example a price of 9.99, or a flag of "0",
						// falls through to the generic share title, text and URL.
						if (price >= 10) {
							if (PersonSharePreference.getShareOpen().equals("1")) {
								shareDate.setTitle(context.getResources().getString(R.string.coupon_share_title));
								shareDate.setText(context.getResources().getString(R.string.coupon_share_content));
								String shareUrl = "";
                                try {
                                    // The order id goes into the link in encrypted form; if
                                    // encryption throws, shareUrl stays empty and the next check
                                    // ends the callback without showing the share dialog.
                                    shareUrl = Constants.URL_SHARE_ORDER_INDEX + "oid=" +
                                                AES256Cipher.encrypt(String.valueOf(orderId),
                                                                    "AES_KEY_PLACEHOLDER");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(shareUrl)) {
                                    return;
                                }
                                shareDate.setShareUrl(shareUrl);
								// The coupon registration request is sent before the user picks a
								// platform, so it goes out even if the share is later cancelled.
								initShareCoupon(context, orderId);
							} else {
								shareDate.setTitle(context.getResources()
										.getString(R.string.share_title));
								shareDate.setText(context.getResources()
										.getString(R.string.share_content));
								shareDate.setShareUrl(context.getResources()
										.getString(R.string.share_url));
							}
						} else {
							shareDate.setTitle(context.getResources()
									.getString(R.string.share_title));
							shareDate.setText(context.getResources().getString(
									R.string.share_content));
							shareDate.setShareUrl(context.getResources()
									.getString(R.string.share_url));
						}
						// Points are requested only after a successful share; failures and cancels
						// leave doFail empty and request nothing.
						ShareCallbackListener shareListener = new ShareCallbackListener() {
							@Override
							public void doSuccess(String plamType) {
								shareGetPoint(context, orderId);
							}

							@Override
							public void doFail() {
							}
						};
						ShareManager.getInstance().share(context, shareDate,
								shareListener);
					}

					public void cancel() {

					}
				});

	}

	/**
	 * Asks the server for points earned by sharing this order, sending the encrypted login token
	 * and the order id.
	 */
	private void shareGetPoint(final Context context, int order_id) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("login_token",
					AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
							"AES_KEY_PLACEHOLDER"));
			jobj.put("order_id", order_id);
		} catch (Exception e) {
			e.printStackTrace();
			// If encrypting the token fails, no request is made and no progress dialog is shown.
			return;
		}
		// The progress dialog stays up until one of the two request callbacks below dismisses it.
		showProgressDialog(context);
		VolleyTask vt = new VolleyTask(Constants.POINT_SHARE);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				JSONObject json;
				try {
					json = new JSONObject(data);
					// A reply counts only when flag equals "1"; a missing point value becomes 0,
					// and a zero point result shows nothing, so points such as 5 produce a window
					// reading 5.
					if (json != null && json.getString("flag").equals("1")) {
						int point = json.getJSONObject("data").optInt("point",
								0);
						if (point != 0) {
							DialogOrWindowUtil.showGetPointWindow(context, "分享", point + "");
						}
					}
				} catch (Exception e) {
					// A malformed reply or a missing flag or data key ends up here, and the user
					// sees nothing.
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				// Network or server failure closes the dialog and shows the error message as a
				// short toast.
				dismissProgressDialog();
				Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * Registers a coupon for the order by posting its encrypted id; both callbacks ignore the
	 * reply, so success or failure is not reported.
	 */
	private void initShareCoupon(Context context, int order_id) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("order_id", AES256Cipher.encrypt(String.valueOf(order_id),
					"AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		VolleyTask vt = new VolleyTask(Constants.COUPON_INIT_SHARE_COUPON);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {

			}

			@Override
			public void fail(VolleyTaskError error) {
				
			}
		});
	}

	/**
	 * Builds and shows the platform picker; if any argument is null it returns without showing
	 * anything or calling the listener.
	 */
	public void share(final Context context, final ShareDate shareDate,
			final ShareCallbackListener callbackListener) {
		if (context == null || shareDate == null || callbackListener == null) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The back key is consumed and outside taps are turned off, so this dialog closes only
		// through a platform button or the cancel button.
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
		View share_view = inflater.inflate(
				R.layout.common_share_dialog_layout, null);
		LinearLayout wchat_layout = (LinearLayout) share_view
				.findViewById(R.id.wchat_layout);
		LinearLayout wchat_friend_layout = (LinearLayout) share_view
				.findViewById(R.id.wchat_friend_layout);
		LinearLayout qq_qone_layout = (LinearLayout) share_view
				.findViewById(R.id.qq_qone_layout);
		LinearLayout qq_friend_layout = (LinearLayout) share_view
				.findViewById(R.id.qq_friend_layout);
		LinearLayout sina_weibo_layout = (LinearLayout) share_view
				.findViewById(R.id.sina_weibo_layout);
		// Each platform button closes the picker and then passes a keyword that must match one of
		// the strings tested in selectShareMarket.
		wchat_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectShareMarket(context, shareDate, "weixin",
						callbackListener);
			}
		});
		wchat_friend_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectShareMarket(context, shareDate, "pengyouquan",
						callbackListener);
			}
		});
		qq_qone_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectShareMarket(context, shareDate, "qzone", callbackListener);
			}
		});
		qq_friend_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectShareMarket(context, shareDate, "qq", callbackListener);
			}
		});
		sina_weibo_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectShareMarket(context, shareDate, "sinaweibo",
						callbackListener);
			}
		});
		// Cancel just closes the picker; the callback listener is not notified.
		TextView dialog_cancel_btn = (TextView) share_view
				.findViewById(R.id.dialog_cancel_btn);
		dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(share_view);
		dialog.show();
	}

	/**
	 * 调用第三方的分享事件
	 * 
	 * @param context
	 * @param shareDate
	 * @param shareMarket
	 *            :分享的类型
	 * @param callbackListener
	 */
	private void selectShareMarket(final Context context,
			ShareDate shareDate, String shareMarket,
			ShareCallbackListener callbackListener) {
		Toast.makeText(context, "分享正在进行中……", Toast.LENGTH_SHORT).show();
		// Both WeChat targets go through shareToWinxin with different SDK platform names, while
		// QZone and QQ have their own methods.
		if (shareMarket.equals("sinaweibo")) {
			shareToWeibo(context, shareDate, SinaWeibo.NAME, callbackListener);
		} else if (shareMarket.equals("weixin")) {
			shareToWinxin(context, shareDate, Wechat.NAME, callbackListener);
		} else if (shareMarket.equals("pengyouquan")) {
			shareToWinxin(context, shareDate, WechatMoments.NAME,
					callbackListener);
		} else if (shareMarket.equals("qzone")) {
			shareToQzone(context, shareDate, callbackListener);
		} else if (shareMarket.equals("qq")) {
			shareToQQ(context, shareDate, callbackListener);
		} else {
			// An unrecognized keyword shows a toast and leaves the listener uncalled.
			Toast.makeText(context, "分享平台不存在!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends text and link as one string with zero coordinates; the title and image in shareDate
	 * are not used on this path.
	 */
	private void shareToWeibo(final Context context, final ShareDate shareDate,
			final String weiboType, final ShareCallbackListener callbackListener) {
		String tmpcontent = "";
		float longitude = 0.0F;
		float latitude = 0.0F;
		String text = shareDate.getText();
		String url = shareDate.getShareUrl();
		tmpcontent = text + url;
		ShareSdkManager.getInstance().shareToWeibo(weiboType, tmpcontent,
				longitude, latitude, new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action,
							Throwable t) {
						t.printStackTrace();
						sendShareResult(context, SHARE_RESULT_ERROR, action,
								shareDate.getShareType(), platform, weiboType,
								t, callbackListener);
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> res) {
						sendShareResult(context, SHARE_RESULT_SUCCESS, action,
								shareDate.getShareType(), platform, weiboType,
								null, callbackListener);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						sendShareResult(context, SHARE_RESULT_CANCLE, action,
								shareDate.getShareType(), platform, weiboType,
								null, callbackListener);
					}
				});
	}

	/**
	 * Chooses between a text-only share and an image share, then hands every ShareDate field to
	 * the SDK wrapper.
	 */
	private void shareToWinxin(final Context context, final ShareDate shareDate,
			final String weixinType,
			final ShareCallbackListener callbackListener) {
		String imagePath = null;
		String text = shareDate.getText();
		String title = shareDate.getTitle();
		String imageUrl = shareDate.getImageUrl();
		String url = shareDate.getShareUrl();
		Bitmap bitmap = shareDate.getImageData();

		// Starts as Platform.SHARE_TEXT and switches to 4 when a non-empty image path or image
		// URL, or a bitmap, is present.
		int shareType = Platform.SHARE_TEXT;
		if ((imagePath != null && !TextUtils.isEmpty(imagePath))
				|| (imageUrl != null && !TextUtils.isEmpty(imageUrl))
				|| bitmap != null) {
			shareType = 4;
		}
		// The weixinType passed in (Wechat.NAME or WechatMoments.NAME) is also the platform name
		// reported to handleMessage.
		ShareSdkManager.getInstance().shareToWeixin(weixinType, shareType,
				title, text, imagePath, imageUrl, bitmap, url,
				new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action,
							Throwable t) {
						t.printStackTrace();
						sendShareResult(context, SHARE_RESULT_ERROR, action,
								shareDate.getShareType(), platform, weixinType,
								t, callbackListener);
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> res) {
						sendShareResult(context, SHARE_RESULT_SUCCESS, action,
								shareDate.getShareType(), platform, weixinType,
								null, callbackListener);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						sendShareResult(context, SHARE_RESULT_CANCLE, action,
								shareDate.getShareType(), platform, weixinType,
								null, callbackListener);
					}
				});
	}

	/**
	 * Unpacks the ShareDate fields and forwards them to shareToQZone.
	 */
	private void shareToQzone(final Context context, ShareDate shareDate,
			final ShareCallbackListener callbackListener) {
		// qzone
		String title = shareDate.getTitle();
		String text = shareDate.getText();
		String url = shareDate.getShareUrl();
		String site = shareDate.getSite();
		String siteUrl = shareDate.getSiteUrl();
		String imagePath = shareDate.getImagePath();
		String imageUrl = shareDate.getImageUrl();
		shareToQZone(context, shareDate, title, url, text, site, siteUrl,
				imagePath, imageUrl, callbackListener);
	}

	/**
	 * Results are reported under QZone.NAME no matter which platform object the SDK passes back.
	 */
	private void shareToQZone(final Context context, final ShareDate shareDate,
			String title, String url, String text, String site, String siteUrl,
			String imagePath, String imageUrl,
			final ShareCallbackListener callbackListener) {
		ShareSdkManager.getInstance().shareToQzone(title, url, text, site,
				siteUrl, imagePath, imageUrl, new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action,
							Throwable t) {
						t.printStackTrace();
						sendShareResult(context, SHARE_RESULT_ERROR, action,
								shareDate.getShareType(), platform,
								QZone.NAME, t, callbackListener);
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> res) {
						sendShareResult(context, SHARE_RESULT_SUCCESS, action,
								shareDate.getShareType(), platform,
								QZone.NAME, null, callbackListener);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						sendShareResult(context, SHARE_RESULT_CANCLE, action,
								shareDate.getShareType(), platform,
								QZone.NAME, null, callbackListener);
					}
				});
	}

	/**
	 * QQ share uses title, link, text and image; site fields are not sent on this path.
	 */
	private void shareToQQ(final Context context, final ShareDate shareDate,
			final ShareCallbackListener callbackListener) {
		// qq
		String title = shareDate.getTitle();
		String text = shareDate.getText();
		String url = shareDate.getShareUrl();
		String imagePath = shareDate.getImagePath();
		String imageUrl = shareDate.getImageUrl();
		ShareSdkManager.getInstance().shareToQQ(title, url, text, imagePath,
				imageUrl, new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action,
							Throwable t) {
						t.printStackTrace();
						sendShareResult(context, SHARE_RESULT_ERROR, action,
								shareDate.getShareType(), platform, QQ.NAME, t,
								callbackListener);
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> res) {
						sendShareResult(context, SHARE_RESULT_SUCCESS, action,
								shareDate.getShareType(), platform, QQ.NAME,
								null, callbackListener);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						sendShareResult(context, SHARE_RESULT_CANCLE, action,
								shareDate.getShareType(), platform, QQ.NAME,
								null, callbackListener);
					}
				});
	}

	/**
	 * Runs for each message from sendShareResult: arg1 is the result state, arg2 the SDK action,
	 * what the kind of operation, where 0 means share, 1 invite, 2 bind and anything else unbind.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		HandlerData handlerData = null;
		if (msg.obj instanceof HandlerData) {
			handlerData = (HandlerData) msg.obj;
		}
		if (handlerData != null) {
			Context context = handlerData.getContext();
			ShareCallbackListener callbackListener = handlerData
					.getCallbackListener();
			String plamType = handlerData.getPlamType();
			Throwable t = handlerData.getT();
			// The default toast text is the action name, which stays in use when a failure carries
			// no Throwable or the state is unknown.
			String res = actionToString(msg.arg2);
			switch (msg.arg1) {
			// Success; for a share, the Weibo platforms get a longer message than the others.
			case 1: {
				// 成功
				if (msg.what == 0) {
					if (SinaWeibo.NAME.equals(plamType)
							|| TencentWeibo.NAME.equals(plamType)) {
						res = "分享成功，如改过微博密码需重新绑定才能显示分享内容哦！";
					} else {
						res = "分享成功";
					}
				} else if (msg.what == 1) {
					res = "邀请成功";
				} else if (msg.what == 2) {
					res = "绑定成功";
				} else {
					res = "解绑成功";
				}
				// The listener is told the platform name that came with the message, not the
				// platform object's own name.
				callbackListener.doSuccess(plamType);
			}
				break;
			case 2: {
				// 失败
				if (t != null) {
					// The exception is matched by simple class name, so missing-client and
					// timeline-not-supported errors share one resource message.
					if ("WechatClientNotExistException"
							.equals(t.getClass().getSimpleName())) {
						res = context
								.getString(R.string.wechat_client_inavailable);
					} else if ("WechatTimelineNotSupportedException".equals(t
							.getClass().getSimpleName())) {
						res = context
								.getString(R.string.wechat_client_inavailable);
					} else {
						if (msg.what == 0) {
							res = context.getString(R.string.share_failed);
						} else if (msg.what == 1) {
							res = "邀请失败";
						} else if (msg.what == 2) {
							res = "绑定失败";
						} else {
							res = "解绑失败";
						}
					}
				}
				// Failure and cancel both end in doFail, so a listener cannot tell them apart.
				callbackListener.doFail();
			}
				break;
			case 3: {
				if (msg.what == 0) {
					res = "取消分享";
				} else if (msg.what == 1) {
					res = "取消邀请";
				} else if (msg.what == 2) {
					res = "取消授权";
				} else {
					res = "取消解绑";
				}
				callbackListener.doFail();
			}
				break;

			// An unknown state calls neither listener method but still shows the action-name
			// toast.
			default:
				break;
			}
			Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
		}
		// Returning false reports the message as not consumed by this callback.
		return false;
	}

	/**
	 * Maps an SDK action code to its constant name for the default toast; unmatched codes give
	 * "UNKNOWN".
	 */
	public String actionToString(int action) {
		switch (action) {
		case Platform.ACTION_AUTHORIZING:
			return "ACTION_AUTHORIZING";
		case Platform.ACTION_GETTING_FRIEND_LIST:
			return "ACTION_GETTING_FRIEND_LIST";
		case Platform.ACTION_FOLLOWING_USER:
			return "ACTION_FOLLOWING_USER";
		case Platform.ACTION_SENDING_DIRECT_MESSAGE:
			return "ACTION_SENDING_DIRECT_MESSAGE";
		case Platform.ACTION_TIMELINE:
			return "ACTION_TIMELINE";
		case Platform.ACTION_USER_INFOR:
			return "ACTION_USER_INFOR";
		case Platform.ACTION_SHARE:
			return "ACTION_SHARE";
		default: {
			return "UNKNOWN";
		}
		}
	}

	/**
	 * Runs an authorize action through ShareSdkManager and reports the outcome like a share.
	 */
	public void authorize(final Context context, final int authAction,
			final String plamType,
			final ShareCallbackListener callbackListener) {
		ShareSdkManager.getInstance().authorizeAction(context, authAction,
				plamType, new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action,
							Throwable t) {
						t.printStackTrace();
						// authAction 0 is reported with what 2, the bind texts, and any other
						// value with what 3, the unbind texts.
						int i = authAction == 0 ? 2 : 3;
						sendShareResult(context, SHARE_RESULT_ERROR,
								action, i, platform,
								plamType, t, callbackListener);
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> hashMap) {
						int i = authAction == 0 ? 2 : 3;
						sendShareResult(context, SHARE_RESULT_SUCCESS,
								action, i, platform,
								plamType, null, callbackListener);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						int i = authAction == 0 ? 2 : 3;
						sendShareResult(context, SHARE_RESULT_CANCLE,
								action, i, platform,
								plamType, null, callbackListener);
					}
				}, callbackListener);
	}

	/**
	 * Packs a result into a Message so that handleMessage, rather than the SDK callback, shows the
	 * toast and calls the listener.
	 */
	private void sendShareResult(Context context, int state, int action,
			int what, Platform platform, String plamType, Throwable t,
			ShareCallbackListener callbackListener) {
		Message msg = new Message();
		msg.arg1 = state;
		msg.arg2 = action;
		msg.what = what;
		HandlerData handlerData = new HandlerData(context, callbackListener,
				plamType);
		handlerData.setPlatform(platform);
		if (t != null) {
			handlerData.setT(t);
		}
		msg.obj = handlerData;
		// This manager is passed as the callback, so the message is delivered to handleMessage
		// above.
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Callers get doSuccess with the platform name on success, and doFail on failure or cancel.
	 */
	public interface ShareCallbackListener {
		void doSuccess(String plamType);
		void doFail();
	}

	/**
	 * Carries the Context, listener, platform name, platform and optional error from
	 * sendShareResult to handleMessage in msg.obj.
	 */
	class HandlerData {
		private Context context;
		private ShareCallbackListener callbackListener;
		private String plamType;
		private Platform platform;
		private Throwable t;

		public HandlerData(Context context,
				ShareCallbackListener callbackListener, String plamType) {
			super();
			this.context = context;
			this.callbackListener = callbackListener;
			this.plamType = plamType;
		}

		public Context getContext() {
			return context;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		public ShareCallbackListener getCallbackListener() {
			return callbackListener;
		}

		public void setCallbackListener(
				ShareCallbackListener callbackListener) {
			this.callbackListener = callbackListener;
		}

		public String getPlamType() {
			return plamType;
		}

		public void setPlamType(String plamType) {
			this.plamType = plamType;
		}

		public Platform getPlatform() {
			return platform;
		}

		public void setPlatform(Platform platform) {
			this.platform = platform;
		}

		public Throwable getT() {
			return t;
		}

		public void setT(Throwable t) {
			this.t = t;
		}

	}
}
