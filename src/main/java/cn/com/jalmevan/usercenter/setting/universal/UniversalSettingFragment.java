/*
 * Shows the general settings page: a row with the current image browsing mode and, when the device
 * allows it, a fingerprint login switch. The image row opens the image style page, and
 * onActivityResult refreshes the label from ImgConfig when that page returns RESULT_OK. The
 * fingerprint switch is keyed by the phone number saved in shared preferences. Flipping it saves
 * the per-phone flag through FingerLoginUtils, and turning it on without an enrolled fingerprint
 * opens the system settings.
 */
package cn.com.jalmevan.usercenter.setting.universal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.ImgConfig;
import cn.com.jalmevan.login.finger.utils.FingerLoginUtils;
import cn.com.jalmevan.login.finger.utils.FingerUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UniversalSettingFragment extends BaseFragment {

	private TextView imgStyle;
	RelativeLayout fingerLayout;
	private KySwitch fingerSwitch;

	@Override
	public void initToolBar() {
		super.initToolBar();
		setLeft(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAll();
			}
		});
		setCenter("通用设置");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.usercenter_universal_setting_fragment;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		imgStyle = (TextView) findViewById(R.id.uc_universal_setting_img_style);
		setOnClickListener(findViewById(R.id.uc_universal_setting_img_style_layout), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpUtils.toImgStyleSettingActivity(UniversalSettingFragment.this.getActivity());
			}
		});
		// Fills the mode label once when the view is built; later changes arrive only through
		// onActivityResult.
		initStyle();

		fingerLayout = (RelativeLayout) findViewById(R.id.rlFingerSwitch);
		fingerSwitch = (KySwitch) findViewById(R.id.switchFingerLogin);

		if (FingerUtils.isShowFingerSwitch(mActivity)) {
			fingerLayout.setVisibility(View.VISIBLE);
			// The phone number falls back to an empty string when none is saved, so the switch
			// flag is then read and written under that empty key.
			final String phone = SharedPreferencesUtils.getPreference("phonenum", "phonenum", "");
			refereshSwitchUi(phone);
			fingerSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
				@Override
				public void onSwitchChanged(View view, int value) {
					// The flag is saved before enrollment is checked, so turning the switch on is
					// stored even when no fingerprint exists and the user is sent to system
					// settings.
					FingerLoginUtils.setFingerLoginSwitch(mActivity, phone, value == KySwitch.ON);
					if (value == KySwitch.ON) {
						if (FingerUtils.hasEnrolledFingerprints(mActivity)) {
							AlyToast.show("指纹登录设置成功");
						} else {
							AlyToast.show("手机尚未设置指纹，\n请在系统设置中添加指纹");
							Intent intent = new Intent(Settings.ACTION_SETTINGS);
							startActivity(intent);
						}
					}
				}
			});
		} else {
			fingerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新指纹登录的switch状态
	 *
	 * @param phone
	 */
	void refereshSwitchUi(String phone) {
		// Shows ON only when all three hold: saved account credentials, the stored per-phone flag,
		// and an enrolled fingerprint; a missing one forces OFF even if the flag is true.
		if (FingerUtils.hasSaveAccountAndPwd(mActivity)
				&& FingerLoginUtils.getFingerLoginSwitch(mActivity, phone)
				&& FingerUtils.hasEnrolledFingerprints(mActivity)) {
			fingerSwitch.setValue(KySwitch.ON);
		} else {
			fingerSwitch.setValue(KySwitch.OFF);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the image style page's request code with RESULT_OK triggers a refresh; a cancelled
		// or other result leaves the label as is.
		if (requestCode == JumpUtils.UC_IMG_STYLE_SETTING_ACTIVITY
				&& resultCode == Activity.RESULT_OK) {
			initStyle();
		}
	}

	/**
	 * Maps the stored mode to its display label; an unmatched mode leaves the text unchanged.
	 */
	private void initStyle() {
		ImgConfig.State stateImage = ImgConfig.getImConfigState();
		if (stateImage == ImgConfig.State.BIG) {
			NoNullUtils.setText(imgStyle, "大图模式");
		} else if (stateImage == ImgConfig.State.AUTO) {
			NoNullUtils.setText(imgStyle, "自适应");
		} else if (stateImage == ImgConfig.State.SMALL) {
			NoNullUtils.setText(imgStyle, "小图模式");
		}
	}

	@Override
	protected String getPageName() {
		return "通用设置页";
	}
}
