/*
 * Turns the two scan requests into view calls, and both requests carry the fragment's request tag.
 * getClassInfo fetches class info for the key and maps each outcome to a loading, success, empty
 * or error state. join posts the key, and on success it opens the organization and closes the
 * screen.
 */
package cn.com.jalmevan.relation.scan;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.relation.model.org.qrcode.QRCodeDS;
import cn.com.jalmevan.relation.model.scan.ScanJoinResult;

public class FriendScanResultPresenter implements FriendScanResultContract.IPresenter {
    private FriendScanResultContract.IView mView;
    private String mTag;

    public FriendScanResultPresenter(FriendScanResultContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }


    @Override
    public void getClassInfo(String key) {
        QRCodeDS.getFreindOrgScanQrCode(key, new RequestListner<ClassInfoBean>(mTag, ClassInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else if (e.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else if (e.getErrorCode() == -1) {
                    mView.showSuccessView();
                    mView.showClassInfo(null);
                } else {
                    mView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(ClassInfoBean classInfoBean) throws Exception {
                mView.showClassInfo(classInfoBean);
                return super.onSuccess(classInfoBean);
            }
        });
    }

    @Override
    public void join(String key) {
        QRCodeDS.getFreindScanQrCodeJoin(key, new RequestListner<ScanJoinResult>(mTag, ScanJoinResult.class) {
            @Override
            public void onStart() {
                super.onStart();
                // join shows a wait dialog instead of the loading view, so the class info already
                // on screen stays visible; onEnd dismisses the dialog before choosing between
                // closing the screen and showing a toast.
                mView.showWaitDialog("加入中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();

                if (e.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(e.getMessage());
                }

            }

            @Override
            public boolean onSuccess(ScanJoinResult o) throws Exception {
                // The id is turned into a string by concatenation before it is handed to the view.
                mView.JumpToOrg("" + o.getOrgId());
                return super.onSuccess(o);
            }
        });
    }
}
