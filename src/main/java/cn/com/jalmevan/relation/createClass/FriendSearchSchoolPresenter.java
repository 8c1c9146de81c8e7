/*
 * Runs a school search through GuideBeanDS.searchScholl for the search fragment. onSuccess hands
 * the result list to showResultList, and onEnd then sets the final view state. onStart only calls
 * the base behaviour, so no loading view is shown for a search.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;

import java.util.List;

public class FriendSearchSchoolPresenter implements IFriendSearchSchoolContract.IPresenter {
    private IFriendSearchSchoolContract.IView mView;
    private String mTag;

    public FriendSearchSchoolPresenter(IFriendSearchSchoolContract.IView view, String requestTag) {
        this.mView = view;
        this.mTag = requestTag;
    }

    @Override
    public void searchSchool(String key) {
        GuideBeanDS.searchScholl(key, new RequestListner<GuideBean>(mTag, GuideBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Success shows the content view and -10005 shows the no-data view. Any other
                // failure shows the error view and also toasts the error message.
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else if (e.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(e);
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<GuideBean> list) throws Exception {
                mView.showResultList(list);
                return super.onSuccess(list);
            }
        });
    }

}
