/*
 * Shows the user's default address on a card, or an empty prompt when there is none, and opens the
 * address list on either tap. An AddressDefaultHelper is created in onCreate and asked for the
 * address once initView has bound the views. The view callbacks switch between the two panels. The
 * current address is kept in a field: getAddress reads it, the list receives its id when opened,
 * and a result from that list replaces it.
 */
package cn.com.jalmevan.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.helper.AddressDefaultHelper;
import cn.com.jalmevan.address.viewinterface.IAddressDefaultView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.utils.JumpUtils;

public class AddressDefaultFragment extends BaseFragment implements IAddressDefaultView,View.OnClickListener{

	private LinearLayout llNodefaultView;
	private RelativeLayout llDefaultView;
	private TextView tvName;
	private TextView tvPhone;
	private TextView tvAddress;
	private TextView mTvDefault;
	private AddressDefaultHelper<AddressDefaultFragment> addressDefaultHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here, before initView, because initView asks it for the default address.
		addressDefaultHelper=new AddressDefaultHelper<>(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_address_default;
	}

	@Override
	protected void initView(Bundle bundle) {
		showSuccessView();
		llNodefaultView = (LinearLayout) findViewById(R.id.llNodefaultView);
		llDefaultView = (RelativeLayout) findViewById(R.id.llDefaultView);
		tvName = (TextView) findViewById(R.id.tvName);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		mTvDefault = (TextView) findViewById(R.id.tv_default);

		llNodefaultView.setOnClickListener(this);
		llDefaultView.setOnClickListener(this);

		// Requested last, so the view callbacks find every view already bound.
		addressDefaultHelper.requestDefaultAddress();
	}

	@Override
	public void showNoDefaultView() {
		llNodefaultView.setVisibility(View.VISIBLE);
		llDefaultView.setVisibility(View.GONE);
	}

	private Address address;

	@Override
	public void showDefaultView(Address address) {
		// The address is stored even when null. In that case the default panel is shown without
		// its texts being updated.
		this.address=address;
		llNodefaultView.setVisibility(View.GONE);
		llDefaultView.setVisibility(View.VISIBLE);
		if(address!=null){
			tvName.setText(address.getName());
			tvPhone.setText(address.getMobile());
			// Calling equals on the constant keeps a null flag from throwing; only "1" shows the
			// default tag.
			mTvDefault.setVisibility("1".equals(address.getIsDefault()) ? View.VISIBLE : View.GONE);
			tvAddress.setText(address.getSchoolName()+address.getBuildName()+address.getFloorName()+address.getAddress());
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		addressDefaultHelper.onDettach();
	}

	@Override
	public void onClick(View view) {
			// Both panels share this listener, so either one opens the address list.
			toAddress();
	}

	public void toAddress(){
		if(this.address!=null){
			JumpUtils.toAddressActivity(mActivity, this.address.getAddressId());
		}else{
			JumpUtils.toAddressActivity(mActivity, "");
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == JumpUtils.REQUEST_ADDRESS) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A returned address takes priority; the "key-boolean" flag clears the view and the
				// stored address when no address came back.
				if(data.getParcelableExtra("key-other")!=null){
					this. address=data.getParcelableExtra("key-other");
					showDefaultView(this.address);
				}else if(data.getBooleanExtra("key-boolean",false)){
					this.address=null;
					showNoDefaultView();
				}
			}
		}
	}

	public Address getAddress() {
		return address;
	}
}
