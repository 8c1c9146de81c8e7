/*
 * Sends add, edit and delete requests for project experience through ProjExpDS and reports the
 * outcome to the edit view. Each request gets a RequestListner tagged with mTag. That listener
 * shows a wait dialog when the request starts and dismisses it when the request ends. On success
 * the view closes itself; on failure the result message is shown as a toast.
 */
package cn.com.jalmevan.usercenter.ayc.exp.project;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjExpDS;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpModifyBean;

public class UcAycEditExpProjPresenter implements UcAycBaseEditExpContract.IPresenter {

    /**
     * The view is kept for the presenter's whole life, and callbacks may use it after the request
     * returns.
     */
    private UcAycBaseEditExpContract.IView mView;
    /**
     * This tag is passed to every listener, so all requests from this presenter share one tag.
     */
    private String mTag;

    public UcAycEditExpProjPresenter(UcAycBaseEditExpContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void add(String proName, String role, String desc,
                    String gain, long start_time, long end_time) {
        // New entries are always created for Constant.JobBlogId, with all fields wrapped in a
        // ProjectExpAddBean.
        ProjExpDS.getUcAycAddProjExp(Constant.JobBlogId, new ProjectExpAddBean(proName,
                        role, desc, gain,
                        start_time, end_time),
                new RequestListner<String>(mTag,String.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showWaitDialog("保存中");
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // The base onEnd runs first. The dialog is then dismissed whether the call
                        // succeeded or failed, so it never stays on screen after a request ends.
                        super.onEnd(e);
                        mView.dismissWaitDialog();
                        if (e.isSuccess()) {
                            // Success closes the screen, which leaves the list to refresh from the
                            // result it receives.
                            mView.closeSelf();
                        } else
                            mView.toast(e.getMessage());
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // No extra work is done on the raw response; the outcome is handled in
                        // onEnd.
                        return super.onSuccess(s);
                    }

                });
    }

    @Override
    public void edit(String id, String proName,
                     String role, String desc,String gain, long start_time, long end_time) {
        // Edits address the entry by its id, not by Constant.JobBlogId, and send the new values in
        // a ProjectExpModifyBean.
        ProjExpDS.getUcAycEditProjExp(id, new ProjectExpModifyBean(proName,
                        role, desc, gain,start_time, end_time),
                new RequestListner<String>(mTag,String.class) {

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
                        } else
                            mView.toast(e.getMessage());
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        return super.onSuccess(s);
                    }
                });
    }

    @Override
    public void del(String id) {
        // Delete needs only the entry id. It follows the same flow as add and edit, but shows a
        // deleting message.
        ProjExpDS.getUcAycDelProjExp(id, new RequestListner<String>(mTag,String.class) {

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
                } else
                    mView.toast(e.getMessage());
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

}
