/*
 * Loads the floors of one building by id and passes the list to the view. It then maps the outcome
 * to the success view, the no-data view for error code -10005, or the error view.
 */
package cn.com.jalmevan.usercenter.join.presenter;

import cn.com.jalmevan.model.user.SelectFloorBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.join.viewinterface.ISelectFloorView;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

/**
 * 选择楼层
 */
public class SelectFloorPresenter {

    private ISelectFloorView mView;
    private String mTag;

    public SelectFloorPresenter(ISelectFloorView view, String mTag) {
        this.mView = view;
        this.mTag = mTag;

    }

    /**
     * buildId goes straight into the request parameters, and each call shows the loading view
     * again.
     */
    public void getFloorInfo(int buildId) {
        mView.showLodingView();
        RequestParem requestParem = RequestParemUtils.getFloorInfo(buildId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SelectFloorBean>(mTag, SelectFloorBean.class) {
            @Override
            public boolean onSuccess(List<SelectFloorBean> data) throws Exception {
                mView.setFloorInfo(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    // Inside this branch the request has already failed, so only the error code
                    // decides between the no-data and error views.
                    if (!resultMessage.isSuccess() && resultMessage.getErrorCode() == -10005) {
                        mView.showNoDataView();
                    } else {
                        mView.showErrorView();
                    }
                }

                super.onEnd(resultMessage);
            }
        });
    }
}
