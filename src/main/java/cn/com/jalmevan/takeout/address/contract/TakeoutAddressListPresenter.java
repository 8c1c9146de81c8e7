/*
 * Loads the delivery addresses and deletes single addresses, reporting each result to the list
 * view. Both requests go through the shared network interface with listeners tagged by the view's
 * request tag. Loading runs without a wait dialog and only toasts on failure. Deletion shows a
 * dialog for as long as the request lasts and hands the caller's position back on success.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressDataList;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;

public class TakeoutAddressListPresenter implements TakeoutAddressListContract.IPresenter {

    private TakeoutAddressListContract.IView iView;

    public TakeoutAddressListPresenter(TakeoutAddressListContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getAddressList() {
        RequestParem param = TakeoutRequestUtils.getAddressList();
        param.setInterceptNet(new PullListIntercept());
        // One call asks for page 1 with a page size of 50; no further pages are requested here.
        int page = 1;
        int pageSize = 50;
        param.put("page", page);
        param.put("page_size", pageSize);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<ShippingAddressDataList>(iView.getRequestTag(), ShippingAddressDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ShippingAddressDataList result) throws Exception {
                // The list is passed on as received, even if null or empty, unlike the city-list
                // presenter, which filters those out.
                iView.showAddressList(result.getList());
                return super.onSuccess(result);
            }
        });
    }

    @Override
    public void deleteAddress(String id, final int position) {
        RequestParem param = TakeoutRequestUtils.getDeleteAddress(id);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>(iView.getRequestTag(), String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("删除中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
                iView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                iView.showDeleteAddress(position);
                return super.onSuccess(s);
            }
        });
    }
}
