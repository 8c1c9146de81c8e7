/*
 * Shows a paged list of comments that reply to the current user, loaded from the server with
 * pull-to-refresh. pageNum is shared between the refresh callbacks and getCommentList. Page 1
 * replaces the list and later pages are appended to it. The list is handed to MessageAdapter,
 * which draws each comment with its author's avatar, name, school and the nested replies.
 */
package cn.com.jalmevan.activity.sell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.sell.beans.CommentBean;
import cn.com.jalmevan.activity.sell.order.SellCommentActivity;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：回复我的列表评论列表
 * 
 */
public class ReciverMessageActivity extends BasicActivity {

	private SellTopView topView = null;
	private PullToRefreshListView listView = null;
	/**
	 * Backing list handed to the adapter after each successful load. It is cleared only when page
	 * 1 comes back with data.
	 */
	private List<CommentBean.DataBean> list = new ArrayList<CommentBean.DataBean>();
	/**
	 * 1-based page number, sent to the server as "page".
	 */
	private int pageNum = 1;
	private MessageAdapter adapter = null;
	

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reciver_message);
	}

	@Override
	protected void initView() {
		topView = (SellTopView) findViewById(R.id.topview);
		topView.setAppTitle("回复我的");
		listView = (PullToRefreshListView) findViewById(R.id.recive_message);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes the success handler clear the old rows before adding the
				// new ones.
				pageNum = 1;
				getCommentList(false);
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageNum is raised before the request. If the request fails it is lowered again,
				// so the next pull-up asks for the same page.
				pageNum++;
				getCommentList(false);
				
			}
		});
		// Only this first load shows the progress dialog. Later loads rely on the pull-to-refresh
		// indicator instead.
		getCommentList(true);
	}
	
	/**
	 * 获取所有评论
	 * 从服务器获取
	 *
	 */
	private void getCommentList(boolean bLoading) {
	    if(bLoading){
	        showProgressDialog();
	    }
		
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", PersonSharePreference.getUserID());//当前用户的uid
			jobj.put("page", pageNum);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_COMMENT_LISTS);
		tv.initPOST(jobj, true, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					SuperBean<List<CommentBean.DataBean>> bean = mapper.readValue(data,
							new TypeReference<SuperBean<List<CommentBean.DataBean>>>() {});
					if (bean.getFlag() == 1) {//成功标志
						if (bean != null && bean.getData().size() > 0) {
							// An empty page skips this whole block, so the list and the refresh
							// mode stay as they were.
							if(pageNum == 1){
								list.clear();
							}
							list.addAll(bean.getData());
							adapter.setList(list);
							// A full page is taken as 20 rows. For example, a page of 20 keeps
							// both directions enabled, while a page of 7 leaves only pull-down,
							// which stops further pull-up loads.
							if(bean.getData().size() < 20){
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}else{
								listView.setMode(PullToRefreshBase.Mode.BOTH);
							}
						}
					} else {// 服务器数据错误
						Tips.showTips(bean.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// These run after parse errors as well, so the refresh indicator and the dialog
				// always stop once a response arrives.
				listView.onRefreshComplete();
				dismissProgressDialog();
			}
		
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				// The page number never drops below 1.
				if (pageNum > 1) {
					pageNum--;
				}
				listView.onRefreshComplete();
				Tips.showTips(error.getMessage(), 1, ReciverMessageActivity.this);
			}
		});
	}
	
	/**
	 * Inflates each row once and reuses its child views through a ViewHolder stored in the row's
	 * tag.
	 */
	class MessageAdapter extends TAdapter<CommentBean.DataBean> {
		
		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View view, ViewGroup parent) {
			final CommentBean.DataBean bean = mList.get(position);
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.item_reciver_message, null);
				holder.headIv = (ImageView) view.findViewById(R.id.sell_comment_head);
				holder.nameTv = (TextView) view.findViewById(R.id.sell_comment_name);
				holder.contentTv = (TextView) view.findViewById(R.id.sell_comment_content);
				holder.timeTv = (TextView) view.findViewById(R.id.sell_comment_time);
				holder.schoolText = (TextView)view.findViewById(R.id.schoole_text);
				holder.ibtnMore = (ImageButton)view.findViewById(R.id.more);
				holder.huifuLayout = (LinearLayout)view.findViewById(R.id.huifuContent);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.nameTv.setText(bean.getUinfo().getNickname());
			holder.timeTv.setText(bean.getCreate_time());
			holder.contentTv.setText(bean.getComment());
			holder.schoolText.setText(bean.getSchoolName());
			// The listener is empty, so tapping the more button does nothing.
			holder.ibtnMore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
				}
			});
			String avatar = bean.getUinfo().getAvatar();
			// An avatar path not starting with "http" is treated as relative and gets the stored
			// base image path in front. A full URL is used as is.
			if (!avatar.startsWith("http")) {
				avatar = PersonSharePreference.getBaseImagePath() + avatar;
			}
			ImageLoader.getInstance().displayImage(avatar, holder.headIv, options2);
			holder.headIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the profile of the comment's author, passing the uid as a string. The
					// context is cast to Activity.
					PersonInfoActivity.show((Activity) context, ""+bean.getUinfo().getUid());
				}
			});
			
			// Recycled rows still hold the previous comment's reply views, so the container must
			// be emptied before this comment's replies are added.
			holder.huifuLayout.removeAllViews();
			if(bean.getReply_list()!=null && bean.getReply_list().size()>0){
				for (CommentBean.Reply replyBean  : bean.getReply_list()) {
					TextView textView = getTextView(replyBean);
					holder.huifuLayout.addView(textView);
				}
			}
			return view;
		}
		
		/**
		 * Builds one clickable line per reply. Tapping it passes the reply's author and comment id
		 * to reciveComment.
		 */
		private TextView getTextView(final CommentBean.Reply replyBean){
			TextView textView = new TextView(context);
			textView.setText(replyBean.getSpannableString());		
			textView.setPadding(0, 5, 0, 5);
			textView.setClickable(true);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					reciveComment(replyBean.getUinfo(),replyBean.getComment_id());
				}
			});
			return textView;
		}
		
		/**
		 * 
		 *  回复指定用户的评论
		 * @param uinfoBean
		 * @param commentId
		 */
		private void reciveComment(CommentBean.UinfoBean uinfoBean,String commentId) {
			// The hint is only set when the adapter's context is a SellCommentActivity. With any
			// other context, tapping a reply has no effect.
			if (context instanceof SellCommentActivity) {
				((SellCommentActivity)context).setCommentHint("回复"+uinfoBean.getNickname(), commentId,uinfoBean.getUid()+"");
			}
		}
		
		/**
		 * Keeps its own context and inflater, which getView and the reply click handlers use.
		 */
		public MessageAdapter(Context mContext) {
			super(mContext);
			context = mContext;
			mInflater = LayoutInflater.from(mContext);
		}
		
		private class ViewHolder {
			ImageView headIv = null;
			TextView nameTv = null;
			TextView contentTv = null;
			TextView timeTv = null;
			TextView schoolText;
			ImageButton ibtnMore;
			LinearLayout huifuLayout;
		}
		private LayoutInflater mInflater = null;
		private Context context;
		
	}
}
