/*
 * Shows the outcome of resolving a scanned QR code. It reads the code from "key-string" and
 * requests scan info when the loading base first shows its content and again on every reload. On
 * success it forwards the result to the amount-input screen and closes itself. On failure it keeps
 * the page open, retitles it and shows the server's message or a fallback text in the error
 * layout. The back button closes the whole stack.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.QRResultBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentScanResultBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.utils.app.BarUtils;

public class JalmevanPayScanResultFragment extends BaseBindingLoadingFragment<AnlaiyepayFragmentScanResultBinding> {

    private String qrCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qrCode = getArguments().getString("key-string");
        }
        //设置状态栏颜色
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyepay_fragment_scan_result;
    }

    @Override
    public void initToolBar() {
        setCenter("扫描结果");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes every screen in the stack, not just this page.
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The lookup starts only once the base class reaches its success view.
        getScanInfo(qrCode);
    }

    @Override
    public void onReloadData() {
        // A reload repeats the same lookup with the code that was stored in onCreate.
        getScanInfo(qrCode);
    }

    private void getScanInfo(String qrCode) {
        RequestParem requestParem = JalmevanPayRequestParamUtils.getJalmevanPayScanInfo(qrCode);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<QRResultBean>(QRResultBean.class) {

            @Override
            public boolean onSuccess(QRResultBean qrResultBean) throws Exception {
                JalmevanPayJumpUtils.toJalmevanPayInputAmountFragment(mActivity, qrResultBean);
                // The input-amount screen is opened first, then this page closes without animation
                // so it does not flash.
                finishAllNoAnim();
                return super.onSuccess(qrResultBean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                if (!message.isSuccess()) {
                    // On failure the title changes from the scan-result title, and the
                    // empty-message case falls back to a fixed text.
                    setCenter("提示");
                    if (!NoNullUtils.isEmpty(message.getMessage())) {
                        mBinding.tvErrMsg.setText(message.getMessage());
                    } else {
                        mBinding.tvErrMsg.setText("该二维码对应业务暂不支持");
                    }
                    // The success view is shown so the error layout inside it becomes visible,
                    // rather than the base loading state.
                    showSuccessView();
                    mBinding.layoutError.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
