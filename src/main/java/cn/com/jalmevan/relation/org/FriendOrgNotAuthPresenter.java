/*
 * Loads class info for the not-verified page and sends a join application, mapping each request's
 * start and end onto the view. Both requests carry the tag given at construction. Results go back
 * through the view, except one failure toast in applyJoin.
 */
package cn.com.jalmevan.relation.org;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendOrgNotAuthPresenter implements FriendOrgNotAuthContract.IPresenter {

    private String mTag;
    private FriendOrgNotAuthContract.IView mView;

    public FriendOrgNotAuthPresenter(FriendOrgNotAuthContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getClassInfo(String orgId) {
        OrgDS.getFreindClassInfo(orgId, new RequestListner<ClassInfoBean>(mTag, ClassInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    // A failed load with error code -10005 gets the no-data view. Any other
                    // failure gets the generic error view along with the whole result message.
                    if(resultMessage.getErrorCode() == -10005){
                        mView.showNoDataView();
                    }else {
                        mView.showOtherErrorView(resultMessage);
                    }

                }
            }

            @Override
            public boolean onSuccess(ClassInfoBean classInfoBean) throws Exception {
                // Passes the parsed bean to the view before the base handler runs. This is what
                // fills the page and wires the join button.
                mView.showClassInfo(classInfoBean);
                return super.onSuccess(classInfoBean);
            }
        });
    }

    @Override
    public void applyJoin(String orgId) {
        OrgDS.applyJoinClass(orgId, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("申请中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    // Failure is shown through AlyToast directly rather than the view's toast,
                    // with the server message appended to a fixed retry text.
                    AlyToast.show("OMG！出问题了，重试下加入呗~:" + resultMessage.getMessage());
                } else {
                    mView.toast("请耐心等待管理员审核");
                    // On success the user is told to wait for admin review, and then the page
                    // closes.
                    mView.closeSelf();
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }
}
