/*
 * Shows the cabinet a scanned receipt code opens for storing a meal: it reads only the device from
 * the arguments, loads that cabinet's name and address, and its button opens the scanner in mode 4
 * for the same device.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.FragmentStarCabinetInfoBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.server.bean.CheckCabinetBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.zalbetix.base.common.utils.app.BarUtils;

//扫码小票码开柜
public class StarOpenCabinetInfoFragment extends BaseBindingLoadingFragment<FragmentStarCabinetInfoBinding> {
    /**
     * Never assigned here, so every detail request passes null for the code and identifies the
     * cabinet by device alone.
     */
    private String orderIdOrQrCode;
    private String device;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the device is read from the arguments; any code argument is ignored.
            device = getArguments().getString("key-source");
        }
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_star_cabinet_info;
    }

    @Override
    public void initToolBar() {
        setCenter("扫码小票码开柜存餐");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4f94ef"));
        topBanner.setRightTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    protected void initSuccessView(@Nullable Bundle savedInstanceState) {
        mBinding.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the device on so the scanner works against the same cabinet.
                TakeoutJumpUtils.toStarScanQrCodeActivity(mActivity, 4, 0, device);
            }
        });
        loadDetail(orderIdOrQrCode, device);
    }

    @Override
    public void onReloadData() {
        loadDetail(orderIdOrQrCode, device);
    }

    private void loadDetail(String orderIdOrQrCode, String device) {
        RequestParem requestParem = ReqParamUtils.getTakeoutPickUpCabinet(device, orderIdOrQrCode);
        // Failures are left to the base listener; no extra toast is shown here.
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<CheckCabinetBean>(CheckCabinetBean.class) {
            @Override
            public boolean onSuccess(CheckCabinetBean data) throws Exception {
                setData(data);
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Only the cabinet's name and address are used from the response; the button is always
     * labelled for storing and shown in the enabled blue style.
     */
    public void setData(CheckCabinetBean data) {
        mBinding.deviceName.setText("名称：" + data.getDeviceName());
        mBinding.deviceAddress.setText("地址：" + data.getDeviceAddress());
        NoNullUtils.setText(mBinding.tvAction, "存餐");
        NoNullUtils.setBackground(mBinding.tvAction, R.drawable.shape_btn_blue_solid);
    }

}
