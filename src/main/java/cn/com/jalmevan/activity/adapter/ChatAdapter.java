/*
 * Shows a list of chat messages, choosing one of four row layouts by the message's direction and
 * by whether it is a voice message. getViewTypeCount and getItemViewType together make sure a
 * recycled row is reused only for messages of the same layout, which createViewByMessage inflates.
 * getView fills in the text and loads either the chat partner's or the current user's avatar from
 * stored preferences. It shows a timestamp only when a message is not close in time to the one
 * before it. The list passed to the constructor is kept by reference, so changes made to it
 * elsewhere show up on the next redraw.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
	/**
	 * These are the base values for the view type. getItemViewType adds 2 for voice messages,
	 * which gives types 0 to 3.
	 */
	public interface IMsgViewType
	{
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}	

	private static final String TAG = "TAG";

	private List<EMMessage> eMMessages = new ArrayList<EMMessage>();
	private Context context;

	public ChatAdapter(Context context, List<EMMessage> eMMessages) {
		this.context = context;
		this.eMMessages = eMMessages;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (eMMessages != null && eMMessages.size() != 0) ? eMMessages.size() : 0;
	}

	@Override
	public EMMessage getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		return (eMMessages != null && position < eMMessages.size()) ? eMMessages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Four view types must match the four values getItemViewType returns, so a recycled row
		// always has the same direction's and message kind's layout.
		return 4;
	}

	/**
	 * 获取信息的类型 0、别人发来的信息 1、自己发出的信息
	 * 
	 */
	@Override
	public int getItemViewType(int position) {
		// Direction and whether the message is voice pick the view type, so a recycled view was
		// always built from the same layout.
		EMMessage message = eMMessages.get(position);
		// For example, a received voice message gives 0 + 2 = 2, and a sent text message gives 1.
		int base = message.direct  == Direct.RECEIVE?IMsgViewType.IMVT_COM_MSG:IMsgViewType.IMVT_TO_MSG;
		return message.getType() == Type.VOICE ? base + 2 : base;
	}
	/**
	 * Inflates the layout that matches getItemViewType: voice messages get the received or sent
	 * voice row, and every other type gets the left or right bubble row.
	 */
	private View createViewByMessage(EMMessage message, int position) {  
		View view = null;
		switch (message.getType()) {   
		case VOICE:  
			view = message.direct == Direct.RECEIVE ? LayoutInflater.from(context).inflate(R.layout.row_received_voice, null)
					: LayoutInflater.from(context).inflate(R.layout.row_sent_voice, null);
			break;   
		default:
			view = message.direct == Direct.RECEIVE ? LayoutInflater.from(context).inflate(R.layout.chat_item_left, null)
					: LayoutInflater.from(context).inflate(R.layout.chat_item_right, null);
			break;
		}
		return view;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;

		// The message is read before checking for a recycled view, because the layout for a new
		// view depends on it.
		EMMessage em = eMMessages.get(position);
		if (contentView == null) {
			contentView = createViewByMessage(em, position);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		// Text messages set the content text; other bubble-layout types clear it so a recycled
		// view shows nothing stale.
		if (em.getType() == Type.TXT) {
			TextMessageBody txtBody = (TextMessageBody) em.getBody();
			holder.contentTv.setText(txtBody.getMessage());
		} else if (em.getType() != Type.VOICE) {
			holder.contentTv.setText("");
		}

		// The avatar URL is the stored base image path followed by either the partner's head path
		// for received messages or the user's own avatar for sent ones. Both cases pass the same
		// display options, built from the user icon drawable.
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		String url;
		if (em.direct == Direct.RECEIVE) {
			 url = PersonSharePreference.getFromHXHeadUrl();
			 ImageLoader.getInstance().displayImage(
						base_iamge_url + url, holder.headIv,AppMain.getOpetion(R.drawable.user_icon, 100));

		} else {
			 url = PersonSharePreference.getUserAvatar();
			 ImageLoader.getInstance().displayImage(
						base_iamge_url + url, holder.headIv,AppMain.getOpetion(R.drawable.user_icon, 100));

		}
		// The first row always shows its time, because there is no earlier message to compare
		// with.
		if (position == 0) {
			holder.timeTv.setText(DateUtils.getTimestampString(new Date(em.getMsgTime())));
			holder.timeTv.setVisibility(View.VISIBLE);
		} else {
			// 两条消息时间离得如果稍长，显示时间
			EMMessage prevMessage = getItem(position - 1);
			// A null previous message falls through to showing the time.
			if (prevMessage != null && DateUtils.isCloseEnough(em.getMsgTime(), prevMessage.getMsgTime())) {
				holder.timeTv.setVisibility(View.GONE);
			} else {
				holder.timeTv.setText(DateUtils.getTimestampString(new Date(em.getMsgTime())));
				holder.timeTv.setVisibility(View.VISIBLE);
			}
		}
		return contentView;
	}

	/**
	 * Looks up the row's views once, when the row is created, so later binds only set their
	 * content.
	 */
	public class ViewHolder {
		TextView timeTv;
		TextView contentTv;
		ImageView headIv;
		ImageView chatImageIv;
		public ViewHolder(View rootView) {
			timeTv = (TextView) rootView.findViewById(R.id.tv_sendtime);
			contentTv = (TextView) rootView.findViewById(R.id.tv_chatcontent);
			headIv = (ImageView) rootView.findViewById(R.id.iv_userhead);
			chatImageIv = (ImageView) rootView.findViewById(R.id.iv_chatimage);

		}

	}
}
