/*
 * Loads the organization list for the grade-pick entry screen through MainOrgDataSource and turns
 * the request's lifecycle into view states. onStart shows the loading view. onSuccess hands the
 * list to the view and then to MainOrgDataSource.setOrgs. onEnd picks the final state from the
 * result. The request tag given at construction is passed to the listener of each call.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.relation.model.main.MainOrgDataSource;

import java.util.List;

public class FriendPickGradeEnterPresenter implements IFriendPickGradeEnterContract.IPresenter {
    private IFriendPickGradeEnterContract.IView mView;
    private String mTag;

    public FriendPickGradeEnterPresenter(IFriendPickGradeEnterContract.IView view, String requestTag) {
        this.mView = view;
        this.mTag = requestTag;
    }

    @Override
    public void getOrgs() {
        MainOrgDataSource.getOrgs(new RequestListner<MainOrgBean>(mTag, MainOrgBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public boolean onSuccess(List<MainOrgBean> mainOrgBeanList) throws Exception {
                // The view gets the list before it is passed to setOrgs.
                mView.showOrgs(mainOrgBeanList);
                MainOrgDataSource.setOrgs(mainOrgBeanList);
                return super.onSuccess(mainOrgBeanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Success shows the content view. Error code 2101 also shows the content view, but
                // with a null org list. Code -10005 shows the no-data view, and any other failure
                // goes to the error view with the ResultMessage.
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else if (2101 == e.getErrorCode()) {
                    mView.showSuccessView();
                    mView.showOrgs(null);
                } else if (e.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(e);
                }
            }
        });
    }
}
