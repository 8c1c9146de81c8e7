/*
 * Shows a message list with two tabs. The buy tab lists one fixed entry held in messages1, and the
 * sell tab lists three fixed entries held in messages2, all built locally with a count of 0. The
 * isPay flag records the active tab. onClick swaps the adapter's list and the tab underline, and
 * the item listener reads isPay to decide which activity a row opens. Both lists are filled before
 * initViews, so the adapter starts on the buy list.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.beans.PayMessageBean;
import cn.com.jalmevan.activity.other.HistoryChatActivity;
import cn.com.jalmevan.activity.sell.ReciverMessageActivity;
import cn.com.jalmevan.activity.sell.order.SellingActivity;
import cn.com.jalmevan.activity.user.mine.CouponsActivity;
import cn.com.jalmevan.fragment.adapter.PayMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements View.OnClickListener {
	private View homeView;
	private List<PayMessageBean> messages1 = new ArrayList<PayMessageBean>();
	private List<PayMessageBean> messages2 = new ArrayList<PayMessageBean>();
	private ListView messageLv;
	private PayMessageAdapter adapter;
	private ImageView titleIv;
	private RelativeLayout buyLayout;
	private RelativeLayout sellLayout;
	private TextView deleteTv;
	private ImageView buyBotIv;
	private ImageView sellBotIv;
	/**
	 * Must match the list handed to the adapter. Both start on the buy side, isPay true with
	 * messages1, so row clicks map to the entries shown.
	 */
	private boolean isPay = true;
	private RelativeLayout submit;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		homeView = inflater.inflate(R.layout.fragment_pay_message, null);
		initData1();
		initData2();
		initViews();
		return homeView;
	}

	private void initData1() {
		PayMessageBean m1 = new PayMessageBean("俺来买优惠",
				R.drawable.message_buy, 0);
		messages1.add(m1);
	}

	private void initData2() {
		PayMessageBean m1 = new PayMessageBean("俺来卖提醒",
				R.drawable.message_selltixing, 0);
		messages2.add(m1);
		PayMessageBean m2 = new PayMessageBean("私信", R.drawable.message_privatemes,
				0);
		messages2.add(m2);
		PayMessageBean m3 = new PayMessageBean("回复我的", R.drawable.mesage_atme,
				0);
		messages2.add(m3);
	}

	private void initViews() {
		titleIv = (ImageView) homeView.findViewById(R.id.message_title_iv);
		deleteTv = (TextView) homeView.findViewById(R.id.message_title_deletetv);
		buyLayout = (RelativeLayout) homeView
				.findViewById(R.id.message_buy_layout);
		sellLayout = (RelativeLayout) homeView
				.findViewById(R.id.message_sell_layout);
		buyBotIv = (ImageView) homeView.findViewById(R.id.message_buy_botiv);
		sellBotIv = (ImageView) homeView.findViewById(R.id.message_sell_botiv);
		messageLv = (ListView) homeView.findViewById(R.id.message_lv);
		adapter = new PayMessageAdapter(getActivity());
		messageLv.setAdapter(adapter);
		// The buy list is set first to agree with isPay's initial true value.
		adapter.setList(messages1);
		titleIv.setOnClickListener(this);
		deleteTv.setOnClickListener(this);
		buyLayout.setOnClickListener(this);
		sellLayout.setOnClickListener(this);
		messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// On the buy tab only row 0 does anything, opening CouponsActivity.
				if (isPay) {
					switch (position) {
					case 0:
						CouponsActivity.show(getActivity());
						break;
					default:
						break;
					}
				} else {
					// Positions follow the order entries are added in initData2: 0 opens
					// SellingActivity, 1 opens HistoryChatActivity, and 2 opens
					// ReciverMessageActivity.
					switch (position) {
					case 0:
						SellingActivity.show(getActivity());
						break;
					case 1:
						HistoryChatActivity.show(getActivity());
						break;
					case 2:
						startActivity(new Intent(getActivity(),
								ReciverMessageActivity.class));
						break;
					default:
						break;
					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_title_iv:
			if (getActivity() instanceof MainActivity) {
				MainActivity ra = (MainActivity) getActivity();
				ra.onLeftBtnClick();
			}
			break;
		case R.id.message_buy_layout:
			// Example: tapping the sell tab sets isPay false, shows the sell underline and hands
			// messages2 to the adapter. Row 1 then opens HistoryChatActivity instead of doing
			// nothing.
			isPay = true;
			buyBotIv.setVisibility(View.VISIBLE);
			sellBotIv.setVisibility(View.GONE);
			adapter.setList(messages1);
			break;
		case R.id.message_sell_layout:
			isPay = false;
			buyBotIv.setVisibility(View.GONE);
			sellBotIv.setVisibility(View.VISIBLE);
			adapter.setList(messages2);
			break;
		default:
			break;
		}
	}

}
