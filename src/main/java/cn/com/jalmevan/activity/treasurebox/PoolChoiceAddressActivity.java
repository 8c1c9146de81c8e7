/*
 * Lets the user pick a treasure-box delivery address from a server-side list, and set one as
 * default, delete, edit or add addresses, then hands the chosen address back when leaving.
 * getAddressList loads the list into addressBeans, which the adapter shows and the slide handler
 * indexes by row position; getDefaultAddressBean then fills selectAddress from the entry marked
 * selected. Set-default and delete requests update addressBeans and selectAddress on success, and
 * delete also reloads the whole list. Adding or editing opens PoolAddAddressActivity for a result,
 * and a RESULT_OK reply triggers a reload.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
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
import cn.com.jalmevan.activity.beans.AddressIntentBean;
import cn.com.jalmevan.activity.beans.PoolAddressBean;
import cn.com.jalmevan.activity.beans.PoolChoiceAddressListBean;
import cn.com.jalmevan.activity.order.adapter.PoolSlideAdapter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.ListViewCompat;
import cn.com.jalmevan.views.SlideView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 宝箱选择收货地址
 */
public class PoolChoiceAddressActivity extends BasicActivity implements View.OnClickListener, SlideView.OnSlideListener {

	/**
	 * Request code used by both the add and the edit flow; onActivityResult reloads only when a
	 * reply carries this code.
	 */
	public static final int REQUSET = 20;
	private TopView topview;
	private Button addNewAddressBtn;
	private TextView addNewAddressText;
	private LinearLayout noAddressLayout,haveAddressLayout;
	
	private ListViewCompat mListView;
	private PoolSlideAdapter adapter;
	
	/**
	 * List shared with the adapter through setData and indexed by the row positions the slide
	 * handler receives, so its order must match the rows shown.
	 */
	private List<PoolAddressBean> addressBeans = new ArrayList<PoolAddressBean>();
	
	/**
	 * Address returned to the caller by backFunction; null until a selected entry is found or a
	 * default is set, and cleared again when that address is deleted.
	 */
	private AddressIntentBean selectAddress;
	private int defaultIndex = -1;
	@Override
	protected void onInitParams(Bundle bundle) {
		
	}

