/*
 * Lists the user's saved addresses from the server and lets the user pick one, set a default,
 * edit, delete or add an address, returning the choice to the caller as an AddressIntentBean under
 * "address". Row actions arrive from SlideAdapter as Handler messages: what selects delete (1),
 * set default (2) or edit (3), and obj is the row index into addressBeans. addressBeans is the
 * shared state, replaced on each fetch and changed in place by the default and delete responses.
 * Adding or editing opens AddAddressActivity and reloads the list on RESULT_OK. Leaving goes
 * through goBack, which returns an address only when the one passed in is gone or the list is
 * empty.
 */
package cn.com.jalmevan.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.AddressBean;
import cn.com.jalmevan.activity.beans.AddressIntentBean;
import cn.com.jalmevan.activity.order.adapter.SlideAdapter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.ListViewCompat;
import cn.com.jalmevan.views.SlideView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择收货地址
 * 
 */
public class ChoiceAddressActivity extends BasicActivity implements
		View.OnClickListener, SlideView.OnSlideListener {

	private TopView topview;
	private Button addNewAddressBtn;
	private TextView addNewAddressText;
	private LinearLayout noAddressLayout, haveAddressLayout;
	private ListViewCompat mListView;
	/**
	 * The row left slid open, kept so onSlide can close it when another row opens.
	 */
	private SlideView mLastSlideViewWithStatusOn;

	private List<AddressBean> addressBeans = new ArrayList<AddressBean>();
	private SlideAdapter adapter;
	public static final int REQUSET = 20;
	/**
	 * Id of the address the caller currently holds; goBack checks whether it still exists.
	 */
	private int addressId;
	/**
	 * Row chosen as default, saved before the request so the success callback can return that row.
	 */
	private int defaultIndex = -1;

	protected void onInitParams(Bundle params) {
		// Bundle.getInt yields 0 when the key is missing.
		addressId = params.getInt("address_id");

	}

	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.avtivity_choiceaddress);
		getAddressList();

	}

	@Override
	protected void initView() {
		topview = (TopView) this.findViewById(R.id.topview);
		topview.setAppTitle("选择收货地址");
		topview.getLeftImg().setOnClickListener(this);
		addNewAddressBtn = (Button) findViewById(R.id.choiceaddress_addnewaddress_btn);
		addNewAddressText = (TextView) findViewById(R.id.choiceaddress_addnewaddress_text);
		noAddressLayout = (LinearLayout) findViewById(R.id.choiceaddress_noaddress_layout);
		haveAddressLayout = (LinearLayout) findViewById(R.id.choiceaddress_haveaddress_layout);
		mListView = (ListViewCompat) findViewById(R.id.choiceaddress_listview);
		mListView.isAddress(true);
		addNewAddressBtn.setOnClickListener(this);
		addNewAddressText.setOnClickListener(this);
		// The adapter gets this activity as its slide listener and slideHandler to post row
		// actions.
		adapter = new SlideAdapter(this, this, slideHandler);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

	}

	/**
	 * 
	 * @param isItemClick
	 *            标记位：true 被点击,false没有被点击
	 * @param position
	 *            :点击的是第几个
	 */

	private void goBack(int position, boolean isItemClick) {
		// Item path: copies the row's fields into a Serializable bean and returns it as the
		// selection.
		if (isItemClick) {
			Intent intent = new Intent();
			AddressIntentBean addressIntentBean = new AddressIntentBean(
					addressBeans.get(position).getAddress(),
					addressBeans.get(position).getAddress_id(),
					addressBeans.get(position).getMobile(),
					addressBeans.get(position).getName(),
					addressBeans.get(position).getSex(),
					addressBeans.get(position).getBuild_id(),
					addressBeans.get(position).getBuild_name());
			intent.putExtra("address", addressIntentBean);
			setResult(RESULT_OK, intent);

			finish();
		} else {
			// Back path: when the caller's address is still listed the activity finishes without a
			// result. Example: caller held 7 and ids are [3, 7], so nothing is returned; after 7
			// was deleted, ids [3] send back the row at position, which is 0 from every back
			// route.
			if (addressBeans.size() > 0) {
				List<Integer> ids = new ArrayList<Integer>();
				for (int i = 0; i < addressBeans.size(); i++) {
					ids.add(addressBeans.get(i).getAddress_id());
				}
				if (ids.contains(addressId)) {
					finish();
				} else {
					Intent intent = new Intent();
					AddressIntentBean addressIntentBean = new AddressIntentBean(
							addressBeans.get(position).getAddress(),
							addressBeans.get(position).getAddress_id(),
							addressBeans.get(position).getMobile(),
							addressBeans.get(position).getName(),
							addressBeans.get(position).getSex(),
							addressBeans.get(position).getBuild_id(),
							addressBeans.get(position).getBuild_name());
					intent.putExtra("address", addressIntentBean);
					setResult(RESULT_OK, intent);
					finish();
				}
			} else {
				// With no addresses left an empty bean is returned, so the caller can drop the
				// address it held.
				Intent intent = new Intent();
				intent.putExtra("address", new AddressIntentBean());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	protected void backToParentActivity() {
		// System back takes the same route as the top bar, with position 0 and no item click.
		goBack(0, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choiceaddress_addnewaddress_btn:
		// Both add controls fall through to the same launch.
		case R.id.choiceaddress_addnewaddress_text:
			Intent intent = new Intent(ChoiceAddressActivity.this,
					AddAddressActivity.class);
			startActivityForResult(intent, REQUSET);
			break;
		case R.id.goback:
			goBack(0, false);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUSET && resultCode == RESULT_OK) {
			// AddAddressActivity returns no data, so the list is fetched again to show the created
			// or edited record.
			getAddressList();
		}
	}

	/**
	 * Keeps at most one row open: a slide on a different row shrinks the remembered one, and
	 * status 2 makes the sliding view the one remembered.
	 */
	public void onSlide(View view, int status) {

		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler slideHandler = new Handler() {
		public void handleMessage(Message msg) {
			int flag = msg.what;
			// The adapter must post the row index as an Integer in obj.
			int index = (Integer) msg.obj;
			switch (flag) {

			case 1:
				deleteUserAddress(addressBeans.get(index).getAddress_id());
				break;
			case 2:
				defaultIndex = index;
				setdefaultAddress(addressBeans.get(index).getAddress_id());
				break;
			case 3:
				Intent intent = new Intent(ChoiceAddressActivity.this,
						AddAddressActivity.class);
				// The edit screen is prefilled from the row; its result triggers a reload in
				// onActivityResult.
				AddressIntentBean addressIntentBean = new AddressIntentBean(
						addressBeans.get(index).getAddress(), addressBeans
								.get(index).getAddress_id(), addressBeans.get(
								index).getMobile(), addressBeans.get(index)
								.getName(), addressBeans.get(index).getSex(),
						addressBeans.get(index).getBuild_id(), addressBeans
								.get(index).getBuild_name());
				intent.putExtra("address", addressIntentBean);
				startActivityForResult(intent, REQUSET);
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 获取地址列表
	 * */
	private void getAddressList() {
		showProgressDialog();
		// The response's "data" field holds a JSON array that Jackson maps to AddressBean objects.
		VolleyTask tv = new VolleyTask(Constants.USER_AddRESSLIST);
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
			jso_data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				ObjectMapper mapper = new ObjectMapper();
				try {
					// The list reference is replaced, and the adapter is handed the new list only
					// when it is non-empty; otherwise only the empty layout is shown.
					addressBeans = mapper.readValue(
							new JSONObject(data).getString("data"),
							new TypeReference<ArrayList<AddressBean>>() {
							});
					if (addressBeans.size() > 0) {
						adapter.setData(addressBeans);
						noAddressLayout.setVisibility(View.GONE);
						haveAddressLayout.setVisibility(View.VISIBLE);
					} else {
						noAddressLayout.setVisibility(View.VISIBLE);
						haveAddressLayout.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					// Parse failures are only printed, leaving the list and layouts as they were.
					e.printStackTrace();
				}

			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 设置默认地址
	 * */
	private void setdefaultAddress(final int address_id) {
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.USER_SETDEFAULTADDRESS);
		JSONObject jso_data = new JSONObject();
		try {
			// The id is sent as text here, while the edit screen sends it as a number.
			jso_data.put("address_id", "" + address_id);
			jso_data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				// Marks only the entry with the matching id as default and clears every other,
				// matching the server's new state without a reload.
				for (int i = 0; i < addressBeans.size(); i++) {
					if (address_id == addressBeans.get(i).getAddress_id()) {
						addressBeans.get(i).setIs_default(1);
					} else {
						addressBeans.get(i).setIs_default(0);
					}

				}
				adapter.notifyDataSetChanged();
				// Setting a default also selects that row and closes the screen.
				goBack(defaultIndex, true);

			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage());
			}
		});
	}

	/**
	 * 删除地址
	 * */
	private void deleteUserAddress(final int address_id) {
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.USER_DELETEADDRESS);
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("address_id", "" + address_id);
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				// Removes entries whose id matches the deleted one.
				for (int i = 0; i < addressBeans.size(); i++) {
					if (address_id == addressBeans.get(i).getAddress_id()) {
						addressBeans.remove(i);
					}

				}
				adapter.notifyDataSetChanged();
				Tips.showTips("删除地址成功！");
				// Chooses between the list and the empty layout after the removal, as the fetch
				// does.
				if (addressBeans.size() > 0) {
					adapter.setData(addressBeans);
					noAddressLayout.setVisibility(View.GONE);
					haveAddressLayout.setVisibility(View.VISIBLE);
				} else {
					noAddressLayout.setVisibility(View.VISIBLE);
					haveAddressLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage());
			}
		});
	}

}
