/*
 * Carries out the add, edit and delete requests for an education entry through EduExpDS, each
 * tagged with the tag given by the view. All three follow the same listener pattern: a wait dialog
 * on start, dismissed on end, then closeSelf on success or a toast of the result message on
 * failure.
 */
package cn.com.jalmevan.usercenter.ayc.exp.edu;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpDS;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpModifyBean;

public class UcAycEditExpEduPresenter implements UcAycEditExpEduContract.IPresenter {

    /**
     * The view is held for the presenter's lifetime and called from every request callback.
     */
    private UcAycEditExpEduContract.IView mView;
    private String mTag;

    public UcAycEditExpEduPresenter(UcAycEditExpEduContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void add(EduExpAddBean addBean) {
        // A new entry is filed under Constant.JobBlogId, while edit and delete address the entry
        // by its own id.
        EduExpDS.getUcAycAddEduExp(Constant.JobBlogId, addBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // "保存中" is shown for add and edit, "删除中" for delete.
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                // The wait dialog is dismissed before the branch, so it closes on both success and
                // failure.
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    // On success the view closes itself with RESULT_OK instead of updating the
                    // form.
                    mView.closeSelf();
                } else {
                    mView.toast(e.getMessage());

                }
            }

            @Override
            public boolean onSuccess(String t) throws Exception {
                return super.onSuccess(t);
            }
        });

    }

    @Override
    public void edit(String id, EduExpModifyBean modifyBean) {
        EduExpDS.getUcAycEditEduExp(id, modifyBean, new RequestListner<String>(mTag, String.class) {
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
            public boolean onSuccess(String t) throws Exception {
                return super.onSuccess(t);
            }
        });
    }

    @Override
    public void del(String id) {
        EduExpDS.getUcAycDelEduExp(id, new RequestListner<String>(mTag, String.class) {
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
            public boolean onSuccess(String t) throws Exception {
                return super.onSuccess(t);
            }
        });
    }
}
