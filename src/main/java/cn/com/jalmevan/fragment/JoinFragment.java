/*
 * Shows two apply buttons, ib_tudigong and ib_jindouyun, each with a status tip, driven by the
 * shared fields earth_status and cloud_status. Both fields start at -1. initView wires the clicks,
 * draws the tips once, then calls getFullUserInfo, which posts the encrypted login token, copies
 * both statuses from the reply and redraws. A button click reads its stored status to decide
 * whether to proceed or only show a toast. The tudigong path refreshes the stored user in
 * getUserGroupInfo and branches on its group, possibly chaining into getCloudInfo before opening
 * ApplyGnomesActivity.
 */
package cn.com.jalmevan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.beans.CloudInfoResponseBean;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.sell.order.BaseSellFragment;
import cn.com.jalmevan.activity.treasurebox.ApplyGnomesActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.activity.user.mine.ApplyActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

public class JoinFragment extends BaseSellFragment implements View.OnClickListener {
	ImageButton ibTdg, ibJdy;
	TextView tvTipTdg, tvTipJdy;
	/**
	 * Stays -1 until getFullUserInfo succeeds. onClick treats -1 and 2 as free to apply, 0 as
	 * pending and any other value as already joined. updateView handles only -1 through 2 and
	 * leaves the tip as it was for anything else.
	 */
	private int cloud_status = -1;
	private int earth_status = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_join;
	}

	@Override
	protected void initView(View conertView) {
		ibTdg = (ImageButton) conertView.findViewById(R.id.ib_tudigong);
		ibJdy = (ImageButton) conertView.findViewById(R.id.ib_jindouyun);
		tvTipTdg = (TextView) conertView.findViewById(R.id.tdg_tip);
		tvTipJdy = (TextView) conertView.findViewById(R.id.jdy_tip);
		ibTdg.setOnClickListener(this);
		ibJdy.setOnClickListener(this);
		conertView.findViewById(R.id.seckill_title_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (getActivity() instanceof MainActivity) {
					MainActivity ra = (MainActivity) getActivity();
					ra.onLeftBtnClick();
				}
			
			}
		});
		// updateView runs while both statuses are still -1, so both tips start hidden. They appear
		// only when the full-info response calls updateView again.
		updateView();
		getFullUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_tudigong:
			// Example: earth_status 2 lets the user apply again through the network check. 0 shows
			// the under-review toast, and 1 or any other value shows the already-joined toast.
			if (earth_status == -1 || earth_status == 2) {
				getUserGroupInfo();
			} else {
				if (earth_status == 0) {
					Tips.showTips("您的申请正在审核");
				} else {
					Tips.showTips("您已经是土地公了");
				}
			}

			break;
		case R.id.ib_jindouyun:
			if (cloud_status == -1 || cloud_status == 2) {
				// Unlike the tudigong button, this path opens ApplyActivity at once, with no
				// request.
				ApplyActivity.show(getActivity());
			} else {
				if (cloud_status == 0) {
					Tips.showTips("您的申请正在审核");
				} else {
					Tips.showTips("您已经是筋斗云了");
				}
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 获取用户信息
	 */
	private void getUserGroupInfo() {
		((MainActivity) getActivity()).showProgressDialog();
		// The progress dialog shown above is dismissed in fail, and in success after the group
		// branch. The one exception is group "2": that path returns early, and getCloudInfo shows
		// the dialog again and dismisses it when its own request ends.
		JSONObject data = new JSONObject();
		try {
			// If encryption throws, the catch is empty and the request is sent without a
			// login_token entry.
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {

		}
		VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					UserBean user = mapper.readValue(data, UserBean.class);
					if (null != user) {
						// The user is stored before the branch, so getUserGroup reads the group
						// from this very response. A parse error goes to the catch and still
						// reaches the dismiss below.
						PersonSharePreference.setUserInfo(user);
						// Group "2" fetches the cloud record so ApplyGnomesActivity opens with it
						// as an extra. "3" only shows a hint window, and any other group opens
						// ApplyGnomesActivity with no extras.
						if (PersonSharePreference.getUserGroup().equals("2")) {
							// 筋斗云
							getCloudInfo();
							return;
						} else if (PersonSharePreference.getUserGroup().equals("3")) {
							// 土地公
							DialogOrWindowUtil.showAppHintWindow(getActivity(), "你已经是土地公用户",
									true, "我知道了", "",null);
						} else {
							Intent intent = new Intent(getActivity(), ApplyGnomesActivity.class);
							startActivity(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				((MainActivity) getActivity()).dismissProgressDialog();
			}

			@Override
			public void fail(VolleyTaskError error) {
				((MainActivity) getActivity()).dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	/**
	 * Posts uid and the encrypted token. The dialog is dismissed before parsing, so a parse error
	 * cannot leave it showing. ApplyGnomesActivity opens only when both the response and its data
	 * are non-null, and it receives the data as a Serializable under "CloudInfo".
	 */
	private void getCloudInfo() {
		((MainActivity) getActivity()).showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {

		}
		VolleyTask tv = new VolleyTask(Constants.APPLY_GETCLOUDINFO);
		tv.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				((MainActivity) getActivity()).dismissProgressDialog();
				try {
					ObjectMapper om = new ObjectMapper();
					CloudInfoResponseBean responseBean = om.readValue(data, CloudInfoResponseBean.class);
					if (null != responseBean && null != responseBean.getData()) {
						Intent intent = new Intent(getActivity(), ApplyGnomesActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("CloudInfo", responseBean.getData());
						intent.putExtras(bundle);
						startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				((MainActivity) getActivity()).dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	private void getFullUserInfo() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.USER_FULLDETAILINFO);
		// No progress dialog is shown here, and fail does nothing, so on failure both statuses
		// keep their old values and the tips stay as drawn.
		tv.initPOSTips(getActivity(), jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					SuperBean<UserBean> superBean = mapper.readValue(data, new TypeReference<SuperBean<UserBean>>() {
					});
					// A response with null data throws inside the try. The catch then leaves both
					// statuses unchanged and skips the redraw.
					cloud_status = superBean.getData().getCloud_status();
					earth_status = superBean.getData().getEarth_status();
					updateView();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {

			}
		});
	}

	/**
	 * Maps each status to its tip: -1 hides it, while 0, 1 and 2 show it with pending, joined or
	 * rejected text. It reads the same fields that onClick uses to gate the buttons.
	 */
	protected void updateView() {
		switch (cloud_status) {
		case -1:
			tvTipJdy.setVisibility(View.GONE);
			break;
		case 0:
			tvTipJdy.setVisibility(View.VISIBLE);
			tvTipJdy.setText("申请中");
			break;
		case 1:
			tvTipJdy.setVisibility(View.VISIBLE);
			tvTipJdy.setText("您已经是筋斗云了");
			break;
		case 2:
			tvTipJdy.setVisibility(View.VISIBLE);
			tvTipJdy.setText("您的申请已经被拒绝");
			break;
		}
		switch (earth_status) {
		case -1:
			tvTipTdg.setVisibility(View.GONE);
			break;
		case 0:
			tvTipTdg.setVisibility(View.VISIBLE);
			tvTipTdg.setText("申请中");
			break;
		case 1:
			tvTipTdg.setVisibility(View.VISIBLE);
			tvTipTdg.setText("您已经是土地公了");
			break;
		case 2:
			tvTipTdg.setVisibility(View.VISIBLE);
			tvTipTdg.setText("您的申请已经被拒绝");
			break;
		}
	}
}
