/*
 * Runs a one-to-one text chat with another user through the Easemob chat SDK. Show starts the
 * screen with a user_id extra; onInitParams strips a leading A or a from that id, and every SDK
 * call then addresses the peer as "a" plus the stripped id. setupViews opens the conversation and
 * clears its unread count, then asks the server for the peer's nickname and avatar, and the
 * message list adapter is built only when that reply arrives. Sending adds the message to the
 * conversation, and both send callbacks and new-message broadcasts scroll the list to its end.
 */
package cn.com.jalmevan.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.ChatAdapter;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 私信聊天
 */
public class ChatActivity extends BasicActivity implements View.OnClickListener {

	private TextView toChatTv;
	private ListView contentLv;
	private EditText contentEt;
	private Button sendBtn;
	private ChatAdapter adapter;

	private NewMessageBroadcastReceiver msgReceiver;

	/**
	 * Peer id without the leading letter. SDK calls add "a" back, while the server lookup and the
	 * profile screen use the bare id.
	 */
	private String toChatUsername;// 字符型
	private EMConversation conversation;
	/**
	 * Replaced by the conversation's own message list once the user info reply arrives, and that
	 * list is then handed to the adapter.
	 */
	private List<EMMessage> eMMessages = new ArrayList<EMMessage>();

	public static void Show(Activity ctx, String userId) {
		Intent intent = new Intent(ctx, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("user_id", userId);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		toChatUsername = bundle.getString("user_id");
		// Example: a user_id of "A1024" or "a1024" becomes "1024", and "1024" stays as it is. The
		// check below then compares the stripped id with the stored user id.
		if (toChatUsername.charAt(0) == 'A'
				|| toChatUsername.charAt(0) == 'a') {
			toChatUsername = toChatUsername.substring(1, toChatUsername.length());
		}

		if (toChatUsername.equals(PersonSharePreference.getUserID())) {
			Toast.makeText(this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * 对界面进行操作
	 */
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_chat);
		initChat();
		getUserInfoTask();// 获取用户昵称
		initMsgReceiver();
	}

	// 进入界面时
	@Override
	protected void onResume() {
		// Notifies the chat manager on every resume, before the base class runs its own onResume.
		EMChatManager.getInstance().activityResumed();
		super.onResume();
	}

	// 退出界面时
	@Override
	protected void onDestroy() {
		// Undoes the registration made in initMsgReceiver, so the receiver does not outlive this
		// screen.
		unregisterReceiver(msgReceiver);
		super.onDestroy();
	}

	private void initMsgReceiver() {
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		intentFilter.setPriority(5);
		registerReceiver(msgReceiver, intentFilter);

		// Marks the app as initialised for the chat SDK only after the receiver above is
		// registered.
		EMChat.getInstance().setAppInited();
	}

	/**
	 * 初始化控件
	 */

	@Override
	protected void initView() {
		contentEt = (EditText) findViewById(R.id.et_chat_conetnt);
		toChatTv = (TextView) findViewById(R.id.tv_tochatname);
		sendBtn = (Button) findViewById(R.id.btn_chat_send);
		contentLv = (ListView) findViewById(R.id.lv_chat_content);
		// Touching the list hides the soft keyboard. Returning false lets the ListView still
		// handle scrolling and clicks.
		contentLv.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				SoftKeyboardUtil.hidenInputMethod(ChatActivity.this);
				return false;
			}
		});
		sendBtn.setOnClickListener(this);
		findViewById(R.id.goback).setOnClickListener(this);
		findViewById(R.id.user_icon).setOnClickListener(this);
	}

	/**
	 * 初始化聊天，调用环信的进行实现
	 */

	private void initChat() {
		if (!(toChatUsername == null && toChatUsername.equals(""))) {
			// 获取到与聊天人的会话对象
			conversation = EMChatManager.getInstance().getConversation(
					"a" + toChatUsername);
			
			// 设置所有未读消息为已读
			conversation.resetUnreadMsgCount();
		} else {
			Toast.makeText(ChatActivity.this, "聊天对象初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * 列表滚动到底部
	 */
	private void refreshAdapterToTail() {
		// No adapter exists until the user info request succeeds, so earlier calls from send
		// callbacks or broadcasts do nothing.
		if (contentLv.getAdapter() == null) {
			return;
		}
		// Uses the adapter's item count as the target position to bring the newest message into
		// view.
		contentLv.setSelection(contentLv.getAdapter().getCount());
	}

	/****
	 * 发送消息，调用环信类
	 * 
	 * 
	 * 发送文本消息
	 */
	@SuppressLint("SimpleDateFormat")
	private void sendText(String content) {
		// Only an empty string is rejected; text made only of spaces has a length above zero and
		// is sent.
		if (content.length() > 0) {

			final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			// 设置消息body
			TextMessageBody txtBody = new TextMessageBody(content);
			message.addBody(txtBody);
			// The sender's avatar and nickname, read from local preferences, are attached to the
			// message as attributes.
			message.setAttribute("photoUrl", PersonSharePreference.getUserAvatar());
			message.setAttribute("nickName", PersonSharePreference.getUserNickName());
			// 设置接收人
			message.setReceipt("a" + toChatUsername);
			// 把消息加入到此会话对象中
			conversation.addMessage(message);

			contentEt.setText("");
			// Sets an OK result for any caller that started this screen for a result, as soon as a
			// message is queued.
			setResult(RESULT_OK);

			// 发送消息
			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

				@Override
				public void onError(int arg0, String arg1) {
					updateSendedView(message);
				}

				@Override
				public void onProgress(int arg0, String arg1) {
					updateSendedView(message);
				}

				@Override
				public void onSuccess() {
					updateSendedView(message);
				}
			});
		} else {
			Toast.makeText(this, "消息不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	/***
	 * 发送消息后adapter更新视图
	 */
	private void updateSendedView(final EMMessage message) {
		runOnUiThread(new Runnable() {
			public void run() {
				// 更新界面

				if (message.status == EMMessage.Status.SUCCESS) {
					Toast.makeText(ChatActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
				} else if (message.status == EMMessage.Status.FAIL) {
					Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ChatActivity.this, "正在发送，请等待...", Toast.LENGTH_SHORT).show();
				}
				refreshAdapterToTail();
			}
		});
	}

	/***
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;

		case R.id.user_icon:
			PersonInfoActivity.show(this,toChatUsername);
			break;

		case R.id.btn_chat_send:
			// The text is passed on untrimmed; sendText decides whether it is empty.
			String content = contentEt.getText().toString();// 输入框输入的文本内容
			sendText(content);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取聊天对象的用户信息
	 */
	private void getUserInfoTask() {
		// The dialog is dismissed in both the success and the fail callback.
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			// Sends the stripped id, without the "a" prefix.
			data.put("uid", toChatUsername);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask task = new VolleyTask(Constants.USER_HXDETAI);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					// A parse error, or an exception from any step below, shows a failure toast
					// and closes the screen.
					UserBean user = new ObjectMapper().readValue(data, UserBean.class);
					if (user != null) {
						toChatTv.setText(user.getNickname());// 显示聊天人姓名
						PersonSharePreference.setFromHXUserName(user.getNickname());// 保存聊天人的昵称
						PersonSharePreference.setFromHXHeadUrl(user.getAvatar());// 保存聊天人的头像
						// The adapter is built only here, after the peer's profile loads; if this
						// request fails, the screen closes before any messages are shown.
						eMMessages = conversation.getAllMessages();// 获取该聊天会话里所有的会话消息
						adapter = new ChatAdapter(ChatActivity.this, eMMessages);
						contentLv.setAdapter(adapter);
						refreshAdapterToTail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ChatActivity.this, "聊天对象初始化失败", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Toast.makeText(ChatActivity.this, error.getMessage(), Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		});
	}

	private class NewMessageBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getStringExtra("msgid");
			// Every new-message broadcast scrolls the list to its end, whichever conversation the
			// message belongs to.
			refreshAdapterToTail();
		}

	}

}
