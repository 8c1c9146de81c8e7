/*
 * Acts as the presenter for the base-list version of the skill screen. It supplies a fixed
 * in-memory list and forwards add and delete requests to SkillDS. getData returns three items that
 * have only a name set, so no list request is involved. Add and delete show and dismiss a wait
 * dialog and toast the message on failure. On success neither one tells the view anything, so the
 * rows on screen stay as they were.
 */
package cn.com.jalmevan.usercenter.ayc.skill;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListContract;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListPresenter;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillDS;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UcAycSkillApproveListPresenterBak extends UcAycBaseListPresenter<SkillInfoBean> implements UcAycSkillApproveListContract.IPresenter {


    /**
     * The view and tag go to UcAycBaseListPresenter, which provides the mView field used by the
     * callbacks below.
     */
    public UcAycSkillApproveListPresenterBak(UcAycBaseListContract.IView<SkillInfoBean> mView, String tag) {
        super(mView, tag);
    }

    @Override
    protected List<SkillInfoBean> getData() {
        ArrayList<SkillInfoBean> lis = new ArrayList<>();
        // Builds a new list of exactly three beans on each call. Each bean has only its name set.
        for(int i=0;i<3;i++){
            SkillInfoBean bean = new SkillInfoBean();
            bean.setSkill_name("吊技能");
            lis.add(bean);
        }
        return lis;
    }


    @Override
    public void add(SkillAddBean bean) {
        // Sends the same JobBlogId-scoped add request as the main presenter.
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
                // Only failure reaches the view. A successful add triggers no refresh.
                if(!e.isSuccess()){
                    mView.toast(e.getMessage());
                }

            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void delete(final int pos, SkillInfoBean bean) {
        // The id is sent as a decimal string, the same way as in the main presenter.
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
                // Only failure is reported. A successful delete does not remove the row at pos.
                if(!e.isSuccess()){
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
