/*
 * Marks an address as the default and fetches the current default, passing each result to the
 * view. Both calls send a request built by TakeoutRequestUtils through the shared network
 * interface. Setting shows a wait dialog until the request ends and echoes the caller's position
 * on success. Fetching shows no dialog and only toasts failures.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;

public class TakeoutDefaultAddressPresenter implements TakeoutDefaultAddressContract.IPresenter {

    private TakeoutDefaultAddressContract.IView iView;

    public TakeoutDefaultAddressPresenter(TakeoutDefaultAddressContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void setDefaultAddress(String id, final int position) {
        RequestParem param = TakeoutRequestUtils.getSetDefaultAddress(id);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>("", String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("设置默认地址...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
                // Runs after any failure toast whether or not the request succeeded, closing the
                // dialog from onStart.
                iView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                iView.showSetDefaultResult(position);
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void getDefaultAddress() {
        RequestParem param = TakeoutRequestUtils.getDefaultAddress();
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<ShippingAddressBean>("", ShippingAddressBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            // No wait dialog was opened in onStart, so onEnd has nothing to dismiss.
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ShippingAddressBean result) throws Exception {
                // The bean is forwarded without a null check, so the view gets whatever the
                // response was parsed into.
                iView.showDefaultAddress(result);
                return super.onSuccess(result);
            }
        });
    }
}
