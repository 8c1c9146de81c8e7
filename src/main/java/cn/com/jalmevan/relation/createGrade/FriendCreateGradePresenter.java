/*
 * Submits a new grade through CreateGradeDS.createGrade and drives the view around it. A wait
 * dialog opens on start and closes when the request ends. onSuccess stores the parsed result so
 * that onEnd, which decides the outcome, can read its org id.
 */
package cn.com.jalmevan.relation.createGrade;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.createGrade.CreateGradeDS;
import cn.com.jalmevan.relation.model.createGrade.CreateGradeResultBean;

public class FriendCreateGradePresenter implements IFriendCreateGradeContract.IPresenter {
    private IFriendCreateGradeContract.IView mView;
    private String mTag;

    public FriendCreateGradePresenter(IFriendCreateGradeContract.IView view, String requestTag) {
        this.mView = view;
        this.mTag = requestTag;
    }
    @Override
    public void createGrade(String orgId, String degree, String year) {
        CreateGradeDS.createGrade(orgId, degree, year, new RequestListner<CreateGradeResultBean>(mTag, CreateGradeResultBean.class) {
            // This field belongs to one request's listener. If onSuccess never runs it stays null,
            // and a successful end then only closes the dialog.
            CreateGradeResultBean bean = null;
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("创建中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                mView.dismissWaitDialog();
                // On success with a result, closeSelf runs before jump2Org. On failure the error
                // message is toasted. super.onEnd is called only after the view has been updated.
                if (e.isSuccess()) {
                    if (bean != null) {
                        mView.closeSelf();
                        mView.jump2Org(bean.getOrgId());

                    }
                } else {
                    mView.toast(e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(CreateGradeResultBean createGradeResultBean) throws Exception {
                bean = createGradeResultBean;
                return super.onSuccess(createGradeResultBean);
            }
        });
    }

}
