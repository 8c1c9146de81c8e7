/*
 * Forwards a message to a chosen dialog. sendOther stamps the given MsgAddBean in place with the
 * target's did, chat type and business type, the current user as sender and a timestamp client id.
 * It then builds a local MsgBean copy. sendMsg stores that copy locally, sends the MsgAddBean
 * through ImSendMsgManager, and on reply stores the copy again with status 0 or 1. Only success
 * closes the flow, through IView.doFinishAll after a 500 ms delay.
 */
package cn.com.jalmevan.im.imfunctions;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.MsgAddResultBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

public class ImSendOtherPresenter implements ImSendOtherContract.IPresenter,ImMsgTypes{

    private ImSendOtherContract.IView iView;

    public ImSendOtherPresenter(ImSendOtherContract.IView iView,String requestTag) {
        this.iView = iView;
    }

    public void sendOther(MsgDialogBean msgDialogBean, MsgAddBean msgAddBean){

        // If either bean is null nothing happens, and no wait dialog is shown.
        if(msgDialogBean!=null&&msgAddBean!=null){
            msgAddBean.setDid(msgDialogBean.getDid());
            msgAddBean.setFrom(Constant.userId);
            msgAddBean.setChat_type(msgDialogBean.getChatType());
            // The client id is the current time in milliseconds as a decimal string, for example
            // "123456789". The same value fills several id fields of the local copy.
            msgAddBean.setClient_msg_id(System.currentTimeMillis()+"");
            msgAddBean.setBuss_type(msgDialogBean.getBussType());

            MsgBean bean=getTmpMsgBean(msgAddBean,msgDialogBean);
            sendMsg(bean,msgAddBean);
        }
    }

    private void sendMsg(final MsgBean bean,MsgAddBean msgAddBean){
        // The wait dialog opens before the local insert and the send, and every reply path
        // replaces its text.
        iView.showWaitDialog("请稍后...");
        // The local copy is handled before any server reply, with the status set in its
        // constructor.
        MsgHandlerManager.getInstance().handleMsgFromLocal(bean);
        if (msgAddBean!=null){
            ImSendMsgManager.getInstance().sendChatMsg(msgAddBean, new ImSendMsgManager.OnSendMsgListener() {
                @Override
                public void onSuccess(MsgAddResultBean msgAddResultBean) {
                    //发送成功
                    if (msgAddResultBean != null && msgAddResultBean.isSuccess()) {
                        // On success the status is set to 0 and the message is stored again while
                        // it still has its client id, which the local store matches it by, so the
                        // sent state is saved; then the client id is cleared.
                        bean.setMsgStatus(0);
                        MsgHandlerManager.getInstance().handleMsgFromLocal(bean);
                        bean.setCMsgId("");
                        iView.showWaitDialog("转发成功");
                        iView.getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                            @Override
                            public void onDeal() {
                                iView.doFinishAll();
                            }
                        });
                    } else {
                        // A null result or an unsuccessful result is handled like onFailed: status
                        // 1, the local copy is stored again, and a failure text is shown.
                        bean.setMsgStatus(1);
                        iView.showWaitDialog("转发失败");
                        MsgHandlerManager.getInstance().handleMsgFromLocal(bean);
                        // On failure the dialog closes after 500 ms without finishing, so the
                        // picker stays open.
                        iView.getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                            @Override
                            public void onDeal() {}
                        });
                    }
                }

                @Override
                public void onFailed(ResultMessage resultMessage) {
                    bean.setMsgStatus(1);
                    iView.showWaitDialog("转发失败");
                    MsgHandlerManager.getInstance().handleMsgFromLocal(bean);
                    iView.getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                        @Override
                        public void onDeal() {}
                    });
                }
            },"");

        }
    }


    //生成本地临时消息,消息id取客户端生成的id
    private MsgBean getTmpMsgBean(MsgAddBean sendMsg,MsgDialogBean data) {
        // All six sender and group fields start empty. Chat types other than 0 and 1 leave them
        // that way.
        String groupName = "";
        String groupId = "";
        String groupAvatar = "";
        String from = "";
        String fromName = "";
        String fromAvatar = "";

        // In chat type 1 the sender is the current user and the group fields describe the target
        // dialog.
        if (sendMsg.getChat_type() == 1) {
            from = Constant.userId;
            fromName = Constant.userName;
            fromAvatar = Constant.userAvatar;

            groupId = data.getDid();
            groupAvatar = data.getIcon();
            groupName = data.getName();
        } else if (sendMsg.getChat_type() == 0) {

            // In chat type 0 the from fields describe the peer dialog, and the group fields stay
            // empty.
            from = data.getToUserId();
            fromName = data.getName();
            fromAvatar = data.getIcon();
        }
        // Fills the shared Constant.userName from the local user record when it is empty. The
        // change lasts beyond this call.
        if(TextUtils.isEmpty(Constant.userName)){
            BaseUserBean baseUserBean= BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(Constant.userId);
            if(baseUserBean!=null)  Constant.userName=baseUserBean.getName();
        }
        // The client id is passed in several positions and the current user id in two, alongside
        // the sender and group fields chosen above.
        return new MsgBean(sendMsg.getDid(), sendMsg.getClient_msg_id(), Constant.userId,
                Constant.userId, sendMsg.getChat_type(), sendMsg.getC_type(),
                sendMsg.getBody(), sendMsg.getClient_msg_id(), sendMsg.getBuss_type() + "", sendMsg.getClient_msg_id(),
                sendMsg.getClient_msg_id(), 2, fromName, from, fromAvatar, groupId,
                groupAvatar, groupName, 0, true, false, 0);
    }

}
