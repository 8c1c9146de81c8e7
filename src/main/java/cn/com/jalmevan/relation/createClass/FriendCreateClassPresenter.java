/*
 * Connects the create-class screen to CreateClassDS. Each request uses a RequestListner tagged
 * with the view's request tag, and its callbacks drive the view. getClassInfo shows a loading
 * state and fills the grade label. createChildOrg shows a wait dialog and, on success, hands the
 * returned dialog id to the view's success hint.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.createClass.CreateClassDS;
import cn.com.jalmevan.relation.model.createClass.CreateClassResultBean;
import cn.com.jalmevan.relation.model.createClass.GradeHintBean;

public class FriendCreateClassPresenter implements IFriendCreateClassContract.IPresenter {

    private String mTag;
    private IFriendCreateClassContract.IView mView;

    public FriendCreateClassPresenter(IFriendCreateClassContract.IView v, String tag) {
        mView = v;
        mTag = tag;
    }

    @Override
    public void getClassInfo(String orgId) {
        // onSuccess fills the label, and onEnd then picks the page state from the result.
        CreateClassDS.getGradeHint(orgId, new RequestListner<GradeHintBean>(mTag, GradeHintBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    // Other failures still show the form, but with a blank grade label and the
                    // server message as a toast.
                    mView.showSuccessView();
                    mView.showClassInfo("");
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(GradeHintBean gradeHintBean) throws Exception {
                mView.showClassInfo(gradeHintBean.getName());
                return super.onSuccess(gradeHintBean);
            }
        });
    }

    @Override
    public void createChildOrg(String org_id, String name, String image, String dialog_id, String identity_name, String identity_number) {
        CreateClassDS.createClass(org_id, name, image, dialog_id, identity_name, identity_number, new RequestListner<CreateClassResultBean>(mTag, CreateClassResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("创建中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The wait dialog is dismissed on every outcome; only failures get a toast.
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    mView.toast(resultMessage.getMessage());
                }
            }


            @Override
            public boolean onSuccess(CreateClassResultBean createClassResultBean) throws Exception {
                // The dialog id from the response is what the success popup later uses to open the
                // chat.
                mView.showCreateSuccessHint(createClassResultBean.getDialogId());
                return super.onSuccess(createClassResultBean);
            }
        });
    }
}
