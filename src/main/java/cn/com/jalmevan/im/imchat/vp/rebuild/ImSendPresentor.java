/*
 * Drives the sending and loading side of a chat screen, keeping one shared message list in which
 * index 0 holds the newest message and history pages are appended at the end. Outgoing text,
 * emoji, image, location and audio messages are first inserted at index 0 with status 2, then sent
 * through ImSendMsgManager, and the callback sets status 0 on success or 1 on failure before
 * asking the view to refresh that row. Incoming and history batches are merged by mergeList, which
 * returns a code that updateReyclerView turns into a view refresh. historyCount and revokeList are
 * shared state: the first feeds the unread-position arithmetic, the second remembers revoke
 * notices whose target message has not arrived yet. initParams supplies the conversation fields
 * that the load and send methods read.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.ImageUploadBean;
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
import cn.com.jalmevan.im.immodel.RevokeMessage;
import cn.com.jalmevan.im.imservie.ClipboadUtils;
import cn.com.jalmevan.im.imservie.MsgAddResultBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImSendPresentor implements IImChatContacts.IImSendPresentor, ImMsgTypes {


    /**
     * Result codes of mergeList: HEAD when the batch went to the front or filled an empty list,
     * REAR when history was appended, UNOREDERED after a full re-sort, UNCHNAGED for an empty
     * batch.
     */
    private static final int UNOREDERED = 2;
    private static final int HEAD = 1;
    private static final int REAR = 0;
    private static final int UNCHNAGED = -1;
    /**
     * Set from the isFinish flag of each history load; while true, both loadHistory overloads skip
     * loading until a call with isBegin resets it.
     */
    private boolean isLoadHistoryFinish = false;
    protected final IImChatContacts.IImchatView view;

    private String toId;
    private String did;
    private String toName;
    private String toIcon;
    private int chatType;
    private String bussType;

    private final IImChatContacts.IShowSbPresentor showSbPresentor;

    /**
     * The list is stored as given, not copied, so every insertion, removal and sort in this class
     * acts on the caller's list.
     */
    public ImSendPresentor(IImChatContacts.IImchatView view, List<MsgBean> list, IImChatContacts.IShowSbPresentor showSbPresentor) {
        this.view = view;
        this.list = list;
        this.showSbPresentor = showSbPresentor;
    }

    private List<MsgBean> list;

    /**
     * Number of messages added by history loads since the last initParams; together with
     * list.size() it splits the list into live messages at the front and history at the rear for
     * the unread calculations.
     */
    private int historyCount = 0;//历史条数


    @Override
    public void initParams(int chatType, String localDid, String toId, String toName, String toIcon, String bussType) {
        this.bussType = bussType;
        did = localDid;
        this.toId = toId;
        this.toName = toName;
        this.toIcon = toIcon;
        this.chatType = chatType;
        // Reset so the unread arithmetic for a new conversation does not count history loaded for
        // the previous one.
        historyCount = 0;
    }

    /**
     * 加载历史消息
     *
     * @param isBegin
     * @param maxTime
     */
    @Override
    public void loadHistory(final boolean isBegin, final String maxTime) {
        // isBegin starts a fresh paging run: the finish flag is cleared and the sync cursor reset
        // before the first page is requested.
        if (isBegin) {
            //开始记录
            isLoadHistoryFinish = false;
            ImSyncManager.getInstance().resetCursor();
        }

        if (!isLoadHistoryFinish) {
            //从本地数据库加载
            ImSyncManager.getInstance().loadHistoryFromLocal(did, maxTime, new ImSyncManager.OnLoadMsgListener() {
                @Override
                public void onLoad(List<MsgBean> msgBeanList, boolean isFinish) {
                    // isLocateFirstUnread is false, so the page is merged and refreshed normally
                    // rather than scrolled to the top.
                    onSuccessLoadHistory(msgBeanList, isFinish, isBegin, false);
                }
            }, isBegin);
        }
    }

    /**
     * 加载最新消息
     */
    @Override
    public void refreshNew() {
        // The lower bound is the cTime of whichever end of the list has the larger msgTime, so
        // only messages after the newest one shown are fetched; for example msgTime 500 at index 0
        // and 100 at the end picks index 0's cTime. An empty list uses "0".
        String minTime = "0";
        if (list.isEmpty()) {
            minTime = "0";
        } else {
            int size = list.size();
            if (size == 1) {
                minTime = list.get(0).getCTime();
            } else {
                long msgTime = list.get(0).getMsgTime();
                minTime = msgTime > list.get(list.size() - 1).getMsgTime() ? list.get(0).getCTime() : list.get(list.size() - 1).getCTime();
            }

        }
        List<MsgBean> msgBeen = ImSyncManager.getInstance().loadMsgNews(did, minTime);
        if (msgBeen != null && !msgBeen.isEmpty()) {
            // New messages go through addNewMsg for revoke handling and merging, and the same
            // batch is also passed on to showSbPresentor.
            addNewMsg(msgBeen);
            showSbPresentor.addMsgs(msgBeen);
        }

    }

    /**
     * 加载历史消息
     *
     * @param isBegin
     * @param unread
     */
    @Override
    public void loadHistory(final boolean isBegin, int unread) {
        if (isBegin) {
            //开始记录
            isLoadHistoryFinish = false;
            ImSyncManager.getInstance().resetCursor();
        }

        if (!isLoadHistoryFinish) {
            //从本地数据库加载
            ImSyncManager.getInstance().loadHistoryFromLocal(did, null, new ImSyncManager.OnLoadMsgListener() {
                @Override
                public void onLoad(List<MsgBean> msgBeanList, boolean isFinish) {
                    onSuccessLoadHistory(msgBeanList, isFinish, isBegin, false);

                    if (msgBeanList != null && !msgBeanList.isEmpty()) {
                        view.showUnreadDialog(msgBeanList.size());
                    } else {
                        view.showUnreadDialog(0);
                    }
                }
            }, isBegin);
        }
    }

    @Override
    public void locateToTopUnread(int unreadCount) {
        // Unread messages not yet covered by loaded history; for example 30 unread with 20 history
        // loaded means 10 more are fetched from the local store.
        int needLoadCount = unreadCount - historyCount;
        if (needLoadCount > 0) {

            ImSyncManager.getInstance().loadHistoryFromLocalForCount(did, needLoadCount, new ImSyncManager.OnLoadMsgListener() {
                @Override
                public void onLoad(List<MsgBean> msgBeanList, boolean isFinish) {

                    // The last message of the fetched batch is flagged as the new-below marker
                    // before merging, and isLocateFirstUnread true makes onSuccessLoadHistory call
                    // updateToTop instead of the normal refresh.
                    if (msgBeanList != null && !msgBeanList.isEmpty() && msgBeanList.get(msgBeanList.size() - 1) != null) {
                        msgBeanList.get(msgBeanList.size() - 1).setIsNewBelowFlag(1);
                    }

                    onSuccessLoadHistory(msgBeanList, isFinish, false, true);
                }
            });

        } else {
            // Position of the first unread message counted from the live front: with 25 messages
            // of which 20 are history and 8 unread, pos = 25 - 20 + 8 - 1 = 12. Out-of-range
            // values are clamped to the first or last index before the flag is set.
            int pos = (list.size() - historyCount + unreadCount) - 1;

            if (pos >= 0 && pos < list.size()) {
                list.get(pos).setIsNewBelowFlag(1);
            } else {
                if (pos >= list.size()) {
                    pos = list.size() - 1;
                } else if (pos < 0) {
                    pos = 0;
                }
                list.get(pos).setIsNewBelowFlag(1);
            }


            IImChatContacts.IImchatView iImchatView = view;
            if (iImchatView != null) {
                // The view scrolls to the flagged position.
                iImchatView.smoothToPos(pos);

            }
        }
    }

    /**
     * 添加新消息
     */
    @Override
    public void addNewMsg(List<MsgBean> msgBeen) {
        int size = msgBeen.size();
        for (int i = 0; i < size; i++) {
            MsgBean msgBean = msgBeen.get(i);
            // A group name change retitles the dialog with the name parsed from its body; the
            // message still goes on through the revoke checks and the merge.
            if (msgBean!=null&&msgBean.getCType() == MSG_CHAT_GROUP_NAME_CHANGED) {
                GroupNameChangeMessage nameChangeMessage = Constant.gson.fromJson(msgBean.getBody(), GroupNameChangeMessage.class);
                if (nameChangeMessage != null) {
                    view.changeDialogTilte(nameChangeMessage.getName());
                }
            }
            // Type 350 is a revoke notice: its c_msg_id is matched against each listed message's
            // getTime and the first match is removed. If nothing matches, j ends equal to listSize
            // and the notice is buffered so its target can be dropped if it arrives later.
            if (msgBean!=null&&msgBean.getCType() == 350) {
                int listSize = list.size();
                int j = 0;
                for (; j < listSize; j++) {
                    if (Constant.gson.fromJson(msgBean.getBody(), RevokeMessage.class).getC_msg_id().equals(list.get(j).getTime())) {
                        list.remove(list.get(j));
                        break;
                    }
                }
                if (j == listSize) {
                    addRevokeMsg(Constant.gson.fromJson(msgBean.getBody(), RevokeMessage.class));
                }

            } else {
                // A non-revoke message whose time matches a buffered notice is dropped from the
                // incoming batch, and that notice is consumed so it matches only once.
                int revokeSize = revokeList.size();
                for (int j = 0; j < revokeSize; j++) {
                    if (revokeList.get(j).getC_msg_id().equals(msgBean.getTime())) {
                        msgBeen.remove(msgBean);
                        // 已撤回的消息被移除，下标和长度随之回退
                        i--;
                        size--;
                        revokeList.remove(revokeList.get(j));
                        break;
                    }
                }
            }
        }
        // Revoke notices themselves stay in the batch and are merged like any other message.
        updateReyclerView(mergeList(msgBeen, false));
    }

    private void addRevokeMsg(RevokeMessage message) {
        // Drops the oldest notice once more than three are held, so the buffer keeps at most four.
        if (revokeList.size() > 3) {
            revokeList.remove(0);
        }
        revokeList.add(message);
    }

    @Override
    public void copyMsg(MsgBean msgBean) {
        // Only text messages are copied; the body is parsed as MsgTextBean and its content goes to
        // the clipboard through the view's activity.
        if (msgBean != null && msgBean.getCType() == MSG_CHAT_TYPE_TXT) {
            MsgTextBean msgTextBean = Constant.gson.fromJson(msgBean.getBody(), MsgTextBean.class);
            if (msgTextBean != null) {
                String content = msgTextBean.getContent();
                //复制到剪切板
                ClipboadUtils.onClipboard(content, view.getBaseActivity());
            }
        }
    }

    @Override
    public void repealMsg(final MsgBean msgBean) {

        // The revoke request names the message by its getTime value, the same key the revoke
        // checks in addNewMsg compare against.
        RevokeMessage message = new RevokeMessage();
        message.setUser_id(Constant.userId);
        message.setC_msg_id(msgBean.getTime());


        ImSendMsgManager.getInstance().revokeChatMsg(message, new ImSendMsgManager.OnRevokeMsgListener() {
            @Override
            public void onSuccess() {
                // On success a placeholder, when saveLocalRevokeMsg returns one, is inserted at
                // the original's index, pushing the original one place down before it is removed,
                // so the placeholder takes its row. If the original is not in the list, the
                // placeholder goes before the last entry.
                MsgBean revokeMsgBean = saveLocalRevokeMsg(msgBean);
                if (list != null) {
                    int index = list.indexOf(msgBean);
                    if (index < 0) {
                        index = list.size() - 1;
                    }
                    if (revokeMsgBean != null) {
                        list.add(index, revokeMsgBean);
                    }
                    list.remove(msgBean);

                }
                view.updateAll();
            }

            @Override
            public void onFailed(ResultMessage e) {
                AlyToast.show("消息撤回失败");
            }
        }, "");

    }

    @Override
    public void delMsg(MsgBean msgBean) {
        ImDBManager.getInstance().delLocalMsg(msgBean);
        // The index is taken before removal so the view can be told which row disappeared; it is
        // -1 when the message was not in the list.
        int removeIndex = list.indexOf(msgBean);
        list.remove(msgBean);
        view.updateDataRemoved(removeIndex);

    }

    @Override
    public void sendLocalImageMsg(String imgUrl) {

        int[] wh = new int[2];
        // The local file's two dimensions fill wh, and the image body receives wh[1] before wh[0];
        // uploaded starts at 0 for the progress updates from uploadEventBus.
        BitmapFileUtil.getLocalHeightAndWith(imgUrl, wh);

        MsgImgBean imgBean = new MsgImgBean(imgUrl, wh[1], wh[0]);
        imgBean.setUploaded(0L);

        // Type code 200 is used for images; a null add bean stops the send before anything is
        // shown.
        MsgAddBean msgAddBean = MsgBeanConverterUtils.buildAddBean(Constant.gson.toJson(imgBean), 200, did, bussType, chatType);

        if (msgAddBean == null) {
            return;
        }

        final MsgBean msgBean = MsgBeanConverterUtils.getMsgBean(msgAddBean, toIcon, toId, did, toName);

        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        // Status 2 marks the message as sending; it is inserted at index 0 as the newest entry and
        // the view is told before the upload starts.
        msgBean.setMsgStatus(2);

        list.add(0, msgBean);
        view.updateSend();

        sendImage(msgBean, msgAddBean);

    }

    private void sendImage(final MsgBean msgBean, MsgAddBean msgAddBean) {
        ImSendMsgManager.getInstance().sendChaImgtMsg(msgBean, msgAddBean, new ImSendMsgManager.OnSendMsgListener() {
            @Override
            public void onSuccess(MsgAddResultBean resultBean) {
                // On success the client message id is cleared, the server cTime replaces the local
                // one when present, and status becomes 0; an unsuccessful result or a failed call
                // sets status 1. The callbacks are given the view's handler.
                if (resultBean.isSuccess()) {
                    msgBean.setCMsgId("");
                    if (!TextUtils.isEmpty(resultBean.getcTime())) {
                        msgBean.setCTime(resultBean.getcTime());
                    }
                    //保留本地消息，更新msgid和cTime

                    msgBean.setMsgStatus(0);

                    view.updateAdapter(msgBean);

                } else {
                    //失败
                    msgBean.setMsgStatus(1);


                    view.updateAdapter(msgBean);
                }

            }

            @Override
            public void onFailed(ResultMessage e) {
                msgBean.setMsgStatus(1);

                view.updateAdapter(msgBean);

            }
        }, view.getHandler());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadEventBus(ImageUploadBean message) {
        // Runs on the main thread through EventBus. Every entry with a matching msgId, not just
        // the first, has its image body rewritten with the new total and uploaded counts, then its
        // row is refreshed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgId().equals(message.getMsgId())) {
                MsgImgBean imgBean = Constant.gson.fromJson(list.get(i).getBody(), MsgImgBean.class);
                imgBean.setTotal(message.getTotal());
                imgBean.setUploaded(message.getUploaded());
                list.get(i).setBody(Constant.gson.toJson(imgBean));

                view.updateAdapter(list.get(i));
            }
        }
    }

    @Override
    public void sendEmotion(Emojicon emojicon) {

        EmojiMessage emojiMessage = new EmojiMessage(emojicon.getContent(), emojicon.getEmoji(), emojicon.getEmotionId(), emojicon.getPackageId());
        // Emoji messages use type code 201 and go through sendMsg with the same
        // pending-then-result status flow.
        MsgAddBean msgAddBean = MsgBeanConverterUtils.buildAddBean(Constant.gson.toJson(emojiMessage), 201, did, bussType, chatType);
        if (msgAddBean == null) {
            return;
        }
        MsgBean msgBean = MsgBeanConverterUtils.getMsgBean(msgAddBean, toIcon, toId, did, toName);


        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        msgBean.setMsgStatus(2);

        list.add(0, msgBean);
        view.updateSend();

        sendMsg(msgBean, msgAddBean);

    }

    private void sendMsg(final MsgBean msgBean, final MsgAddBean msgAddBean) {
        // The message is handled locally before the network call; when msgAddBean is null only
        // this local handling happens.
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);

        if (msgAddBean != null) {
            ImSendMsgManager.getInstance().sendChatMsg(msgAddBean, new ImSendMsgManager.OnSendMsgListener() {
                @Override
                public void onSuccess(MsgAddResultBean resultBean) {
                    if (resultBean.isSuccess()) {
                        //添加成功

                        msgBean.setCMsgId("");
                        if (!TextUtils.isEmpty(resultBean.getcTime())) {
                            msgBean.setCTime(resultBean.getcTime());
                        }
                        //保留本地消息，更新msgid和cTime

                        msgBean.setMsgStatus(0);

                        view.updateAdapter(msgBean);
                    } else {
                        //发送失败
                        msgBean.setMsgStatus(1);
                        //二度处理
                        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);


                        view.updateAdapter(msgBean);


                    }
                }

                @Override
                public void onFailed(ResultMessage e) {
                    // A failed call takes the same path as an unsuccessful result: status 1,
                    // another local handling pass, then a row refresh.
                    msgBean.setMsgStatus(1);

                    MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);

                    view.updateAdapter(msgBean);

                }
            }, "");
        }
    }

    @Override
    public void sendLocation(LocationMsg locationMsg) {

        // Locations use type code 600 and are sent through sendImage rather than sendMsg.
        MsgAddBean msgAddBean = MsgBeanConverterUtils.buildAddBean(Constant.gson.toJson(locationMsg), 600,
                did, bussType, chatType);
        if (msgAddBean == null) {
            return;
        }
        final MsgBean msgBean = MsgBeanConverterUtils.getMsgBean(msgAddBean, toIcon, toId, did, toName);
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        msgBean.setMsgStatus(2);

        list.add(0, msgBean);
        view.updateSend();
        sendImage(msgBean, msgAddBean);
    }


    @Override
    public void sendAudioMsg(final String path, final float duration) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // 发送语音消息

        AudioMsgBean audioMsgBean = new AudioMsgBean(path, 0, (int) (duration + 0.5));
        // The duration kept in the shown body is rounded to the nearest second, so 2.6 becomes 3,
        // while the body sent later truncates it to 2.
        final MsgAddBean msgAddBean = MsgBeanConverterUtils.buildAddBean(Constant.gson.toJson(audioMsgBean), 100, did, bussType, chatType);
        final MsgBean msgBean = MsgBeanConverterUtils.getMsgBean(msgAddBean, toIcon, toId, did, toName);
        msgBean.setMsgStatus(2);


        list.add(0, msgBean);
        view.updateSend();
        // The send runs on a new thread after a 200 ms pause, swapping the add bean's body for an
        // AudioSendMsgBean built from the path before calling sendMsg; if the sleep is interrupted
        // nothing is sent and the message stays at status 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    AudioSendMsgBean audioSendMsgBean = new AudioSendMsgBean(path, (int) duration);

                    msgAddBean.setBody(Constant.gson.toJson(audioSendMsgBean));
                    sendMsg(msgBean, msgAddBean);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }

    @Override
    public void sendTextMsg(String realMsg, String msg, List<String> atIds, List<Integer> atPositions, int atTye) {
        // The request body carries realMsg with the mention ids, positions and mention type, under
        // type code 0.
        MsgAddBean msgAddBean = MsgBeanConverterUtils.buildAddBean(Constant.gson.toJson(new MsgTextBean(realMsg, atIds, atPositions, atTye)), 0, did, bussType, chatType);
        MsgBean msgBean = MsgBeanConverterUtils.getMsgBean(msgAddBean, toIcon, toId, did, toName);
        msgBean.setMsgStatus(2);
        // The locally shown body is replaced by a MsgTextBean built from msg alone, so the list
        // shows msg while the server receives realMsg.
        msgBean.setBody(Constant.gson.toJson(new MsgTextBean(msg)));

        //本地插入显示
        list.add(0, msgBean);

        view.updateSend();
        sendMsg(msgBean, msgAddBean);
    }

    @Override
    public void reSendMsg(MsgBean msgBean) {
        // The add bean is rebuilt from the stored message, then cTime is set to the current time
        // in milliseconds and status back to 2 before the row refreshes.
        MsgAddBean msgAddBean = MsgBeanConverterUtils.buildAddBean(msgBean);
        //修改时间
        msgBean.setCTime("" + System.currentTimeMillis());


        msgBean.setMsgStatus(2);
        view.updateAdapter(msgBean);


        // Image messages whose body reports a local resource are uploaded again through sendImage;
        // all others, including images without that flag, go through sendMsg.
        if (msgBean.getCType() == MSG_CHAT_TYPE_IMG) {
            //图片
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                MsgImgBean msgImgBean = Constant.gson.fromJson(msgBean.getBody(), MsgImgBean.class);
                if (msgImgBean != null && msgImgBean.isLocalRes()) {
                    sendImage(msgBean, msgAddBean);
                    return;
                }

            }

        }
        sendMsg(msgBean, msgAddBean);
    }

    @Override
    public boolean isDismissUnreadDialog(int currentListPos, int unReadcount) {

        // True once the visible position has passed all unread messages, using the same split as
        // locateToTopUnread: with 25 messages, 20 of them history, position 12 and 8 unread, 12 -
        // 5 + 1 = 8 meets 8.
        return currentListPos - (list.size() - historyCount) + 1 >= unReadcount;

    }

    //历史加载监听
    private void onSuccessLoadHistory(List<MsgBean> msgBeanList, boolean isFinish, final boolean isBegin, boolean isLocateFirstUnread) {
        // The raw batch, even when null or empty, goes to showSbPresentor first; only a non-empty
        // batch raises historyCount and is merged as history.
        showSbPresentor.addHistroy(msgBeanList);
        int mergeStatus = UNCHNAGED;
        if (msgBeanList != null && !msgBeanList.isEmpty()) {
            historyCount += msgBeanList.size();
            mergeStatus = mergeList(msgBeanList, true);

        }
        isLoadHistoryFinish = isFinish;
        // A first page sets up the layout with the new list size, while later pages only stop the
        // refresh indicator; a finished load also turns off load-more.
        if (isBegin) {
            view.setLayoutManager(list.size());
        } else {
            view.delatyStopRefreshing();
        }

        if (isFinish) {
            view.setLoadMoreEnbale(false);
        }

        if (isLocateFirstUnread) {
            view.updateToTop();
        } else {
            updateReyclerView(mergeStatus);
        }

    }

    private void updateReyclerView(int mergeStatus) {
        // Each of the four merge codes leads to a full updateAll; any other value leads to no
        // refresh.
        if (mergeStatus == REAR) {
            view.updateAll();
        } else if (mergeStatus == HEAD) {
            //加到头部
            view.updateAll();
        } else if (mergeStatus == UNCHNAGED || mergeStatus == UNOREDERED) {
            view.updateAll();
        }
    }

    protected int mergeList(List<MsgBean> msgBeanList, boolean historyBack) {

        // An empty batch changes nothing; into an empty list any batch is added as is and reported
        // as HEAD.
        if (msgBeanList.isEmpty()) {
            return UNCHNAGED;
        }

        if (list.isEmpty()) {
            list.addAll(msgBeanList);
            return HEAD;
        }


        // Live batches of more than one message are sorted first; history batches keep the order
        // they came in.
        if (msgBeanList.size() > 1 && !historyBack) {
            //先转序
            MsgBean.sortList(msgBeanList);
        }

        if (historyBack) {
            // A history batch is appended at the rear when the list's last entry is newer than the
            // batch's first.
            MsgBean oldMessage = msgBeanList.get(0);
            //旧记录
            if (list.get(list.size() - 1).isNewer(oldMessage)) {
                list.addAll(list.size(), msgBeanList);
                return REAR;
            }
        } else {
            // For live messages, the batch's last element is compared with the list's first
            // (newest) entry. If it is newer, the batch is put in front without a full sort.
            MsgBean newMessage = msgBeanList.get(msgBeanList.size() - 1);
            //比较新消息
            if (newMessage.isNewer(list.get(0))) {
                //说明是单调递增  追加到头部
                list.addAll(0, msgBeanList);
                return HEAD;
            }
        }

        // Otherwise entries equal to batch members are removed so none appear twice, the batch is
        // added, and the whole list is re-sorted with MsgBean.sortList.
        list.removeAll(msgBeanList);
        list.addAll(msgBeanList);

        MsgBean.sortList(list);

        return UNOREDERED;

    }

    /**
     * Revoke notices that arrived before the message they target; filled and consumed by addNewMsg
     * and capped by addRevokeMsg.
     */
    List<RevokeMessage> revokeList = new ArrayList<>();

    private MsgBean saveLocalRevokeMsg(MsgBean msgBean) {

        // The placeholder reuses the original's time and cTime and carries a type 350 revoke body
        // from the current user.
        MsgBean revokeMsgBean = MsgBeanConverterUtils.getMsgBean
                (msgBean.getTime(), msgBean.getCTime(), Constant.gson.toJson(new RevokeMessage(Constant.userId, msgBean.getTime(), "你撤回了一条消息")),
                        350, chatType, bussType, toIcon, toId, did, toName);


        // The original is deleted from the local store before the duplicate check, so it is
        // removed even when no placeholder is inserted.
        ImDBManager.getInstance().delLocalMsg(msgBean);

        revokeMsgBean.setIsRead(true);


        // 已有对应的撤回消息时不再插入
        if (ImDBManager.getInstance().checkRevokeMsgBy(msgBean.getCMsgId())) {
            return null;
        }

        // The placeholder, already marked read, is stored through insertReplaceMsg and returned
        // for the caller to put in the list.
        ImDBManager.getInstance().insertReplaceMsg(revokeMsgBean);
        return revokeMsgBean;

    }


}
