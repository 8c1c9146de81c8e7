/*
 * Shows the signed-in user's favourited goods and lets the user tick entries and remove them on
 * the server. initView wires the list, the select-all image and the delete button, then
 * getListTask posts the user id, school id and encrypted login token and fills the shared list
 * field and adapter from the reply. The adapter reports row taps through the handler, which flips
 * each bean's check flag. getGoodsID and removewGoods then read those flags, so selection state
 * lives in the beans themselves. After a delete succeeds the list is trimmed locally and then
 * reloaded from the server.
 */
package cn.com.jalmevan.activity.user.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.MyCollectAdapter;
import cn.com.jalmevan.activity.commodity.GoodsDetailActivity;
import cn.com.jalmevan.activity.user.mine.beans.MyCollectBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的消费收藏夹
 */
@SuppressLint("HandlerLeak")
public class MyCollectActivity extends BasicActivity implements
		View.OnClickListener {

	private TopView topview;

	private RelativeLayout delLayout, emptyLayout;
	private ListView listview;
	private Button delBtn;
	private ImageView chooseImg;
	/**
	 * Decides what the next tap on chooseImg does: true means the next tap checks every row.
	 * onClick flips it only after chooseLogic has used it.
	 */
	private boolean isAllChoose = true;
	private LoadingView loadingView;

	private MyCollectAdapter adapter;
	/**
	 * Shared with the adapter through setData and with the handler, which indexes it by row
	 * position; each successful reply to getListTask replaces the reference.
	 */
	private ArrayList<MyCollectBean> list = new ArrayList<MyCollectBean>();

	/**
	 * Starts the screen from any activity; the extras bundle is empty, so the screen takes no
	 * arguments.
	 */
	public static void show(Activity context) {
		Intent intent = new Intent(context, MyCollectActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.my_collect_layout);

	}

	@Override
	protected void initView() {
		// The adapter gets the handler so its rows can send a Message whose what field is the row
		// position; see handler.
		adapter = new MyCollectAdapter(this, handler);
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("俺的消费收藏");
		delLayout = (RelativeLayout) findViewById(R.id.del_layout);
		chooseImg = (ImageView) findViewById(R.id.choose_img);
		delBtn = (Button) findViewById(R.id.del_btn);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		chooseImg.setOnClickListener(this);
		delBtn.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row position, used as an index into list; concatenating with
				// an empty string turns the goods id into a String.
				GoodsDetailActivity.show(MyCollectActivity.this,
						list.get(arg2).getGoods_id() + "");
			}
		});
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		// Retrying from the loading view passes true for isTips, while the first call at the end
		// of initView passes false.
		loadingView.setLoadingClickListener(new LoadingView.LoadingClickListener() {

			@Override
			public void onClick(View v) {
				getListTask(true);
			}
		});
		getListTask(false);
	}

	/** 获取收藏列表接口 */
	private void getListTask(boolean isTips) {
		// JSONObject.put throws the checked JSONException, so the fields are added inside a try;
		// if one fails, the request is still sent without it.
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("school_id", PersonSharePreference.getUserSchoolID());
			// The login token is encrypted with AES256Cipher before sending; the user id and
			// school id go as stored.
			data.put(
					"login_token",
					AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
							"AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.FAVORITES_LIST);
		task.initPOST(this, data, true, isTips, new DataTaskListener() {

			@Override
			public void success(String data) {
				loadingView.hidden();
				try {
					JSONObject obj = new JSONObject(data);
					// flag "1" marks success; the data field then holds a JSON array that Jackson
					// maps onto MyCollectBean objects.
					if (obj.getString("flag").equals("1")) {
						list.clear();
						list = new ObjectMapper().readValue(obj.getString("data"),
								new TypeReference<ArrayList<MyCollectBean>>() {
								});
						// An empty array shows the empty layout and hides the title bar's
						// right-hand text, which toggles delete mode; a non-empty one shows that
						// text and routes its taps to onClick.
						if (list.size() < 1) {
							emptyLayout.setVisibility(View.VISIBLE);
							topview.getRightTextView().setVisibility(View.GONE);
						} else {
							topview.getRightTextView().setVisibility(
									View.VISIBLE);
							topview.getRightTextView().setOnClickListener(
									MyCollectActivity.this);
						}
						adapter.setData(list);
					} else {
						// Any other flag is treated like an empty result, and the server's message
						// is shown as a tip.
						emptyLayout.setVisibility(View.VISIBLE);
						topview.getRightTextView().setVisibility(View.GONE);
						Tips.showTips(MyCollectActivity.this,
								obj.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				// A network or server error also leaves the screen in its empty state.
				loadingView.hidden();
				emptyLayout.setVisibility(View.VISIBLE);
				topview.getRightTextView().setVisibility(View.GONE);
				Tips.showTips(MyCollectActivity.this, error.getMessage());
			}
		});
	}

	/** 删除选中收藏接口 */
	private void removeListTask() {
		// The waiting tip is hidden again in both callbacks.
		Tips.showWaitingTips(MyCollectActivity.this);
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			// goods_id carries the comma-joined ids built by getGoodsID.
			data.put("goods_id", getGoodsID());
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.FAVORITES_REMOVE);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				Tips.hiddenWaitingTips(MyCollectActivity.this);
				try {
					JSONObject obj = new JSONObject(data);
					if (obj.getString("flag").equals("1")) {
						Tips.showTips(MyCollectActivity.this, "删除成功");
						// On success the checked beans are dropped locally first so the rows
						// update at once, then the full list is fetched again from the server.
						list = removewGoods();
						adapter.setData(list);
						getListTask(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(MyCollectActivity.this);
				Tips.showTips(MyCollectActivity.this, error.getMessage());

			}
		});
	}

	/**
	 * Receives row toggles from MyCollectAdapter, where msg.what is the position. Toggling any row
	 * also reveals the delete bar, and notifyDataSetChanged redraws the rows from the flipped
	 * check flags.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int position = msg.what;
			delLayout.setVisibility(View.VISIBLE);
			list.get(position).setCheck(!list.get(position).isCheck());
			adapter.notifyDataSetChanged();
		}

	};

	/**
	 * Returns a new list holding only the unchecked beans in their original order; list itself is
	 * left as it is.
	 */
	private ArrayList<MyCollectBean> removewGoods() {
		ArrayList<MyCollectBean> beans = new ArrayList<MyCollectBean>();
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isCheck()) {
				beans.add(list.get(i));
			}
		}
		return beans;
	}

	/**
	 * Joins the goods ids of checked beans with a comma after each one. For example, checked ids
	 * 12 and 30 give "12,30,"; with nothing checked the result is an empty string.
	 */
	private String getGoodsID() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCheck()) {
				sb.append(list.get(i).getGoods_id());
				sb.append(",");
			}
		}
		return sb.toString();
	}

	private void chooseLogic() {
		// Sets the image and every bean's check flag from isAllChoose. Trace: on the first tap
		// isAllChoose is true, so all rows are checked and the focus image is shown; onClick then
		// flips it to false, so the second tap clears them all.
		chooseImg
				.setImageResource(isAllChoose ? R.drawable.choose_focus
						: R.drawable.choose_nomal);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setCheck(isAllChoose);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == chooseImg) {
			chooseLogic();
			isAllChoose = isAllChoose ? false : true;
		} else if (v == delBtn) {
			removeListTask();
		} else if (v == topview.getRightTextView()) {
			// The right title-bar text toggles delete mode, using the delete bar's visibility as
			// the current state: it shows or hides the bar and tells the adapter to show or hide
			// its per-row delete controls.
			if (delLayout.getVisibility() == View.GONE) {
				adapter.setDelShow(true);
				delLayout.setVisibility(View.VISIBLE);
			} else {
				adapter.setDelShow(false);
				delLayout.setVisibility(View.GONE);
			}
		}
	}

}
