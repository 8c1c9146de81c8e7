/*
 * Forwards a message to a newly picked chat. Commit first opens a confirm dialog, and only on
 * confirm does the inherited group-creation commit run. The resulting single or group chat is
 * either returned to the caller as a MsgDialogBean result when "key-int" is 1, or the stored
 * MsgAddBean is forwarded to it through the send presenter.
 */
package cn.com.jalmevan.relation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imfunctions.ImSendOtherContract;
import cn.com.jalmevan.im.imfunctions.ImSendOtherPresenter;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.widget.dialog.CstDialog;

public class FriendCASMGroupChatFragment extends FriendBasePickPeopleFragment<FriendCASMGroupChatPresenterImpl> implements ImSendOtherContract.IView {

    private MsgAddBean msgAddBean;
    private String did;
    private ImSendOtherContract.IPresenter presenter;
    private CstDialog cstDialog;
    /**
     * Bundle.getInt returns 0 for a missing key, so once arguments exist the value is 0 or the
     * passed value; only 1 selects the return-as-result path.
     */
    private int isFromSelectDialog = -1;//如果等于1  则是给选择聊天选人返回的时候使用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so the base class has already filled mAddedMembersId from the
        // same arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            did = arguments.getString("key-id");
            msgAddBean = arguments.getParcelable("key-bean");
            isFromSelectDialog = arguments.getInt("key-int");
        }
        presenter = new ImSendOtherPresenter(this, requestTag);
    }

    @Override
    protected FriendCASMGroupChatPresenterImpl getPresenter() {
        // Each call builds a new presenter over the current map and id list. Passing this as the
        // second view makes commit ask sendMessage for confirmation first.
        return new FriendCASMGroupChatPresenterImpl(mSelectDatas, mAddedMembersId, this, this, requestTag);
    }

    @Override
    protected String getPageName() {
        return "朋友-转发-创建群聊";
    }


    @Override
    public void jumpToGroupChat(String did) {

        // Describes the new group chat: chat type 1, business type "104", org type 1.
        MsgDialogBean msgDialogBean = new MsgDialogBean();
        msgDialogBean.setDid(did);
        msgDialogBean.setChatType(1);
        msgDialogBean.setBussType("104");
        msgDialogBean.setOrgType(1);
        if (isFromSelectDialog == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key-bean", msgDialogBean);
            finishAllWithResult(bundle);
        } else {
            presenter.sendOther(msgDialogBean, msgAddBean);
        }
    }

    @Override
    public void jumpToSingleChat(String uid) {
        // A single chat's dialog id is derived from the current user and the target user, with
        // chat type 0 and business type "104".
        String sigleDid = ImDBManager.getSigleDid(Constant.userId,
                uid, 0, "104");

        MsgDialogBean msgDialogBean = new MsgDialogBean();
        msgDialogBean.setDid(sigleDid);
        msgDialogBean.setChatType(0);
        msgDialogBean.setBussType("104");
        if (isFromSelectDialog == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key-bean", msgDialogBean);
            finishAllWithResult(bundle);
        } else {
            presenter.sendOther(msgDialogBean, msgAddBean);
        }
    }

    @Override
    public void sendMessage(String json) {
        sendMsg();
    }

    public void sendMsg() {
        // One dialog is created lazily and reused, and its title and listener are reset on every
        // show.
        if (cstDialog == null) {
            cstDialog = new CstDialog(mActivity);
        }
        cstDialog.setTitle("确定发送吗？");
        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Confirm calls the parent commit directly, so the confirm step is not shown
                // again. It uses a new presenter from getPresenter rather than mPresenter.
                getPresenter().superOnCommitBtnClick();
            }

            @Override
            public void onClickCancel() {
                dismiss();
            }
        });
        cstDialog.show();
    }

    public void dismiss() {
        if (null != cstDialog && cstDialog.isShowing()) {
            cstDialog.dismiss();
        }
    }

    @Override
    public void doFinishAll() {
        Intent ite = new Intent();
        ite.putExtra("key-boolean", true);
        mActivity.setResult(Activity.RESULT_OK, ite);
        finishAll();
    }

    @Override
    public void closeSelf() {

    }
}
