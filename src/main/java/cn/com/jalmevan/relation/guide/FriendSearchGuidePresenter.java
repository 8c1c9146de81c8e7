/*
 * Runs a search from typed text and drives the view through the request callbacks from
 * GuideBeanDS.searchScholl. onStart shows the loading view, onSuccess hands the result list to the
 * view, and onEnd picks the final screen state from the ResultMessage. The view and request tag
 * are fixed at construction, so each presenter serves one view.
 */
package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;

import java.util.List;

/**
 * 用于第一页搜索
 */

public class FriendSearchGuidePresenter implements
        IFriendSearchGuideContract.IPresenter,IBeanTypes {
    private IFriendSearchGuideContract.IView mView;
    private String mTag;

    public FriendSearchGuidePresenter(IFriendSearchGuideContract.IView iView, String tag) {
        mView = iView;
        mTag = tag;
    }

    @Override
    public void getInfo(String text) {
        GuideBeanDS.searchScholl(text, new RequestListner<GuideBean>(
                mTag, GuideBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage loadResultMessage) {
                super.onEnd(loadResultMessage);
                // Only one of the three end states is shown: success, the no-data view for error
                // code -10005, or the generic error view carrying the message.
                if (loadResultMessage.isSuccess()){
                    mView.showSuccessView();
                }else if (loadResultMessage.getErrorCode() == -10005){
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(loadResultMessage);
                }
            }

            @Override
            public boolean onSuccess(List<GuideBean> guideBeans) throws Exception {
                mView.showResultList(guideBeans);
                // The list reaches the view before the base handler runs, and the base handler's
                // return value is passed back unchanged.
                return super.onSuccess(guideBeans);
            }
        });
    }

}
