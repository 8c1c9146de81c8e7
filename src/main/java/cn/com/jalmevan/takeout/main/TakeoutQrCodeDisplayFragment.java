/*
 * Shows an order's pickup code screen. onCreate reads the code text, QR payload, order type,
 * times, checked flag and validity state from the arguments and picks a background colour.
 * initToolBar and initView then style the screen from those fields. The screen shows either a
 * success hint or the QR panel. While the fragment is started, it listens on the default EventBus
 * so that an OrderCheckResultEvent swaps the QR image for the success hint.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.FragmentQrCodeDisplayBinding;
import cn.com.jalmevan.eventbus.OrderCheckResultEvent;
import cn.com.jalmevan.qrcode.encoding.EncodingUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeoutQrCodeDisplayFragment extends BaseBindingFragment {

	FragmentQrCodeDisplayBinding mBinding;

	private String qrcode, qrCodeImage, shopName, deliverTime , invalidTime;
	private int orderType;
	private int inValid;
	private boolean hasChecked;
	private int colorBg;

	@Override
	public void initToolBar() {
		setCenter("取餐码");
		// Order type 3 gets the white back icon and white title to contrast with its green
		// background; every other type gets dark icon and black text on yellow.
		setLeft(orderType == 3 ? R.drawable.icon_back_white : R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAll();
			}
		});
		topBanner.setBgColor(colorBg);

		if (orderType == 3){
			topBanner.setCentreTextColor(Color.WHITE);
		}  else {
			topBanner.setCentreTextColor(Color.BLACK);
		}
		removeDivider();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These fields must be filled here because initToolBar and initView read them later. A
		// missing int key reads as 0, so orderType falls to the generic branch and inValid counts
		// as valid.
		qrcode = getArguments().getString("key-id");
		qrCodeImage = getArguments().getString("key-string");
		orderType = getArguments().getInt("key-int");
		deliverTime = getArguments().getString("key-other");
		hasChecked = getArguments().getBoolean("key-boolean");
		shopName = getArguments().getString("key-source");
		invalidTime = getArguments().getString("invalidTime");
		inValid = getArguments().getInt("invalid");

		if (orderType == 3) {
			colorBg = 0xFF009875;
		}  else {
			colorBg = 0xFFFFDF00;
		}

		// The status bar takes the same colour as the toolbar and root layout.
		BarUtils.setStyle(mActivity,false,true, colorBg);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_qr_code_display, container, false);
		return mBinding.getRoot();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mBinding.tvQrCode.setText(qrcode);
		mBinding.tvSuccessHint.setVisibility(View.GONE);

		mBinding.layoutRoot.setBackgroundColor(colorBg);

		mBinding.tvShopName.setText(shopName);

		if (orderType == 3){
			mBinding.tvTitle.setText("堂食");
			mBinding.tvDeliverTimeTitle.setText("就餐时间");
		} else if (orderType == 1){
			mBinding.tvTitle.setText("自提");
			mBinding.tvDeliverTimeTitle.setText("自提时间");
		} else {
			mBinding.tvTitle.setText("取餐码");
			mBinding.tvDeliverTimeTitle.setText("取餐时间");
		}

		mBinding.tvDeliverTime.setText(deliverTime);
		// An empty delivery time hides both its title and value rather than leaving a blank label.
		if (NoNullUtils.isEmpty(deliverTime)){
			mBinding.tvDeliverTime.setVisibility(View.GONE);
			mBinding.tvDeliverTimeTitle.setVisibility(View.GONE);
		}

		if (hasChecked) {
			mBinding.tvSuccessHint.setVisibility(View.VISIBLE);
			mBinding.layoutQrCode.setVisibility(View.GONE);
		} else {
			// States 1 (not yet valid) and 2 (expired) show the placeholder image with a message;
			// any other value encodes qrCodeImage into a 600 by 600 bitmap.
			if (inValid == 1) {
				mBinding.tvInvalid.setVisibility(View.VISIBLE);
				mBinding.tvInvalid.setText("二维码还未生效");
				mBinding.ivQrCode.setImageResource(R.drawable.takeout_qr_glass_bg);
			} else if (inValid == 2) {
				mBinding.tvInvalid.setVisibility(View.VISIBLE);
				mBinding.tvInvalid.setText("已过用餐时间，二维码失效");
				mBinding.ivQrCode.setImageResource(R.drawable.takeout_qr_glass_bg);
			} else {
				mBinding.tvInvalid.setVisibility(View.GONE);
				mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(qrCodeImage, 600, 600,
						null));
			}

			// In the checked branch this row is never touched, so it keeps its layout default.
			if (!NoNullUtils.isEmpty(invalidTime)){
				mBinding.tvInvalidTime.setVisibility(View.VISIBLE);
				mBinding.tvInvalidTime.setText(invalidTime);
			}else{
				mBinding.tvInvalidTime.setVisibility(View.GONE);
			}
			mBinding.tvSuccessHint.setVisibility(View.GONE);
			mBinding.layoutQrCode.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		//添加事件
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void checkSuccess(OrderCheckResultEvent event) {
		mBinding.tvSuccessHint.setVisibility(View.VISIBLE);
		mBinding.ivQrCode.setVisibility(View.GONE);
	}

}
