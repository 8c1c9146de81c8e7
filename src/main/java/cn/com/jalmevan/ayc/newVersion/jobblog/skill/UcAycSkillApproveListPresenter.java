/*
 * Sends skill add and delete requests through SkillDS and reports the outcome to the list view.
 * Each request shows a wait dialog when it starts and dismisses it when it ends. A successful add
 * triggers refreshSelf, a successful delete calls delSuccess with the caller's pos, and a failure
 * shows the server message as a toast.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycSkillApproveListPresenter implements UcAycSkillApproveListContract.IPresenter {

    private UcAycSkillApproveListContract.IView mView;
    private String mTag;

    public UcAycSkillApproveListPresenter(UcAycSkillApproveListContract.IView view, String requestTag) {
        mView = view;
        mTag = requestTag;
    }

    @Override
    public void add(SkillAddBean skillAddBean) {
        // The skill is added under Constant.JobBlogId, the same id the list fragment loads.
        SkillDS.addSkill(Constant.JobBlogId, skillAddBean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("添加中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    mView.refreshSelf();
                } else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String string) throws Exception {
                return super.onSuccess(string);
            }
        });
    }

    @Override
    public void delete(final int pos, SkillInfoBean skillInfoBean) {
        // The server receives only the skill id, converted to a string. pos is final so the
        // callback can hand it back unchanged.
        SkillDS.deleteSkill(skillInfoBean.getSkill_id() + "", new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    // The row is removed only after the server confirms, using the pos given
                    // with the request.
                    mView.delSuccess(pos);
                } else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String string) throws Exception {
                return super.onSuccess(string);
            }
        });
    }
}
