/*
 * Fetches one gift package's detail and routes the outcome to the view. A parsed bean goes to
 * fillData. When the request ends, success shows the content and stops the refresh spinner, while
 * failure shows the no-network view. The request tag given at construction is passed to the
 * listener.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import cn.com.jalmevan.im.imgift.model.GetGiftDetailBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class ImGetGiftDetailPresenter implements ImGetGiftDetailContract.IPresenter {
    private String tag;
    private ImGetGiftDetailContract.IView iView;

    public ImGetGiftDetailPresenter(ImGetGiftDetailContract.IView iView, String tag) {
        this.tag = tag;
        this.iView = iView;
    }

    @Override
    public void getGiftDetail(String user_id, String package_id) {
        // The listener carries the view's request tag and asks for the response as a
        // GetGiftDetailBean.
        ImNewGiftDS.getImGiftDetail(user_id, package_id, new RequestListner<GetGiftDetailBean>(tag, GetGiftDetailBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    iView.showSuccessView();
                    iView.refreshFinish();
                } else {
                    iView.showNoNetView();
                }
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(GetGiftDetailBean getGiftDetailBean) throws Exception {

                iView.fillData(getGiftDetailBean);
                return super.onSuccess(getGiftDetailBean);
            }
        });
    }
}
