/*
 * Loads the friend list for FriendListFragment and maps the request's lifecycle onto the view. The
 * view shows loading at the start, then success, empty or error at the end, and receives the list
 * itself on success. The tag supplied by the view is passed to the request listener.
 */
package cn.com.jalmevan.relation.friends;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.main.MainOrgDataSource;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public class FriendListPresenter implements IFriendListContract.IPresenter{


    private String mTag;
    private IFriendListContract.IView mView;

    public FriendListPresenter(IFriendListContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getFriends() {

        MainOrgDataSource.getUcFriendsList(new RequestListner<FUserBean>(mTag, FUserBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // One specific error code is treated as an empty result: the success layout is
                // shown first, and then the view swaps in its no-data view.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showSuccessView();
                    mView.showCusNoDataView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(List<FUserBean> mBelongOrganBeanList) throws Exception {
                // Hands the list to the view before the base handling runs, and returns the base
                // result unchanged.
                mView.showResultList(mBelongOrganBeanList);
                return super.onSuccess(mBelongOrganBeanList);
            }

        });
    }
}
