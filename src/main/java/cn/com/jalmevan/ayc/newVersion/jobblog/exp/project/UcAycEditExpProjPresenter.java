/*
 * Sends add, edit and delete requests for a project-experience record through ProjExpDS and shows
 * each outcome on the view. Add and edit pack their six form values into ProjectExpAddBean or
 * ProjectExpModifyBean, in the order they were received. Every request uses a RequestListner
 * tagged with mTag. It shows a wait dialog when the request starts; when it ends, it dismisses the
 * dialog and either closes the view on success or toasts the returned message.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.project;

import cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjExpDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycEditExpProjPresenter implements UcAycBaseEditExpContract.IPresenter {
    /**
     * Shared by the callbacks of all three requests and set once in the constructor.
     */
    private UcAycBaseEditExpContract.IView mView;
    private String mTag;

    public UcAycEditExpProjPresenter(UcAycBaseEditExpContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void add(String company_name, String position_name, String work_content, String work_gain, long start_time, long end_time) {
        // New entries are filed under the global Constant.JobBlogId. The parameters go into the
        // bean in the order received, including the two long timestamps.
        ProjExpDS.getUcAycAddProjExp(Constant.JobBlogId, new
                ProjectExpAddBean(company_name, position_name, work_content, work_gain, start_time, end_time), new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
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
        });
    }

    @Override
    public void edit(String workexp_id, String company_name, String position_name, String work_content, String work_gain, long start_time, long end_time) {
        // Edit addresses the record by the id passed in rather than by JobBlogId, and it builds
        // the modify bean from the same six values.
        ProjExpDS.getUcAycEditProjExp(workexp_id, new ProjectExpModifyBean(company_name, position_name, work_content, work_gain, start_time, end_time), new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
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
        });
    }

    @Override
    public void del(String id) {
        // Delete sends only the id and shows its own progress text; its result handling matches
        // add and edit.
        ProjExpDS.getUcAycDelProjExp(id, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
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
        });
    }
}
