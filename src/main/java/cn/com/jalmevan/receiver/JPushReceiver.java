/*
 * Handles JPush broadcasts. When a notification is opened, it launches the app or jumps to the
 * page named in the push extras. When a notification arrives while the app has open activities, it
 * rebroadcasts the extras as a refresh action and may queue a Handler message that shows a prompt
 * dialog. The extras JSON is expected to hold "page" and "item", and page is matched against
 * PushPageType constants. The notification id travels with the message so the dialog can cancel
 * that notification afterward.
 */
package cn.com.jalmevan.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.jalmevan.activity.commodity.HomeActivity;
import cn.com.jalmevan.activity.order.DoneOrdersActivity;
import cn.com.jalmevan.activity.order.OrderDetailActivity;
import cn.com.jalmevan.activity.order.OrderListActivity;
import cn.com.jalmevan.activity.order.PurchaseActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.other.LanuchActivity;
import cn.com.jalmevan.activity.sell.order.SellWhoBuyActivity;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.activity.user.mine.MessageActivity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	/**
	 * Maps msg.what to a prompt: 1 comes from robList, 3 from memberCenter, 4 from JDYRobMessage
	 * and 5 from want_buy. obj carries the item and arg1 the notification id. The no-argument
	 * Handler binds to the Looper of the thread that builds this receiver, so dialogs are shown
	 * from that queue rather than directly inside onReceive.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 1:
				showPushDialog("有新单子可抢啦，是否进入抢单列表？", "去抢单", "关闭", what, (String) msg.obj, msg.arg1);
				break;
			case 2:
				showPushDialog("订单已被抢，是否查看订单详情？", "去查看", "关闭", what, (String) msg.obj, msg.arg1);
				break;
			case 3:
				showPushDialog("您的订单流程有更新？", "去查看", "关闭", what, (String) msg.obj, msg.arg1);
				break;
			case 4:
				showPushDialog("有用户指定你接单，是否查看消息中心", "去查看", "关闭", what, (String) msg.obj, msg.arg1);
				break;
			case 5:
				showPushDialog("有人在您发布的商品留言", "去查看", "关闭", what, (String) msg.obj, msg.arg1);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onReceive(final Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		bundle.getString(JPushInterface.EXTRA_MESSAGE);
		// An opened notification with no tracked activities means no app screen is alive, so the
		// launch activity starts. NEW_TASK is required because a receiver context is not an
		// Activity.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			if (AppActivities.getActivityStackSize() == 0) {
				Intent lanuch = new Intent(context, LanuchActivity.class);
				lanuch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lanuch);
			} else {
				try {
					// Every "null" substring becomes an empty JSON string, so {"page":null} parses
					// with an empty page and the isEmpty check skips the jump. A missing page or
					// item key throws, and handling ends in the catch.
					String extras = bundle.getString(JPushInterface.EXTRA_EXTRA).replace("null", "\"\"");
					JSONObject obj = new JSONObject(extras);
					Bundle extra = new Bundle();
					if (!TextUtils.isEmpty(obj.getString("page"))) {
						extra.putString("page", obj.getString("page"));
						extra.putString("item", obj.getString("item"));
						notificationJump(context, extra);
					}
				} catch (Exception e) {

				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

			// Arriving notifications are only acted on while activities exist; otherwise they
			// simply stay in the tray. The notification id is added so a later prompt can cancel
			// it.
			if (AppActivities.getActivityStackSize() > 0) {
				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				extras = extras.replace("null", "\"\"");
				try {
					JSONObject obj = new JSONObject(extras);
					Bundle extra = new Bundle();
					if (!TextUtils.isEmpty(obj.getString("page"))) {
						extra.putString("page", obj.getString("page"));
						extra.putString("item", obj.getString("item"));
						extra.putInt("notification_id", notificationId);
						refreshPage(context, extra);
					}
				} catch (Exception e) {

				}
			}
		}

	}

	/**
	 * For each known page, this first closes any CommonDialogActivity prompt. It then starts the
	 * target with CLEAR_TOP|NEW_TASK only if that screen isn't already in front, and returns. An
	 * unrecognised page, or an empty activity stack, falls through to HomeActivity with the whole
	 * bundle as extras.
	 */
	private void notificationJump(Context context, Bundle bundle) {
		String page = bundle.getString("page");
		if (page.equals(PushPageType.PUSH_ROB_LIST_PAGE)) {
			if (AppActivities.getActivityStackSize() > 0) {
				// A robList push whose item equals the logged-in user's ID is ignored entirely,
				// with no navigation and no fallback to HomeActivity.
				if (bundle.getString("item").equals(PersonSharePreference.getUserID())) {
					return;
				}
				AppActivities.finishTheActivity(CommonDialogActivity.class);
				if (!AppActivities.isCurrentActivity(OrderListActivity.class)) {
					Intent intent = new Intent(context, OrderListActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				return;
			}
		} else if (page.equals(PushPageType.PUSH_MAP_ROB_PAGE) || page.equals(PushPageType.PUSH_MEMBER_CENTER_PAGE)) {
			if (AppActivities.getActivityStackSize() > 0) {
				AppActivities.finishTheActivity(CommonDialogActivity.class);
				if (!AppActivities.isCurrentActivity(OrderDetailActivity.class)) {
					Intent intent = new Intent(context, OrderDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle b = new Bundle();
					// For order pages, item is the order id, and isBackHome is fixed to "no".
					b.putString("orderid", bundle.getString("item"));
					b.putString("isBackHome", "no");
					intent.putExtras(b);
					context.startActivity(intent);
				}
				return;
			}
		} else if (page.equals(PushPageType.PUSH_JDY_ROB_MESSAGE_PAGE)) {
			if (AppActivities.getActivityStackSize() > 0) {
				AppActivities.finishTheActivity(CommonDialogActivity.class);
				if (!AppActivities.isCurrentActivity(MessageActivity.class)) {
					Intent intent = new Intent(context, MessageActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				return;
			}
		} else if (page.equals(PushPageType.PUSH_WANT_BUY_PAGE)) {
			if (AppActivities.getActivityStackSize() > 0) {
				AppActivities.finishTheActivity(CommonDialogActivity.class);
				if (!AppActivities.isCurrentActivity(SellWhoBuyActivity.class)) {
					Intent intent = new Intent(context, SellWhoBuyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle b = new Bundle();
					b.putString("goods_id", bundle.getString("item"));
					intent.putExtras(b);
					context.startActivity(intent);
				}
				return;
			}
		}

		Intent intent = new Intent(context, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * jump to corresponding page
	 * 
	 * @param bundle
	 *            on start
	 */
	public static void jumpActivity(Context context, Bundle bundle) {
		// This static variant uses the same page-to-screen mapping and extras as notificationJump,
		// but sets no intent flags and checks no stack. The context must therefore be able to
		// start activities directly. An unknown page starts nothing.
		String page = bundle.getString("page");
		if (page.equals(PushPageType.PUSH_ROB_LIST_PAGE)) {
			Intent intent = new Intent(context, OrderListActivity.class);
			context.startActivity(intent);
		} else if (page.equals(PushPageType.PUSH_MAP_ROB_PAGE) || page.equals(PushPageType.PUSH_MEMBER_CENTER_PAGE)) {
			Intent intent = new Intent(context, OrderDetailActivity.class);
			Bundle b = new Bundle();
			b.putString("orderid", bundle.getString("item"));
			b.putString("isBackHome", "no");
			intent.putExtras(b);
			context.startActivity(intent);
		} else if (page.equals(PushPageType.PUSH_JDY_ROB_MESSAGE_PAGE)) {
			Intent intent = new Intent(context, MessageActivity.class);
			context.startActivity(intent);
		} else if (page.equals(PushPageType.PUSH_WANT_BUY_PAGE)) {
			Intent intent = new Intent(context, SellWhoBuyActivity.class);
			Bundle b = new Bundle();
			b.putString("goods_id", bundle.getString("item"));
			intent.putExtras(b);
			context.startActivity(intent);
		}
	}

	/**
	 * Every known page except mySellMessage first rebroadcasts the bundle through fun, with the
	 * page constant as the action; myOrderMessage and myOrderStatus both reuse the myOrderList
	 * action. After that, robList, memberCenter, JDYRobMessage and want_buy queue a prompt (what
	 * 1, 3, 4, 5) unless the matching screen is already current. Unknown pages do nothing.
	 */
	private void refreshPage(Context context, Bundle bundle) {
		String page = bundle.getString("page");

		if (page.equals(PushPageType.PUSH_ROB_LIST_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_ROB_LIST_PAGE);
			// For robList the broadcast still goes out, but the prompt is skipped when item equals
			// the current user ID.
			if (bundle.getString("item").equals(PersonSharePreference.getUserID())) {
				return;
			}
			if (!AppActivities.isCurrentActivity(OrderListActivity.class)) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = bundle.getString("item");
				msg.arg1 = bundle.getInt("notification_id");
				handler.sendMessage(msg);
			}
		} else if (page.equals(PushPageType.PUSH_MAP_ROB_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_MAP_ROB_PAGE);
			if (bundle.getString("item").equals(PersonSharePreference.getUserID())) {
				return;
			}
		} else if (page.equals(PushPageType.PUSH_MEMBER_CENTER_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_MEMBER_CENTER_PAGE);
			// The memberCenter prompt is suppressed while any of these four order or user screens
			// is in front.
			if (!AppActivities.isCurrentActivity(OrderDetailActivity.class)
					&& !AppActivities.isCurrentActivity(UserInfoActivity.class)
					&& !AppActivities.isCurrentActivity(PurchaseActivity.class)
					&& !AppActivities.isCurrentActivity(DoneOrdersActivity.class)) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = bundle.getString("item");
				msg.arg1 = bundle.getInt("notification_id");
				handler.sendMessage(msg);
			}
		} else if (page.equals(PushPageType.PUSH_JDY_ROB_MESSAGE_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_JDY_ROB_MESSAGE_PAGE);
			if (!AppActivities.isCurrentActivity(MessageActivity.class)) {
				Message msg = new Message();
				msg.what = 4;
				msg.obj = bundle.getString("item");
				msg.arg1 = bundle.getInt("notification_id");
				handler.sendMessage(msg);
			}
		} else if (page.equals(PushPageType.PUSH_MY_SELL_MESSAGE_PAGE)) {
			// nothing is refreshed for this page
		} else if (page.equals(PushPageType.PUSH_MY_ORDER_LIST_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_MY_ORDER_LIST_PAGE);
		} else if (page.equals(PushPageType.PUSH_MESSAGE_CENTER_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_MESSAGE_CENTER_PAGE);
		} else if (page.equals(PushPageType.PUSH_MY_ORDER_MESSAGE_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_MY_ORDER_LIST_PAGE);
		} else if (page.equals(PushPageType.PUSH_MY_ORDER_STATUS_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_MY_ORDER_LIST_PAGE);
		} else if (page.equals(PushPageType.PUSH_WANT_BUY_PAGE)) {
			fun(context, bundle, PushPageType.PUSH_WANT_BUY_PAGE);
			if (!AppActivities.isCurrentActivity(SellWhoBuyActivity.class)) {
				Message msg = new Message();
				msg.what = 5;
				msg.obj = bundle.getString("item");
				msg.arg1 = bundle.getInt("notification_id");
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Shows a CommonDialogActivity over the current activity. When the callback reports 1, it
	 * opens the screen for iType: 1 opens the order list, 2 and 3 open order details with item as
	 * the order id, 4 opens messages, and 5 opens the buyer list for goods item. Whatever value is
	 * reported, the notification with notificationId is cancelled afterward.
	 */
	private void showPushDialog(String msg, String left, String right, final int iType, final String item,
			final int notificationId) {
		CommonDialogActivity.show(AppActivities.getCurrentActivity(), "提示", msg, left, right, false, true, true,
				new CommonDialogActivity.ClickCallBack() {
					@Override
					public void callback(int arg) {
						if (arg == 1) {
							if (iType == 1) {
								OrderListActivity.show(AppActivities.getCurrentActivity());
							} else if (iType == 2 || iType == 3) {
								OrderDetailActivity.show(AppActivities.getCurrentActivity(), item, "no");
							} else if (iType == 4) {
								MessageActivity.show(AppActivities.getCurrentActivity());
							} else if (iType == 5) {
								SellWhoBuyActivity.show(AppActivities.getCurrentActivity(), item);
							}
						}
						cancelNotification(AppActivities.getCurrentActivity(), notificationId);
					}
				});
	}

	/**
	 * Sends an app-wide broadcast whose action is the given page constant. Its extras are page,
	 * item and, from refreshPage, notification_id, so any receiver registered for that action gets
	 * them.
	 */
	private void fun(Context context, Bundle bundle, String action) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setAction(action);
		context.sendBroadcast(intent);
	}

	// 打印所有的 intent extra 数据
	public String printBundle(Bundle bundle) {
		// Builds one newline-prefixed "key:..., value:..." line per extra, reading the
		// notification id key with getInt and labelling it separately; an empty bundle yields an
		// empty string.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ",EXTRA_NOTIFICATION_ID= value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	private void cancelNotification(Context context, int notificationId) {
		// Looks up the notification service by the name held in AppMain.systemPush and cancels by
		// the id taken from EXTRA_NOTIFICATION_ID.
		NotificationManager manger = (NotificationManager) context.getSystemService(AppMain.systemPush);
		manger.cancel(notificationId);
	}

}
