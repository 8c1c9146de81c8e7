/*
 * Shows the paged comment list for one goods id and posts either a new comment or a reply to an
 * existing one. show passes goods_id in the Intent, onInitParams reads it, and initView loads page
 * 1 behind a progress dialog and wires up pull-to-refresh. The publish button sends through
 * postComment or postReciverComment depending on commentType, which setCommentHint switches. A new
 * comment is inserted locally and posted on EventBus, while a successful reply reloads page 1.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.sell.adapter.NewCommentAdapter;
import cn.com.jalmevan.activity.sell.beans.CommentBean;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellCommentActivity extends BasicActivity {

	private SellTopView topView=null;
	private PullToRefreshListView listView=null;
	private NewCommentAdapter adapter=null;
	private List<CommentBean.DataBean> list=new ArrayList<CommentBean.DataBean>();
	private Button btnPublish=null;
	private EditText inputPublish=null;
	/**
	 * Next page to request, starting at 1; pull-up increments it before the request, and a failed
	 * request rolls it back.
	 */
	private int pageNum=1;
	private String goods_id = "";
	public static final int COMMENTTYPE_GOODS = 0;
	public static final int COMMENTTYPE_USER = 1;
	/**
	 * Chooses what the publish button sends; the three-argument setCommentHint switches to replies
	 * and the one-argument form switches back.
	 */
	private int commentType = COMMENTTYPE_GOODS;
	private String commentId;
	private String reply_uid;

	public static void show(Activity mActivity,String goods_id){
		Intent intent=new Intent(mActivity,SellCommentActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("goods_id", goods_id);

		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		goods_id = bundle.getString("goods_id");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_comment);
	}

	@Override
	protected void initView() {
		topView=(SellTopView) findViewById(R.id.topview);
		topView.setAppTitle("评论列表");
		inputPublish=(EditText) findViewById(R.id.sell_comment_input);
		// Tapping the input while it is empty resets to commenting on the goods and drops any
		// pending reply target.
		inputPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(inputPublish.getText().length()<=0){
					setCommentHint("说点什么吧~");
				}
			}
		});
		listView=(PullToRefreshListView) findViewById(R.id.sell_comment_listview);
		adapter=new NewCommentAdapter(this);
		listView.setAdapter(adapter);
		getCommentList(true);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNum=1;
				getCommentList(false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				++pageNum;
				getCommentList(false);
			}
		});
		
		
			
		btnPublish=(Button) findViewById(R.id.sell_comment_publish);

		btnPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A user who is not logged in is sent to the login screen, and nothing is posted.
				if(!PersonSharePreference.isLogin()){
					LoginActivity.show(SellCommentActivity.this, true);
				}else{
					switch (commentType) {
						case COMMENTTYPE_GOODS:
							postComment();
							break;
						case COMMENTTYPE_USER:
							postReciverComment();
							break;
							default:
								break;
					}
				}
			}
		});
		// This registration lasts until onDestroy unregisters the activity.
		EventBus.getDefault().register(this);
	}

	/**
	 * Empty handler; greenrobot EventBus 2 register throws for a class that has no onEvent method,
	 * so this keeps the activity a valid subscriber.
	 */
	public void onEvent (String event){

	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 发布评论
	 */
	private void postComment() {
		final String comment=getComment();
	
		// getComment returns an empty string for blank input after showing a tip, so nothing is
		// sent in that case.
		if(comment!=null && comment.length()!=0){
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("goods_id", goods_id);
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("comment", comment);
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		showProgressDialog();
			VolleyTask tv = new VolleyTask(Constants.URL_GOODS_COMMENT);
			tv.initPOST(jobj, new DataTaskListener() {
				@Override
				public void success(String data) {
					dismissProgressDialog();
					
					try {
						// The new comment is rebuilt from the response's detail object. If detail
						// or its uinfo is missing, parsing throws, the exception is swallowed and
						// the list is not updated, but the input is still cleared below.
						JSONObject json=new JSONObject(data).optJSONObject("detail");


						String create_time = json.optString("create_time");
						String uinfo = json.optString("uinfo");

						JSONObject uinfoJson= new JSONObject(uinfo);

						int uid = uinfoJson.optInt("uid");
						String avatar = uinfoJson.optString("avatar");
						String nickname = uinfoJson.optString("nickname");

						CommentBean.DataBean dataBean = new CommentBean.DataBean();
						CommentBean.UinfoBean infoBean = new CommentBean.UinfoBean();
						dataBean.setCreate_time(create_time);
						dataBean.setComment(comment);
						// The school name comes from local preferences, not from the response.
						dataBean.setSchoolName(PersonSharePreference.getUserSchoolName());

						infoBean.setUid(uid);
						infoBean.setNickname(nickname);
						infoBean.setAvatar(avatar);

						dataBean.setUinfo(infoBean);
						// Index 0 puts the newest comment first; the same bean is then posted on
						// EventBus for other subscribers.
						list.add(0,dataBean);
						adapter.setList(list);
						EventBus.getDefault().post(dataBean);
					} catch (Exception e) {

					}
					inputPublish.setText("");
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(inputPublish.getWindowToken(), 0);
				}
				
				@Override
				public void fail(VolleyTaskError error) {
					dismissProgressDialog();
					Tips.showTips(error.getMessage(), 1,SellCommentActivity.this);
				}
			});
		}
	}

	/**
	 * 获取评论列表
	 */
	private void getCommentList(boolean bLoading) {

		if(bLoading){
			showProgressDialog();
		}
		
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("goods_id", goods_id);
			jobj.put("page", pageNum);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		VolleyTask tv = new VolleyTask(Constants.URL_COMMENT_LIST);
		tv.initPOST(jobj, true,new DataTaskListener() {
			@Override
			public void success(String data) {
				try{
					ObjectMapper mapper = new ObjectMapper();
				SuperBean<List<CommentBean.DataBean>> bean = mapper.readValue(data,
						new TypeReference<SuperBean<List<CommentBean.DataBean>>>() {
						});
				// Only flag 1 counts as success. Any other flag shows the server message and
				// leaves the list and the pull mode unchanged.
				if (bean.getFlag()==1){
					// An empty page changes nothing, so after a pull-up the incremented pageNum is
					// kept.
					if(bean!=null && bean.getData().size()>0){
						// Page 1 replaces the list; later pages append to it.
						if(pageNum==1){
							list.clear();
						}
						list.addAll(bean.getData());
						adapter.setList(list);
						// A page with fewer than 20 entries is taken as the last, so pull-up is
						// turned off: 7 entries gives PULL_FROM_START, while 20 gives BOTH.
						if(bean.getData().size()<20){
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}else{
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				}else{
					Tips.showTips(bean.getMessage());
				}
				}catch (Exception e){
					e.printStackTrace();
				}
				// Reached after both success and parse errors, so the refresh indicator and the
				// dialog are always cleared.
				listView.onRefreshComplete();
				dismissProgressDialog();
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				// Undoes the pull-up increment so the same page is requested again next time; page
				// 1 is never decremented.
				if(pageNum>1){
					--pageNum;
				}
				dismissProgressDialog();
				listView.onRefreshComplete();
				Tips.showTips(error.getMessage(), 1,SellCommentActivity.this);
			}
		});
	}
	
	public String getComment() {
		String s;
		// Whitespace-only input is rejected, but accepted text is returned untrimmed.
		if(inputPublish.getText().toString().trim().length() == 0){
			Tips.showTips(this, getString(R.string.sellcommentactivity_no_comment));
			s = "";
		}else{
			s = inputPublish.getText().toString();
		}
		return s;
	}

	public void setCommentHint(String text){
		commentType  = COMMENTTYPE_GOODS;
		SoftKeyboardUtil.hidenInputMethod(this);
		this.inputPublish.setText("");
		inputPublish.setHint(text);
		SoftKeyboardUtil.showInputMethod(inputPublish);
	}

	/**
	 * The one-argument call must come first because it resets commentType to goods; the reply mode
	 * and target are set after it.
	 */
	public void setCommentHint(String text,String commentId,String reply_uid){
		setCommentHint(text);
		commentType  = COMMENTTYPE_USER;
		this.commentId = commentId;
		this.reply_uid = reply_uid;
	}

	/**
	 * Changes only the target comment; commentType and reply_uid keep their values.
	 */
	public void setReciverArg(String commentId){
		this.commentId = commentId;
	}
	private void postReciverComment(){
		String content = getComment();
		// Same empty check as postComment; the reply is sent to commentId and addressed to
		// reply_uid.
		if(content.length() != 0){

			JSONObject data = new JSONObject();

			try{


				data.put("reply_uid",reply_uid);
				data.put("uid", PersonSharePreference.getUserID());
				data.put("comment_id", commentId);
				data.put("comment", content);

			}catch (Exception e){

			}

			showProgressDialog();
			VolleyTask task = new VolleyTask(Constants.URL_COMMENT_RECIVE);
			task.initPOST(data, true, new DataTaskListener() {
				@Override
				public void success(String data) {
					dismissProgressDialog();
					try{
						ObjectMapper mapper = new ObjectMapper();
						SuperBean<Object> superBean = mapper.readValue(data, new TypeReference<SuperBean<Object>>() {});
						if(superBean.getFlag() == 1){
							SoftKeyboardUtil.hidenInputMethod(SellCommentActivity.this);
							Tips.showTips("回复成功");
							inputPublish.setText("");
							// Reloading page 1 without a dialog shows the reply in its thread.
							// commentType stays on reply, so the next publish also sends a reply
							// until the mode is reset.
							pageNum=1;
							getCommentList(false);
						}else{
							Tips.showTips(superBean.getMessage());
						}


					}catch (Exception e){
						e.printStackTrace();
						Tips.showTips("回复失败");

					}

				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(error.getMessage());
					dismissProgressDialog();
				}
			});
		}
	}
}
