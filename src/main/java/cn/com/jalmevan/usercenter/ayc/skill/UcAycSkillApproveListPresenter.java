/*
 * Sends skill add and delete requests through SkillDS and reports each result to the view. Each
 * request shows a wait dialog when it starts and dismisses it when it ends. On success, an add
 * asks the view to reload the whole list, and a delete hands back the row position given by the
 * caller. On failure, both show the result's message as a toast.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillDS;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;

public class UcAycSkillApproveListPresenter implements UcAycSkillApproveListContract.IPresenter {
    private UcAycSkillApproveListContract.IView mView;
    private String mTag;

    public UcAycSkillApproveListPresenter(UcAycSkillApproveListContract.IView mView,String tag) {
        this.mView = mView;
        this.mTag = tag;
    }

    @Override
    public void add(SkillAddBean bean) {
        // The add is scoped by Constant.JobBlogId, the same id the fragment uses to load the list.
        SkillDS.addSkill(Constant.JobBlogId, bean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("添加中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                // The added item is not built locally from the reply. The view reloads to show it.
                if(e.isSuccess()){
                    mView.refreshSelf();
                }else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                // Only delegates to the base listener, so the reply string is not used here.
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void delete(final int pos, SkillInfoBean bean) {
        // The id is sent as its decimal string; for example, 25 becomes "25".
        SkillDS.deleteSkill(""+bean.getSkill_id(), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if(e.isSuccess()){
                    // pos is the value captured when delete was called, which is why the parameter
                    // is final.
                    mView.delSuccess(pos);
                }else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }
        });
    }
}
