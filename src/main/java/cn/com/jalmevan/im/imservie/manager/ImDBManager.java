package cn.com.jalmevan.im.imservie.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.MsgBeanContentProvider;
import cn.com.jalmevan.db.MsgDialogBeanContentProvider;
import cn.com.jalmevan.db.dao.MsgBeanDao;
import cn.com.jalmevan.db.dao.MsgDialogBeanDao;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImBaseManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;
import cn.com.jalmevan.im.imdialog.folder.ImFolderUtils;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.immodel.AudioMsgBean;
import cn.com.jalmevan.im.immodel.AudioSendMsgBean;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.im.immodel.GroupCreateMessage;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.im.immodel.MsgImgBean;
import cn.com.jalmevan.im.immodel.MsgPageFolderConfigBean;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.immodel.PerFolderConfigBean;
import cn.com.jalmevan.im.immodel.SigleLoginMsg;
import cn.com.jalmevan.im.utils.ImOffLineDialog;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import com.google.gson.Gson;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImDBManager extends ImBaseManager implements ImMsgTypes {

    private Context context;
    private final String TAG = "IM___BUG";

    private Handler handler = new Handler();

    public void setContext(Context context) {
        this.context = context;
    }


    public static ImDBManager instance;


    private ImDBManager() {
    }

    public static ImDBManager getInstance() {
        if (instance == null) {
            synchronized (ImDBManager.class) {
                if (instance == null) {
                    instance = new ImDBManager();
                }
            }
        }
        return instance;
    }

    private MsgBeanDao msgBeanDao;

    private MsgDialogBeanDao dialogBeanDao;

    private ImOffLineDialog offLineDialog;

    public void procEntryBatchMsg(List<MsgBean> msgBeens) {
        LogUtils.e("db___bg", "name:" + Thread.currentThread()
                .getName());
        if (msgBeanDao == null || dialogBeanDao == null) {
            return;
        }
        if (msgBeens == null || msgBeens.isEmpty()) {
            return;
        }
        for (MsgBean msgBean : msgBeens) {
            if (msgBean != null) {
                if (msgBean.getMsgId() != null) {
                    procEntryBMsg(msgBean);
                }
            }
        }
    }


    private void procSigleLogin(MsgBean msgBean) {
        if (context == null) {
            return;
        }
        String body = msgBean.getBody();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        SigleLoginMsg sigleLoginMsg = new Gson().fromJson(body, SigleLoginMsg.class);
        if (sigleLoginMsg == null) {
            return;
        }
        if (!sigleLoginMsg.isOffLine()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                UserInfoSettingUtils.loginOut();
                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bundle.putString("key_loginout", sigleLoginMsg.getTips());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public int getUnreadCountByDidUid(String did) {
        int newCt = 0;
        if (!TextUtils.isEmpty(did) && dialogBeanDao != null) {
            MsgDialogBean msgDialogBean = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.Did.eq(did))
                    .build()
                    .unique();
            if (msgDialogBean != null)
                newCt = msgDialogBean.getNewCt();
        }
        return newCt;
    }

    private ContentResolver contentresolver;

    private int sum = 0;


    public void procEntryBMsg(MsgBean msgBean) {
        try {
            if (msgBeanDao == null || dialogBeanDao == null) {
                return;
            }
            if (msgBean != null && msgBean.isSigleLogin()) {
                procSigleLogin(msgBean);
                saveMsg(msgBean);
                LogUtils.e("IM___", msgBean.toString());
                return;
            }
            if (msgBean != null) {
                msgBean.setDel(false);
            }
            if (msgBean.getCType() == MSG_CHAT_SINGLE) {
                procSaveMsg(msgBean, false, false);
            } else if (msgBean.isChatMsg()) {
                if (msgBean.isSendFromLocal()) {
                    procSaveMineMsgLocal(msgBean);
                } else {
                    procSaveChatMsgFromNet(msgBean);
                }
            } else {
                procOtherMsg(msgBean);
            }
        } catch (Exception e) {
        }

    }


    public void procOtherMsg(MsgBean msgBean) {
        if (msgBean.getChatType() == MSG_BBS) {
            procBBsMsg(msgBean);
        } else if (msgBean.getChatType() == MSG_SYS) {
            proSYSMsg(msgBean);
        } else if (msgBean.getChatType() == MSG_ACCOUT || msgBean.getChatType() == MSG_ORDER_NOTICE || msgBean
                .getChatType() == MSG_DELIVER_REQ) {
            procBuyBuss(msgBean);
        } else if (msgBean.getChatType() == MSG_ROBOT) {
            procRobotMsg(msgBean);
        } else if (msgBean.getCType() == 431) {
            if (msgBean != null) {
                msgBean.setIsRead(true);
                msgBeanDao.insertOrReplace(msgBean);
            }
        } else {
            proUnSupportMsg(msgBean);
        }
    }

    private void proUnSupportMsg(MsgBean msgBean) {
        MsgDialogBean needSave = msgBean.getMsgDialogBean();
        needSave.setContent(ImParserContentUtils.getDialogContent(msgBean));

        if (checkDialogById(msgBean.getDid())) {
            //存在修改则更新对话列表时间
            MsgDialogBean tmpDialogBean = getDialogById(msgBean.getDid());
            tmpDialogBean.setCTime(needSave.getCTime());
            tmpDialogBean.setContent(needSave.getContent());
            needSave = tmpDialogBean;
        } else {
            GroupBean groupBean = GroupBeanManager.getInstance()
                    .getSyncGroupBean(needSave.getDid(), false);
            needSave.setIcon(groupBean.getIcon());
            needSave.setName(groupBean.getName());
        }
        msgBean.setMsgStatus(0);
        procSaveMsg(msgBean, true, false);
        proSaveNetMsgDialog(needSave, true, true);
    }

    public void procRobotMsg(MsgBean msgBean) {
        MsgDialogBean dialogBean = msgBean.getMsgDialogBean();
        dialogBean.setName("示例团队");
        msgBean.setMsgStatus(0);
        dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        procSaveMsg(msgBean, true, false);
        proSaveNetMsgDialog(dialogBean, true, true);
    }


    public void procBBsMsg(MsgBean msgBean) {
        MsgDialogBean dialogBean = msgBean.getMsgDialogBean();
        dialogBean.setName("社区相关");
        msgBean.setMsgStatus(0);
        dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        procSaveMsg(msgBean, true, false);
        proSaveNetMsgDialog(dialogBean, true, true);
    }


    public void proSYSMsg(MsgBean msgBean) {
        MsgDialogBean dialogBean = msgBean.getMsgDialogBean();
        dialogBean.setName("系统通知");
        msgBean.setMsgStatus(0);
        dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        procSaveMsg(msgBean, true, false);
        proSaveNetMsgDialog(dialogBean, true, true);
    }


    private void procBuyBuss(MsgBean msgBean) {
        if (msgBean != null) {
            MsgDialogBean needSave = msgBean.getMsgDialogBean();
            needSave.setContent(ImParserContentUtils.getDialogContent(msgBean));
            if (checkDialogById(msgBean.getDid())) {
                //存在修改则更新对话列表时间
                MsgDialogBean tmpDialogBean = getDialogById(msgBean.getDid());
                tmpDialogBean.setCTime(needSave.getCTime());
                tmpDialogBean.setContent(needSave.getContent());
                needSave = tmpDialogBean;
            } else {
                GroupBean groupBean = GroupBeanManager.getInstance()
                        .getSyncGroupBean(needSave.getDid(), false);
                needSave.setIcon(groupBean.getIcon());
                needSave.setName(groupBean.getName());
            }
            msgBean.setMsgStatus(0);
            procSaveMsg(msgBean, true, false);
            proSaveNetMsgDialog(needSave, true, true);
        }
    }


    /***
     *  处理从本地直接发送消息，msg 地型为消息，
     *  消息是自己发送
     *  消息有msg
     * @param msgBean
     */
    public void procSaveMineMsgLocal(MsgBean msgBean) {
        if (msgBean == null || !msgBean.isChatMsg() || !msgBean.isMine()) {
            LogUtils.e(TAG, "【procSaveMineMsgLocal】： msgBean not from mine");
            return;
        }
        msgBean.setDel(false);
        msgBean.setIsRead(true);
        String cmsgId = msgBean.getCMsgId();
        String did = msgBean.getDid();
        if (TextUtils.isEmpty(cmsgId) || TextUtils.isEmpty(did) || !msgBean.isSendFromLocal()) {
            LogUtils.e(TAG, "【procSaveMineMsgLocal】： cmsgId nq MsgId");
            return;
        }
        if (msgBean.getCType() == MSG_CHAT_GRUOP_CREATE && checkDialogById(msgBean.getDid())) {
            return;
        }
        if (checkMsgById(cmsgId)) {
            MsgBean tmpMsgBean = getMsgByClinetId(cmsgId);
            if (tmpMsgBean.getMsgId()
                    .equals(tmpMsgBean.getCMsgId())) {
            }
            if (tmpMsgBean != null) {
                tmpMsgBean.setCTime(msgBean.getCTime());
                tmpMsgBean.setBody(msgBean.getBody());
                procSaveMsg(tmpMsgBean, false, true);
            } else {
                LogUtils.e(TAG, "【procSaveMineMsgLocal】： getMsgByClinetId is null");
            }
        } else {
            procSaveMsg(msgBean, false, true);
        }
        proSaveLocalMsgDialogNotify(msgBean, true);
    }


    public String getNewsetVersion() {
        List<MsgBean> list = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.MsgStatus.eq(0))
                .orderDesc(MsgBeanDao.Properties.MsgId)
                .limit(1)
                .build()
                .list();
        String msgId = "";
        if (list != null && !list.isEmpty()) {
            if (list.get(0) != null) {
                msgId = list.get(0)
                        .getMsgId();
                msgId = TextUtils.isEmpty(msgId) ? "" : msgId;
            }
        }
        return msgId;
    }

    public void delLocalMsg(MsgBean delMsg) {
        if (delMsg == null || TextUtils.isEmpty(delMsg.getMsgId()) || !checkMsgById(delMsg.getMsgId())) {
            return;
        }
        MsgBean msgBean = getMsgByMsgId(delMsg.getMsgId());
        if (msgBean != null) {
            msgBean.setDel(true);
            msgBeanDao.insertOrReplace(msgBean);
        }
        String needModifyDid = delMsg.getDid();

        if (TextUtils.isEmpty(needModifyDid) || !checkDialogById(needModifyDid)) {
            return;
        }

        MsgDialogBean needModifyDialogBean = getDialogById(needModifyDid);
        if (needModifyDialogBean == null || needModifyDialogBean.isNewer(msgBean.getCTime())) {
            return;
        }
        MsgBean olderMsg = getNewestDialogById(needModifyDid);
        if (olderMsg != null) {
            needModifyDialogBean.setContent(ImParserContentUtils.getDialogContent(olderMsg));
            needModifyDialogBean.setCTime(olderMsg.getCTime());
            needModifyDialogBean.setMsgChanged(0);
            needModifyDialogBean.setNewCt(0);
            dialogBeanDao.insertOrReplace(needModifyDialogBean);
            notifyDialog(needModifyDialogBean);
        } else {
            deleteDialog(needModifyDid);
            EventBus.getDefault().post(new DilaogEvent(needModifyDid));
            notifyDialog(needModifyDialogBean);
        }
    }


    private void procSaveChatMsgFromNet(MsgBean msgBean) {
        if (msgBeanDao == null || dialogBeanDao == null) {
            return;
        }
        if (msgBean == null || !msgBean.isChatMsg()) {
            return;
        }
        if (msgBean.getCType() == 431) {
            procOtherMsg(msgBean);
            return;
        }

        msgBean.setMsgStatus(0);
        String cMsgId = msgBean.getCMsgId();
        boolean isNotifyMsg = true;
        boolean isFromMine = msgBean.isMine();
        if (checkMsgById(msgBean.getMsgId())) {
            //有相同消息  则停止继续进行
            return;
        }
        if (checkMsgById(cMsgId) && isFromMine) {
            msgBeanDao.deleteByKey(cMsgId);
            msgBean.setCMsgId("");
            isNotifyMsg = false;
            msgBean.setIsRead(true);
        } else {
            msgBean.setIsRead(false);
        }
        if (msgBean.isGroupMsg() && msgBean.getCType() == MSG_CHAT_GRUOP_CREATE && isFromMine && checkDialogById(msgBean.getDid())) {
            MsgDialogBean msgDialogBean = getDialogById(msgBean.getDid());
            if (msgDialogBean != null) {
                if (!TextUtils.isEmpty(msgDialogBean.getMsgId())) {
                    msgBeanDao.deleteByKey(msgDialogBean.getMsgId());
                }
                dialogBeanDao.deleteByKey(msgDialogBean.getDid());
                msgBean.setCMsgId("");
                msgBean.setIsRead(true);
                isNotifyMsg = false;
            }
        }
        if (msgBean.isSigleMsg()) {
            MsgDialogBean msgDialogBean = msgBean.getMsgDialogBean();
            msgDialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
            BaseUserBean baseUserBean;
            boolean finalIsNotifyMsg = isNotifyMsg;

            if (msgBean.isfromSys()) {
                msgBean.setFrom(msgBean.getToUserId());
            }
            //获取用户信息
            baseUserBean = BaseUserBeanManager.getInstance()
                    .getSyncBaseUserBean(msgBean.getToUserId());
            if (baseUserBean != null) {
                msgDialogBean.setUserBean(baseUserBean);
                msgBean.setUserBean(baseUserBean);
                procSaveMsg(msgBean, finalIsNotifyMsg, false);
                if (msgBean.getIsRead() && msgBean.isSelf()) {
                    msgDialogBean.setNewCt(0);
                } else {
                    msgDialogBean.setNewCt(1);
                }
                if (msgBean.getChatType() == 700) {
                    proSaveNetMsgDialog(msgDialogBean, true, false);
                } else {
                    proSaveNetMsgDialog(msgDialogBean, true, true);
                }

            }
        } else if (msgBean.isGroupMsg()) {
            boolean finalIsNotifyMsg = isNotifyMsg;
            BaseUserBean baseUserBean = null;
            if (!msgBean.isfromSys()) {
                //获取用户信息
                baseUserBean = BaseUserBeanManager.getInstance()
                        .getSyncBaseUserBean(msgBean.getFrom());
            }
            if (baseUserBean == null && !msgBean.isfromSys()) {
                return;
            }
            if (!msgBean.isfromSys()) {
                msgBean.setUserBean(baseUserBean);
            }
            //普通系统消息没有发送者
            //这里单独处理群管理相关消息
            MsgDialogBean msgDialogBean = procGroupManagerMsgFromNet(msgBean);
            if (!msgBean.isfromSys()) {
                msgDialogBean.setUserBean(baseUserBean);
                procAtTmpFunction(msgBean, msgDialogBean);
            }
            GroupBean groupBean = null;
            if (msgBean.isGroupManageMsg()) {
                groupBean = GroupBeanManager.getInstance()
                        .getSyncGroupBean(msgBean.getDid(), false);
            } else {
                groupBean = GroupBeanManager.getInstance()
                        .getSyncGroupBean(msgBean.getDid(), true);
            }
            if (groupBean == null) {
                if (msgBean.getCType() != MSG_CHAT_GROUP_MENBER_CHNAGE) {
                    //没有群信息时只保存消息，不更新对话
                    procSaveMsg(msgBean, false, false);
                    return;
                }
                groupBean = GroupBeanManager.getInstance()
                        .getGroupBeanFromLocal(msgBean.getDid());
                if (groupBean == null) {
                    return;
                }
            }
            boolean isNotify = finalIsNotifyMsg;
            if (msgBean.getCType() == MSG_CHAT_GROUP_NAME_CHANGED) {
                String changedName = msgBean.getGroupName();
                msgBean.setGroupBean(groupBean);
                msgBean.setGroupName(changedName);
                isNotify = true;
                msgBean.setIsRead(false);
                groupBean.setName(changedName);
            }
            msgDialogBean.setGroupBean(groupBean);
            if (msgBean.getCType() == MSG_CHAT_GROUP_NAME_CHANGED) {
                msgDialogBean.setName(msgBean.getGroupName());
            }
            if (msgBean.getIsRead() && msgBean.isSelf()) {
                msgDialogBean.setNewCt(0);
            } else {
                msgDialogBean.setNewCt(1);
            }
            procSaveMsg(msgBean, isNotify, false);
            proSaveNetMsgDialog(msgDialogBean, true, !msgBean.isGroupManageMsg());
        }
    }


    private MsgDialogBean procGroupManagerMsgFromNet(MsgBean msgBean) {
        MsgDialogBean msgDialogBean = msgBean.getMsgDialogBean();

        if (msgBean.getCType() == MSG_CHAT_GRUOP_CREATE) {
            String msgContent = ImParserContentUtils.getContentForCreateMember(msgBean);
            msgDialogBean.setContent(msgContent);
            GroupCreateMessage createMessage = Constant.gson.fromJson(msgBean.getBody(), GroupCreateMessage.class);
            if (createMessage != null) {
                createMessage.setContent(msgContent);
                msgBean.setBody(Constant.gson.toJson(createMessage));
            }
        } else if (msgBean.getCType() == MSG_CHAT_GROUP_MENBER_CHNAGE) {
            String msgContent = ImParserContentUtils.getMchangeGroupMsgContent(msgBean);
            if (TextUtils.isEmpty(msgContent)) {
                msgContent = "解析群成员数量改变信息失败";
            }
            msgDialogBean.setContent(msgContent);
        } else if (msgBean.getCType() == MSG_CHAT_GROUP_NAME_CHANGED) {
            String msgContent = ImParserContentUtils.getMNameChangeGroupMsgContent(msgBean);
            if (TextUtils.isEmpty(msgContent)) {
                msgContent = "解析群名称信息失败";
            }
            msgDialogBean.setName(msgBean.getGroupName());
            msgDialogBean.setContent(msgContent);
        } else if (msgBean.getCType() == MSG_CHAT_GROUP_TYPE_CHNAGE) {
            String msgContent = ImParserContentUtils.getGroupTypeChangeMsgContent(msgBean);
            if (TextUtils.isEmpty(msgContent)) {
                msgContent = "解析群类型信息失败";
            }
            msgDialogBean.setContent(msgContent);
        } else if (msgBean.getCType() == MSG_CHAT_GROUP_ADMIN_CHNAGE) {
            String msgContent = ImParserContentUtils.getGroupCreatorChangedcontent(msgBean);
            if (TextUtils.isEmpty(msgContent)) {
                msgContent = "解析群类型信息失败";
            }
            msgDialogBean.setContent(msgContent);
        } else {
            msgDialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        }
        return msgDialogBean;
    }

    /***
     * 只是单纯的插入内容
     * @param msgBean
     * @param isNofity
     * @param isFromLocal
     */
    private void procSaveMsg(MsgBean msgBean, boolean isNofity, boolean isFromLocal) {
        if (msgBeanDao == null || dialogBeanDao == null) {
            return;
        }
        if (!isFromLocal) {
            if (checkMsgById(msgBean.getMsgId())) {
                MsgBean tmpMsgBean = msgBeanDao.queryBuilder()
                        .where(MsgBeanDao.Properties.MsgId.eq(msgBean.getMsgId()))
                        .build()
                        .unique();//有的
                msgBean.setIsRead(tmpMsgBean.getIsRead());
            }
            if (msgBean.isChatMsg() && msgBean.isAudio()) {
                AudioSendMsgBean audioSendMsgBean = Constant.gson.fromJson(msgBean.getBody(), AudioSendMsgBean.class);
                if (audioSendMsgBean != null) {
                    AudioMsgBean audioMsgBean = audioSendMsgBean.getAudioMsgBean(msgBean.getFrom());
                    msgBean.setBody(Constant.gson.toJson(audioMsgBean));
                    if (msgBean.isMine() || isFromLocal) {
                        msgBean.setCstStatus(0);
                    } else {
                        msgBean.setCstStatus(1);
                    }
                }
            }
        }
        if (msgBeanDao != null) {
            msgBeanDao.insertOrReplace(msgBean);
            if (isNofity) {
                notifyMsg();
            }
        }
    }


    public void proSaveNetMsgDialogMsgFromSyncLogin(MsgDialogBean msgDialogBean) {
        if (msgDialogBean != null) {
            MsgDialogBean tmpMsgDialog = msgDialogBean;
            if (checkDialogById(msgDialogBean.getDid())) {
                tmpMsgDialog = getDialogById(msgDialogBean.getDid());
                if (tmpMsgDialog != null) {
                    tmpMsgDialog.setIsVoidDisturb(msgDialogBean.getIsVoidDisturb());
                    tmpMsgDialog.setName(msgDialogBean.getName());
                    tmpMsgDialog.setIcon(msgDialogBean.getIcon());
                    tmpMsgDialog.setMemCt(msgDialogBean.getMemCt());
                } else {
                    tmpMsgDialog = msgDialogBean;
                }
            }
            if (tmpMsgDialog != null) {
                if (tmpMsgDialog.getChatType() == MSG_SYS && TextUtils.isEmpty(tmpMsgDialog.getName())) {
                    tmpMsgDialog.setName("系统通知");
                } else if (tmpMsgDialog.getChatType() == MSG_BBS && TextUtils.isEmpty(tmpMsgDialog.getName())) {
                    tmpMsgDialog.setName("社区相关");
                }
            }
            if (dialogBeanDao != null) {
                dialogBeanDao.insertOrReplace(tmpMsgDialog);
            }
            notifyDialog(tmpMsgDialog);
        }
    }

    private void proSaveNetMsgDialog(MsgDialogBean msgDialogBean, boolean notify, boolean addNum) {
        if (msgDialogBean == null || TextUtils.isEmpty(msgDialogBean.getDid()) || msgBeanDao == null || dialogBeanDao == null) {
            return;
        }
        MsgDialogBean needUpateMsBean = null;
        if (checkDialogById(msgDialogBean.getDid())) {
            MsgDialogBean tmpBean = getDialogById(msgDialogBean.getDid());
            msgDialogBean.setIsVoidDisturb(tmpBean.getIsVoidDisturb());
            if (msgDialogBean.getExtralFlag() == 1 || tmpBean.getExtralFlag() == 1) {
                msgDialogBean.setExtralFlag(1);
                tmpBean.setExtralFlag(1);
            }
            if (tmpBean != null) {
                if (msgDialogBean.isNewer(tmpBean)) {
                    //msgDialogBean更打的
                    if (addNum) {
                        msgDialogBean.setNewCt(tmpBean.getNewCt() + msgDialogBean.getNewCt());
                    } else {
                        msgDialogBean.setNewCt(tmpBean.getNewCt());
                    }
                    msgDialogBean.setMsgChanged(0);
                    needUpateMsBean = msgDialogBean;
                } else {
                    //tmpBean更打的
                    if (!tmpBean.isSendSuccss() && tmpBean.isMine()) {
                        msgDialogBean.setNewCt(0);
                        msgDialogBean.setMsgChanged(0);
                        needUpateMsBean = msgDialogBean;
                    } else {
                        tmpBean.setLastId(msgDialogBean.getLastId());
                        if (!TextUtils.isEmpty(msgDialogBean.getName())) {}
                        if (addNum) {
                            tmpBean.setNewCt(tmpBean.getNewCt() + msgDialogBean.getNewCt());
                        } else {
                            tmpBean.setNewCt(tmpBean.getNewCt());
                        }
                        tmpBean.setMsgChanged(0);
                        if (msgDialogBean.getOrgType() != 1) {
                            tmpBean.setOrgType(msgDialogBean.getOrgType());
                        }
                        needUpateMsBean = tmpBean;
                    }
                }
            } else {
                //存在无对话的问题
                LogUtils.e(TAG, "getDialogById is null");
            }
        } else {
            msgDialogBean.setMsgChanged(0);
            if (addNum) {
                msgDialogBean.setNewCt(msgDialogBean.getNewCt());
            } else {
                msgDialogBean.setNewCt(0);
            }
            needUpateMsBean = msgDialogBean;
        }

        if (needUpateMsBean != null) {
            dialogBeanDao.insertOrReplace(needUpateMsBean);
            if (notify) {
                notifyDialog(needUpateMsBean);
            }
        }

    }

    private void proSaveLocalMsgDialogNotify(MsgBean msgBean, boolean isMine) {
        MsgDialogBean dialogBean;
        String did = msgBean.getDid();
        if (TextUtils.isEmpty(did)) {
            LogUtils.e(TAG, "【proSaveLocalMsgDialogNotify】： did is null");
            return;
        }
        if (checkDialogById(did)) {
            dialogBean = getDialogById(did);
            dialogBean.setLastId(msgBean.getFrom());
            if (dialogBean == null) {
                LogUtils.e(TAG, "【proSaveLocalMsgDialogNotify】： getDialogById is null");
                return;
            }
            dialogBean.setMsgId(msgBean.getMsgId());
            dialogBean.setCTime(msgBean.getCTime());
            dialogBean.setMsgStatus(msgBean.getMsgStatus());
            dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
            if (!isMine) {
                dialogBean.setNewCt(dialogBean.getNewCt() + 1);
            }
        } else {
            dialogBean = msgBean.getMsgDialogBean();
            if (msgBean.isGroupMsg()) {
                dialogBean.setName(msgBean.getGroupName());
            }
            dialogBean.setMsgStatus(msgBean.getMsgStatus());
            dialogBean.setContent(ImParserContentUtils.getContentForCreateMember(msgBean));
            if (!isMine) {
                dialogBean.setNewCt(1);
            } else {
                dialogBean.setNewCt(0);
            }
        }
        dialogBean.setMsgChanged(0);
        procFinalSaveMsgDialog(dialogBean, true);
    }

    private void procFinalSaveMsgDialog(MsgDialogBean dialogBean, boolean notify) {
        if (dialogBean != null && dialogBean.getDid() != null) {
            dialogBeanDao.insertOrReplace(dialogBean);
            if (notify) {
                notifyDialog(dialogBean);
            }
        } else {
            LogUtils.e(TAG, "【proSaveMsgDialogNotify】： did is null");
        }
    }

    /***
     * 群文本消息@自己时，清除@信息并标记对话
     * @param msgDialogBean
     */
    private void procAtTmpFunction(MsgBean msgBean, MsgDialogBean msgDialogBean) {
        if (msgBean.isGroupMsg() && msgBean.getCType() == MSG_CHAT_TYPE_TXT) {
            MsgTextBean msgTextBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
            if (msgTextBean != null && msgTextBean.isAtme()) {
                msgTextBean.setPos(null);
                msgTextBean.setUids(null);
                msgBean.setBody(Constant.gson.toJson(msgTextBean));
                msgDialogBean.setExtralFlag(1);
            }
        }
    }

    private void notifyDialog(MsgDialogBean msgDialogBean) {
        if (contentresolver == null) {
            contentresolver = context.getContentResolver();
        }
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra("key-bean", msgDialogBean);
            intent.setAction("cn.com.jalmevan.MESSAGE_ACTION");
            context.sendBroadcast(intent);
        }
        contentresolver.notifyChange(MsgDialogBeanContentProvider.CONTENT_URI, null, false);
    }


    private void notifyMsg() {
        if (contentresolver == null) {
            contentresolver = context.getContentResolver();
        }
        contentresolver.notifyChange(MsgBeanContentProvider.CONTENT_URI, null);
    }

    private boolean checkMsgByClientId(String cMsgId) {
        if (TextUtils.isEmpty(cMsgId)) {
            return false;
        }
        return msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.CMsgId.eq(cMsgId))
                .count() > 0;
    }

    public boolean checkMsgById(String msgId) {
        if (msgBeanDao == null || TextUtils.isEmpty(msgId)) {
            return false;
        } else {
            return msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.MsgId.eq(msgId))
                    .count() > 0;
        }
    }

    private MsgBean getMsgByClinetId(String cMsgId) {
        if (TextUtils.isEmpty(cMsgId)) {
            return null;
        }
        return msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.CMsgId.eq(cMsgId))
                .build()
                .unique();
    }

    private MsgBean getMsgByMsgId(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        return msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.MsgId.eq(msgId))
                .build()
                .unique();
    }

    private MsgBean getNewestDialogById(String did) {
        if (!TextUtils.isEmpty(did)) {
            List<MsgBean> list = msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.Did.eq(did))
                    .where(MsgBeanDao.Properties.IsDel.eq(false))
                    .orderDesc(MsgBeanDao.Properties.CTime)
                    .limit(1)
                    .build()
                    .list();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /****
     * 清除语音的cstStatus状态
     * @param msgBean
     */
    public void clearCstStatusFlag(MsgBean msgBean) {
        if (msgBean == null || !msgBean.isValid() || !checkMsgById(msgBean.getMsgId())) {
            return;
        }
        MsgBean saveM = getMsgByMsgId(msgBean.getMsgId());
        saveM.setCstStatus(0);
        msgBeanDao.insertOrReplace(saveM);
    }

    public List<MsgBean> getMsgBeanByDidPage(String did, String lastTime, final int DefaultSize) {
        LogUtils.e("dbtime", "getMsgBeanByDid:" + (System.currentTimeMillis()) + "--- begin");
        List<MsgBean> msgBeen = null;
        if (TextUtils.isEmpty(did)) {
            ///NOP
        } else {
            msgBeen = new ArrayList<>();
            QueryBuilder<MsgBean> queryBuilder;
            if (TextUtils.isEmpty(lastTime)) {
                queryBuilder = msgBeanDao.queryBuilder()
                        .where(MsgBeanDao.Properties.Did.eq(did))
                        .where(MsgBeanDao.Properties.CType.notEq(431))
                        .where(MsgBeanDao.Properties.IsDel.eq(false))
                        .where(MsgBeanDao.Properties.CType.notEq(900))
                        .orderDesc(MsgBeanDao.Properties.CTime)
                        .limit(DefaultSize);

            } else {
                queryBuilder = msgBeanDao.queryBuilder()
                        .where(MsgBeanDao.Properties.Did.eq(did))
                        .where(MsgBeanDao.Properties.IsDel.eq(false))
                        .where(MsgBeanDao.Properties.CType.notEq(431))
                        .where(MsgBeanDao.Properties.CTime.lt(lastTime))
                        .where(MsgBeanDao.Properties.CType.notEq(900))
                        .orderDesc(MsgBeanDao.Properties.CTime)
                        .limit(DefaultSize);
            }
            List<MsgBean> tmp = queryBuilder.build()
                    .list();

            LogUtils.e("dbtime", "getMsgBeanByDid:" + (System.currentTimeMillis()) + "--- end");
            if (tmp != null && !tmp.isEmpty()) {
                msgBeen.addAll(tmp);
                saveReplaceReadMsg(tmp);
            } else {
                msgBeen = null;
            }
        }
        return msgBeen;
    }


    public List<MsgBean> getMsgBeanByDidToTime(String did, String toTime) {
        LogUtils.e("dbtime", "getMsgBeanByDid:" + (System.currentTimeMillis()) + "--- begin");
        List<MsgBean> msgBeen = null;
        if (TextUtils.isEmpty(did)) {
            ///NOP
        } else {
            msgBeen = new ArrayList<>();
            QueryBuilder<MsgBean> queryBuilder;
            if (TextUtils.isEmpty(toTime)) {
                queryBuilder = msgBeanDao.queryBuilder()
                        .where(MsgBeanDao.Properties.Did.eq(did))
                        .where(MsgBeanDao.Properties.IsDel.eq(false))
                        .where(MsgBeanDao.Properties.CType.notEq(900))
                        .orderDesc(MsgBeanDao.Properties.CTime);

            } else {
                queryBuilder = msgBeanDao.queryBuilder()
                        .where(MsgBeanDao.Properties.Did.eq(did))
                        .where(MsgBeanDao.Properties.IsDel.eq(false))
                        .where(MsgBeanDao.Properties.CType.notEq(900))
                        .where(MsgBeanDao.Properties.CTime.ge(toTime))
                        .orderDesc(MsgBeanDao.Properties.CTime);
            }
            List<MsgBean> tmp = queryBuilder.build()
                    .list();

            LogUtils.e("dbtime", "getMsgBeanByDid:" + (System.currentTimeMillis()) + "--- end");
            if (tmp != null && !tmp.isEmpty()) {
                msgBeen.addAll(tmp);
                saveReplaceReadMsg(tmp);
            } else {
                msgBeen = null;
            }
        }
        return msgBeen;
    }


    private void saveReplaceReadMsg(List<MsgBean> list) {
        LogUtils.e("dbtime", "saveReplaceReadMsg:" + (System.currentTimeMillis()) + "--- begin");
        if (list != null && !list.isEmpty()) {
            List<MsgBean> insertList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i)
                        .getMsgId())) {
                    list.get(i)
                            .setIsRead(true);
                    insertList.add(list.get(i));
                } else {
                    LogUtils.e(TAG, list.get(i)
                            .getBody());
                }

            }
            msgBeanDao.insertOrReplaceInTx(insertList);

        }
        LogUtils.e("dbtime", "saveReplaceReadMsg:" + (System.currentTimeMillis()) + "--- end");
    }

    public void updateMsg(MsgBean msgBean) {
        if (msgBean == null || TextUtils.isEmpty(msgBean.getMsgId())) {
            return;
        }
        msgBeanDao.insertOrReplace(msgBean);
    }

    public void updateMsg(List<MsgBean> msgBeen) {
        if (msgBeanDao == null || dialogBeanDao == null) {
            return;
        }
        msgBeanDao.insertOrReplaceInTx(msgBeen);
    }

    private List<MsgBean> getMsgBeanByDid(String did) {
        List<MsgBean> msgBeen = null;
        if (TextUtils.isEmpty(did)) {
            ///NOP
        } else {
            QueryBuilder<MsgBean> queryBuilder = msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.Did.eq(did));
            msgBeen = queryBuilder.build()
                    .list();
        }
        return msgBeen;
    }

    public List<MsgBean> getMsgBeanByDid(String did, boolean isRead) {
        LogUtils.e("dbtime", "getMsgBeanByDid:" + (System.currentTimeMillis()) + "--- begin");
        List<MsgBean> msgBeen = null;
        if (TextUtils.isEmpty(did)) {
            ///NOP
        } else {
            msgBeen = new ArrayList<>();
            QueryBuilder<MsgBean> queryBuilder = msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.Did.eq(did))
                    .where(MsgBeanDao.Properties.IsRead.eq(isRead))
                    .orderAsc(MsgBeanDao.Properties.CTime);

            List<MsgBean> tmp = queryBuilder.list();
            LogUtils.e("dbtime", "getMsgBeanByDid:" + (System.currentTimeMillis()) + "--- end");
            if (tmp != null && !tmp.isEmpty()) {
                msgBeen.addAll(tmp);
                saveReplaceReadMsg(tmp);
            } else {
                msgBeen = null;
            }
        }
        return msgBeen;
    }

    public List<MsgBean> searchMsgBeanBystr(String body, int limit) {
        QueryBuilder<MsgBean> queryBuilder = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Body.like("%" + body + "%"))
                .where(MsgBeanDao.Properties.CType.eq(0))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime)
                .limit(limit);
        return queryBuilder.build()
                .list();
    }

    public List<MsgBean> searchMsgBeanContent(String body, String did) {
        List<Integer> chttyypes = new ArrayList<>();
        chttyypes.add(0);
        chttyypes.add(1);
        QueryBuilder<MsgBean> queryBuilder = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Body.like("%" + body + "%"))
                .where(MsgBeanDao.Properties.CType.eq(0))
                .where(MsgBeanDao.Properties.ChatType.in(chttyypes))
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime);
        return queryBuilder.build()
                .list();
    }


    public long searchMsgBeanBystrDidCount(String body, String did) {
        List<Integer> chttyypes = new ArrayList<>();
        chttyypes.add(0);
        chttyypes.add(1);
        QueryBuilder<MsgBean> queryBuilder = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.Body.like("%" + body + "%"))
                .where(MsgBeanDao.Properties.ChatType.in(chttyypes))
                .where(MsgBeanDao.Properties.CType.eq(0))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime);
        return queryBuilder.count();
    }

    public List<MsgDialogBean> searchGroupNameBystr(String body, int limit) {
        QueryBuilder<MsgDialogBean> queryBuilder = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Name.like("%" + body + "%"))
                .where(MsgDialogBeanDao.Properties.ChatType.eq(1))
                .orderDesc(MsgDialogBeanDao.Properties.CTime);
        if (limit > 0) {
            queryBuilder = queryBuilder.limit(limit);
        }
        return queryBuilder.build()
                .list();
    }

    public List<MsgDialogBean> searchSigleChatNameBystr(String body, int limit) {
        QueryBuilder<MsgDialogBean> queryBuilder = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Name.like("%" + body + "%"))
                .where(MsgDialogBeanDao.Properties.ChatType.eq(0))
                .orderDesc(MsgDialogBeanDao.Properties.CTime);
        if (limit > 0) {
            queryBuilder = queryBuilder.limit(limit);
        }
        return queryBuilder.build()
                .list();
    }

    public List<MsgBean> searchSameDilalog(String did, String body) {
        QueryBuilder<MsgBean> queryBuilder = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.Body.like("%" + body + "%"))
                .where(MsgBeanDao.Properties.CType.eq(0))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime);
        return queryBuilder.build()
                .list();
    }


    private boolean checkDialogById(String did) {
        if (TextUtils.isEmpty(did)) {
            return false;
        }
        return dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Did.eq(did))
                .count() > 0;
    }

    private MsgDialogBean getDialogById(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        return dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Did.eq(did))
                .build()
                .unique();
    }


    public void clearDialogBeanNewCt(MsgDialogBean msgDialogBean) {
        if (msgDialogBean != null) {
            String did = msgDialogBean.getDid();
            if (!TextUtils.isEmpty(did)) {
                MsgDialogBean msgDialogBeanItem = getDialogById(did);
                LogUtils.e("清楚未读消息树");
                if (msgDialogBeanItem != null) {
                    msgDialogBeanItem.setNewCt(0);
                    msgDialogBeanItem.setExtralFlag(0);
                    dialogBeanDao.insertOrReplace(msgDialogBeanItem);
                }
            }
        }
    }

    public void clearDialogNewCt(String did) {
        if (dialogBeanDao == null || TextUtils.isEmpty(did)) {
            return;
        }
        MsgDialogBean saveM = getDialogById(did);
        if (saveM != null) {
            saveM.setNewCt(0);
            saveM.setMsgChanged(0);
            dialogBeanDao.insertOrReplace(saveM);
            notifyDialog(saveM);
        }
    }


    public List<MsgDialogBean> getMsgDialogBeanChanged(String bussType) {
        return dialogBeanDao == null ? null : dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.BussType.eq(bussType))
                .where(MsgDialogBeanDao.Properties.MsgChanged.eq(0))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build()
                .list();
    }

    public List<MsgDialogBean> getMsgDialogBean(String bussType) {
        return dialogBeanDao == null ? null : dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.BussType.eq(bussType))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build()
                .list();
    }


    public void clearDialogFlag(List<MsgDialogBean> msgDialogBeen) {
        if (dialogBeanDao == null) {
            return;
        }
        if (msgDialogBeen == null || msgDialogBeen.isEmpty()) {
            return;
        }
        for (int i = 0; i < msgDialogBeen.size(); i++) {
            msgDialogBeen.get(i)
                    .setMsgChanged(1);
        }
        dialogBeanDao.insertOrReplaceInTx(msgDialogBeen);
    }


    public List<MsgDialogBean> loadLocalMsgGroupDialog(String bussType) {
        return dialogBeanDao == null ? null : dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.BussType.eq(bussType))
                .where(MsgDialogBeanDao.Properties.ChatType.eq(1))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build()
                .list();

    }

    private int getMsgCnt() {
        int sum = 0;
        List<MsgDialogBean> beenList = dialogBeanDao.queryBuilder()
                .build()
                .list();
        for (MsgDialogBean msgDialogBean : beenList) {
            if (msgDialogBean != null) {
                sum += msgDialogBean.getNewCt();
            }
        }
        return sum;
    }


    public void deleteDialog(String did) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        dialogBeanDao.deleteByKey(did);
        GroupBeanManager.getInstance()
                .delGroupBean(did);
    }

    public void deleteDialogAndMsgs(MsgDialogBean dialogBean) {
        String did = dialogBean.getDid();
        deleteDialog(did);
        List<MsgBean> list = getMsgBeanByDid(did);
        if (list != null && !list.isEmpty()) {
            for (MsgBean msg : list) {
                msg.setDel(true);
            }
            updateMsg(list);
        }
    }

    public int getUnreadNum() {
        int sum = 0;
        if (dialogBeanDao == null) {
            return sum;
        }
        List<Integer> chatTypes = new ArrayList<>();
        chatTypes.add(1);
        chatTypes.add(0);
        chatTypes.add(3);
        chatTypes.add(50);

        List<MsgDialogBean> list = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.ChatType.in(chatTypes))
                .where(MsgDialogBeanDao.Properties.IsDel.notEq(true))
                .where(MsgDialogBeanDao.Properties.IsVoidDisturb.eq(0))
                .build()
                .list();

        if (list != null && !list.isEmpty()) {
            for (MsgDialogBean msgDialogBean : list) {
                if (msgDialogBean != null) {
                    sum += msgDialogBean.getNewCt();
                }
            }
        }

        if (sum == 0) {
            List<MsgDialogBean> list2 = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(chatTypes))
                    .where(MsgDialogBeanDao.Properties.IsVoidDisturb.eq(1))
                    .build()
                    .list();
            int sum2 = 0;
            if (list2 != null && !list2.isEmpty()) {
                for (MsgDialogBean msgDialogBean : list2) {
                    if (msgDialogBean != null) {
                        sum2 += msgDialogBean.getNewCt();
                    }
                }
            }
            // only muted dialogs have unread messages
            if (sum2 > 0) {
                sum = -1;
            }

        }
        return sum;

    }


    public List<String> getDilaogImgList(String did, String msgId) {
        List<MsgBean> msgBeens = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .where(MsgBeanDao.Properties.CType.eq(200))
                .orderAsc(MsgBeanDao.Properties.CTime)
                .build()
                .list();
        List<String> list = new ArrayList<>();
        if (msgBeens != null && !msgBeens.isEmpty()) {
            MsgImgBean msgImgBean;
            for (MsgBean msg : msgBeens) {
                msgImgBean = Constant.gson.fromJson(msg.getBody(), MsgImgBean.class);
                list.add(msgImgBean.getImg());

            }
        }
        return list;

    }


    public List<PictureWithDateInfoBean> getDialogPicList(String did) {
        List<MsgBean> list = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .where(MsgBeanDao.Properties.CType.eq(200))
                .orderDesc(MsgBeanDao.Properties.CTime)
                .build()
                .list();
        List<PictureWithDateInfoBean> imgs = new ArrayList<>();
        Map<String, List<PictureInfoBean>> data = new LinkedHashMap<>();
        if (list != null && !list.isEmpty()) {
            for (MsgBean msg : list) {
                MsgImgBean msgImgBean = Constant.gson.fromJson(msg.getBody(), MsgImgBean.class);
                String time;
                if (msgImgBean != null && !TextUtils.isEmpty(msgImgBean.getImg())) {
                    time = TimeUtils.getMothData(msg.getMsgTime());
                    if (data.containsKey(time)) {
                        List<PictureInfoBean> pictureInfoBeenList = data.get(time);
                        pictureInfoBeenList.add(new PictureInfoBean(msgImgBean.getImg(), ""));
                    } else {
                        List<PictureInfoBean> pictureInfoBeenList = new ArrayList<>();
                        pictureInfoBeenList.add(new PictureInfoBean(msgImgBean.getImg(), ""));
                        data.put(time, pictureInfoBeenList);
                    }
                }
            }
            if (!data.isEmpty()) {
                Iterator<String> iterator = data.keySet()
                        .iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    imgs.add(new PictureWithDateInfoBean(key, data.get(key)));

                }
            }
        }
        return imgs;
    }


    /**
     * 只看单聊和群聊
     */
    public List<MsgDialogBean> getMsgDilalogList(String did) {
        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(1);
        List<MsgDialogBean> list;

        String sefDid = getSigleDid(Constant.userId, Constant.userId, 0, "104");
        if (!TextUtils.isEmpty(did)) {
            list = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(types))
                    .where(MsgDialogBeanDao.Properties.Did.notEq(sefDid))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime)
                    .build()
                    .list();

        } else {
            list = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(types))
                    .where(MsgDialogBeanDao.Properties.Did.notEq(sefDid))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime)
                    .build()
                    .list();
        }
        return list;
    }

    public MsgDialogBean getMsgDilaogById(String did) {
        return dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Did.eq(did))
                .build()
                .unique();
    }


    public MsgDialogBean setMsgDialogDisturbed(int isDisturb, String did) {
        MsgDialogBean msgDialogBean = getDialogById(did);
        if (msgDialogBean != null) {
            msgDialogBean.setIsVoidDisturb(isDisturb);
        }
        dialogBeanDao.insertOrReplace(msgDialogBean);
        return msgDialogBean;
    }




    @Override
    public void login() {
        msgBeanDao = DBManager.getInstance()
                .getDaoSession()
                .getMsgBeanDao();
        dialogBeanDao = DBManager.getInstance()
                .getDaoSession()
                .getMsgDialogBeanDao();
        GroupBeanManager.getInstance()
                .login();
        BaseUserBeanManager.getInstance()
                .login();
    }

    @Override
    public void logout() {
        ImMsgFillManager.getInstance()
                .logout();
        ImSyncManager.getInstance()
                .logout();
        GroupBeanManager.getInstance()
                .logout();
        BaseUserBeanManager.getInstance()
                .logout();
        dialogBeanDao = null;
        msgBeanDao = null;
        instance = null;
        DBManager.getInstance()
                .logout();
    }

    public void clearForTest() {
        dialogBeanDao.deleteAll();
        msgBeanDao.deleteAll();
    }


    private List<MsgDialogBean> getFolderDialog(FolderFilterBean filterBean) {
        if (filterBean == null) {
            return null;
        }
        List<Integer> bussType = filterBean.getIncludeBussTYpes();
        List<Integer> charTypes = filterBean.getIncludeChatTypes();

        if (bussType == null || bussType.isEmpty() || charTypes == null || charTypes.isEmpty()) {
            return null;
        }
        List<String> strBusstypes = new ArrayList<>();
        for (Integer type : bussType) {
            strBusstypes.add(String.valueOf(type));
        }
        if (dialogBeanDao == null) {
            return null;
        }
        List<MsgDialogBean> list = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.ChatType.in(charTypes))
                .where(MsgDialogBeanDao.Properties.BussType.in(strBusstypes))
                .where(MsgDialogBeanDao.Properties.IsDel.eq(false))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build()
                .list();

        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list;
        }
    }


    public List<ImFolderBean> getFolderList(int level, FolderFilterBean folderFilterBean) {
        ImFolderUtils.loadImFolderConfig();
        List<String> folderDialogList = new ArrayList<>();
        List<ImFolderBean> imFolderBeen = new ArrayList<>();
        if (level == 0) {
            MsgPageFolderConfigBean msgPageFolderConfigBean = ImFolderUtils.getMsgPageFolderConfigBean();
            if (msgPageFolderConfigBean == null) {
            } else {
                List<PerFolderConfigBean> configBeen = msgPageFolderConfigBean.getPerFolderConfigs();
                if (configBeen != null && !configBeen.isEmpty()) {
                    for (PerFolderConfigBean bean : configBeen) {
                        if (bean != null) {
                            ImFolderBean folderBean = new ImFolderBean(ImFolderBean.TYPE_FOLDER, bean.getFolderId(), bean.getName(), bean.getIcon(), bean.getFilters(), "" + System.currentTimeMillis(), "");
                            if (folderBean != null) {
                                //查询文件夹里面内容
                                List<MsgDialogBean> list = getFolderDialog(folderBean.getFilters());
                                if (list == null || list.isEmpty()) {
                                    //不加入啦
                                } else {
                                    //计算文件夹代表的dialog
                                    folderBean.setContent(list.get(0)
                                            .getContent());
                                    folderBean.setCTime(list.get(0)
                                            .getCTime());
                                    imFolderBeen.add(folderBean);
                                    for (MsgDialogBean msgDialogBean : list) {
                                        folderDialogList.add(msgDialogBean.getDid());
                                    }
                                }
                            }
                        }
                    }
                }
                if (msgPageFolderConfigBean.isShow()) {
                    List<MsgDialogBean> list2 = getRootDialogList(folderDialogList);
                    if (list2 != null && !list2.isEmpty()) {
                        for (MsgDialogBean msgDialogBean : list2) {
                            imFolderBeen.add(new ImFolderBean(ImFolderBean.TYPE_DILAOG, msgDialogBean));
                        }
                    }
                }
            }
        } else if (level == 1) {
            if (folderFilterBean == null) {
            } else {
                List<MsgDialogBean> list = getDialogList(folderFilterBean);
                if (list != null && !list.isEmpty()) {
                    for (MsgDialogBean msgDialogBean : list) {
                        imFolderBeen.add(new ImFolderBean(ImFolderBean.TYPE_DILAOG, msgDialogBean));
                    }
                }
            }

        }
        return imFolderBeen;
    }


    public List<MsgDialogBean> getRootDialogList(List<String> dids) {
        if (dialogBeanDao == null) {
            return null;
        }
        List<MsgDialogBean> list = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.IsDel.eq(false))
                .where(MsgDialogBeanDao.Properties.Did.notIn(dids))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build()
                .list();

        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list;
        }
    }

    public List<MsgDialogBean> getDialogList(FolderFilterBean filterBean) {
        List<Integer> bussType = filterBean.getIncludeBussTYpes();
        List<Integer> charTypes = filterBean.getIncludeChatTypes();
        if (bussType == null || bussType.isEmpty() || charTypes == null || charTypes.isEmpty()) {
            return null;
        }
        List<String> strBusstypes = new ArrayList<>();
        for (Integer type : bussType) {
            strBusstypes.add(String.valueOf(type));
        }
        if (dialogBeanDao == null) {
            return null;
        }
        return dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.ChatType.in(charTypes))
                .where(MsgDialogBeanDao.Properties.BussType.in(strBusstypes))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build()
                .list();
    }


    public List<MsgDialogBean> getChangedDialogList(FolderFilterBean filterBean) {
        List<String> strBusstypes = null;
        List<MsgDialogBean> list;
        if (filterBean == null) {
            list = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.MsgChanged.eq(0))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime)
                    .build()
                    .list();
        } else {
            List<Integer> bussType = filterBean.getIncludeBussTYpes();
            List<Integer> charTypes = filterBean.getIncludeChatTypes();
            if (bussType == null || bussType.isEmpty() || charTypes == null || charTypes.isEmpty()) {
                return null;
            }
            strBusstypes = new ArrayList<>();
            for (Integer type : bussType) {
                strBusstypes.add(String.valueOf(type));
            }
            if (dialogBeanDao == null) {
                return null;
            }
            list = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(charTypes))
                    .where(MsgDialogBeanDao.Properties.BussType.in(strBusstypes))
                    .where(MsgDialogBeanDao.Properties.MsgChanged.eq(0))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime)
                    .build()
                    .list();
        }
        return list;
    }

    public ImFolderBean createFolerBean(MsgDialogBean msgDialogBean) {
        if (msgDialogBean == null) {
            return null;
        }
        ImFolderUtils.loadImFolderConfig();
        PerFolderConfigBean perFolderConfigBean = ImFolderUtils.getFolerConfigBean(msgDialogBean.getBussType() + "_" + msgDialogBean.getChatType());
        if (perFolderConfigBean != null) {
            return new ImFolderBean(ImFolderBean.TYPE_FOLDER, perFolderConfigBean.getFolderId(), perFolderConfigBean.getName(),
                    perFolderConfigBean.getIcon(), perFolderConfigBean.getFilters(), msgDialogBean.getCTime(),
                    msgDialogBean.getContent());
        } else {
            return new ImFolderBean(ImFolderBean.TYPE_DILAOG, msgDialogBean);
        }


    }

    public boolean isDisturb(String did) {
        if (dialogBeanDao == null || TextUtils.isEmpty(did)) {
            return false;
        } else {
            int count = (int) dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.Did.eq(did))
                    .where(MsgDialogBeanDao.Properties.IsVoidDisturb.eq(1))
                    .count();
            return count > 0;
        }
    }

    private static String getSigleDid(String from, String to, int chatType, String bussType) {
        if (from.compareToIgnoreCase(to) < 0) {
            return chatType + "_" + bussType + "_" + from + "_" + to;
        } else {
            return chatType + "_" + bussType + "_" + to + "_" + from;
        }
    }


    public void saveMsg(MsgBean msgBean) {
        if (msgBeanDao != null) {
            msgBeanDao.insertOrReplace(msgBean);
        }
    }
}
