/*
 * Sends add, edit and delete requests for a work-experience record and drives the editor view
 * through each one. Every request uses a RequestListner that carries the tag given at
 * construction. onStart shows a wait dialog; onEnd hides it, then closes the view on success or
 * toasts the server message on failure.
 */
package cn.com.jalmevan.usercenter.ayc.exp.work;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpDS;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpModifyBean;

public class UcAycEditExpWorkPresenter implements UcAycBaseEditExpContract.IPresenter {
    /**
     * View that receives the dialog, close and toast calls from every request callback.
     */
    private UcAycBaseEditExpContract.IView mView;
    /**
     * Request tag handed to each RequestListner, so these requests share the requestTag of the
     * fragment that built this presenter.
     */
    private String mTag;

    public UcAycEditExpWorkPresenter(UcAycBaseEditExpContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void add(String company_name, String job_title, String desc, String gain, long start_time, long end_time) {
        // New records are created under Constant.JobBlogId rather than under an id passed in; the
        // bean carries company, title, description and both timestamps.
        WorkExpDS.addWorkExp(Constant.JobBlogId, new WorkExpAddBean(company_name, job_title, desc, start_time, end_time), new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                // The view closes only here, after the dialog is dismissed, so a failed save
                // leaves the form open with its input.
                if (e.isSuccess()) {
                    mView.closeSelf();
                }else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // The response body is not used; the outcome is decided from the ResultMessage in
                // onEnd.
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void edit(String workexp_id, String company_name, String job_title, String desc, String gain, long start_time, long end_time) {
        // Edits address the record by workexp_id and send every field again, not only the changed
        // ones.
        WorkExpDS.getUcAycEditWorkExp(workexp_id, new WorkExpModifyBean(company_name, job_title, desc, start_time, end_time), new RequestListner<String>(mTag, String.class) {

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
                }else {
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
    public void del(String workexp_id) {
        // Deletion needs only the id; its wait text differs, but the end handling is the same as
        // for add and edit.
        WorkExpDS.getUcAycDelWorkExp(workexp_id, new RequestListner<String>(mTag, String.class) {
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
                }else {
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
