/*
 * Customises the ShareSDK authorization page: it hides the SDK logo, turns off the pop-up
 * animation and sets the title bar's right button text to 30sp.
 */
package cn.com.jalmevan.activity.adapter;

import android.util.TypedValue;

import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 * 重写onCreate()和onDestroy()两个生命周期方法
 */
public class MyShareAdapter extends AuthorizeAdapter {

	@Override
	public void onCreate() {
		hideShareSDKLogo();
		disablePopUpAnimation();

		TitleLayout layout = getTitleLayout();
		layout.getBtnRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
	}

	@Override
	public void onDestroy() {

	}
}
