/*
 * Pulls the signed-in user's IM data from the server into local storage and serves paged chat
 * history from the local database. One process-wide instance holds DB and handler references that
 * login() fills and logout() clears, and most methods return early while those references are
 * null, so login() must run first. sysMsgFromLogin() queues a task that fetches dialogs, topped
 * dialogs and group members, saves them with a new sync version, and then calls sysMsg(). sysMsg()
 * queues a loop that pulls offline message pages, plus a friend and following sync, on
 * ImAsyncExecutor. Local history paging shares one cusor field across calls.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.text.TextUtils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.ImDialogConfigBeanDao;
import cn.com.jalmevan.db.dao.ImSyncVersionBeanDao;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.DialogUserConfigBean;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImBaseManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.ImSyncVersion;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgBeanData;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.im.immodel.ImUserDataSyncResultBean;
import cn.com.jalmevan.im.imservie.ImParamUtils;
import cn.com.jalmevan.im.imservie.SyncNetInterface;
import cn.com.jalmevan.im.imservie.rebuild.ImAsyncExecutor;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.convert.GsonListConvertJson;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.TempUser;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述:im 同步消息管理类
 */

public class ImSyncManager extends ImBaseManager implements ImMsgTypes{

    /**
     * Set back to null by logout(), so the next getInstance() builds a fresh manager whose
     * references are empty until login() runs again.
     */
    private static ImSyncManager instance;
    /**
     * This field and the five below stay null until login(); every entry point checks some of them
     * before touching the database or network.
     */
    private ImDBManager imDBManager;
    private MsgHandlerManager msgHandlerManager;
    private ImSyncVersionBeanDao imSyncVersionBeanDao;
    private BaseUserBeanManager baseUserBeanManager;
    private GroupBeanManager groupBeanManager;
    private ImDialogConfigBeanDao configBeanDao;


    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads that both
     * pass the first null check still build only one manager.
     */
    public static ImSyncManager getInstance() {
        if (instance == null) {
            synchronized (ImSyncManager.class) {
                if (instance == null) {
                    instance = new ImSyncManager();
                }
            }
        }
        return instance;
    }


