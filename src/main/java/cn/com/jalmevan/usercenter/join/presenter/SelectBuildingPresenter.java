/*
 * Loads the building list for the join role chosen by the type given at construction: 0 for earth,
 * 2 for bfboy, 3 for westman. getBuildingInfo shows the loading view and dispatches to one private
 * loader. Each loader passes the list to its own view setter and maps the result to the success
 * view, the no-data view for error code -10005, or the error view. A type matching none of these
 * sends no request and leaves the loading view up.
 */
package cn.com.jalmevan.usercenter.join.presenter;

import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.model.user.SelectBfboysBuildingBean;
import cn.com.jalmevan.model.user.SelectBuildingBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.join.viewinterface.ISelectBuildingView;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class SelectBuildingPresenter {

    private ISelectBuildingView mView;
    private String mTag;
    /**
     * Fixed for the presenter's lifetime; getBuildingInfo reads it on every call.
     */
    private int mType;

    public SelectBuildingPresenter(ISelectBuildingView view, String tag, int type) {
        this.mView = view;
        mTag = tag;
        this.mType = type;
    }

    public void getBuildingInfo() {
        mView.showLodingView();
        if (mType == 0) {//地球人
            getEarthBuilding();
        } else if (mType == 2) {//快递小哥
            getBfboyBuilding();
        } else if (mType == 3) {
            getWestManBuilding();
        }
    }

    private void getBfboyBuilding() {
        RequestParem requestParem = BreakfastRequestParamsUtils.getBreakfastBuildingInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SelectBfboysBuildingBean>(mTag, SelectBfboysBuildingBean.class) {

            @Override
            public boolean onSuccess(SelectBfboysBuildingBean data) throws Exception {
                // The bfboy response wraps its buildings, so the page list is unpacked before it
                // reaches the view.
                mView.setBfBoyBuildInfo(data.getPageList());
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showErrorView();
                }

                super.onEnd(resultMessage);
            }
        });
    }

    private void getWestManBuilding() {
        RequestParem requestParem = BreakfastRequestParamsUtils.getWestManBuildingInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SelectBfboysBuildingBean>(mTag, SelectBfboysBuildingBean.class) {

            @Override
            public boolean onSuccess(SelectBfboysBuildingBean data) throws Exception {
                // Uses the same bean type as the bfboy loader, but a different request and view
                // setter.
                mView.setWestManBuildInfo(data.getPageList());
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showErrorView();
                }

                super.onEnd(resultMessage);
            }
        });
    }

    private void getEarthBuilding() {
        RequestParem requestParem = RequestParemUtils.getBuildingInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SelectBuildingBean>(mTag, SelectBuildingBean.class) {

            // This listener overrides the list form of onSuccess, so it receives
            // SelectBuildingBean items directly rather than a wrapper with a page list.
            @Override
            public boolean onSuccess(List<SelectBuildingBean> data) throws Exception {
                mView.setBuildInfo(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showErrorView();
                }

                super.onEnd(resultMessage);
            }
        });
    }
}
