/*
 * An earlier presenter for the skill list, built on UcAycBaseListPresenter and also implementing
 * the add and delete contract. getData builds three beans locally, each given only a name. Add and
 * delete send the same SkillDS requests as UcAycSkillApproveListPresenter, with a wait dialog
 * around them. On success they tell the view nothing; only a failure shows the server message as a
 * toast.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.skill;

import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListPresenter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.ArrayList;
import java.util.List;

public class UcAycSkillApproveListPresenterBak extends UcAycBaseListPresenter<SkillInfoBean> implements UcAycSkillApproveListContract.IPresenter {


    public UcAycSkillApproveListPresenterBak(UcAycBaseListContract.IView<SkillInfoBean> uaBaseListView, String requestTag) {
        super(uaBaseListView, requestTag);
    }

    @Override
    protected List<SkillInfoBean> getData() {
        List<SkillInfoBean> list = new ArrayList<>();
        // Three beans are built in a loop, and each gets only the same fixed name.
        for (int i = 0; i < 3; i++) {
            SkillInfoBean skillInfoBean = new SkillInfoBean();
            skillInfoBean.setSkill_name("吊技能");
            list.add(skillInfoBean);
        }
        return list;
    }

    @Override
    public void add(SkillAddBean skillAddBean) {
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
                // Only the failure case is handled; after a successful add this presenter neither
                // refreshes nor updates the list.
                if (!e.isSuccess()) {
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
    public void delete(int pos, SkillInfoBean skillInfoBean) {
        // pos is accepted to match the contract, but no callback here passes it back.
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
                if (!e.isSuccess()) {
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
