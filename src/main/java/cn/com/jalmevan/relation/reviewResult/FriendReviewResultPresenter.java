/*
 * Loads the list of review types for the review result screen and hands it to the view. The
 * request carries the tag given at construction. A wait dialog is shown when the request starts
 * and dismissed when it ends. On success the list goes to setReviewTypePopDatas before the base
 * listener's own success handling runs.
 */
package cn.com.jalmevan.relation.reviewResult;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.reviewResult.ReviewResultDS;

import java.util.List;

public class FriendReviewResultPresenter implements IFriendReviewResultContract.IPresenter {

    private IFriendReviewResultContract.IView mView;
    private String mTag;

    public FriendReviewResultPresenter(IFriendReviewResultContract.IView iView,String tag) {
        this.mView = iView;
        mTag = tag;
    }

    @Override
    public void getReviewTypeDatas() {
        ReviewResultDS.getFriendReviewType(new RequestListner<OptionsBean>(mTag,OptionsBean.class){

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("请求中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(List<OptionsBean> list) throws Exception {
                mView.setReviewTypePopDatas(list);
                return super.onSuccess(list);
            }
        });
    }
}
