/*
 * Drives one conversation's message list for a chat view. It fills the list from local history,
 * merges incoming messages, and sends text, audio, image, emoji and location messages. The list is
 * shared with the caller and changed in place: outgoing messages are inserted at index 0 and
 * unread-path history pages are appended at the end, and each change is followed by a matching
 * view update. Each send first shows a placeholder in status 2. A send-manager callback then sets
 * it to 0 on success or 1 on failure and asks the view to redraw that row.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.AudioMsgBean;
import cn.com.jalmevan.im.immodel.AudioSendMsgBean;
import cn.com.jalmevan.im.immodel.EmojiMessage;
import cn.com.jalmevan.im.immodel.GroupNameChangeMessage;
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.im.immodel.MsgImgBean;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.imservie.ClipboadUtils;
import cn.com.jalmevan.im.imservie.MsgAddResultBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImChatPresentor implements IImChatContact.IImChatPresentor, ImMsgTypes {
    /**
     * Positions the view receives in update calls are indexes into this list, so every insert or
     * removal here must be reported before the view reads it again.
     */
    private List<MsgBean> list;
    private IImChatContact.IImChatView iImChatView;
    private String did, bussType;
    private int chatType, pendingCount = 0;
    /**
     * Copied from the last load's isFinish. Once true, further loadHistory calls return early
     * until a call with isBegin clears it.
     */
    private boolean isHistoryFinish = false;
    /**
     * Count of entries that came from history loads. list.size() minus this is the number of
     * entries added at the front by sends or new messages, which the unread methods use as an
     * offset.
     */
    private int historyCount = 0;
    /**
     * Used only by getTmpMsgBean to fill the participant fields of placeholder messages.
     */
    private String toId, toName, toIcon;

    public ImChatPresentor(IImChatContact.IImChatView iImChatView, List<MsgBean> list, String did, String bussType, int chatType, String toId, String toName, String toIcon) {
        this.iImChatView = iImChatView;
        this.list = list;
        this.did = did;
        this.bussType = bussType;
        this.chatType = chatType;
        this.toId = toId;
        this.toName = toName;
        this.toIcon = toIcon;
        historyCount = 0;
    }

    @Override
    public void loadHistory(int preCount) {

    }

    /**
     * Loads a page of local history for this dialog, starting from version. A call with isBegin
     * resets the ImSyncManager singleton's cursor and clears the finished flag. That lets a first
     * load always run, even after an earlier load reached the end.
     */
    @Override
    public void loadHistory(final boolean isBegin, String version) {
        if (isBegin) {
            isHistoryFinish = false;
            ImSyncManager.getInstance().resetCursor();
        }

        if (isHistoryFinish) {
            return;
        }

        ImSyncManager.getInstance().loadHistoryFromLocal(did, version, new ImSyncManager.OnLoadMsgListener() {
            @Override
            public void onLoad(List<MsgBean> msgBeanList, boolean isFinish) {
                onSuccessLoad(msgBeanList, isFinish, isBegin);
            }
        }, isBegin);
    }

    /**
     * Same flow as the version-based load with a null version. After the page arrives, it also
     * asks the view to show the unread prompt with the page size, or 0 when nothing came back.
     */
    @Override
    public void loadHistory(final boolean isBegin, final int unread) {
        if (isBegin) {
            isHistoryFinish = false;
            ImSyncManager.getInstance().resetCursor();
        }

        if (isHistoryFinish) {
            return;
        }

        ImSyncManager.getInstance().loadHistoryFromLocal(did, null, new ImSyncManager.OnLoadMsgListener() {
            @Override
            public void onLoad(List<MsgBean> msgBeanList, boolean isFinish) {
                onSuccessLoad(msgBeanList, isFinish, isBegin);
                if (msgBeanList != null && !msgBeanList.isEmpty()) {
                    iImChatView.showUnreadDialog(msgBeanList.size());
                } else {
                    iImChatView.showUnreadDialog(0);
                }
            }
        }, isBegin);

    }

    /**
     * Marks and scrolls to the unread boundary. If more messages are unread than history has
     * loaded, it fetches the missing count from local storage, flags the last fetched message with
     * setIsNewBelowFlag(1) and appends them through the unread result path. Otherwise the boundary
     * is already in the list and its index is computed directly.
     */
    @Override
    public void loadToTopUnread(int unreadCount) {
        int loadLocalUnread = unreadCount - historyCount;
        if (loadLocalUnread > 0) {
            ImSyncManager.getInstance().loadHistoryFromLocalForCount(did, loadLocalUnread, new ImSyncManager.OnLoadMsgListener() {
                @Override
                public void onLoad(List<MsgBean> msgBeanList, boolean isFinish) {
                    if (msgBeanList != null && !msgBeanList.isEmpty() && msgBeanList.get(msgBeanList.size() - 1) != null) {
                        msgBeanList.get(msgBeanList.size() - 1).setIsNewBelowFlag(1);
                    }
                    onSuccessLoad(msgBeanList, isFinish, false, true);
                }
            });
        } else {
            // Non-history entries sit at the front, so the last unread one is the unreadCount-th
            // history entry. Example: size 30 and historyCount 20 leave 10 front entries; with 5
            // unread, the index is 30 - 20 + 5 - 1 = 14.
            int unreadPos = list.size() - historyCount + unreadCount - 1;
            LogUtils.e("IM__", "scroll pos:" + unreadPos);

            // An index outside the list is clamped to the nearest end before flagging, so the flag
            // and the scroll still land on a real row.
            if (unreadPos >= 0 && unreadPos < list.size()) {
                list.get(unreadPos).setIsNewBelowFlag(1);
            } else {
                if (unreadPos >= list.size()) {
                    unreadPos = list.size() - 1;
                } else if (unreadPos < 0) {
                    unreadPos = 0;
                }
                list.get(unreadPos).setIsNewBelowFlag(1);

            }

            if (iImChatView != null) {
                iImChatView.smoothToPos(unreadPos);
            }


        }
    }


    /**
     * Result handler for the unread path. Unlike the three-argument version, it appends the page
     * to the end with no duplicate check. When isFromUnread is set, it scrolls the view to the top
     * instead of repositioning.
     */
    private void onSuccessLoad(List<MsgBean> msgBeanList, boolean isFinish, final boolean isBegin, final boolean isFromUnread) {
        if (msgBeanList == null || msgBeanList.isEmpty()) {
            // An empty or null page still makes the view set up its layout with a count of 0.
            iImChatView.setLayoutManager(0);
        } else {
            list.addAll(msgBeanList);

            // Counted as history so the offsets in loadToTopUnread and isDismissUnreadDialog stay
            // correct.
            historyCount += msgBeanList.size();

            if (isFromUnread) {
                iImChatView.updateToTop();
            } else if (isBegin) {
                iImChatView.updateToBottom(0);
                iImChatView.setLayoutManager(list.size());
            } else {
                iImChatView.updateToPostion(msgBeanList.size());
            }
        }

        // Saved before the view calls so the next loadHistory can return early. Loading more is
        // also switched off in the view once the end is reached.
        isHistoryFinish = isFinish;
        if (isFinish) {
            iImChatView.setLoadMoreEnbale(false);
        }
        // A first load switches the screen to its empty or content state. Later page loads only
        // end the refresh through delatyStopRefreshing.
        if (!isBegin) {
            iImChatView.delatyStopRefreshing();
        } else {
            if (list.isEmpty()) {
                iImChatView.showNoData();
            } else {
                iImChatView.showSuccessView();
            }
        }
    }

    /**
     * Result handler for regular history loads. It merges the page through addNewMsg, which skips
     * messages whose id is already listed and re-sorts the list. historyCount still grows by the
     * full page size.
     */
    private void onSuccessLoad(List<MsgBean> msgBeanList, boolean isFinish, final boolean isBegin) {
        if (msgBeanList == null || msgBeanList.isEmpty()) {
            iImChatView.setLayoutManager(0);
        } else {
            addNewMsg(msgBeanList);

            historyCount += msgBeanList.size();

            if (isBegin) {
                iImChatView.updateToBottom(0);
                iImChatView.setLayoutManager(list.size());
            } else {
                iImChatView.updateToPostion(msgBeanList.size());
            }
        }

        isHistoryFinish = isFinish;
        if (isFinish) {
            iImChatView.setLoadMoreEnbale(false);
        }
        if (!isBegin) {
            iImChatView.delatyStopRefreshing();
        } else {
            if (list.isEmpty()) {
                iImChatView.showNoData();
            } else {
                iImChatView.showSuccessView();
            }
        }
    }


    /**
     * The request body is built from realMsg plus the mention ids and positions. The placeholder
     * shown in the list gets a body rebuilt from msg alone, so what is displayed and what the
     * server receives can differ.
     */
    @Override
    public void sendTextMsg(String realMsg, final String msg, List<String> atUid, List<Integer> atPos) {
        String json = Constant.gson.toJson(new MsgTextBean(realMsg, atUid, atPos));
        final MsgAddBean bean = buildAddBean(json, 0);
        if (bean == null) {
            return;
        }
        final MsgBean msgBean = getTmpMsgBean(bean);

        // Status 2 marks the bubble as sending until sendMsg's callback sets 0 or 1.
        msgBean.setMsgStatus(2);

        msgBean.setBody(Constant.gson.toJson(new MsgTextBean(msg)));
        // Inserted and drawn before the network call so the message appears at once.
        list.add(0, msgBean);
        iImChatView.updateSend();
        sendMsg(msgBean, bean);
    }

    @Override
    public void sendAudioMsg(final String path, final float duation) {

        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The displayed body rounds the duration to the nearest whole number, while the body sent
        // later truncates it. For example, 2.6 becomes (int)(3.1) = 3 in the list entry and
        // (int)2.6 = 2 in the request.
        AudioMsgBean tmpBean = new AudioMsgBean(path, 0, (int) (duation + 0.5));
        final MsgAddBean bean = buildAddBean(Constant.gson.toJson(tmpBean), 100);
        final MsgBean msgBean = getTmpMsgBean(bean);
        msgBean.setMsgStatus(2);
        list.add(0, msgBean);
        iImChatView.updateSend();
        // The send runs on a new thread after a 200 ms pause. It replaces only the request's body
        // with the send form of the audio; the list entry keeps the body it was created with. If
        // the pause is interrupted, nothing is sent and the entry stays in status 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    AudioSendMsgBean sendMsgBean = new AudioSendMsgBean(path, (int) duation);
                    bean.setBody(Constant.gson.toJson(sendMsgBean));
                    sendMsg(msgBean, bean);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Retries a listed message in place: it rebuilds the request from the message, refreshes its
     * time, marks it sending and redraws it. Image messages whose body still refers to a local
     * resource go through the image upload path. Everything else goes through sendMsg, which makes
     * no network call when the rebuilt request is null.
     */
    @Override
    public void reSendMsg(MsgBean msgBean) {
        final MsgAddBean bean = buildAddBean(msgBean);
        // The request is built before the time changes, so it keeps the message's original client
        // id from getCMsgId.
        msgBean.setCTime(System.currentTimeMillis() + "");
        msgBean.setMsgStatus(2);
        iImChatView.updateAdapter(msgBean);
        //图片
        if (msgBean.getCType() == MSG_CHAT_TYPE_IMG && !TextUtils.isEmpty(msgBean.getBody())) {
            MsgImgBean msgImgBean = Constant.gson.fromJson(msgBean.getBody(), MsgImgBean.class);
            if (msgImgBean != null && msgImgBean.isLocalRes()) {
                sendImage(msgBean, bean);
                return;
            }
        }
        sendMsg(msgBean, bean);
    }

    /**
     * Merges incoming messages into the list. When the list already has entries, each incoming
     * message is compared by msgId with every listed message. A match only copies the incoming
     * time onto the listed entry; unmatched messages are collected. Example: listed ids A and B
     * with incoming B and C update B's time and add only C. Listed entries with a null msgId never
     * match. Collected messages go to the front, then the whole list is re-sorted, the dialog's
     * new-message count is cleared in the database and the view is fully refreshed.
     */
    @Override
    public void addNewMsg(List<MsgBean> msgBeen) {
        if (msgBeen != null && !msgBeen.isEmpty()) {
            List<MsgBean> hasIds = new ArrayList<>();
            if (!list.isEmpty()) { // 列表已经有数据了
                MsgBean hasMsg;
                for (int i = 0; i < msgBeen.size(); i++) {
                    boolean has = false;

                    MsgBean isFromTop = msgBeen.get(i);
                    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                        hasMsg = (MsgBean) iterator.next();
                        if (hasMsg.getMsgId() != null && hasMsg.getMsgId().equals(isFromTop.getMsgId())) {
                            has = true;
                            hasMsg.setCTime(isFromTop.getCTime());
                            break;
                        }
                    }

                    if (!has) {
                        hasIds.add(isFromTop);
                    }
                }

                // Only in the non-empty case, every group-name-change message in the batch
                // retitles the view, whether or not it was already listed.
                for (int i = 0; i < msgBeen.size(); i++) {
                    MsgBean isFromTop = msgBeen.get(i);
                    if (isFromTop != null && isFromTop.getCType() == MSG_CHAT_GROUP_NAME_CHANGED) {
                        GroupNameChangeMessage groupNameChangeMessage = Constant.gson.fromJson(isFromTop.getBody(), GroupNameChangeMessage.class);
                        if (groupNameChangeMessage != null) {
                            iImChatView.changeDialogTilte(groupNameChangeMessage.getName());
                        }
                    }
                }

            } else {
                hasIds.addAll(msgBeen);
            }

            if (!hasIds.isEmpty()) {
                list.addAll(0, hasIds);
            }
            MsgBean.sortList(list);

            ImDBManager.getInstance().clearDialogNewCt(did);

            iImChatView.updateAll(IImChatContact.IImChatView.BOTTON);

        }
    }

    @Override
    public void copyMsg(MsgBean msgBean) {
        // Only text messages are copied. The content parsed from the JSON body goes to the
        // clipboard; other types are ignored.
        if (msgBean != null && msgBean.getCType() == MSG_CHAT_TYPE_TXT) {
            MsgTextBean textMsgBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
            if (textMsgBean != null) {
                ClipboadUtils.onClipboard(textMsgBean.getContent(), iImChatView.getBaseActivity());
            }
        }
    }

    @Override
    public void delMsg(MsgBean msgBean) {
        // The local record is deleted first. The index is read before removal so the view gets the
        // old row position. A message not in the list gives -1, and that is what the view
        // receives; the toast shows either way.
        ImDBManager.getInstance().delLocalMsg(msgBean);
        int delPos = list.indexOf(msgBean);
        list.remove(msgBean);
        iImChatView.updateDataRemoved(delPos);
        AlyToast.show("删除成功");
    }


    @Override
    public void sendLocalImageMsg(final String imgUrl) {
        final int[] wh = new int[2];

        // wh is filled from the local file and then passed to MsgImgBean as wh[1] before wh[0], so
        // this pairing must stay in step with both calls.
        BitmapFileUtil.getLocalHeightAndWith(imgUrl, wh);

        MsgImgBean msgImgBean = new MsgImgBean(imgUrl, wh[1], wh[0]);
        final MsgAddBean bean = buildAddBean(Constant.gson.toJson(msgImgBean), 200);
        if (bean == null) {
            return;
        }
        final MsgBean msgBean = getTmpMsgBean(bean);

        // sendImage never hands the message to MsgHandlerManager itself, so it is done here before
        // sending.
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);

        msgBean.setMsgStatus(2);
        list.add(0, msgBean);
        iImChatView.updateSend();
        sendImage(msgBean, bean);
    }

    @Override
    public void sendLocalImageMsgs(List<String> imgUrls) {

    }

    @Override
    public void syncChatMsg() {


    }

    /**
     * Uploads through the image send path, with callbacks posted via the view's handler. A true
     * result sets status 0, and a false result or a failure sets 1; the row is redrawn in each
     * case. Unlike sendMsg, it leaves the client id and time unchanged and does not pass the
     * message to MsgHandlerManager again.
     */
    private void sendImage(final MsgBean msgBean, MsgAddBean msgAddBean) {
        ImSendMsgManager.getInstance().sendChaImgtMsg(
                msgBean,
                msgAddBean,
                new ImSendMsgManager.OnSendMsgListener() {
                    @Override
                    public void onSuccess(MsgAddResultBean bean) {
                        if (bean.isSuccess()) {
                            msgBean.setMsgStatus(0);
                            iImChatView.updateAdapter(msgBean);
                        } else {
                            msgBean.setMsgStatus(1);
                            iImChatView.updateAdapter(msgBean);
                        }
                    }

                    @Override
                    public void onFailed(ResultMessage e) {
                        msgBean.setMsgStatus(1);
                        iImChatView.updateAdapter(msgBean);
                    }
                },
                iImChatView.getHandler()
        );
    }

    @Override
    public void sendEmotion(Emojicon emojicon) {
        // The body carries the emoji's content, glyph, emotion id and package id.
        String json = Constant.gson.toJson(new EmojiMessage(emojicon.getContent(), emojicon.getEmoji(), emojicon.getEmotionId(), emojicon.getPackageId()));
        final MsgAddBean bean = buildAddBean(json, 201);
        if (bean == null) {
            return;
        }
        final MsgBean msgBean = getTmpMsgBean(bean);
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        msgBean.setMsgStatus(2);
        list.add(0, msgBean);
        iImChatView.updateSend();
        sendMsg(msgBean, bean);
    }

    /**
     * Shared send path for text, audio, emoji and retried messages. The message goes to
     * MsgHandlerManager first, and again on any failure once its status is 1. On success, the
     * client message id is cleared, the server time replaces the local one when present, and the
     * status becomes 0. With a null request, only the local handling runs.
     */
    private void sendMsg(final MsgBean msgBean, final MsgAddBean msgAddBean) {
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        if (msgAddBean != null) {
            ImSendMsgManager.getInstance().sendChatMsg(
                    msgAddBean,
                    new ImSendMsgManager.OnSendMsgListener() {
                        @Override
                        public void onSuccess(MsgAddResultBean bean) {
                            if (bean.isSuccess()) {
                                msgBean.setCMsgId("");
                                if (!TextUtils.isEmpty(bean.getcTime())) {
                                    msgBean.setCTime(bean.getcTime());
                                }
                                msgBean.setMsgStatus(0);
                                iImChatView.updateAdapter(msgBean);
                            } else {
                                msgBean.setMsgStatus(1);
                                MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
                                iImChatView.updateAdapter(msgBean);
                            }
                        }

                        @Override
                        public void onFailed(ResultMessage e) {
                            msgBean.setMsgStatus(1);
                            MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
                            iImChatView.updateAdapter(msgBean);
                        }
                    },
                    ""
            );
        }
    }

    /**
     * Location (type 600) goes through the same image send path as pictures, with the same status
     * handling as sendImage.
     */
    @Override
    public void sendLocation(LocationMsg locationMsg) {
        final MsgAddBean bean = buildAddBean(Constant.gson.toJson(locationMsg), 600);
        if (bean == null) {
            return;
        }

        final MsgBean msgBean = getTmpMsgBean(bean);
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        msgBean.setMsgStatus(2);
        list.add(0, msgBean);
        iImChatView.updateSend();
        ImSendMsgManager.getInstance().sendChaImgtMsg(
                msgBean,
                bean,
                new ImSendMsgManager.OnSendMsgListener() {
                    @Override
                    public void onSuccess(MsgAddResultBean bean) {
                        if (bean.isSuccess()) {
                            msgBean.setMsgStatus(0);
                            iImChatView.updateAdapter(msgBean);
                        } else {
                            msgBean.setMsgStatus(1);
                            iImChatView.updateAdapter(msgBean);
                        }
                    }

                    @Override
                    public void onFailed(ResultMessage e) {
                        msgBean.setMsgStatus(1);
                        iImChatView.updateAdapter(msgBean);
                    }
                },
                iImChatView.getHandler()
        );
    }

    @Override
    public void setLocalTmp(String typeStr) {
        if (TextUtils.isEmpty(typeStr)) {
        }
    }

    /**
     * 只支持文本、图片、语音、表情和位置消息，其他类型返回 null
     */
    private MsgAddBean buildAddBean(String body, int msgType) {
        // Any code outside the five the send methods use returns null, and callers that check for
        // null then stop without showing anything.
        if (msgType != 0 && msgType != 200 && msgType != 100 && msgType != 201 && msgType != 600) {
            return null;
        }
        MsgAddBean msgAddBean = new MsgAddBean(msgType);
        msgAddBean.setBody(body);
        msgAddBean.setDid(did);
        msgAddBean.setBuss_type(bussType);
        msgAddBean.setChat_type(chatType);
        msgAddBean.setFrom(Constant.userId);
        // The client id is the current time in milliseconds as a string. getTmpMsgBean copies it
        // into several fields of the placeholder, tying the bubble to this request.
        msgAddBean.setClient_msg_id(System.currentTimeMillis() + "");
        return msgAddBean;
    }

    /**
     * Rebuilds a request for retry from a listed message, keeping its original client message id.
     * It returns null for a null message or one where isChatMsg is false.
     */
    private MsgAddBean buildAddBean(MsgBean msgBean) {
        if (msgBean != null && msgBean.isChatMsg()) {
            MsgAddBean msgAddBean = new MsgAddBean(msgBean.getCType());
            msgAddBean.setBody(msgBean.getBody());
            msgAddBean.setDid(msgBean.getDid());
            msgAddBean.setBuss_type(msgBean.getBussType());
            msgAddBean.setChat_type(msgBean.getChatType());
            msgAddBean.setFrom(Constant.userId);
            msgAddBean.setClient_msg_id(msgBean.getCMsgId());
            return msgAddBean;

        }
        return null;
    }

    /**
     * Builds the placeholder shown while sending. For chat_type 1, the o fields take the current
     * user and the t fields and did take this presenter's peer values. For chat_type 0, the o
     * fields take the peer while did and the t fields stay empty. Any other chat_type leaves all
     * of them empty. The client id fills several id and time slots, and status 2 is passed here
     * too.
     */
    private MsgBean getTmpMsgBean(MsgAddBean msgAddBean) {
        String did = "";
        String oid = "";
        String oname = "";
        String oIcon = "";
        String tname = "";
        String toIcon = "";

        if (msgAddBean.getChat_type() == 1) {
            did = this.did;
            oid = Constant.userId;
            oIcon = Constant.userAvatar;
            oname = Constant.userName;
            tname = this.toName;
            toIcon = this.toIcon;
        } else if (msgAddBean.getChat_type() == 0) {
            oid = toId;
            oname = this.toName;
            oIcon = this.toIcon;
        }
        // Fills the global user name from the local user store when it is empty. If no stored user
        // is found, the name stays empty.
        if (TextUtils.isEmpty(Constant.userName)) {
            BaseUserBean baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(Constant.userId);
            if (baseUserBean != null) {
                Constant.userName = baseUserBean.getName();
            }
        }

        return new MsgBean(msgAddBean.getDid(),
                msgAddBean.getClient_msg_id(),
                Constant.userId,
                Constant.userId,
                msgAddBean.getChat_type(),
                msgAddBean.getC_type(),
                msgAddBean.getBody(),
                msgAddBean.getClient_msg_id(),
                "" + msgAddBean.getBuss_type(),
                msgAddBean.getClient_msg_id(),
                msgAddBean.getClient_msg_id(),
                2,
                oname,
                oid,
                oIcon,
                did,
                toIcon,
                tname,
                0,
                true,
                false,
                0);
    }

    /**
     * Builds a request with the multi-argument constructor, putting an empty string in the second
     * slot rather than copying the client id as buildAddBean(MsgBean) does.
     */
    @Override
    public MsgAddBean getMsgAddBean(MsgBean bean) {
        return new MsgAddBean(bean.getChatType(), "",
                bean.getCType(),
                bean.getBussType(),
                Constant.userId,
                bean.getDid(),
                bean.getBody());
    }

    @Override
    public boolean isDismissUnreadDialog(int currentListPos, int unReadcount) {
        // npCount is the number of non-history entries at the front. The prompt can close once the
        // current position reaches unReadcount rows past them. Example: size 30 and historyCount
        // 20 give npCount 10; with 5 unread, position 14 gives 14 - 10 + 1 = 5, true, and position
        // 13 gives 4, false.
        int npCount = list.size() - historyCount;// 非历史消息的数量
        if (currentListPos - npCount + 1 >= unReadcount) {
            return true;
        }
        return false;
    }
}
