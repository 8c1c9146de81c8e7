/*
 * Shows one stock order's details (order info, delivery address and goods list) and lets the
 * manager act on each goods item. The order id comes from the "oid" extra. onResume fetches the
 * detail into detailBeans, which showViews renders and the adapter's action callback reads. The
 * callback branches on actionType: it opens logistics info, opens a return screen chosen by the
 * item's status, or calls completeOrder. On success completeOrder sets the item's flag to 4 in
 * place instead of fetching the detail again.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TempleManagerStockTableOrderDetailAdapter;
import cn.com.jalmevan.activity.beans.TmOrderDetailResponseBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TimeUtils;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WrapListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class TempleManagerStockTableOrderDetailActivity extends BasicActivity implements View.OnClickListener {
	private TopView topview;
	private TextView order_id, order_amount, order_time, order_status;
	private TextView order_detail_user;
	private TextView order_detail_sex;
	private TextView order_detail_mobile;
	private TextView order_detail_address;
	private LinearLayout address_show_layout, address_select_layout;
	private WrapListView order_detail_listview;
	private TempleManagerStockTableOrderDetailAdapter templeManagerOrderDetailAdapter;
	private TextView order_detail_action_text;
	/**
	 * Stays 0 when no extras bundle is passed, and Bundle.getInt also yields 0 when the key is
	 * absent.
	 */
	private int oid;
	/**
	 * Null until the first successful detail response; the action callback and completeOrder read
	 * it.
	 */
	private TmOrderDetailResponseBean.TmOrderDetailBean detailBeans;

	@Override
	protected void onInitParams(Bundle bundle) {
		if (bundle != null)
			oid = bundle.getInt("oid");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_temple_manager_order_detail);

	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("订单详情");
		order_id = (TextView) findViewById(R.id.order_id);
		order_amount = (TextView) findViewById(R.id.order_amount);
		order_time = (TextView) findViewById(R.id.order_time);
		order_status = (TextView) findViewById(R.id.order_status);

		address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);
		order_detail_user = (TextView) findViewById(R.id.order_detail_user);
		order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
		order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
		order_detail_address = (TextView) findViewById(R.id.order_detail_address);
		address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);
        // The address is shown read-only: the select layout and its arrow are hidden.
        address_show_layout.setVisibility(View.VISIBLE);
        address_select_layout.setVisibility(View.GONE);
        findViewById(R.id.img_right_arrowx).setVisibility(View.GONE);

		order_detail_listview = (WrapListView) findViewById(R.id.order_detail_listview);
		templeManagerOrderDetailAdapter = new TempleManagerStockTableOrderDetailAdapter(this, 1);
		templeManagerOrderDetailAdapter.setActionlistener(new TempleManagerStockTableOrderDetailAdapter.Actionlistener() {

			@Override
			public void action(int goodsId, int status, int actionType, int position) {
				// Logistics gets the same joined address string that showAddress displays, plus
				// addressee and phone from detailBeans.
				if (actionType == 1) {
					Intent intent = new Intent(TempleManagerStockTableOrderDetailActivity.this, LogisticsInfoListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("oid", oid);
					bundle.putInt("gid", goodsId);
					bundle.putString("address", detailBeans.getSchool_name() + detailBeans.getBuild_name() + detailBeans.getAddress());
					bundle.putString("addressee", detailBeans.getAddressee());
					bundle.putString("mp", detailBeans.getMp());
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (actionType == 2) {
					Intent intent = null;

					// Status 4 opens the return-order form; any status above 4 opens the
					// return-order detail instead.
					if (status == 4) {
						intent = new Intent(TempleManagerStockTableOrderDetailActivity.this, TempleManagerReturnOrderActivity.class);
					} else if (status > 4) {
						intent = new Intent(TempleManagerStockTableOrderDetailActivity.this, TempleManagerReturnOrderDetailActivity.class);
					}
					Bundle bundle = new Bundle();
					bundle.putInt("oid", oid);
					bundle.putInt("gid", goodsId);
					bundle.putInt("status", status);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// Any other actionType confirms receipt of this goods item.
					completeOrder(position, goodsId);
				}

			}
		});
		order_detail_listview.setAdapter(templeManagerOrderDetailAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here, not once in initView, refreshes item statuses when the user comes back
		// from the logistics or return screens.
		getOrderDetailInfo();
	}

	private void getOrderDetailInfo() {
		JSONObject jobj = new JSONObject();
		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("oid", oid);
			jobj.put("uid", uid);
			jobj.put("build_id", build_id);

		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the list fragment, a failure while building the request sends nothing.
			return;
		}

		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_DETAIL);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();

				try {
					ObjectMapper objectMapper = new ObjectMapper();
                    // A parse failure is only printed, so the views keep whatever they showed
                    // before.
                    try {
                        TmOrderDetailResponseBean responseBean = objectMapper.readValue(data, TmOrderDetailResponseBean.class);
                        if (responseBean != null) {
                            if (responseBean.getData() != null) {
                                detailBeans = responseBean.getData();
                                showViews();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	/**
	 * position indexes detailBeans' goods list and gid is that item's goods id; this request adds
	 * gid and the encrypted login token to the detail fields.
	 */
	private void completeOrder(final int position, final int gid) {
		JSONObject jobj = new JSONObject();
		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("oid", oid);
			jobj.put("uid", uid);
			jobj.put("build_id", build_id);
			jobj.put("gid", gid);
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES256_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_COMPLETE);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();

				try {
					JSONObject jsonObject = new JSONObject(data);
					// getString throws when "flag" is missing; the catch below absorbs it, so no
					// change is made.
					if (jsonObject.getString("flag").equals("1")) {
						// The update is applied only if the item at position still has this gid;
						// otherwise the response is ignored without a message.
						if (detailBeans.getGoods().get(position).getGoods_id() == gid) {
							// Changing the bean in place is enough because the adapter's list
							// holds the same bean objects that showViews copied in.
							detailBeans.getGoods().get(position).setFlag(4);
							templeManagerOrderDetailAdapter.notifyDataSetChanged();
							DialogOrWindowUtil.showAppHintWindow(mActivity, "确认收货，商品上架成功！", false, "我知道了", "",
									null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	private void showViews() {
		if (detailBeans != null) {
			showOrderInfo();
			showAddress();
			/** 显示商品 **/
			ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean> detailGoodsBeans = new ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean>();
			detailGoodsBeans.addAll(detailBeans.getGoods());
			templeManagerOrderDetailAdapter.setData(detailGoodsBeans);

		}
	}

	private void showOrderInfo() {
		order_id.setText("订单号："+detailBeans.getOrder_id());
		order_amount.setText("￥"+detailBeans.getGoods_amount());
		// create_time is in seconds; appending "000" as text turns it into milliseconds, e.g.
		// 1500000000 becomes 1500000000000.
		order_time.setText(TimeUtils.getTime(Long.valueOf(detailBeans.getCreate_time() + "000")));
		order_status.setText(detailBeans.getStatus_text());
	}

	private void showAddress() {
		order_detail_user.setText(detailBeans.getAddressee());
		order_detail_mobile.setText(detailBeans.getMp());
		// The three parts are joined with no separator, matching the address passed to the
		// logistics screen.
		order_detail_address.setText(detailBeans.getSchool_name() + detailBeans.getBuild_name() + detailBeans.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
