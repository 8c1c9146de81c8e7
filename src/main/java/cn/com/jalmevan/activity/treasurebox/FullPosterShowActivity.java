/*
 * Shows a full-screen promotional poster and closes itself after a configured number of seconds.
 * The poster bitmap comes from stored data through BitmapUtil, and the ad settings come from
 * ProjectDataManage. If either is missing, or the show time is zero, the screen resets the stored
 * poster name and finishes at once. Otherwise it shows the image, shows or hides the close button,
 * and starts a timer that finishes the screen. Tapping the image logs an analytics event and opens
 * either a goods detail page or a web page, asking the user to log in first for the web page. The
 * back key is swallowed, and the bitmap is recycled when the screen is destroyed.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.commodity.GoodsDetailActivity;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.util.BitmapUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FullPosterShowActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * Key under which the poster bitmap is stored; it is read back with UTF-8 as the charset
	 * argument.
	 */
	private static final String POSTER_PIC = "poster_pic";

	private Bitmap poster_pic;

	private ImageView img_poster_show;
	private ImageView img_poster_cancel;

	private int showTime;
	private PubliciseListBean.KVBean bean;

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_full_poster_show);
	}

	@Override
	protected void initView() {
		img_poster_show = (ImageView) findViewById(R.id.img_poster_show);
		img_poster_cancel = (ImageView) findViewById(R.id.img_poster_cancel);
		img_poster_show.setOnClickListener(this);
		img_poster_cancel.setOnClickListener(this);
		poster_pic = BitmapUtil.getBitmapFromData(mActivity, POSTER_PIC,
				"UTF-8");
		bean = ProjectDataManage.getInstance().getKvBean();
		// Show time is in seconds; a missing bean gives 0, which sends the check below to the
		// finish branch.
		showTime = (bean == null ? 0 : bean.getShow_time());
		if (poster_pic == null || bean == null || showTime == 0) {
			PersonSharePreference.setFullPosterName("");
			finish();
		}else{
			// A close_btn_status of 0 hides the close button, and any other value shows it.
			if(bean.getClose_btn_status() == 0){
				img_poster_cancel.setVisibility(View.GONE);
			}else{
				img_poster_cancel.setVisibility(View.VISIBLE);
			}
			img_poster_show.setImageBitmap(poster_pic);
			// close the poster automatically after showTime seconds
			Timer ti = new Timer();
			// The delay is in milliseconds, so a show_time of 5 gives 5 * 1000 = 5000 ms before
			// finish runs.
			ti.schedule(new TimerTask() {
				@Override
				public void run() {
					finish();
				}
			}, showTime * 1000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_poster_show:
			final HashMap<String,String> map = new HashMap<String, String>();
			// The same map is sent again as the "ad" event value if the user logs in from here.
			map.put("goods_id", bean.getAbout_goods_id());
			map.put("ad_id", bean.getAd_id());
			MobclickAgent.onEvent(mActivity, "clickBanner",map);
			final String url = bean.getAd_url();
			// With an empty ad_url, a goods id opens the detail page; if both are empty the tap
			// only logs the event and the poster stays up. A non-empty url always goes to the web
			// page, through login when the user is logged out.
			if(TextUtils.isEmpty(url)){
				if(!TextUtils.isEmpty(bean.getAbout_goods_id())){
					SellCommonData.getInstance().setADClick(true);
					GoodsDetailActivity.show(mActivity,bean.getAbout_goods_id());
					finish();
				}
			}else{
				if (PersonSharePreference.isLogin()) {
					WebViewActivity.show(mActivity, url, "活动", true);
					finish();
				} else {
					// The poster stays open during login and finishes only from the success
					// callback, after sending the "ad" event with value 0.
					LoginActivity.show(mActivity, new LoginActivity.LoginCallback() {
						@Override
						public void success() {
							MobclickAgent.onEventValue(mActivity, "ad", map, 0);
							WebViewActivity.show(mActivity,url, "活动", true);
							finish();
						}
					});
				}
			}
			break;
		case R.id.img_poster_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	// the back key is swallowed while the poster is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so the poster leaves only by timer, close button or a tap
		// that navigates.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the bitmap's pixel memory, and nulling the field keeps it from being
		// recycled twice.
		if (poster_pic != null) {
			poster_pic.recycle();
			poster_pic = null;
			System.gc();
		}
	}
}
