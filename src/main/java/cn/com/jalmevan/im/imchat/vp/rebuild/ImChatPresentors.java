/*
 * Coordinates a chat screen's message actions by building sub-presenters that share one view, then
 * delegating to them. The constructor wires the send, recording, photo, mention, gift and show-sb
 * presenters together, and the send presenter is also reused by recording and by the long-press
 * and resend paths. A long press opens a reusable operation dialog whose callbacks go either to
 * the send presenter or to other screens. Taps on location, shared and gift messages parse the
 * JSON body and jump to a matching screen; gift taps first write the gift context into static
 * Constant fields. Resend asks for confirmation through a reusable dialog, which destroy
 * dismisses.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.db.modle.SharedMessage;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.vp.ReportContentBean;
import cn.com.jalmevan.im.imgift.getdetail.ImNewGiftDialog;
import cn.com.jalmevan.im.immodel.GiftNewGetMessage;
import cn.com.jalmevan.im.immodel.GiftSendNewMessage;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.ImOperationDialog;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ImChatPresentors implements ImMsgTypes {

    /**
     * Chat view shared with every sub-presenter; it supplies the activity used for dialogs and
     * jumps.
     */
    protected final IImChatContacts.IImchatView view;

    public ImRecordingPresentor imRecordingPresentor;

    public IPhotoContract.IPresenter photoPresenter;
    public IImChatContacts.IImSendPresentor     imSendPresentor;
    public IImChatContacts.IShowSbPresentor    showSbPresentor;
    public IImChatContacts.IImAtPresenter      iImAtPresenter;
    public ImGiftPresentor     imGiftPresentor;
    /**
     * Created on the first long press and reused after that, so its org type comes from the
     * conversation of that first message only.
     */
    private ImOperationDialog  imOperationDialog;
    /**
     * Resend confirmation dialog, created lazily and reused; destroy dismisses it if it is
     * showing.
     */
    private CstDialog          cstDialog;

    public ImChatPresentors(IImChatContacts.IImchatView view, List<MsgBean> data) {
        this.view = view;
        // Built first because ImSendPresentor takes it as a constructor argument.
        showSbPresentor = new ShowSbPresentor(view);

        photoPresenter = new PhotoPresenter(view);
        imSendPresentor = new ImSendPresentor(view, data, showSbPresentor);
        // The cast holds because imSendPresentor was assigned an ImSendPresentor two lines above.
        imRecordingPresentor = new ImRecordingPresentor(view, (ImSendPresentor) imSendPresentor);
        iImAtPresenter = new ImAtPresenter(view);
        imGiftPresentor = new ImGiftPresentor(view);

    }

    /**
     * A fresh listener is set on every call, so the dialog's callbacks always act on the message
     * from the current long press.
     */
    public void onLongItemClick(final int postion, final MsgBean bean, int viewHeight) {
        Activity mActivity = view.getBaseActivity();
        Activity activity = mActivity;
        if (imOperationDialog == null) {
            imOperationDialog = new ImOperationDialog(activity);

            // Looks up the conversation by the message's did; its org type is set into the dialog
            // only when the dialog is created.
            MsgDialogBean msgDialogBean = ImDBManager.getInstance().getDialogById(bean.getDid());

            imOperationDialog.setOrType(msgDialogBean.getOrgType());
        }
        imOperationDialog.setOperationListener(new ImOperationDialog.OperationListener() {

            @Override
            public void onDel(MsgBean msgBean) {
                if (imSendPresentor != null) {
                    // Uses the captured long-pressed bean rather than the callback argument; copy
                    // and repeal do the same.
                    imSendPresentor.delMsg(bean);
                }
            }

            @Override
            public void onCopy(MsgBean msgBean) {
                if (imSendPresentor != null) {
                    imSendPresentor.copyMsg(bean);
                }
            }

            @Override
            public void onSendOther(MsgBean msgBean) {
                if (imSendPresentor != null) {

                    // cType 1 bodies are parsed as MsgTextBean JSON, their pos and uids are
                    // cleared, and the body is re-serialised before forwarding, so the message
                    // object itself is changed.
                    if (msgBean != null && msgBean.getCType() == 1) {
                        if (!TextUtils.isEmpty(msgBean.getBody())) {
                            MsgTextBean msgTextBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
                            msgTextBean.setPos(null);
                            msgTextBean.setUids(null);
                            msgBean.setBody(Constant.gson.toJson(msgTextBean));
                        }
                    }

                    JumpUtils.toImSendOther(activity, msgBean.getDid(), MsgBeanConverterUtils.getMsgAddBean(msgBean));
                }
            }

            @Override
            public void report(MsgBean msgBean) {
                if (imSendPresentor != null) {
                    // Report goes ahead only when ImParserContentUtils yields content for this
                    // message; otherwise the callback does nothing.
                    ReportContentBean bean = ImParserContentUtils.getContent(msgBean);
                    if (bean != null) {
                        JumpUtils.toReportFragment(activity, msgBean.getDid(), msgBean.getUserId(), bean);
                    }

                }
            }

            @Override
            public void onRepeal(MsgBean msgBean) {
                if (imSendPresentor != null) {
                    imSendPresentor.repealMsg(bean);
                }
            }

            @Override
            public void onCollect(MsgBean msgBean) {

            }
        });
        imOperationDialog.show(bean);
    }

    /**
     * Chooses the jump target from the tapped message's cType; other types fall through with no
     * action. toName and toIcon are used only for gift messages in single chats.
     */
    public void onItemClickJump(int postion, MsgBean bean, String toName, String toIcon) {
        Activity mActivity = view.getBaseActivity();
        if (bean == null || mActivity == null) {
            return;
        }

        if (bean.getCType() == MSG_CHAT_LOCAATION) {
            // The body is parsed as LocationMsg, and its point info string is passed to the
            // location screen.
            LocationMsg locationMsg = Constant.gson.fromJson(bean.getBody(), LocationMsg.class);
            if (locationMsg != null) {
                JumpUtils.toLocationActivity(view.getBaseActivity(), locationMsg.getPointInfo().toString());
            }
        } else if (bean.getCType() == MSG_CHAT_SHARED) {
            SharedMessage sharedMessage = Constant.gson.fromJson(bean.getBody(), SharedMessage.class);
            if (sharedMessage != null) {
                // Supported shares jump on their own; any other share is mapped to an Intent built
                // from its jump type, parameters and title, with a toast when no Intent results.
                if (sharedMessage.isSupported()) {
                    sharedMessage.JumpTo(mActivity);
                } else {
                    Intent intent = AppMsgJumpUtils.getIntent(mActivity, sharedMessage.getJumpType(), sharedMessage.getJumpParas(),sharedMessage.getTitle());
                    if (intent != null) {
                        mActivity.startActivity(intent);
                    } else {
                        AlyToast.show("暂不支持");
                    }
                }
            }
        }else if (bean.getCType() == MSG_CHAT_NEW_GIFT_SEND) {
            if(!TextUtils.isEmpty(bean.getBody())){
                GiftSendNewMessage giftSendNewMessage=Constant.gson.fromJson(bean.getBody(), GiftSendNewMessage.class);
                if(giftSendNewMessage!=null){
                    // Gift context is kept in static Constant fields for the screens opened below.
                    // In non-single chats the other party's name and avatar are reset to empty, so
                    // values from an earlier tap do not linger.
                    Constant.imGiftDid=bean.getDid();
                    Constant.imGiftPackageId=giftSendNewMessage.getPackage_id();
                    if(bean.getChatType()==MSG_SIGLE){
                        Constant.imGiftOtherUserName=toName;
                        Constant.imGiftOtherAvatar=toIcon;
                    }else{
                        Constant.imGiftOtherUserName="";
                        Constant.imGiftOtherAvatar="";
                    }
                    BaseUserBean baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(bean.getFrom());
                    // Group gifts and gifts sponsored by someone else open the claim dialog; only
                    // a single-chat gift sponsored by the current user goes straight to the detail
                    // screen.
                    if(bean.isGroupMsg()||!giftSendNewMessage.getSponsor_id().equals(Constant.userId)) {
                        new ImNewGiftDialog(mActivity, view.getRequestTag()).
                                setSenderUserInfo(baseUserBean).
                                setGift(giftSendNewMessage).
                                setMsgBean(bean).
                                setShowSbView(view).
                                setShowSbPresentor(showSbPresentor).
                                show();
                    }else{
                        JumpUtils.toImGetGiftDetailFragmentForResult(mActivity, giftSendNewMessage.getSponsor_id(), giftSendNewMessage.getPackage_id()
                                , baseUserBean);
                    }
                }
            }
        }else if (bean.getCType() == MSG_CHAT_NEW_GIFT_GET) {
            if(!TextUtils.isEmpty(bean.getBody())){
                GiftNewGetMessage giftGetMessage=Constant.gson.fromJson(bean.getBody(), GiftNewGetMessage.class);
                if(giftGetMessage!=null){
                    Constant.imGiftDid=bean.getDid();
                    // Unlike the send branch, taps on a received gift also record the chat type as
                    // the gift scene type, and they always open the detail screen.
                    Constant.imGiftSceneType=bean.getChatType();
                    Constant.imGiftPackageId=giftGetMessage.getPackage_id();
                    if(bean.getChatType()==MSG_SIGLE){
                        Constant.imGiftOtherUserName=toName;
                        Constant.imGiftOtherAvatar=toIcon;
                    }else{
                        Constant.imGiftOtherUserName="";
                        Constant.imGiftOtherAvatar="";
                    }
                    BaseUserBean baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(bean.getFrom());
                    JumpUtils.toImGetGiftDetailFragmentForResult(mActivity, giftGetMessage.getSponsor_id(), giftGetMessage.getPackage_id()
                            , baseUserBean);
                }
            }
        }
    }


    /**
     * The listener is replaced on each call, so confirming resends the bean from the latest call
     * even though the dialog instance is reused.
     */
    public void resendMsg(final MsgBean bean, int postion) {
        Activity activity = view.getBaseActivity();
        if (cstDialog == null) {
            cstDialog = new CstDialog(activity);
        }

        cstDialog.setTitle("重新发送该消息？");

        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                imSendPresentor.reSendMsg(bean);
            }

            @Override
            public void onClickCancel() {

            }
        });
        cstDialog.show();
    }

    /**
     * Only the resend dialog is dismissed here; the operation dialog is left as it is.
     */
    public void destroy() {
        if (cstDialog != null && cstDialog.isShowing()) {
            cstDialog.dismiss();
        }
    }
}
