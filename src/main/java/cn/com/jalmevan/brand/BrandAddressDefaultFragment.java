/*
 * Shows the user's default shipping address, or a placeholder panel when there is none, and opens
 * the address screen when either panel is tapped. The helper is built with this fragment as its
 * IBrandAddressDefaultView and is asked for the default address; showDefaultView and
 * showNoDefaultView switch between the two panels. The shown address is kept in a field that
 * toAddress and getAddress read. A result from the address screen either replaces that address or
 * clears it and starts a new request.
 */
package cn.com.jalmevan.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.address.helper.BrandAddressDefaultHelper;
import cn.com.jalmevan.brand.address.viewinterface.IBrandAddressDefaultView;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.utils.JumpUtils;

public class BrandAddressDefaultFragment extends BaseFragment implements IBrandAddressDefaultView, View.OnClickListener {
    private LinearLayout llNodefaultView;
    private RelativeLayout llDefaultView;

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;

    private TextView mTvDefault;

    /**
     * Last address shown or returned from the address screen; null until one arrives or after the
     * default is cleared, and read by toAddress and getAddress.
     */
    private BrandAddress address;
    private BrandAddressDefaultHelper<BrandAddressDefaultFragment> addressDefaultHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because initView calls requestDefaultAddress on it, so it must exist before
        // initView runs.
        addressDefaultHelper = new BrandAddressDefaultHelper<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_default;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessView();
        llNodefaultView = (LinearLayout) findViewById(R.id.llNodefaultView);
        llDefaultView = (RelativeLayout) findViewById(R.id.llDefaultView);

        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        mTvDefault = (TextView) findViewById(R.id.tv_default);

        // Both panels lead to the same place: onClick ignores which view was tapped and calls
        // toAddress.
        llNodefaultView.setOnClickListener(this);
        llDefaultView.setOnClickListener(this);
        addressDefaultHelper.requestDefaultAddress();
    }

    @Override
    public void showNoDefaultView() {
        llNodefaultView.setVisibility(View.VISIBLE);
        llDefaultView.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultView(BrandAddress address) {
        this.address = address;
        llNodefaultView.setVisibility(View.GONE);
        llDefaultView.setVisibility(View.VISIBLE);
        // With a null address the default panel is still made visible, but the text views keep
        // whatever they held before.
        if (address != null) {

            tvName.setText(address.getRecipientName());
            tvPhone.setText(address.getRecipientPhone());
            mTvDefault.setVisibility(address.isDefault() ? View.VISIBLE : View.GONE);
            // Province, city, county and detail are joined directly, with no separator between
            // them.
            tvAddress.setText(address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getAddressDetail());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Lets the helper know the fragment is detaching, the counterpart of creating it in
        // onCreate.
        addressDefaultHelper.onDettach();
    }

    @Override
    public void onClick(View v) {
        toAddress();
    }

    public void toAddress() {
        if (address != null) {
            JumpUtils.toBrandAddressActivity(mActivity, address
                    .getAddressId());
        } else {
            // With no address yet, an empty id is passed instead of null.
            JumpUtils.toBrandAddressActivity(mActivity, "");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the address request code that carries data is handled; anything
        // else leaves the current address as it is.
        if (requestCode == JumpUtils.REQUEST_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            // A returned address takes precedence over the boolean flag; if neither is present,
            // nothing changes.
            if (data.getParcelableExtra("key-other") != null) {
                address = data.getParcelableExtra("key-other");
                showDefaultView(address);
            } else if (data.getBooleanExtra("key-boolean", false)) {
                // The flag means the default is gone: the address is cleared and the placeholder
                // shown at once, then a fresh default is requested, which may replace it.
                address = null;
                showNoDefaultView();
                addressDefaultHelper.requestDefaultAddress();
            }
        }
    }

    public BrandAddress getAddress(){
        return address;
    }
}
