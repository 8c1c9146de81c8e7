/*
 * Sends the add, edit and delete requests for one qualification record and drives the detail view
 * while they run. Each method hands AuthDS a RequestListner tagged with the page's request tag.
 * Its onStart shows a wait dialog; its onEnd dismisses the dialog, then closes the view on success
 * or toasts the returned message. The view and tag are fixed at construction and shared by all
 * three calls.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.AuthDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycAuthDetailPresenter implements UcAycAuthDetailContract.IPresenter {
    private String mTag;
    private UcAycAuthDetailContract.IView mView;

    public UcAycAuthDetailPresenter(UcAycAuthDetailContract.IView fragment, String requestTag) {
        mView = fragment;
        mTag = requestTag;
    }


    @Override
    public void add(QualificationAddBean qualificationAddBean) {
        // New records are filed under Constant.JobBlogId; edit and delete address the record by
        // its own id instead.
        AuthDS.getUcAycAddAuth(Constant.JobBlogId, qualificationAddBean, new RequestListner<String>(mTag, String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                // The dialog is dismissed before the outcome check, so it closes on both success
                // and failure.
                super.onEnd(e);
                mView.dismissWaitDialog();

                if (e.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void delete(int qualification_id) {
        // The numeric id is sent as a string, so 12 becomes "12".
        AuthDS.getUcAycDelAuth(qualification_id+"", new RequestListner<String>(mTag, String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中");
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
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void edit(int qualification_id, QualificationModifyBean bean) {
        // Same flow as add, but the record is addressed by its id and the body is the modify bean.
        AuthDS.getUcAycEditAuth(qualification_id+"", bean, new RequestListner<String>(mTag, String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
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
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

}
