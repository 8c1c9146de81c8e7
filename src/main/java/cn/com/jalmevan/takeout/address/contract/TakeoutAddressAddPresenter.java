/*
 * Sends the save-address and building-list requests through the shared network interface and
 * reports the results to the add-address view. Both listeners are tagged with the view's request
 * tag, show a wait dialog on start and dismiss it on end. A failed save is toasted, while a failed
 * building request sends null to the view instead.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.BuildBean;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeoutAddressAddPresenter implements TakeoutAddressAddContract.IPresenter {

    private TakeoutAddressAddContract.IView iView;

    public TakeoutAddressAddPresenter(TakeoutAddressAddContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void saveAddress(String id, String mp, String addressee, String gender, String poiAddress, String detail, double lon, double lat, AddressBuildBean addressBuildBean, boolean isBuildMode) {
        // All ten arguments go unchanged to TakeoutRequestUtils, which builds the request; this
        // method adds no checks of its own.
        RequestParem param = TakeoutRequestUtils.getSaveAddress(id, mp, addressee, gender, poiAddress, detail, lon, lat, addressBuildBean, isBuildMode);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>(iView.getRequestTag(), String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("保存中...");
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
            public boolean onSuccess(String result) throws Exception {
                // Reached only on success, so showSaveAddress means the server accepted the
                // address; errors arrive through the toast in onEnd.
                iView.showSaveAddress();
                return super.onSuccess(result);
            }
        });
    }

    @Override
    public void requestBuildInfo() {
        // The region and parent ids are fixed here, so every call requests the same building list.
        int regionId = 1;
        int parentId = 0;
        RequestParem param = TakeoutRequestUtils.getSchoolBuildList(regionId, parentId);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<BuildBean>(iView.getRequestTag(), BuildBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("加载中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    // On failure the view gets null instead of a toast, and it gets it before the
                    // dialog is dismissed.
                    iView.responseBuildList(null);
                }
                iView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(List<BuildBean> list) throws Exception {
                // The items are copied in order into a new ArrayList because the view method takes
                // an ArrayList; an empty response gives an empty list, not null.
                ArrayList<BuildBean> buildList = new ArrayList<>();
                for (BuildBean item : list) {
                    buildList.add(item);
                }
                iView.responseBuildList(buildList);
                return super.onSuccess(list);
            }
        });
    }
}
