/*
 * Adds the picked users to a group chat. The selection map is shared with the fragment, and its
 * keys at commit time are sent with the dialog id to OrgDS.addGroupMembersChat. A wait dialog
 * covers the request. On failure the view shows a toast with the server message; on success it
 * closes itself.
 */
package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.HashMap;

public class FriendAddMembersPresenter implements FriendBasePickPeopleContract.IPresenter {
    /**
     * 所有已经选择的项
     */
    protected HashMap<String, FUserBean> mSelectDatas;
    protected FriendBasePickPeopleContract.IView mView;
    protected String mTag;
    protected String mDialogId;


    public FriendAddMembersPresenter(
            HashMap<String, FUserBean> selectDatas,
            String dialogId,
            FriendBasePickPeopleContract.IView iView, String tag) {
        mSelectDatas = selectDatas;
        mDialogId = dialogId;
        mView = iView;
        mTag = tag;
    }


    @Override
    public void onCommitBtnClick() {
        // Unlike the guide presenters, this listener is built without the request tag.
        OrgDS.addGroupMembersChat(mDialogId, mSelectDatas.keySet(), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("加入中...");
            }

            @Override
            public void onEnd(ResultMessage loadResultMessage) {
                super.onEnd(loadResultMessage);
                // The dialog is dismissed before branching, so it closes on both success and
                // failure.
                mView.dismissWaitDialog();
                if (!loadResultMessage.isSuccess()) {
                    mView.toast("加入失败："+loadResultMessage.getMessage());
                } else {
                    mView.closeSelf();
                }

            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // Adds nothing to the base behaviour; the outcome is handled entirely in onEnd.
                return super.onSuccess(s);
            }
        });
    }
}
