/*
 * Fetches the full city list and passes the outcome to its view. getCityList builds the request,
 * attaches a PullListIntercept and hands it to the shared network interface, with a listener bound
 * to the view's request tag. The listener's start, end and success callbacks show and hide a wait
 * dialog, toast failures and forward a non-empty list.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.CityInfoDataList;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;

public class SearchCityListPresenter implements SearchCityListContract.IPresenter {

    private SearchCityListContract.IView iView;

    public SearchCityListPresenter(SearchCityListContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getCityList() {
        RequestParem param = TakeoutRequestUtils.getAllCityList();
        param.setInterceptNet(new PullListIntercept());

        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<CityInfoDataList>(iView.getRequestTag(), CityInfoDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
                // Runs whether or not the request succeeded, so the dialog opened in onStart is
                // closed in both cases.
                iView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(CityInfoDataList cityInfoDataList) throws Exception {
                // A null or empty list is not forwarded, so the view keeps what it already showed;
                // showCusNoDataView is not called from this presenter.
                if (cityInfoDataList.getList() != null && !cityInfoDataList.getList().isEmpty()) {
                    iView.showResultList(cityInfoDataList.getList());
                }
                return super.onSuccess(cityInfoDataList);
            }
        });
    }
}
