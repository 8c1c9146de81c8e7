/*
 * Collects a six-digit payment password on an on-screen keypad, shows the price handed to show(),
 * and asks the server for the remaining credit line as soon as the screen is set up. Keypad taps
 * add or remove single digits in pwdStrs, and initPwdText mirrors that count as asterisks in six
 * boxes. The pay button sends the hashed password for authorization. The static InputCallback is
 * told success() and the screen finishes when the server accepts it. It is told fail() on exit or
 * back-to-parent, and a rejected password clears the entry instead.
 */
package cn.com.jalmevan.activity.money;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安优金支付-密码输入界面
 * 
 * 
 */
public class MoneyInputPwdActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * Static so the callback set in show() is still reachable after the Intent starts a new
	 * instance; a null argument leaves the previous callback in place.
	 */
	public static InputCallback mInputCallback;
	private String price;// 支付价格

	/**
	 * Keypad labels: the first character is the key's digit and the rest is its letter caption;
	 * index 9 is a blank key and index 11 is delete.
	 */
	private List<String> strs = new ArrayList<String>();
	/**
	 * One entered digit per element, kept at no more than six by the grid click handler.
	 */
	private List<String> pwdStrs = new ArrayList<String>();
	/**
	 * Filled in box order in initView, so index i is the i-th password box used by initPwdText.
	 */
	private List<TextView> textViews = new ArrayList<TextView>();

	private TextView priceText;
	private TextView quotaText;

	private GridView gridView;
	private TextView pwdTv1;
	private TextView pwdTv2;
	private TextView pwdTv3;
	private TextView pwdTv4;
	private TextView pwdTv5;
	private TextView pwdTv6;

	private Button payBtn;
	private ImageView exitImage;

	/**
	 * Stores the callback, passes the price under the "price" extra read back in onInitParams, and
	 * starts the screen.
	 */
	public static void show(Activity mActivity, String price,
			InputCallback inputCallback) {

		if (inputCallback != null) {
			mInputCallback = inputCallback;
		}

		Intent intent = new Intent(mActivity, MoneyInputPwdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("price", price);
		intent.putExtras(bundle);

		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		price = bundle.getString("price");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_inputpwd);

		// strs must be filled before the adapter is built; the adapter keeps a reference to this
		// same list.
		initData();
		initView();
		// Runs after initView because both of its callbacks write to quotaText.
		requestAvailableCreditline();
	}

	private void initData() {
		strs.add("1");
		strs.add("2ABC");
		strs.add("3DEF");
		strs.add("4GHI");
		strs.add("5JKL");
		strs.add("6MNO");
		strs.add("7PQRS");
		strs.add("8TUV");
		strs.add("9WXYZ");
		strs.add(" ");
		strs.add("0");
		strs.add("x");
	}

	@Override
	protected void initView() {

		priceText = (TextView) findViewById(R.id.money_inputpwd_price);
		quotaText = (TextView) findViewById(R.id.money_inputpwd_quota);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new GridAdapter(strs, this));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 获取输入密码的长度
				int size = pwdStrs.size();

				// Blank key: taps are ignored.
				if (position == 9) {// 不做操作

				} else if (position == 11) {// 执行删除功能

					// Deleting from an empty entry only redraws the empty boxes and shows a toast.
					if (size != 0) {
						pwdStrs.remove(size - 1);
						initPwdText(pwdStrs.size());
					} else {
						initPwdText(0);
						Toast.makeText(MoneyInputPwdActivity.this, "还没输入密码", Toast.LENGTH_SHORT).show();
					}

				} else {
					// Digits past the sixth are silently dropped.
					if (size < 6) {
						// Keeps only the digit, e.g. position 1 "2ABC" gives "2" and position 10
						// gives "0".
						pwdStrs.add(strs.get(position).subSequence(0, 1) + "");
						initPwdText(pwdStrs.size());
					}

				}

			}
		});

		payBtn = (Button) findViewById(R.id.jin_pwd_pay);
		exitImage = (ImageView) findViewById(R.id.jin_pwd_exit);
		pwdTv1 = (TextView) findViewById(R.id.jin_pwd_text1);
		pwdTv2 = (TextView) findViewById(R.id.jin_pwd_text2);
		pwdTv3 = (TextView) findViewById(R.id.jin_pwd_text3);
		pwdTv4 = (TextView) findViewById(R.id.jin_pwd_text4);
		pwdTv5 = (TextView) findViewById(R.id.jin_pwd_text5);
		pwdTv6 = (TextView) findViewById(R.id.jin_pwd_text6);

		textViews.add(pwdTv1);
		textViews.add(pwdTv2);
		textViews.add(pwdTv3);
		textViews.add(pwdTv4);
		textViews.add(pwdTv5);
		textViews.add(pwdTv6);

		exitImage.setOnClickListener(this);
		payBtn.setOnClickListener(this);

		priceText.setText("¥" + price);
	}

	/**
	 * 填充密码框
	 * 
	 * @param size
	 *            密码数量(max:6)
	 */
	private void initPwdText(int size) {

		// Clears every box, then stars the first size boxes; size must be between 0 and six to
		// stay within textViews.
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setText(" ");
		}

		for (int i = 0; i < size; i++) {
			textViews.get(i).setText("*");
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press that Tools.isOutOfBounds reports is consumed here and not passed to the
		// superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 点击到窗口外时消费该事件
			if (Tools.isOutOfBounds(this, event)) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is swallowed, so the exit image is the user's only way to close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jin_pwd_pay:
			// Payment needs exactly six digits.
			if (pwdStrs.size() != 6) {
				Toast.makeText(MoneyInputPwdActivity.this, "请输入完整密码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Joins the digits in entry order, e.g. ["1","2","3","4","5","6"] becomes "123456".
			String pwdStr = "";
			for (int i = 0; i < pwdStrs.size(); i++) {
				pwdStr += pwdStrs.get(i);
			}

			requestAuthPaymentPwd(pwdStr);

			break;

		case R.id.jin_pwd_exit:
			// Closing through the exit image counts as a failed payment for the caller.
			if (mInputCallback != null) {
				mInputCallback.fail();
			}
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds one cell per label in strs, splitting each label into a digit line and a letter line.
	 */
	public class GridAdapter extends BaseAdapter {

		private List<String> strs = new ArrayList<String>();
		private Context context;

		public GridAdapter(List<String> strs, Context context) {
			this.strs = strs;
			this.context = context;
		}

		@Override
		public int getCount() {
			return strs.size();
		}

		@Override
		public Object getItem(int position) {
			return strs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.griditem_anyoujin_inputpwd, null);
				holder = new ViewHolder();
				holder.numTv = (TextView) convertView
						.findViewById(R.id.item_num_text);
				holder.wordTv = (TextView) convertView
						.findViewById(R.id.item_word_text);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// "7PQRS" gives num "7" and word "PQRS"; a one-character label such as "1" gives an
			// empty word.
			String numStr = strs.get(position).substring(0, 1);
			String wordStr = "";

			if (strs.get(position).length() > 1) {
				wordStr = strs.get(position).substring(1,
						strs.get(position).length());
			}

			holder.numTv.setText(numStr);
			holder.wordTv.setText(wordStr);

			// 空白键和删除键做特殊处理
			if (position == 9 || position == 11) {
				convertView.setBackgroundColor(Color.parseColor("#aaaaaa"));
			} else {
				convertView
						.setBackgroundResource(R.drawable.inputpwd_anyoujin_itembg);
			}

			return convertView;
		}

		/**
		 * Caches a cell's text views so recycled cells skip findViewById.
		 */
		public class ViewHolder {
			TextView numTv;
			TextView wordTv;
			ImageView exitImg;
		}

	}

	/**
	 * success() runs after the server accepts the password; fail() runs when the user exits or
	 * backToParentActivity is called.
	 */
	public interface InputCallback {

		void success();

		void fail();
	}

	@Override
	protected void backToParentActivity() {
		// Only notifies the caller; nothing in this method finishes the activity.
		if (mInputCallback != null) {
			mInputCallback.fail();
		}
	}

	/**
	 * 获取可用额度
	 */
	private void requestAvailableCreditline() {
		showProgressDialog();
		JSONObject obj = new JSONObject();

		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			// msgKey is the MD5 of the user ID followed by the merchant constant.
			obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID()
					+ Constants.AYJ_MERCHANT));
		} catch (Exception e) {
		}

		XUtilsHttpTask task = new XUtilsHttpTask(
				Constants.URL_AVAILABLE_CREDITLINE);
		// Both outcomes dismiss the progress dialog; success reads availableCreditLine from the
		// response's "map" object.
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					JSONObject tempObj = new JSONObject(data)
							.getJSONObject("map");
					quotaText.setText("剩余可用额度：¥"
							+ tempObj.getString("availableCreditLine"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();
				quotaText.setText("剩余可用额度获取失败，请重试");
			}
		}, true);
	}

	private void requestAuthPaymentPwd(String sPassword) {
		showProgressDialog();
		JSONObject obj = new JSONObject();

		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			// Here msgKey also covers the password's MD5, appended after user ID and merchant.
			obj.put(
					"msgKey",
					Md5.md5(PersonSharePreference.getUserID()
							+ Constants.AYJ_MERCHANT + Md5.md5(sPassword)));

			// Only the MD5 of the password is placed in the request.
			obj.put("password", Md5.md5(sPassword));
		} catch (Exception e) {
		}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_AUTH_PASSWORD);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();

				if (mInputCallback != null) {
					mInputCallback.success();
				}

				// Closes the screen after the caller has been told about the success.
				finish();
			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();

				Tips.showTips(MoneyInputPwdActivity.this, error.getErrorMsg());

				// A rejected password wipes the whole entry, so the user must type all six digits
				// again.
				pwdStrs.clear();
				initPwdText(0);
			}
		}, true);
	}

}