    private ImSyncManager() {
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    //                          判断是否需要同步版本
    //
    /////////////////////////////////////////////////////////////////////////////////////////////

    public boolean checkNeedFix(String imVersion) {
        // Returns true only when both strings parse as longs and the server version is larger. For
        // example, "120" against a local "100" gives true; a null or non-numeric value on either
        // side throws, the exception is swallowed, and the result is false.
        if (imDBManager == null) {
            return false;
        }
        String newsetVersion = imDBManager.getNewsetVersion();
        try {
            return Long.valueOf(imVersion) > Long.valueOf(newsetVersion);
        } catch (Exception e) {

        }

        return false;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    //
    //                          同步消息 的方法
    //
    /////////////////////////////////////////////////////////////////////////////////////////////
    public void sysMsg() {

        if (imDBManager != null) {
            String newsetVersion = imDBManager.getNewsetVersion();
            // Hands the current local version to ImMsgFillManager before any sync task is queued.
            ImMsgFillManager.getInstance().isClear(newsetVersion);
            //新安装
            if ("0".equals(newsetVersion) || TextUtils.isEmpty(newsetVersion)) {
                ImAsyncExecutor.getInstance().submit(new TaskRunnable(true));
            } else {
                ImAsyncExecutor.getInstance().submit(new TaskRunnable());
            }
            ImAsyncExecutor.getInstance().submit(new SyncFriendTask());
        }

    }

    /**
     * Runs the friend sync and then the following sync on one executor thread; each makes a
     * blocking network call.
     */
    private class SyncFriendTask implements Runnable{

        @Override
        public void run() {
            syncMyFriend();
            syncMyFollowing();
        }
    }

    /**
     * Pulls offline messages page by page until a stop condition clears isRunning. History mode
     * walks the "nt" cursor and caps the total count; continuation mode walks "pt" from the newest
     * local version with no cap.
     */
    public class TaskRunnable implements Runnable {

        private String version;
        private boolean isRunning = false;
        private boolean isLoadHistory = true;
        private int defaultSize = DefaultSize;
        /**
         * Checked only in history mode; continuation runs until the server returns a short page or
         * no cursor.
         */
        private int totalSizeLimit = 1000;
        private int totalSize = 0;

        /**
         * 继续同步版本
         */
        public TaskRunnable() {
            // Reads the version when the task is built, not when it runs, so messages stored in
            // between are requested again from the older version.
            version = imDBManager.getNewsetVersion();
            isLoadHistory = false;
            isRunning = true;
            totalSize = 0;
        }

        /**
         * @param isLoadHistory 首次同步版本
         */
        public TaskRunnable(boolean isLoadHistory) {
            version = "";
            this.isLoadHistory = true;
            // The loop stops only once totalSize exceeds the limit. With pages of 2, the first
            // page gives totalSize 2, which is not above 2, and the second gives 4, which stops
            // it: at most two pages, or 4 messages.
            this.totalSizeLimit = 2;
            this.defaultSize = 2;
            isRunning = true;
            totalSize = 0;
        }

        @Override
        public void run() {
            // Each pass handles one page. A null imDBManager, as after logout(), ends the task
            // without recording a fill version.
            while (isRunning) {
                if (imDBManager == null) {
                    return;
                }
                doTask();
            }
            if (imDBManager != null) {
                // After a normal finish, records the now newest local version with
                // ImMsgFillManager.
                ImMsgFillManager.getInstance().updateFillVersion(imDBManager.getNewsetVersion());
            }
        }

        private synchronized void doTask() {
            if (!isRunning) {
                return;
            }
            if (imDBManager == null) {
                Thread.interrupted();
                isRunning = false;
            }
            LogUtils.e("IM__", "开始同步version:" + version);

            // A null result means a network, interceptor or parse failure, and the loop ends
            // without a retry.
            MsgBeanData msgBeanData = loadFromServer(version, isLoadHistory, defaultSize);
            if (msgBeanData == null) {
                isRunning = false;
                return;
            }
            //从网络返回的消息列表
            List<MsgBean> list = msgBeanData.getList();
            if (list == null || list.isEmpty()) {
                isRunning = false;
                return;
            }
            // The returned cursor becomes the next request's parameter, and getImOffLineList puts
            // it back under the same key, nt for history or pt for continuation.
            if (isLoadHistory) {
                version = msgBeanData.getNt();
            } else {
                version = msgBeanData.getPt();
            }
            if (msgHandlerManager != null) {
                // Passes the page to MsgHandlerManager, which stores it and dispatches it. A null
                // handler stops the loop after this page.
                msgHandlerManager.handleMsgFromNet(list);
            } else {
                Thread.interrupted();
                isRunning = false;
            }
            // A page shorter than the requested size is taken as the last. For example, asking for
            // 20 and getting 13 stops the loop, and so does an empty next cursor.
            if (TextUtils.isEmpty(version) || list.size() < defaultSize) {
                isRunning = false;
            }
            if (isLoadHistory) {
                totalSize += list.size();
                LogUtils.e("加载了" + totalSize + "条历史数据");
                if (totalSize > totalSizeLimit) {
                    isRunning = false;
                }
            }
        }
    }

    /**
     * Page size shared by continuation sync and local history paging.
     */
    private static int DefaultSize = 20;
    /**
     * Paging position for local history: the CTime of the last message handed out. It is not keyed
     * by did, so a value left from one conversation is passed for the next unless resetCursor()
     * runs first.
     */
    private String cusor = "";

    /**
     * Builds the offline-list GET, sends it through SyncNetInterface, lets ImIntercept unwrap the
     * response envelope and parses the payload into MsgBeanData. It returns null on an empty
     * response, a null interceptor result, or DataException or ServerException; other exceptions
     * reach the caller.
     */
    public static MsgBeanData loadFromServer(String ntOrPt, boolean isHistory, int dataSize) {

        RequestParem requestParem = getImOffLineList(ntOrPt, isHistory, dataSize);

        InterceptNet interceptNet = new ImIntercept();

        String json = SyncNetInterface.getInstance().doTask("imsyncManager", requestParem);

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            InterceptResult interceptResult = interceptNet.handler(json, requestParem.toString());
            if (interceptResult != null) {
                String s = interceptResult.getResult();
                return Constant.gson.fromJson(s, MsgBeanData.class);
            }
        } catch (DataException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 接口:加载聊天记录,
     *
     * @param did
     * @param toTime
     * @param onLoadMsgListener
     */
    public void loadHistoryFromLocal(String did, String toTime, OnLoadMsgListener onLoadMsgListener) {
        // Same as the four-argument form with isBegin false, so a short time-based result counts
        // as the end.
        loadHistoryFromLocal(did, toTime, onLoadMsgListener, false);
    }


    /**
     * 逆向获取消息
     */
    public List<MsgBean> loadMsgNews(String did, String maxVersion) {
        // A null or empty maxVersion returns null rather than an empty list, as does a missing
        // database.
        if (!TextUtils.isEmpty(maxVersion)) {
            if (imDBManager == null) {
                return null;
            }
            return imDBManager.getMsgBeanNews(did, maxVersion);
        }
        return null;
    }

    /**
     * 接口:加载聊天记录,
     *
     * @param did
     * @param toTime
     * @param onLoadMsgListener
     */
    public void loadHistoryFromLocal(String did, String toTime, OnLoadMsgListener onLoadMsgListener,boolean isBegin) {
        // With no listener nothing is read. With no database the listener is never called, so
        // callers must not wait on it before login().
        if (onLoadMsgListener != null) {
            if (imDBManager == null) {
                return;
            }
            List<MsgBean> msgBeans = null;
            //按时间戳读取
            if (TextUtils.isEmpty(toTime)) {
                msgBeans = imDBManager
                        .getMsgBeanByDidPage(did, cusor, DefaultSize);
            } else {
                msgBeans = imDBManager
                        .getMsgBeanByDidToTime(did, toTime);
            }
            int size = 0;
            if (msgBeans != null) {
                size = msgBeans.size();
            }
            if (msgBeans != null) {
                for (MsgBean msgBean :
                        msgBeans) {
                    // Clears the new-below flag on each loaded message before it reaches the UI.
                    msgBean.setIsNewBelowFlag(0);
                }
            }
            // isLoadOver is true for a null or empty result, for a short page in cursor mode, and
            // for a short time-based result unless isBegin is set. For example, a cursor read of
            // 20 that returns 12 is over, while a time read of 12 with isBegin true reports false
            // so the caller can keep paging. The listener may receive null.
            if (msgBeans == null || msgBeans.isEmpty()) {
                onLoadMsgListener.onLoad(msgBeans, true);
            } else if (msgBeans.size() < DefaultSize && TextUtils.isEmpty(toTime)) {
                onLoadMsgListener.onLoad(msgBeans, true);
            } else if (msgBeans.size() < DefaultSize && !TextUtils.isEmpty(toTime) && !isBegin) {
                onLoadMsgListener.onLoad(msgBeans, true);
            } else {
                onLoadMsgListener.onLoad(msgBeans, false);
            }
            if (msgBeans != null && !msgBeans.isEmpty()) {
                // The cursor moves in both modes, so a cursor read after a time-based read
                // continues from the oldest message that read returned.
                cusor = msgBeans.get(msgBeans.size() - 1).getCTime();
            }
            LogUtils.d(ImParamUtils.DEBUG, "cusor:" + cusor);
        }
    }

    /**
     * 接口:加载聊天记录,
     *
     * @param did
     * @param onLoadMsgListener
     */
    public void loadHistoryFromLocalForCount(String did,int moreCount, OnLoadMsgListener onLoadMsgListener) {
        // Cursor-only variant whose page size is moreCount. An empty did, a moreCount of zero or
        // less, or a null listener makes it do nothing.
        if (!TextUtils.isEmpty(did)&&moreCount>0&&onLoadMsgListener != null) {
            if (imDBManager == null) {
                return;
            }
            List<MsgBean> msgBeans = null;

                 msgBeans = imDBManager
                        .getMsgBeanByDidPage(did,cusor, moreCount);

            if (msgBeans == null || msgBeans.isEmpty()) {
                onLoadMsgListener.onLoad(msgBeans, true);
            } else if (msgBeans.size() < moreCount) {
                onLoadMsgListener.onLoad(msgBeans, true);
            } else if (msgBeans.size() < moreCount) {
                onLoadMsgListener.onLoad(msgBeans, true);
            } else {
                onLoadMsgListener.onLoad(msgBeans, false);
            }
            if (msgBeans != null && !msgBeans.isEmpty()) {
                cusor = msgBeans.get(msgBeans.size() - 1).getCTime();
            }
            LogUtils.d(ImParamUtils.DEBUG, "cusor:" + cusor);
        }
    }

    /**
     * 接口:回调接口,加载聊天记录.
     */
    public interface OnLoadMsgListener {
        /**
         * 接口:回调接口,加载聊天记录完成
         *
         * @param results
         * @param isLoadOver
         */
        void onLoad(List<MsgBean> results, boolean isLoadOver);
    }

    /**
     * Clearing the cursor makes the next cursor read start over rather than continue from another
     * conversation's position.
     */
    public void resetCursor() {
        cusor = "";
    }


    public void laodDilaogMsg(String did, OnLoadDilaogMsgListener onLoadDilaogMsgListener) {
        if (!TextUtils.isEmpty(did) && onLoadDilaogMsgListener != null) {
            if (imDBManager == null) {
                return;
            }
            // Clears the dialog flags in the database before the listener sees the list, so the
            // listener gets records already marked as handled.
            List<MsgDialogBean> msgDialogBeen = imDBManager.getMsgDialogBean(did);
            imDBManager.clearDialogFlag(msgDialogBeen);
            onLoadDilaogMsgListener.onLoad(msgDialogBeen);
        }
    }

    public interface OnLoadDilaogMsgListener {
        void onLoad(List<MsgDialogBean> msgBeans);
    }


    public void sysMsgFromLogin() {
        // Requires login(). The task's constructor reads imSyncVersionBeanDao straight away, which
        // this check keeps from being null.
        if (imDBManager != null && imSyncVersionBeanDao != null) {
            ImAsyncExecutor.getInstance().submit(new TaskFistSyncRunnable());
        }
    }

    public static RequestParem getImOffLineList(String ntOrPt, boolean isHistory, int dataSize) {
        // GET to the offline mailbox URL for the current user. The cursor goes under nt in history
        // mode and pt otherwise, so the first history call sends an empty nt.
        JavaRequestParem requestParem = JavaRequestParem.get(String.format(UrlAddress.getOfflineMailBoxMsg(), Constant.userId));
        if (isHistory) {
            requestParem.put("nt", ntOrPt);
        } else {
            requestParem.put("pt", ntOrPt);
        }
        requestParem.put("action", 0);
        requestParem.put("pageSize", dataSize);
        // The IM token goes in the Authorization header as "tk=" plus the token.
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        return requestParem;
    }


    @Override
    public void logout() {

        // Running TaskRunnable loops read imDBManager on this same object, so nulling it ends them
        // at their next check, while clearing instance makes getInstance() build a new manager.
        instance = null;
        imDBManager = null;
        imSyncVersionBeanDao = null;
        baseUserBeanManager = null;
        groupBeanManager = null;
        msgHandlerManager = null;
        configBeanDao = null;

    }

    @Override
    public void login() {
        // Keyed on imDBManager, so repeated login() calls are no-ops until logout() clears it.
        if (imDBManager == null) {
            imDBManager = ImDBManager.getInstance();
            msgHandlerManager = MsgHandlerManager.getInstance();
            imSyncVersionBeanDao = DBManager.getInstance().getDaoSession().getImSyncVersionBeanDao();
            groupBeanManager = GroupBeanManager.getInstance();
            baseUserBeanManager = BaseUserBeanManager.getInstance();
            configBeanDao = DBManager.getInstance().getDaoSession().getImDialogConfigBeanDao();
        }
    }

    /**
     * Full dialog sync done after login, followed by the message sync. The constructor takes the
     * version map from the first stored ImSyncVersion row, or ImSyncVersion.getEmpty() when none
     * is stored.
     */
    public class TaskFistSyncRunnable implements Runnable {

        private Map version = null;

        public TaskFistSyncRunnable() {
            List<ImSyncVersion> list = imSyncVersionBeanDao.loadAll();
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                version = list.get(0).getVersonMap();
            } else {
                version = ImSyncVersion.getEmpty();
            }
        }

        @Override
        public void run() {
            // sysMsg() runs after the dialog sync on the same thread, so the message tasks are
            // queued only after the dialogs are saved.
            doTask();
            sysMsg();
        }

        private synchronized void doTask() {

            ImUserDataSyncResultBean imUserDataSyncResultBean = syncFromImServer(version);

            if (imUserDataSyncResultBean != null) {

                List<GroupBean> dialogBeans = imUserDataSyncResultBean.getDialogs();

                // Collects the group ids of the server's topped dialogs so the matching local
                // dialogs can be flagged below.
                List topped = new ArrayList<>();

                List<GroupBean> topDialogs = imUserDataSyncResultBean.getTopDialogs();

                if (topDialogs!=null&&!topDialogs.isEmpty()) {
                    List<DialogUserConfigBean> configBeans = new ArrayList<>();
                    if (topDialogs != null && !topDialogs.isEmpty()) {
                        for (GroupBean dialogData : topDialogs) {
                            if (!TextUtils.isEmpty(dialogData.getGroupId())) {
                                topped.add(dialogData.getGroupId());
                            }
                            // Config entries without a did are skipped. The rest are written in
                            // one transaction, replacing rows with the same key.
                            DialogUserConfigBean userConfigBean = dialogData.getUserConfigBean();
                            if (userConfigBean != null && !TextUtils.isEmpty(userConfigBean.getDid())) {
                                configBeans.add(userConfigBean);
                            }
                        }

                    }
                    if (!configBeans.isEmpty() && configBeanDao != null) {
                        configBeanDao.insertOrReplaceInTx(configBeans);

                    }
                }

                //先取消本地所有会话的置顶
                List<MsgDialogBean> msgDialogBeen = ImDBManager.getInstance().loadToppedDialog();
                // Clears the top flag on every locally topped dialog first, so a dialog the server
                // no longer lists as topped loses its flag.
                if (msgDialogBeen != null && !msgDialogBeen.isEmpty()) {

                    for (int i = 0; i < msgDialogBeen.size(); i++) {
                        if (msgDialogBeen.get(i) != null) {
                            msgDialogBeen.get(i).setTop(0);
                        }
                    }
                    ImDBManager.getInstance().updateToppedDialogs(msgDialogBeen);

                }


                // Sets top to 1 only on dialogs already stored locally; loadDialogs does not
                // create missing ones here.
                if (!topped.isEmpty()) {
                    List<MsgDialogBean> msgDialogs = ImDBManager.getInstance().loadDialogs(topped);
                    if (msgDialogs != null && !msgDialogs.isEmpty()) {
                        for (MsgDialogBean msgDialogBean : msgDialogs
                                ) {
                            msgDialogBean.setTop(1);
                        }
                    }
                    ImDBManager.getInstance().updateToppedDialogs(msgDialogs);
                }
                // Appends the topped dialogs to the server's dialog list, which mutates the list
                // from the result bean, so both kinds go through the same save loop below.
                if (dialogBeans != null) {
                    if (topDialogs != null) {
                        dialogBeans.addAll(topDialogs);
                    }
                } else {
                    if (topDialogs != null) {
                        dialogBeans = new ArrayList<>();
                        dialogBeans.addAll(topDialogs);
                    }
                }
                if (dialogBeans != null && !dialogBeans.isEmpty()) {
                    for (GroupBean dialogBean : dialogBeans) {
                        MsgDialogBean msgDialogBean = dialogBean.getMsgDialog();
                        // For a group, the member list is stored as JSON on the group only when it
                        // is non-empty, and the members' user records are then fetched in one
                        // batch.
                        if (dialogBean.isGroupChat()) {
                            if (baseUserBeanManager != null) {
                                if (!dialogBean.getMemberList().isEmpty()) {
                                    dialogBean.setMemberslist(Constant.gson.toJson(dialogBean.getMemberList()));
                                    if (groupBeanManager != null) {
                                        groupBeanManager.saveGroupBean(dialogBean);
                                    }
                                }
                                baseUserBeanManager.getSyncBatchUserBean(dialogBean.getMemberList());
                            }
                        } else if (dialogBean.isSigle()) {
                            //保存好友信息到本地.
                            String userId = msgDialogBean.getToUserId();
                            if (!TextUtils.isEmpty(userId) && baseUserBeanManager != null) {
                                //同步baseUserBean 获取昵称头像等
                                baseUserBeanManager.getSyncBaseUserBean(userId);
                            }
                        }
                        // Dialogs whose chat type is MSG_LOGINOUT are not saved.
                        if (imDBManager != null && msgDialogBean.getChatType() != MSG_LOGINOUT) {
                            imDBManager.proSaveNetMsgDialogMsgFromSyncLogin(msgDialogBean);
                        }
                    }

                    // The new sync version is stored only when at least one dialog came back. An
                    // empty or failed sync keeps the old version, so the next login sends the same
                    // map.
                    if (imSyncVersionBeanDao != null) {
                        imSyncVersionBeanDao.insertOrReplace(new ImSyncVersion(imUserDataSyncResultBean.getVersion(), System.currentTimeMillis()));
                    }
                }

            }

        }
    }

    /**
     * Fetches the friend list with a blocking request and caches it in BaseUserBeanManager. Every
     * exception is swallowed, so a failure leaves the previous cache.
     */
    private void syncMyFriend() {


        RequestParem requestParem = FriendRQUtils.getUcFriendsList();

        requestParem.setInterceptNet(new MyIntercept());

        String json = NetInterfaceFactory.getNetInterface().doSyncRequest("", requestParem);

        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            InterceptResult interceptResult = requestParem.getInterceptNet().handler(json, requestParem.toString());
            if (interceptResult != null) {
                String result = interceptResult.getResult();

                // Accepts only a body that looks like a JSON array. "[]" has length 2 and passes,
                // so an empty list is still handed to setCacheUsers.
                if (result != null && result.length() > 1 && result.charAt(0) == '[' && result.charAt(result.length() - 1) == ']') {
                    List<FUserBean> fUserBeans = new GsonListConvertJson<>(FUserBean.class).convert(result);
                    BaseUserBeanManager.getInstance().setCacheUsers(fUserBeans, true);
                }


            }
        } catch (DataException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the followed users once and caches them, swallowing every exception.
     */
    private void syncMyFollowing() {


        RequestParem requestParem = UcRequestParemUtils.getUcFollowList(Constant.userId);


        // The same page size of 300 is sent under four parameter names. Only one request is made,
        // so only that one page is cached.
        requestParem.put("page_size",String.valueOf(300));
        requestParem.put("pagesize",String.valueOf(300));
        requestParem.put("pageSize",String.valueOf(300));
        requestParem.put("ps",300);



        requestParem.setInterceptNet(new MyIntercept());

        String json = NetInterfaceFactory.getNetInterface().doSyncRequest("", requestParem);

        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            InterceptResult interceptResult = requestParem.getInterceptNet().handler(json, requestParem.toString());
            if (interceptResult != null) {
                String result = interceptResult.getResult();
                // A null result makes fromJson return null, and the getList call then throws into
                // the catch-all below, leaving the cache unchanged.
                TempUser tempUser = Constant.gson.fromJson(result, TempUser.class);
                List<FUserBean> fUserBeans = tempUser.getList();
                if (fUserBeans != null && !fUserBeans.isEmpty()) {
                    BaseUserBeanManager.getInstance().setCacheFollowing(fUserBeans);
                }
            }
        } catch (DataException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * POSTs the stored version map with interception on and parses the unwrapped body. It returns
     * null on an empty response, a null interceptor result, or DataException or ServerException.
     */
    private ImUserDataSyncResultBean syncFromImServer(Map versionMap) {


        RequestParem requestParem = getUserDataSyncResultBean(versionMap);
        requestParem.setIntercept(true);
        requestParem.setInterceptNet(new ImIntercept());

        String json = NetInterfaceFactory.getNetInterface().doSyncRequest("", requestParem);

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            InterceptResult interceptResult = requestParem.getInterceptNet().handler(json, requestParem.toString());
            if (interceptResult != null) {
                String s = interceptResult.getResult();
                return Constant.gson.fromJson(s, ImUserDataSyncResultBean.class);
            }
        } catch (DataException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static RequestParem getUserDataSyncResultBean(Map versionMap) {
        JavaRequestParem requestParem = JavaRequestParem.post(String.format(UrlAddress.getSyncConfig(), Constant.userId));
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        // The version map is sent as the request body as it stands.
        requestParem.putBody(versionMap);
        return requestParem;
    }

    /**
     * Builds a fixed JumpMessage card locally as a system message timestamped now and feeds it
     * through handleMsgFromNet as if it had come from the server; nothing is sent to the server.
     */
    public void sendAnlayeRobot() {
        long t=System.currentTimeMillis();
        String ctime=t+"";
        JumpMessage jumpMessage = new JumpMessage("俺来也小助手","Hi，新同学，俺来也8.0新鲜发布，陪你一起开始大学生活。","","","0","");
        String json = Constant.gson.toJson(jumpMessage);
        // The did is built from a fixed prefix plus the user id, so repeated calls all target the
        // same conversation.
        String did = "50_104_" + Constant.userId;
        MsgBean msgBean=new MsgBean(did,"0", "system", Constant.userId,50,
                800, json, ctime,
                "104",ctime,ctime, 2, "俺来也团队"
                , "", "", did, "", "俺来也团队", 0, false, false,0);
        // Dropped without notice when login() has not run.
        if (msgHandlerManager != null) {
            msgHandlerManager.handleMsgFromNet(msgBean);
        }
    }


}
