/*
 * Runs the three write requests for one qualification record through AuthDS and reports back to
 * the view. Each call passes a RequestListner built with the stored tag: onStart shows a wait
 * dialog, and onEnd dismisses it and then either closes the screen on success or toasts the result
 * message. The view and tag come in through the constructor and serve every call.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.auth;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.AuthDS;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationModifyBean;

public class UcAycAuthDetailPresenter implements UcAycAuthDetailContract.IPresenter {
    private UcAycAuthDetailContract.IView mView;
    /**
     * Handed to each RequestListner; the view supplies its own requestTag here.
     */
    private String mTag;


    public UcAycAuthDetailPresenter(UcAycAuthDetailContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void add(QualificationAddBean addBean) {
        // Add sends Constant.JobBlogId with the bean, while delete and edit send only the record
        // id.
        AuthDS.getUcAycAddAuth(Constant.JobBlogId, addBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                // The dialog is dismissed on both outcomes, so a failed save still ends in a toast
                // with the dialog gone.
                if (e.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(e.getMessage());
                }
            }

            // The string body is not used in this class; onEnd's ResultMessage alone picks between
            // closing and toasting.
            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void delete(int qualification_id) {
        // The int id becomes a decimal string by concatenation, so 42 is sent as "42".
        AuthDS.getUcAycDelAuth(qualification_id + "", new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // Delete shows its own wait text; add and edit share the same one.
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
        // Same id conversion as delete, plus the modify bean; its callbacks behave like add's.
        AuthDS.getUcAycEditAuth(qualification_id + "", bean, new RequestListner<String>(mTag, String.class) {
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