	public static void show(Context context){
		context.startActivity(new Intent(context, PoolChoiceAddressActivity.class));
	}
	
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.avtivity_pool_choiceaddress);
		// The success callback of this request uses adapter and the layouts assigned in initView,
		// so those must be set before it runs.
		getAddressList();
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("选择收货地址");
		addNewAddressBtn = (Button) findViewById(R.id.choiceaddress_addnewaddress_btn);
		addNewAddressText = (TextView) findViewById(R.id.choiceaddress_addnewaddress_text);
		noAddressLayout = (LinearLayout) findViewById(R.id.choiceaddress_noaddress_layout);
		haveAddressLayout = (LinearLayout) findViewById(R.id.choiceaddress_haveaddress_layout);
		mListView = (ListViewCompat) findViewById(R.id.choiceaddress_listview);
		mListView.isAddress(true);
		
		addNewAddressBtn.setOnClickListener(this);
		addNewAddressText.setOnClickListener(this);
		// Row actions come back through slideHandler as messages that carry the row position.
		adapter = new PoolSlideAdapter(this, this, slideHandler);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choiceaddress_addnewaddress_btn:
		case R.id.choiceaddress_addnewaddress_text:
			Intent intent = new Intent(this, PoolAddAddressActivity.class);
			// Both entry points open the add screen, and a RESULT_OK reply refreshes the list in
			// onActivityResult.
			startActivityForResult(intent, REQUSET);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == REQUSET && resultCode == RESULT_OK){
			getAddressList();
		}
	}
	@Override
	protected void backFunction() {
		super.backFunction();
		
		// Leaving always reports RESULT_OK, even when nothing was chosen, so the caller must
		// handle a null "address" extra.
		Intent intent = new Intent();
		intent.putExtra("address", selectAddress);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Row currently slid open, kept so that at most one row stays open at a time.
	 */
	private SlideView mLastSlideViewWithStatusOn;
	@Override
	public void onSlide(View view, int status) {
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}
		// Only status 2 records the row as open; other statuses leave the stored row unchanged.
		if(status == 2){
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}
	// what: 1 = delete, 2 = set default, 3 = modify; obj = list position
	@SuppressLint("HandlerLeak")
	private Handler slideHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			int flag = msg.what;
			// msg.obj must be an Integer position into addressBeans; a null would fail on
			// unboxing.
			int id = (Integer) msg.obj;
			switch (flag) {
			case 1:

				deleteUserAddress(addressBeans.get(id).getAddress_id());		
				break;
			case 3:
				Intent intent = new Intent(PoolChoiceAddressActivity.this, PoolAddAddressActivity.class);
				// Edit payload built from the row; gender 1 maps to "1" and any other value to
				// "0", and unlike selectAddress the address text here has no school or building
				// prefix.
				AddressIntentBean address = new AddressIntentBean(addressBeans.get(id).getAddress(), addressBeans.get(id).getAddress_id(), addressBeans.get(id).getMp(), 
						addressBeans.get(id).getAddressee(), addressBeans.get(id).getGender() == 1 ? "1" : "0", addressBeans.get(id).getBuild_id(), addressBeans.get(id).getBuild_name());
				intent.putExtra("address", address);
				startActivityForResult(intent, REQUSET);
				break;
			case 2:
				defaultIndex = id;
				setdefaultAddress(addressBeans.get(id), false);
				break;

			default:
				break;
			}
		};
	};

	private void getAddressList(){
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.TBOX_ADDRESS_LIST);
		JSONObject jso_data = new JSONObject();
		try {
			// If adding the uid fails, the exception is printed and the request is still sent.
			jso_data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
			e.printStackTrace();
		}

		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					PoolChoiceAddressListBean choiceAddressListBean = new ObjectMapper().readValue(data, PoolChoiceAddressListBean.class);
					// The list is replaced only when parsing yields a non-null address list;
					// otherwise the previous entries stay and drive the visibility branch below.
					if(choiceAddressListBean != null && choiceAddressListBean.getData() != null && choiceAddressListBean.getData().getAddresses() != null){
						addressBeans.clear();
						addressBeans.addAll(choiceAddressListBean.getData().getAddresses());
						// Must run after addressBeans is refilled. It takes the first entry with
						// selected == 1, in list order; if none matches, selectAddress keeps its
						// previous value.
						getDefaultAddressBean();
					}
					if(addressBeans.size() > 0){
						adapter.setData(addressBeans);
						noAddressLayout.setVisibility(View.GONE);
						haveAddressLayout.setVisibility(View.VISIBLE);
					}else{
						noAddressLayout.setVisibility(View.VISIBLE);
						haveAddressLayout.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
			}
		});
	}

	private void getDefaultAddressBean(){
		for (int i = 0; i < addressBeans.size(); i++) {
			if(addressBeans.get(i).getSelected() == 1){
				PoolAddressBean addressBean = addressBeans.get(i);
				// Display text joins school, building and address without separators, e.g. "North"
				// + "B3" + "201" gives "NorthB3201".
				selectAddress = new AddressIntentBean(addressBean.getSchool_name() + addressBean.getBuild_name() + addressBean.getAddress(), addressBean.getAddress_id(), addressBean.getMp(), 
						addressBean.getAddressee(), addressBean.getGender() == 1 ? "1" : "0", addressBean.getBuild_id(), addressBean.getBuild_name());
				break;
			}
		}
	}
	private void setdefaultAddress(final PoolAddressBean addressBean, final boolean isBack){
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.TBOX_ADDRESS_SELECT);
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("address_id", addressBean.getAddress_id());
			jso_data.put("uid", PersonSharePreference.getUserID());
			// The stored login token is encrypted with AES256Cipher before it is sent.
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				// On success the local state is updated without a reload: selectAddress is rebuilt
				// from the chosen bean, and the selected flags are reset so that entries with its
				// id get 1 and every other entry gets 0.
				selectAddress = new AddressIntentBean(addressBean.getSchool_name() + addressBean.getBuild_name() + addressBean.getAddress(), addressBean.getAddress_id(), addressBean.getMp(), 
						addressBean.getAddressee(), addressBean.getGender() == 1 ? "1" : "0", addressBean.getBuild_id(), addressBean.getBuild_name());
				
				for (int i = 0; i < addressBeans.size(); i++) {
					if(addressBean.getAddress_id() == addressBeans.get(i).getAddress_id()){
						addressBeans.get(i).setSelected(1);
					}else{
						addressBeans.get(i).setSelected(0);
					}
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage());
			}
		});
	}
	
	private void deleteUserAddress(final int address_id){
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.TBOX_ADDRESS_DEL);
		JSONObject jso_data = new JSONObject();
		try {
			// The server receives the id as a string here, while setdefaultAddress sends it
			// unconverted.
			jso_data.put("address_id", address_id + "");
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				// Removes the deleted entry locally and clears selectAddress if it pointed at it;
				// the reload below then replaces the list with the server's copy anyway.
				for (int i = 0; i < addressBeans.size(); i++) {
					if(address_id == addressBeans.get(i).getAddress_id()){
						addressBeans.remove(i);
					}
				}
				if(selectAddress != null && selectAddress.getAddress_id() == address_id){
					selectAddress = null;
				}
				getAddressList();
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage());
			}
		});
	}
}
