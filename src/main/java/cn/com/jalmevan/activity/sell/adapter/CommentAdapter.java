/*
 * Binds comment rows (author, time, text, school, avatar) in a list and lets the signed-in author
 * delete their own comments. getView checks per row whether the stored user ID matches the
 * comment's uid. Matching rows show a delete control that asks for confirmation and then calls
 * deleteTask; other rows show a chat icon that opens a chat, logging in first if needed.
 * deleteTask posts the user ID and comment ID to the delete-comment endpoint and, when the
 * response flag is "1", removes that comment from mList and refreshes the list. The casts to
 * Activity require the constructor's Context to be an Activity.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.beans.CommentBean;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class CommentAdapter extends TAdapter<CommentBean.DataBean> {
	private LayoutInflater mInflater = null;
	private Context context;

	public CommentAdapter(Context mContext) {
		super(mContext);
		context = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: the ViewHolder stored in the view's tag avoids repeated findViewById,
		// so every field and listener below must be set on each call or a reused row keeps the
		// previous comment's state.
		final CommentBean.DataBean bean = mList.get(position);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.sell_comment_item, null);
			viewHolder.headIv = (ImageView) convertView
					.findViewById(R.id.sell_comment_head);
			viewHolder.nameTv = (TextView) convertView
					.findViewById(R.id.sell_comment_name);
			viewHolder.contentTv = (TextView) convertView
					.findViewById(R.id.sell_comment_content);
			viewHolder.timeTv = (TextView) convertView
					.findViewById(R.id.sell_comment_time);
			viewHolder.schoolText = (TextView) convertView
					.findViewById(R.id.schoole_text);
			viewHolder.deleteText = (TextView) convertView
					.findViewById(R.id.delete_text);

			viewHolder.chatImg = (ImageView) convertView
					.findViewById(R.id.chat_img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.nameTv.setText(bean.getUinfo().getNickname());
		viewHolder.timeTv.setText(bean.getCreate_time());
		viewHolder.contentTv.setText(bean.getComment());

		viewHolder.schoolText.setText(bean.getSchoolName());
		// The uid is turned into a string with "" + so it can be compared with the stored user ID
		// string.
		if (PersonSharePreference.getUserID().equals(
				"" + bean.getUinfo().getUid())) {
			// 显示删除按钮
			viewHolder.deleteText.setVisibility(View.VISIBLE);
			viewHolder.chatImg.setVisibility(View.GONE);
			// Clearing the hidden control's listener matters for recycled rows, which may have
			// been bound to a comment of the other kind.
			viewHolder.chatImg.setOnClickListener(null);
			viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonDialogActivity.show((Activity) context,
							"是否删除当前评论", new CommonDialogActivity.ClickCallBack() {

								@Override
								public void callback(int dex) {
									if (dex == 1) {
										// The bean is looked up again instead of using position,
										// because the list may have changed while the dialog was
										// open; -1 means it is gone and no request is sent.
										int index = mList.indexOf(bean);
										if (index >= 0) {
											deleteTask(index);
										}
									}
								}
							});
				}
			});
		} else {
			viewHolder.deleteText.setVisibility(View.GONE);
			viewHolder.deleteText.setOnClickListener(null);
			viewHolder.chatImg.setVisibility(View.VISIBLE);
			viewHolder.chatImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a session the login screen is shown first, and the chat opens only
					// from its success callback.
					if (!PersonSharePreference.isLogin()) {
						LoginActivity.show((Activity) context,
								new LoginActivity.LoginCallback() {

									@Override
									public void success() {
										ChatActivity.Show((Activity) context,
												"" + bean.getUinfo().getUid());
									}
								});
					} else {
						ChatActivity.Show((Activity) context,
								"" + bean.getUinfo().getUid());
					}
				}
			});
		}

		String url = bean.getUinfo().getAvatar();
		// Relative avatar paths are prefixed with the stored image base path.
		if (!url.startsWith("http")) {
			url = PersonSharePreference.getBaseImagePath() + url;
		}
		ImageLoader.getInstance().displayImage(url, viewHolder.headIv,
				options2);

		// Tapping the avatar opens the author's profile, whether or not the comment is the user's
		// own.
		viewHolder.headIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PersonInfoActivity.show((Activity) context, ""
						+ bean.getUinfo().getUid());
			}
		});

		return convertView;
	}

	private class ViewHolder {
		ImageView headIv = null;
		TextView nameTv = null;
		TextView contentTv = null;
		TextView timeTv = null;
		TextView schoolText;
		TextView deleteText;
		ImageView chatImg;
	}

	private void deleteTask(final int position) {

		final CommentBean.DataBean target = mList.get(position);
		JSONObject params = new JSONObject();
		try {
			params.put("uid", PersonSharePreference.getUserID());
			params.put("comment_id", target.getComment_id());
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.URL_DELETE_COMMENT);

		task.initPOST(params, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				// Shown if the response cannot be parsed; otherwise replaced by the server's
				// message, which is shown whether or not flag is "1".
				String msg = "删除失败";
				try {
					JSONObject json = new JSONObject(data);
					msg = json.getString("message");
					String flag = json.getString("flag");
					if (flag.equals("1")) {
						// The comment captured when the request was sent is removed, so the removal
						// does not depend on the list not having changed since then.
						mList.remove(target);
						notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Tips.showTips((Activity) context, msg);
			}

			@Override
			public void fail(VolleyTaskError error) {
				// A failed request shows the error's message and leaves the list unchanged.
				Tips.showTips((Activity) context, error.getMessage());
			}
		});

	}

}
