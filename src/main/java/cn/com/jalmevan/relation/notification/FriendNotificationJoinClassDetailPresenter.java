/*
 * Sends the three requests of the join-application screen (load, approve, reject) and turns their
 * results into view calls. The type fixed at construction picks the data source: 501 uses
 * ClubDataSource and 500 uses OrgDS. Any other type sends no request, so the view gets no
 * callback. Each RequestListner is tagged with mTag. Its onStart shows a loading view or a wait
 * dialog, and its onEnd maps the ResultMessage to a view state, a toast or closing the screen.
 */
package cn.com.jalmevan.relation.notification;

import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.relation.model.org.OrgDS;

public class FriendNotificationJoinClassDetailPresenter implements FriendNotificationJoinClassDetailContract.IPresenter, ImMsgTypes {
    private FriendNotificationJoinClassDetailContract.IView mView;
    private String mTag;
    private int mType;


    public FriendNotificationJoinClassDetailPresenter(FriendNotificationJoinClassDetailContract.IView view,
                                                      String tag, int type) {
        mView = view;
        mTag = tag;
        mType = type;
    }

    @Override
    public void getClassInfo(String mApplyId) {
        RequestListner<ClassInfoBean> r = new RequestListner<ClassInfoBean>(mTag, ClassInfoBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Success shows the content, error code -10005 shows the empty view, and any other
                // failure shows the error view with the result.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(resultMessage);

                }
            }

            @Override
            public boolean onSuccess(ClassInfoBean classInfoBean) throws Exception {
                // Hands the bean to the view before the base handling runs.
                mView.showClassInfo(classInfoBean);
                return super.onSuccess(classInfoBean);
            }


        };
        // Only 501 and 500 start a request; any other type leaves the view without a callback.
        switch (mType) {
            case 501:
                ClubDataSource.getClubJoinApplyDetail(mApplyId, r);
                break;
            case 500:
                OrgDS.getFriendApplyJoinClassInfo(mApplyId, r);
                break;


        }
    }

    @Override
    public void pass(String mApplyId) {
        RequestListner<String> r = new RequestListner<String>(mTag, String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("通过中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is dismissed before branching, so it closes on failure as well as on
                // success.
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.toast("已通过申请\n");
                    mView.closeSelf();
                } else {
                    // On failure the server message is shown and the screen stays open, so the
                    // user can try again.
                    mView.toast(resultMessage.getMessage());

                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }


        };

        switch (mType) {
            case 501:
                ClubDataSource.getClubJoinApplyAgree(mApplyId, r);
                break;
            case 500:
                OrgDS.getFriendApplyJoinClassYes(mApplyId, r);
                break;


        }
    }

    @Override
    public void reject(String mApplyId, String s) {
        RequestListner<String> r = new RequestListner<String>(mTag, String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("拒绝中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.toast("已拒绝该用户\n");
                    mView.closeSelf();
                } else {
                    mView.toast(resultMessage.getMessage());

                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }


        };

        // The same type switch as pass: 501 goes to the club source, 500 to OrgDS, and any other
        // type sends nothing.
        switch (mType) {
            case 501:
                ClubDataSource.getClubJoinApplyRefuse(mApplyId, s, r);
                break;
            case 500:
                OrgDS.getFriendApplyJoinClassNo(mApplyId, s, r);
                break;
        }
    }
}
