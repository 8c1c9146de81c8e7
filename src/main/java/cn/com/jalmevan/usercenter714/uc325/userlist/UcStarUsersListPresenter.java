/*
 * Loads the users of one star and asks the server whether the current user may change star, then
 * passes each outcome to the view. getUsers uses a Retrofit Single that is mapped to the item
 * list, tied to the fragment's detach and delivered on the main thread. getCanChangeStar uses the
 * request interface from NetInterfaceFactory and turns the server's numeric answer into the
 * boolean that changeStar receives.
 */
package cn.com.jalmevan.usercenter714.uc325.userlist;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.retrofit.BaseDisposableSingleObserver;
import cn.com.jalmevan.retrofit.ResultException;
import cn.com.jalmevan.usercenter.model.retrofit.UrsRetrofit;
import cn.com.jalmevan.usercenter714.uc325.userlist.model.StarUserListBean;
import cn.com.jalmevan.usercenter714.uc325.userlist.model.StarUserListItemBean;
import cn.com.jalmevan.usercenter714.userInfo.mode.UserCenterRequestUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.annotations.SerializedName;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class UcStarUsersListPresenter implements UcStarUsersListContract.IPresenter {

    /**
     * Receives every result, the loading state changes and the toasts from both requests.
     */
    UcStarUsersListContract.IView mView;
    String mTag;

    public UcStarUsersListPresenter(UcStarUsersListContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getUsers(String id) {

        // Binding to fragment detach stops delivery once the fragment is gone, and observeOn runs
        // both callbacks on the main thread so they can update views.
        UrsRetrofit.get()
                .getStarUserList(id)
                .map(new Function<StarUserListBean, List<StarUserListItemBean>>() {
                    @Override
                    public List<StarUserListItemBean> apply(StarUserListBean starUserListBean) throws Exception {
                        // Only the inner list is kept, and the wrapper bean is dropped here.
                        return starUserListBean.getList();
                    }
                })
                .compose(mView.bindToFragmentDetach())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDisposableSingleObserver<List<StarUserListItemBean>>() {
                    @Override
                    public void onErr(ResultException e) {
                        // A no-data error shows the empty view without a toast. A user cancel
                        // shows nothing. Every other error shows the error view and toasts its
                        // message.
                        if (e.isNoDataError()) {
                            mView.showNoDataView();
                        } else if (!e.isUserCancel()) {
                            mView.showOtherErrorView(e.toResultMsg());
                            mView.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(List<StarUserListItemBean> starUserListBean) {
                        // showUsers installs the adapter first, and only then does the loading
                        // state switch to success.
                        mView.showUsers(starUserListBean);
                        mView.showSuccessView();
                    }
                });
    }

    @Override
    public void getCanChangeStar() {
        NetInterfaceFactory
                .getNetInterface()
                .doRequest(UserCenterRequestUtils.getCanChangeStar(), new RequestListner<UserStarCanChangeBean>(mView, UserStarCanChangeBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage msg) {
                        super.onEnd(msg);
                        // Failed requests are reported here as a toast of the result message;
                        // successful replies are handled in onSuccess.
                        if (!msg.isSuccess()) {
                            AlyToast.show(msg.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(UserStarCanChangeBean s) throws Exception {
                        // A value of 1 becomes true and 2 becomes false; any other value makes no
                        // changeStar call, so no dialog appears.
                        if (s.getCanChange() == 1) {
                            //可以修改星球
                            mView.changeStar(true);
                        } else if (s.getCanChange() == 2) {
                            //不让修改星球
                            mView.changeStar(false);
                        }
                        // Returns the base class result unchanged after the view has been told.
                        return super.onSuccess(s);
                    }
                });
    }

    /**
     * 用户是否可以切换
     * canChange 1 true 2 false
     */
    class UserStarCanChangeBean {
        /**
         * Filled from the JSON key can_change; 1 means the star can be changed and 2 means it
         * cannot.
         */
        @SerializedName("can_change")
        int canChange;

        public int getCanChange() {
            return canChange;
        }

        public void setCanChange(int canChange) {
            this.canChange = canChange;
        }
    }
}
