/*
 * Shows the launch screen, checks the app version and then sends the user on to the next screen.
 * setupViews records the running version code, sets up analytics and starts the version check. A
 * forced-update result arrives through forceUpdateHandler. A successful check reaches doNext(true)
 * no sooner than OUT_TIME after the check starts, and a failed check reaches doNext(false) at
 * once. doNext(true) refreshes the user profile and the chat session, then gotoSystemNoPoster
 * picks the guide pages, school selection or the main screen and finishes this activity. initView
 * reloads cached goods from the local database into shared singleton maps.
 */
package cn.com.jalmevan.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.beans.UpdateBean;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LanuchActivity extends BasicActivity {

	/**
	 * Minimum time in milliseconds that the launch screen stays up after a successful version
	 * check, counted from just before checkVersionTask is called; 3000 is three seconds.
	 */
	private static final long OUT_TIME = 3000;

	private static final String POSTER_PIC = "poster_pic";

	private Bitmap poster_pic;

	@SuppressLint("HandlerLeak")
	private Handler forceUpdateHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {
				final UpdateBean bean = (UpdateBean) msg.obj;
				CommonDialogActivity.show(LanuchActivity.this, "提示",
						bean.getHint(), "立即更新", "退出", true,
						new CommonDialogActivity.ClickCallBack() {

							@Override
							public void callback(int index) {
								// Index 1 starts the update from the bean's URL, clears the stored
								// user info and closes every activity one second later. Any other
								// index closes every activity at once.
								if (index == 1) {
									ClutterFunction.update(LanuchActivity.this,
											bean.getUrl());

									ClutterFunction.deleteUserInfo();

									// Timer runs its task off the UI thread, so the activity close
									// is posted back with runOnUiThread.
									new Timer().schedule(new TimerTask() {

										@Override
										public void run() {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													AppActivities
															.finishAllActivities();
												}
											});
										}
									}, 1000);
								} else {
									AppActivities.finishAllActivities();
								}
							}
						});
			}
		}
	};

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {

		setContentView(R.layout.lanuch_layout);
		// The version code is stored before the check, so it is recorded whatever the check's
		// outcome.
		PersonSharePreference.setBeforeVersionCode(Tools.getAppVersionCode());

		setUmengConfig();

		// Start of the minimum display period that the success path waits out.
		final long time = System.currentTimeMillis();
		ClutterFunction.checkVersionTask(this, forceUpdateHandler,
				new ClutterFunction.LoadingBackListener() {

					@Override
					public void loadingOk() {

						// 事件已发生
						new Thread() {
							// The wait runs on a new thread so the UI thread stays free. If the
							// check took 1000 ms, the loop spins about 2000 ms more; if it took
							// 3000 ms or longer, doNext runs at once.
							public void run() {
								// 未达到时间空轮询
								while (System.currentTimeMillis() - time < OUT_TIME)
									;
								// doNext starts activities and finishes this one, so it is posted
								// back to the UI thread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										doNext(true);
									}
								});
							}
						}.start();

					}

					@Override
					public void loadingFail(String serverErrorMes) {
						// Failure skips the minimum wait.
						doNext(false);
					}
				});

	}

	private void doNext(boolean isSuccess) {
		if (!isSuccess) {
			// On the failure path only the stored school id decides the target: empty goes to
			// school selection, anything else to the main screen.
			if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
				SelectSchoolActivity.show(this);
			} else {

				MainActivity.show(this);
			}
		} else {
			if (PersonSharePreference.isLogin()) {
				// Only a logged-in user has a stored token to send for the profile refresh.
				getUserInfoTask();
			}

			if (!TextUtils.isEmpty(PersonSharePreference.getUserID())) {

				// Chat SDK work runs on a background thread. An existing chat session loads its
				// groups and conversations; otherwise Tools.LoginHx logs in.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (EMChat.getInstance().isLoggedIn()) {
							EMGroupManager.getInstance().loadAllGroups();
							EMChatManager.getInstance()
									.loadAllConversations();
						} else {
							Tools.LoginHx(LanuchActivity.this);

						}
					}
				}).start();
			}

			gotoSystemNoPoster();
		}

	}

	private void gotoSystemNoPoster() {
		// isFirstShow stays false until LaunchPageDescribeActivity sets it true on opening, so the
		// guide pages appear only once.
		if (!PersonSharePreference.isFirstShow()) {
			Intent intent = new Intent(mActivity, LaunchPageDescribeActivity
								.class);
					startActivity(intent);
		} else {
			if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
				SelectSchoolActivity.show(this);
			} else {
				MainActivity.show(this);
			}
		}
		// Runs on every branch, so this activity is finished whichever screen is started.
		finish();
	}

	private void initDataPublicise() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("group_id", 8);
			String school_id = PersonSharePreference.getUserSchoolID();
			if (TextUtils.isEmpty(school_id)) {
				jobj.put("school_id", 1);
			} else {
				jobj.put("school_id", school_id);
			}

			jobj.put("client_type", Constants.CLIENT_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
			gotoSystemNoPoster();
			return;
		}
		VolleyTask vt = new VolleyTask(Constants.PUBLICISE_LIST);

		vt.initPOST(jobj, true, new DataTaskListener() {

			public void success(String data) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					PubliciseListBean pubLBean = mapper.readValue(data,
							PubliciseListBean.class);
					if (pubLBean != null && pubLBean.getData() != null) {
						PubliciseListBean.KVBean bean = pubLBean.getData().get(0);
						ProjectDataManage.getInstance().setKvBean(bean);
					} else {
						gotoSystemNoPoster();
					}
				} catch (Exception e) {
					e.printStackTrace();
					gotoSystemNoPoster();
				}
			}

			public void fail(VolleyTaskError error) {
				gotoSystemNoPoster();
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setUmengConfig() {
		MobclickAgent.setDebugMode(false);
		// Sets the session continuation interval to 30 milliseconds.
		MobclickAgent.setSessionContinueMillis(30);
	}

	@Override
	protected void initView() {
		initDBData();
	}
	/**
	 * Posts the stored token, AES-256 encrypted. If encryption throws, the exception is swallowed
	 * and the request goes out with an empty JSON body.
	 */
	private void getUserInfoTask() {
		JSONObject data = new JSONObject();
		try {

			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			
		} catch (Exception e1) {
		}

		VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
		task.initPOST(data, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {

					ObjectMapper mapper = new ObjectMapper();
					UserBean user = mapper.readValue(data, UserBean.class);
					if (user != null) {
						// Stores the parsed profile first. The school id read on the next line is
						// therefore the value after setUserInfo.
						PersonSharePreference.setUserInfo(user);
						// When the stored school id is non-null and differs from the server's
						// school_id, changeSchool sends the stored id to the server.
						if(PersonSharePreference.getUserSchoolID()!=null&&!PersonSharePreference.getUserSchoolID().equals(user.getSchool_id())){
							changeSchool(PersonSharePreference.getUserSchoolID());							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(LanuchActivity.this, error.getMessage());
			}
		});
	}
	
	/**
	 * Posts uid and school_id. Both callbacks ignore the result.
	 */
	private void changeSchool(String schoolId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("school_id", schoolId);
		} catch (Exception e1) {

		}

		VolleyTask task = new VolleyTask(Constants.URL_CHANGE_SCHOOL);
		task.initPOST(obj, true, new DataTaskListener() {
			@Override
			public void success(String data) {

			}

			@Override
			public void fail(VolleyTaskError error) {
			}
		});
	}
	
	
	/**
	 * Rebuilds in-memory caches from the local database: goods counts per category, goods by
	 * goods_id, then pool and box goods keyed by goods id. An empty or null table replaces the
	 * matching map with a new empty one. Any exception stops the loads that remain.
	 */
	private void initDBData() {
		try {
			List<GoodsListBean.GoodsBean> dbList = dbutils.findAll(GoodsListBean.GoodsBean.class);
			if (dbList != null && dbList.size() != 0) {
				Map<String, Integer> mapCategorys = ProjectDataManage
						.getInstance().getCategorys();
				Map<String, GoodsListBean.GoodsBean> mapGoods = ProjectDataManage
						.getInstance().getListGoods();
				int i = 0;
				int nCount = 0;
				// Only the category counts are cleared. The goods maps are added to, so a row with
				// the same id overwrites its entry and other entries remain.
				mapCategorys.clear();
				for (i = 0; i < dbList.size(); i++) {
					GoodsListBean.GoodsBean gsBean = dbList.get(i);
					// Counts are summed per category. For example, rows in one category with
					// counts 2 and 3 leave that category mapped to 5.
					if (mapCategorys.containsKey(gsBean.getCategory_id())) {
						nCount = mapCategorys.get(gsBean.getCategory_id());
						nCount += gsBean.getGoodsCount();
						mapCategorys.put(gsBean.getCategory_id(), nCount);
					} else {
						mapCategorys.put(gsBean.getCategory_id(),
								gsBean.getGoodsCount());
					}
					mapGoods.put(gsBean.getGoods_id(), gsBean);

				}
			} else {
				ProjectDataManage.getInstance().setCategorys(
						new HashMap<String, Integer>());
				ProjectDataManage.getInstance().setListGoods(
						new HashMap<String, GoodsListBean.GoodsBean>());
			}

			List<PoolGoodsBean> poolListGoods = dbutils.findAll(PoolGoodsBean.class);
			
			if (poolListGoods != null && poolListGoods.size() != 0) {
				PoolGoodsBean poolGoodsBean = null;
				for(int j=0;j<poolListGoods.size();j++){
					poolGoodsBean = poolListGoods.get(j);
					// Appending "" turns the goods id into a String key.
					TboxDataCenter.getInstance().getPoolListGoods().put(poolGoodsBean.getGoods_id()+"", poolGoodsBean);
				}
			}else{
				TboxDataCenter.getInstance().setPoolListGoods(new HashMap<String, PoolGoodsBean>());
			}
			List<TBoxGoodsBean> boxGoodsBeans = dbutils.findAll(TBoxGoodsBean.class);
			if(boxGoodsBeans!=null && boxGoodsBeans.size()!=0){
				TBoxGoodsBean boxGoodsBean = null;
				for(int h=0;h<boxGoodsBeans.size();h++){
					boxGoodsBean = boxGoodsBeans.get(h);
					TboxDataCenter.getInstance().getTboxListGoods().put(boxGoodsBean.getGoods_id()+"", boxGoodsBean);
				}
			}else{
				TboxDataCenter.getInstance().setTboxListGoods(new HashMap<String, TBoxGoodsBean>());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the bitmap's pixel memory. Nulling the field keeps a later check from
		// touching a recycled bitmap.
		if (poster_pic != null) {
			poster_pic.recycle();
			poster_pic = null;
		}
	}

}
