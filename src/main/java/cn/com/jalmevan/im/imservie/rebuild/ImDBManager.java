/*
 * Gives one entry point to the local message store: it holds the DAOs for messages, dialogs and
 * per-dialog settings, sets them on login and drops them on logout, and serves the queries and
 * updates the chat screens rely on. Dialog-list methods build folder rows and plain-dialog rows
 * from stored dialogs, ordered by newest CTime. Message methods page, search, soft-delete and mark
 * messages read, and several readers mark what they return as read. A deleted message sets a Del
 * flag, and the owning dialog's summary is then rebuilt from its newest remaining message. A small
 * in-memory cache of sender-plus-time keys is filled on login and read through wrapper methods.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.ImDialogConfigBeanDao;
import cn.com.jalmevan.db.dao.MsgBeanDao;
import cn.com.jalmevan.db.dao.MsgDialogBeanDao;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.DialogUserConfigBean;
import cn.com.jalmevan.db.modle.FUserBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImBaseManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;
import cn.com.jalmevan.im.imdialog.folder.ImFolderUtils;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;
import cn.com.jalmevan.im.immodel.MsgImgBean;
import cn.com.jalmevan.im.immodel.MsgPageFolderConfigBean;
import cn.com.jalmevan.im.immodel.PerFolderConfigBean;
import cn.com.jalmevan.im.imservie.manager.ImMsgFillManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.TimeUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton over the DAOs. Every DAO field is null until login() and again after logout(). Most
 * methods therefore check first and return false, null or 0, or do nothing; a few query without a
 * check and need a logged-in state.
 */
public class ImDBManager extends ImBaseManager implements ImMsgTypes {

    /**
     * Log tag used when a message without a MsgId is skipped while messages are being marked read.
     */
    private final String TAG = "IM___BUG";

    /**
     * Set from the current session in login() and reset to null in logout(); null means no session
     * is open.
     */
    private MsgBeanDao msgBeanDao;
    private MsgDialogBeanDao dialogBeanDao;
    private ImDialogConfigBeanDao imDialogConfigBeanDao;


    /**
     * Private, so instances only come from getInstance().
     */
    private ImDBManager() {
    }

    /**
     * Created lazily by getInstance() and reset to null by logout(). The next getInstance() after
     * a logout therefore builds a fresh manager, whose DAOs stay null until login() runs again.
     */
    public static ImDBManager instance;

    /**
     * Double-checked creation: the outer test skips the class lock once an instance exists, and
     * the inner test stops two threads that both saw null from each creating a manager.
     */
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

    /**
     * Opens the store. The DAOs are taken from the session first because initCache() queries
     * msgBeanDao, and the cache object must exist before initCache() clears and fills it. The
     * group and user managers are logged in along with it.
     */
    @Override
    public void login() {
        msgBeanDao = DBManager.getInstance().getDaoSession().getMsgBeanDao();
        dialogBeanDao = DBManager.getInstance().getDaoSession().getMsgDialogBeanDao();
        imDialogConfigBeanDao = DBManager.getInstance().getDaoSession().getImDialogConfigBeanDao();
        GroupBeanManager.getInstance().login();
        BaseUserBeanManager.getInstance().login();
        withdrawalCache = new WithdrawalCache();
        initCache();
    }

    /**
     * Fills the cache from disk with keys of messages that have CType 350, MsgStatus 0 and
     * CstStatus 3. clearCstStatusFlag() sets CstStatus to 0, which drops a message from this set
     * at the next login.
     */
    private void initCache() {
        if (msgBeanDao != null) {
            List<MsgBean> msgBeans = msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.CType.eq(350))
                    .where(MsgBeanDao.Properties.MsgStatus.eq(0))
                    .where(MsgBeanDao.Properties.CstStatus.eq(3))
                    .build().list();
            withdrawalCache.clear();
            if (msgBeans != null && !msgBeans.isEmpty()) {
                withdrawalCache.puts(msgBeans);
            }
        }
    }

    /**
     * Closes the store. Async work is cancelled and the helper managers log out before the DAOs,
     * the cache and the singleton are dropped, and the database manager logs out last. A caller
     * still holding the old instance afterwards sees null DAOs.
     */
    @Override
    public void logout() {
        ImAsyncExecutor.getInstance().cancleAll();
        ImMsgFillManager.getInstance().logout();
        ImSyncManager.getInstance().logout();
        GroupBeanManager.getInstance().logout();
        BaseUserBeanManager.getInstance().logout();
        dialogBeanDao = null;
        msgBeanDao = null;
        imDialogConfigBeanDao = null;
        instance = null;
        withdrawalCache = null;
        if (DBManager.getInstance() != null)
            DBManager.getInstance().logout();
    }

    /**
     * True when a row with this MsgId exists; false for an empty id or when logged out. It counts
     * rows instead of loading them.
     */
    public boolean checkMsgById(String msgId) {
        if (msgBeanDao == null) {
            return false;
        }
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }

        return msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.MsgId.eq(msgId)).count() > 0;
    }

    /**
     * Matches the given value against the Time column rather than MsgId and also requires CType
     * 350; false for an empty value or when logged out.
     */
    public boolean checkRevokeMsgBy(String msgId) {
        if (msgBeanDao == null) {
            return false;
        }
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }

        return msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Time.eq(msgId))
                .where(MsgBeanDao.Properties.CType.eq(350)).count() > 0;
    }

    /**
     * Uses the same Time and CType 350 match as checkRevokeMsgBy() and returns the first row.
     * Returns null if nothing matches, the value is empty, or no session is open.
     */
    public MsgBean getRevokeMsg(String msgId) {
        if (msgBeanDao == null) {
            return null;
        }
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        List<MsgBean> msgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Time.eq(msgId))
                .where(MsgBeanDao.Properties.CType.eq(350)).build().list();
        if (msgBeans != null && !msgBeans.isEmpty()) {
            return msgBeans.get(0);
        }
        return null;
    }

    /**
     * Looks up by the client-side CMsgId and returns the first match or null. msgBeanDao is used
     * without a null check, so this must run after login().
     */
    public MsgBean getMsgByClientId(String cMsgId) {
        if (TextUtils.isEmpty(cMsgId)) {
            return null;
        }
        List<MsgBean> msgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.CMsgId.eq(cMsgId)).build().list();
        if (msgBeans != null && !msgBeans.isEmpty()) {
            return msgBeans.get(0);
        }
        return null;
    }

    /**
     * Finds a message whose Time equals the given value and whose From equals the sender,
     * returning the first match or null. Needs msgBeanDao to be set.
     */
    public MsgBean getToPrepareRevokeMsg(String cMsgId, String from) {
        if (TextUtils.isEmpty(cMsgId)) {
            return null;
        }
        List<MsgBean> msgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Time.eq(cMsgId)).where(MsgBeanDao.Properties.From.eq(from)).build().list();
        if (msgBeans != null && !msgBeans.isEmpty()) {
            return msgBeans.get(0);
        }
        return null;
    }

    /**
     * Looks up by the Time column. delLocalMsg() uses it to find a message sent from this device,
     * using the id it was handed.
     */
    public MsgBean getMsgByTime(String cMsgId) {
        if (TextUtils.isEmpty(cMsgId)) {
            return null;
        }
        List<MsgBean> msgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Time.eq(cMsgId)).build().list();
        if (msgBeans != null && !msgBeans.isEmpty()) {
            return msgBeans.get(0);
        }
        return null;
    }

    /**
     * Returns the first row with this MsgId, or null. msgBeanDao is not checked, so this needs a
     * logged-in state.
     */
    public MsgBean getMsgByMsgId(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        List<MsgBean> msgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.MsgId.eq(msgId)).build().list();
        if (msgBeans != null && !msgBeans.isEmpty()) {
            return msgBeans.get(0);
        }
        return null;
    }

    /**
     * 判断是否存在dilaog
     *
     * @param did
     * @return
     */
    public boolean checkDialogById(String did) {
        // Counts dialog rows with this Did; false for an empty id or when logged out.
        if (TextUtils.isEmpty(did)) {
            return false;
        }

        if (dialogBeanDao == null) {
            return false;
        }

        return dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.Did.eq(did)).count() > 0;
    }


    /**
     * 获取DB中的Dialog
     *
     * @param did
     * @return
     */
    public MsgDialogBean getDialogById(String did) {

        // unique() expects at most one dialog per Did. Returns null for an empty id or when no row
        // exists. dialogBeanDao is not checked here, so callers must run after login().
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        return dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.Did.eq(did)).build().unique();
    }

    /**
     * replace/insert Msg
     *
     * @param msgBean
     */
    public void insertReplaceMsg(MsgBean msgBean) {
        // insertOrReplace overwrites any row with the same key, so this both inserts new messages
        // and saves edits to loaded ones. It is skipped when logged out.
        if (msgBeanDao != null) {
            msgBeanDao.insertOrReplace(msgBean);
        }
    }

    /**
     * @param did
     * @return
     */
    public List<MsgBean> loadAllMsgs(String did) {
        // Returns all non-deleted messages of a dialog in whatever order the database returns
        // them, since no order is set. Returns null when logged out.
        if (msgBeanDao != null) {
            QueryBuilder<MsgBean> qb = msgBeanDao.queryBuilder();
            qb.where(MsgBeanDao.Properties.Did.eq(did)).where(MsgBeanDao.Properties.IsDel.eq(false));
            return qb.build().list();
        }
        return null;
    }

    /**
     * 插入或更新Dialog
     *
     * @param dialog
     */
    public void inserReplaceDialog(MsgDialogBean dialog) {
        // Upserts by key like insertReplaceMsg(); the dialog passed here replaces the stored row
        // entirely.
        if (dialogBeanDao != null) {
            dialogBeanDao.insertOrReplace(dialog);
        }
    }

    /**
     * 根据msgId删除消息
     *
     * @param msgId
     */
    public void deleteMsg(String msgId) {
        // Hard delete: removes the row whose key equals msgId. delLocalMsg() and
        // deleteDialogAndMsgs() only set the Del flag instead.
        if (msgBeanDao != null && !TextUtils.isEmpty(msgId)) {
            msgBeanDao.deleteByKey(msgId);
        }
    }

    /**
     * 获取文件夹列表
     *
     * @return
     */
    public List<ImFolderBean> getFolderList(int level, FolderFilterBean filterBean) {

        // Reloads the folder settings before reading them. Level 0 builds the top list: one folder
        // item for each configured folder that has at least one dialog, then, if the config allows
        // it, every dialog not already inside a folder. Level 1 lists the dialogs matching
        // filterBean. Any other level, or a missing config, gives an empty list, never null.
        ImFolderUtils.loadImFolderConfig();
        List<String> dids = new ArrayList<>();
        List<ImFolderBean> folderBeans = new ArrayList<>();
        if (level == 0) {
            MsgPageFolderConfigBean configBean = ImFolderUtils.getMsgPageFolderConfigBean();

            if (configBean != null) {
                List<PerFolderConfigBean> folderConfigBeans = configBean.getPerFolderConfigs();
                if (folderConfigBeans != null && !folderConfigBeans.isEmpty()) {
                    for (int i = 0; i < folderConfigBeans.size(); i++) {
                        PerFolderConfigBean bean = folderConfigBeans.get(i);
                        if (bean != null) {
                            // The folder starts with the current time and empty content; both are
                            // replaced below by the newest dialog's values before the folder is
                            // added.
                            ImFolderBean folderBean = new ImFolderBean(ImFolderBean.TYPE_FOLDER, bean.getFolderId(), bean.getName(), bean.getIcon(),
                                    bean.getFilters(), System.currentTimeMillis() + "", "");
                            List<MsgDialogBean> folderDialogs = getFolderDialog(folderBean.getFilters());
                            // Folders with no matching dialog are left out. The dialog list is
                            // sorted by CTime descending, so index 0 supplies the newest content
                            // and time.
                            if (folderDialogs != null && !folderDialogs.isEmpty()) {
                                folderBean.setContent(folderDialogs.get(0).getContent());
                                folderBean.setCTime(folderDialogs.get(0).getCTime());
                                folderBeans.add(folderBean);
                                // Every did placed in a folder is collected so that
                                // getRootDialogList() can keep it out of the root part of the
                                // list.
                                for (MsgDialogBean dialogBean : folderDialogs) {
                                    dids.add(dialogBean.getDid());
                                }
                            }
                        }
                    }
                }

                // Root dialogs are appended after all folders. Level 0 output is therefore folders
                // in config order, followed by root dialogs newest first, not one merged order.
                if (configBean.isShow()) {
                    List<MsgDialogBean> dialogBeans = getRootDialogList(dids);
                    if (dialogBeans != null && !dialogBeans.isEmpty()) {
                        for (MsgDialogBean bean : dialogBeans) {
                            folderBeans.add(new ImFolderBean(ImFolderBean.TYPE_DILAOG, bean));
                        }
                    }
                }

            }

        } else if (level == 1) {
            // A null filter at level 1 yields an empty list, because getDialogList() reads the
            // filter without checking it.
            if (filterBean != null) {
                List<MsgDialogBean> dialogBeans = getDialogList(filterBean);
                if (dialogBeans != null && !dialogBeans.isEmpty()) {
                    for (MsgDialogBean bean : dialogBeans) {
                        folderBeans.add(new ImFolderBean(ImFolderBean.TYPE_DILAOG, bean));
                    }
                }
            }
        }
        return folderBeans;
    }

    /**
     * 根据文件夹过滤器查询文件夹下的dialog
     *
     * @param filterBean
     * @return
     */
    private List<MsgDialogBean> getFolderDialog(FolderFilterBean filterBean) {
        // Needs both the business-type and chat-type lists to be non-empty. Otherwise, and also
        // when logged out or nothing matches, it returns null rather than an empty list.
        List<MsgDialogBean> dialogBeans;
        if (filterBean != null) {
            List<Integer> includeBussTYpes = filterBean.getIncludeBussTYpes();
            List<Integer> includeChatTypes = filterBean.getIncludeChatTypes();

            if (includeBussTYpes != null && !includeBussTYpes.isEmpty()) {
                if (includeChatTypes != null && !includeChatTypes.isEmpty()) {
                    // BussType is compared as text, so the integer types are turned into strings
                    // first; for example 3 and 12 become "3" and "12".
                    List<String> bussTypeList = new ArrayList<>();
                    for (Integer type : includeBussTYpes) {
                        bussTypeList.add(type + "");
                    }
                    if (dialogBeanDao != null) {
                        dialogBeans = dialogBeanDao
                                .queryBuilder()
                                .where(MsgDialogBeanDao.Properties.ChatType.in(includeChatTypes))
                                .where(MsgDialogBeanDao.Properties.BussType.in(bussTypeList))
                                .where(MsgDialogBeanDao.Properties.IsDel.eq(false))
                                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                                .build()
                                .list();
                        if (dialogBeans != null && !dialogBeans.isEmpty()) {
                            return dialogBeans;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * 查询除去folderDids以外的dialog
     */
    public List<MsgDialogBean> getRootDialogList(List<String> dids) {
        // Returns non-deleted dialogs whose Did is not in the given list, newest CTime first.
        // Returns null when none match or when logged out.
        if (dialogBeanDao == null) {
            return null;
        }
        if (dialogBeanDao != null) {
            List<MsgDialogBean> dialogBeans = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.IsDel.eq(false))
                    .where(MsgDialogBeanDao.Properties.Did.notIn(dids))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime)
                    .build()
                    .list();
            if (dialogBeans != null && !dialogBeans.isEmpty()) {
                return dialogBeans;
            }
        }
        return null;
    }


    /**
     * 获取dialogbeans
     */
    public List<MsgDialogBean> getDialogList(FolderFilterBean filterBean) {

        // Uses the same type matching as getFolderDialog(), without the IsDel condition, and
        // returns the query result as is. filterBean must be non-null; missing or empty type lists
        // give null.
        List<Integer> includeBussTYpes = filterBean.getIncludeBussTYpes();
        List<Integer> includeChatTypes = filterBean.getIncludeChatTypes();

        if (includeBussTYpes != null && !includeBussTYpes.isEmpty() &&
                includeChatTypes != null && !includeChatTypes.isEmpty()) {
            List<String> bussTypes = new ArrayList<>();
            for (Integer str : includeBussTYpes) {
                bussTypes.add(String.valueOf(str));
            }
            if (dialogBeanDao != null) {
                return dialogBeanDao.queryBuilder()
                        .where(MsgDialogBeanDao.Properties.ChatType.in(includeChatTypes))
                        .where(MsgDialogBeanDao.Properties.BussType.in(bussTypes))
                        .orderDesc(MsgDialogBeanDao.Properties.CTime)
                        .build()
                        .list();
            }

        }
        return null;
    }

    /**
     * Maps one dialog to the list item it belongs under. The folder config is looked up by
     * bussType and chatType joined with an underscore; for example bussType 7 and chatType 1 give
     * the key 7_1. A match yields a folder item carrying this dialog's time, content and new
     * count, and no match yields a plain dialog item.
     */
    public ImFolderBean createFolerBean(MsgDialogBean dialogBean) {
        if (dialogBean == null) {
            return null;
        }

        ImFolderUtils.loadImFolderConfig();

        PerFolderConfigBean configBean = ImFolderUtils.getFolerConfigBean(dialogBean.getBussType() + "_" + dialogBean.getChatType());
        if (configBean != null) {
            return new ImFolderBean(ImFolderBean.TYPE_FOLDER, configBean.getFolderId(), configBean.getName(), configBean.getIcon(),
                    configBean.getFilters(),
                    dialogBean.getCTime(),
                    dialogBean.getContent(),
                    dialogBean.getNewCt()
            );

        }

        return new ImFolderBean(ImFolderBean.TYPE_DILAOG, dialogBean);
    }

    /**
     * True only when the dialog exists and its IsVoidDisturb is 1; false for an empty id, when
     * logged out, or when there is no such dialog.
     */
    public boolean isDisturb(String dialogId) {
        if (dialogBeanDao == null || TextUtils.isEmpty(dialogId)) {
            return false;
        }
        return (int) dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.Did.eq(dialogId))
                .where(MsgDialogBeanDao.Properties.IsVoidDisturb.eq(1)).count() > 0;
    }


    /**
     * 获取消息tab列表
     */
    public List<MsgDialogBean> getMsgDilalogList(String fileterDid) {
        // Loads dialogs of chat type 0 or 1, newest first, skipping the did built from the user's
        // own id on both sides. It then appends dialogs produced from user records fetched for the
        // peers of single dialogs. dialogBeanDao is used unchecked, so this needs login.
        List<MsgDialogBean> dataMsgBeans;
        List<Integer> chatTypes = new ArrayList<>();
        chatTypes.add(0);
        chatTypes.add(1);

        // Both arguments are Constant.userId, so the ordering inside getSigleDid() has no effect
        // and the result has the form 0_104_id_id.
        String sigleDid = ImDBManager.getSigleDid(Constant.userId, Constant.userId, 0, "104");

        if (!TextUtils.isEmpty(fileterDid)) {
            dataMsgBeans = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(chatTypes))
                    .where(MsgDialogBeanDao.Properties.Did.notEq(sigleDid))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime).build().list();
        } else {

            dataMsgBeans = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(chatTypes))
                    .where(MsgDialogBeanDao.Properties.Did.notEq(sigleDid))
                    .orderDesc(MsgDialogBeanDao.Properties.CTime).build().list();
        }

        List<FUserBean> fUserBeans;
        List<String> chatIds = new ArrayList<>();

        // Only single dialogs contribute a peer id, and these ids drive the user lookup below.
        if (dataMsgBeans != null && !dataMsgBeans.isEmpty())
            for (MsgDialogBean dataMsgBean : dataMsgBeans) {
                if (dataMsgBean.isSingle())
                    chatIds.add(dataMsgBean.getToUserId());
            }
        fUserBeans = BaseUserBeanManager.getInstance().getFUserList(300, chatIds);
        List<MsgDialogBean> msgDialogBeans = new ArrayList<>();
        // Stored dialogs come first, then the ones built from user records, with no re-sorting
        // afterwards.
        msgDialogBeans.addAll(dataMsgBeans);
        List<MsgDialogBean> tempUsers = FUserBean.getMsgDilogs(fUserBeans);
        if (tempUsers != null && !tempUsers.isEmpty()) {
            msgDialogBeans.addAll(tempUsers);
        }
        return msgDialogBeans;
    }


    /**
     * @param did
     * @return
     */
    public List<String> getDilaogImgList(String did, String currentMsgId) {
        // Parses each image message body as JSON into MsgImgBean and collects its image field,
        // oldest first, so list positions follow chat order. A dialog with no image messages gives
        // an empty list.
        List<MsgBean> imgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .where(MsgBeanDao.Properties.CType.eq(200))
                .orderAsc(MsgBeanDao.Properties.CTime).build().list();

        List<String> imgList = new ArrayList<>();
        if (imgBeans != null && !imgBeans.isEmpty()) {
            for (MsgBean msgBean : imgBeans) {
                MsgImgBean msgImgBean = Constant.gson.fromJson(msgBean.getBody(), MsgImgBean.class);
                imgList.add(msgImgBean.getImg());
            }
        }
        return imgList;

    }

    /**
     * @param did 获得当前did的所有图片,按照时间降序排列
     * @return
     */
    public List<PictureWithDateInfoBean> getDialogPicList(String did) {
        // Groups a dialog's non-deleted image messages under the key that TimeUtils.getMothData()
        // returns for each message's MsgTime. Messages are read newest CTime first.
        List<MsgBean> msgImgBeans = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .where(MsgBeanDao.Properties.CType.eq(200))
                .orderDesc(MsgBeanDao.Properties.CTime).build().list();
        List<PictureWithDateInfoBean> list = new ArrayList<>();
        // LinkedHashMap keeps keys in the order they are first seen, so groups come out in the
        // order their first message appears in the newest-first list.
        Map<String, List<PictureInfoBean>> map = new LinkedHashMap<>();
        String mothData;
        List<PictureInfoBean> tempList;
        if (msgImgBeans != null && !msgImgBeans.isEmpty()) {
            for (MsgBean msgBean : msgImgBeans) {
                MsgImgBean msgImgBean = Constant.gson.fromJson(msgBean.getBody(), MsgImgBean.class);
                // Bodies that parse to null or have no image are skipped, so a key exists only if
                // it has at least one picture.
                if (msgImgBean != null && !TextUtils.isEmpty(msgImgBean.getImg())) {
                    mothData = TimeUtils.getMothData(msgBean.getMsgTime());
                    if (map.containsKey(mothData)) {
                        map.get(mothData).add(new PictureInfoBean(msgImgBean.getImg(), ""));
                    } else {
                        tempList = new ArrayList<>();
                        tempList.add(new PictureInfoBean(msgImgBean.getImg(), ""));
                        map.put(mothData, tempList);
                    }

                }

            }
            if (!map.isEmpty()) {
                Set<String> dates = map.keySet();
                for (String date : dates) {
                    list.add(new PictureWithDateInfoBean(date, map.get(date)));
                }
            }

        }
        return list;
    }


    /**
     * get unRead Num,
     *
     * @return (-1表示仅免打扰等会话有未读消息, 0 表示没有未读消息,>0 表示有未读消息)
     */
    public int getUnreadNum() {
        // Sums the new counts of non-deleted, non-muted dialogs of chat types 1, 0, 3 and 50; for
        // example counts 2 and 3 give 5. Only when that sum is 0 does it look further. It returns
        // -1 if muted dialogs of those types, or any dialog of types 4, 40 or 41, hold new
        // messages, and 0 otherwise. Returns 0 when logged out.
        if (dialogBeanDao == null) {
            return 0;
        }
        List<Integer> dialogTypes = new ArrayList<>();
        dialogTypes.add(1);
        dialogTypes.add(0);
        dialogTypes.add(3);
        dialogTypes.add(50);
        List<MsgDialogBean> dialogBeans = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.ChatType.in(dialogTypes))
                .where(MsgDialogBeanDao.Properties.IsDel.notEq(true))
                .where(MsgDialogBeanDao.Properties.IsVoidDisturb.eq(0))
                .build().list();
        int unReadNum = 0;
        if (dialogBeans != null && !dialogBeans.isEmpty()) {
            for (MsgDialogBean dialogBean : dialogBeans) {
                if (dialogBean != null) {
                    unReadNum += dialogBean.getNewCt();
                }
            }
        }
        if (unReadNum == 0) {
            List<MsgDialogBean> disturbedBeans = dialogBeanDao.queryBuilder()
                    .where(MsgDialogBeanDao.Properties.ChatType.in(dialogTypes))
                    .where(MsgDialogBeanDao.Properties.IsVoidDisturb.eq(1))
                    .build().list();

            int disturbNum = 0;
            if (disturbedBeans != null && !disturbedBeans.isEmpty()) {
                for (MsgDialogBean dialogBean : disturbedBeans) {
                    if (dialogBean != null) {
                        disturbNum += dialogBean.getNewCt();
                    }
                }
            }
            // The muted total is only tested for being above zero; the caller never sees its
            // value, only -1.
            if (disturbNum > 0) {
                return -1;
            } else {
                List<Integer> erCodeTypes = new ArrayList<>();
                erCodeTypes.add(4);
                erCodeTypes.add(40);
                erCodeTypes.add(41);
                List<MsgDialogBean> codeBeans = dialogBeanDao.queryBuilder()
                        .where(MsgDialogBeanDao.Properties.ChatType.in(erCodeTypes))
                        .build().list();
                int codeNewCt = 0;
                if (codeBeans != null && !codeBeans.isEmpty()) {
                    for (MsgDialogBean dialogBean : codeBeans) {
                        if (dialogBean != null) {
                            codeNewCt += dialogBean.getNewCt();
                        }
                    }
                }

                if (codeNewCt > 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        } else {
            return unReadNum;
        }
    }


    /**
     * Hard-deletes the dialog row and its group info, then soft-deletes every message of the did
     * by setting Del and writing them back in one transaction. dialogBean must be non-null.
     */
    public void deleteDialogAndMsgs(MsgDialogBean dialogBean) {

        String did = dialogBean.getDid();
        deleteDialog(did);
        List<MsgBean> msgBeans = getMsgBeanByDid(did);
        if (msgBeans != null && !msgBeans.isEmpty()) {
            for (MsgBean msg : msgBeans) {
                msg.setDel(true);
            }
            updateMsg(msgBeans);
        }
    }


    /**
     * 删除Dialog
     *
     * @param did
     */
    public void deleteDialog(String did) {
        // Removes the dialog by key along with the matching group record; its messages are not
        // touched here. An empty did is ignored.
        if (TextUtils.isEmpty(did)) {
            return;
        }
        dialogBeanDao.deleteByKey(did);
        //need delete the group info
        GroupBeanManager.getInstance().delGroupBean(did);
    }

    /**
     * 根据did 获取msgBean
     *
     * @param did
     * @return
     */
    private List<MsgBean> getMsgBeanByDid(String did) {
        // Returns every message of the did, deleted or not, in no set order. Used to flag all of
        // them.
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        return msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did)).build().list();
    }

    /**
     * 更新
     *
     * @param msgBean
     */
    public void updateMsg(List<MsgBean> msgBean) {
        // Writes the whole list in one transaction. Nothing is written unless both DAOs are set.
        if (msgBeanDao != null && dialogBeanDao != null) {
            msgBeanDao.insertOrReplaceInTx(msgBean);
        }
    }


    /**
     * 获取指定时间之后的消息列表
     *
     * @param did
     * @param lastUpdateCompleteLastTime
     * @return
     */
    public List<MsgBean> getMsgBeanNews(String did, String lastUpdateCompleteLastTime) {
        // Returns messages with CTime strictly after the given time, not deleted, MsgStatus 0, and
        // not CType 431 or 900, newest first. Unlike the paging readers it does not mark results
        // read.
        return msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .where(MsgBeanDao.Properties.CType.notEq(431))
                .where(MsgBeanDao.Properties.CTime.gt(lastUpdateCompleteLastTime))
                .where(MsgBeanDao.Properties.MsgStatus.eq(0))
                .where(MsgBeanDao.Properties.CType.notEq(900))
                .orderDesc(MsgBeanDao.Properties.CTime)
                .build().list();
    }


    /**
     * 消息分页
     *
     * @param did
     * @param lastTime
     * @return
     */
    public List<MsgBean> getMsgBeanByDidPage(String did, String lastTime, int DefaultSize) {
        // Returns at most DefaultSize messages, newest first. With no lastTime it gives the latest
        // page; otherwise it gives only messages with CTime strictly before lastTime. To page
        // back, pass the CTime of the last item of the previous page: with size 20 and distinct
        // times, the first call yields the 20 newest and the next call the 20 before those.
        // Returned messages are marked read and saved, and an empty page gives null.
        LogUtils.e("dbtime", "getMsgBeanByDid:" + System.currentTimeMillis() + "--- begin");
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        List<MsgBean> msgBeanList = new ArrayList<>();

        List<MsgBean> msgBeens;
        if (TextUtils.isEmpty(lastTime)) {
            msgBeens = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                    .where(MsgBeanDao.Properties.CType.notEq(431))
                    .where(MsgBeanDao.Properties.IsDel.eq(false))
                    .where(MsgBeanDao.Properties.CType.notEq(900))
                    .orderDesc(MsgBeanDao.Properties.CTime)
                    .limit(DefaultSize).build().list();
        } else {
            msgBeens = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                    .where(MsgBeanDao.Properties.IsDel.eq(false))
                    .where(MsgBeanDao.Properties.CType.notEq(431))
                    .where(MsgBeanDao.Properties.CTime.lt(lastTime))
                    .where(MsgBeanDao.Properties.CType.notEq(900))
                    .orderDesc(MsgBeanDao.Properties.CTime)
                    .limit(DefaultSize).build().list();
        }

        LogUtils.e("dbtime", "getMsgBeanByDid:" + System.currentTimeMillis() + "--- end");


        // The copy is made before marking, but both lists hold the same objects, so the returned
        // messages already show as read.
        if (msgBeens != null && !msgBeens.isEmpty()) {
            msgBeanList.addAll(msgBeens);
            saveReplaceReadMsg(msgBeens);
            return msgBeanList;
        }
        return null;
    }


    /**
     * Marks each message that has a MsgId as read and saves them in one transaction. Messages
     * without a MsgId are logged by body and left unchanged, both in memory and on disk. The
     * caller's objects are changed in place.
     */
    private void saveReplaceReadMsg(List<MsgBean> msgBeanList) {
        LogUtils.e("dbtime", "saveReplaceReadMsg:" + System.currentTimeMillis() + "--- begin");
        if (msgBeanList != null && !msgBeanList.isEmpty()) {
            List<MsgBean> saveMsgBeans = new ArrayList<>();
            for (int i = 0; i < msgBeanList.size(); i++) {
                if (!TextUtils.isEmpty(msgBeanList.get(i).getMsgId())) {
                    msgBeanList.get(i).setIsRead(true);
                    saveMsgBeans.add(msgBeanList.get(i));
                } else {
                    LogUtils.e(TAG, msgBeanList.get(i).getBody());
                }
            }
            msgBeanDao.insertOrReplaceInTx(saveMsgBeans);
        }
        LogUtils.e("dbtime", "saveReplaceReadMsg:" + System.currentTimeMillis() + "--- end");
    }


    /**
     * 清楚消息撤回设置的cstStatus
     *
     * @param bean
     */
    public void clearCstStatusFlag(MsgBean bean) {
        // Resets CstStatus to 0 on the stored copy found by MsgId, so the message leaves the set
        // initCache() loads at the next login. Invalid or null beans and unknown ids are ignored,
        // and no field of the passed bean other than its id is written.
        if (bean == null || !bean.isValid()) {
            return;
        }
        if (checkMsgById(bean.getMsgId())) {
            MsgBean msgBean = getMsgByMsgId(bean.getMsgId());
            msgBean.setCstStatus(0);
            msgBeanDao.insertOrReplace(msgBean);
        }
    }

    /**
     * Reloads the dialog by did and clears only ExtralFlag on the stored copy; the argument is
     * used only for its did.
     */
    public void clearDialogBeanStatus(MsgDialogBean dialogBean) {
        if (dialogBean == null) {
            return;
        }
        String did = dialogBean.getDid();
        if (TextUtils.isEmpty(did)) {
            return;
        }
        MsgDialogBean dbMsgDialogBean = getDialogById(did);
        LogUtils.e("清楚未读消息树");

        if (dbMsgDialogBean != null) {
            dbMsgDialogBean.setExtralFlag(0);
            dialogBeanDao.insertOrReplace(dbMsgDialogBean);
        }
    }

    /**
     * Sets the new count to 0 and MsgChanged to 0, which puts the dialog back into the lists
     * returned by getMsgDialogBeanChanged() and getChangedDialogList(). Then notifies listeners.
     */
    public void clearDialogNewCt(String did) {
        if (dialogBeanDao == null) {
            return;
        }
        if (TextUtils.isEmpty(did)) {
            return;
        }
        MsgDialogBean dbMsgDialogBean = getDialogById(did);

        if (dbMsgDialogBean != null) {
            dbMsgDialogBean.setNewCt(0);
            dbMsgDialogBean.setMsgChanged(0);
            dialogBeanDao.insertOrReplace(dbMsgDialogBean);
            NotifyUtils.notifyDialog(dbMsgDialogBean, false);
        }

    }

    /**
     * Clears both the new count and ExtralFlag on the stored copy. Unlike clearDialogNewCt() it
     * leaves MsgChanged alone and sends no notification.
     */
    public void clearDialogBeanNewCt(MsgDialogBean dialogBean) {
        if (dialogBean == null) {
            return;
        }
        String did = dialogBean.getDid();
        if (TextUtils.isEmpty(did)) {
            return;
        }
        MsgDialogBean dbMsgDialogBean = getDialogById(did);
        LogUtils.e("清楚未读消息树");

        if (dbMsgDialogBean != null) {
            dbMsgDialogBean.setNewCt(0);
            dbMsgDialogBean.setExtralFlag(0);
            dialogBeanDao.insertOrReplace(dbMsgDialogBean);
        }
    }


    /**
     * 获取对方的未读消息数
     *
     * @param did
     * @return
     */
    public int getUnreadCountByDidUid(String did) {

        // Returns the stored dialog's NewCt, or 0 when the did is empty, no session is open, or no
        // dialog exists.
        if (!TextUtils.isEmpty(did)) {
            if (dialogBeanDao != null) {
                MsgDialogBean bean = dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.Did.eq(did)).build().unique();
                if (bean != null) {
                    return bean.getNewCt();
                }
            }
        }
        return 0;
    }

    /**
     * Soft-deletes a message and refreshes its dialog. A message the user sent from this device is
     * found through the Time column using the given MsgId; any other message is found by MsgId.
     * Nothing happens when the message or its id is missing or no stored row matches.
     */
    public void delLocalMsg(MsgBean delMsg) {
        if (delMsg == null || TextUtils.isEmpty(delMsg.getMsgId())) {
            return;
        }
        if (delMsg.isMine() && delMsg.isSendFromLocal2()) {
            //自己从本地发出的消息，通过发送时间查找本地记录
            MsgBean msgBean = getMsgByTime(delMsg.getMsgId());
            if (msgBean != null) {
                msgBean.setDel(true);
                msgBeanDao.insertOrReplace(msgBean);
                //更新会话
                delSessionDialogMsg(delMsg, msgBean);
            }
        } else {
            if (checkMsgById(delMsg.getMsgId())) {
                MsgBean msgBean = getMsgByMsgId(delMsg.getMsgId());
                if (msgBean != null) {
                    msgBean.setDel(true);
                    msgBeanDao.insertOrReplace(msgBean);
                    //更新会话
                    delSessionDialogMsg(delMsg, msgBean);
                }
            }
        }
    }

    /**
     * Acts only when the dialog exists and isNewer() is false for the deleted message's CTime. In
     * that case the dialog's content and time are taken from the newest remaining message, both
     * counters are reset to 0, and listeners are notified. If no message remains, the dialog is
     * removed and a DilaogEvent is posted for its did.
     */
    private void delSessionDialogMsg(MsgBean delMsg, MsgBean msgBean) {
        String delMsgDid = delMsg.getDid();
        if (TextUtils.isEmpty(delMsgDid) || !checkDialogById(delMsgDid)) {
            return;
        }
        MsgDialogBean msgDialog = getDialogById(delMsgDid);
        if (msgDialog == null || msgDialog.isNewer(msgBean.getCTime())) {
            return;
        }

        // This runs after the message has been flagged as deleted, so the newest-message query
        // already skips it.
        MsgBean newestBean = getNewestDialogById(delMsgDid);

        if (newestBean != null) {
            msgDialog.setContent(ImParserContentUtils.getDialogContent(newestBean));
            msgDialog.setCTime(newestBean.getCTime());
            msgDialog.setMsgChanged(0);
            msgDialog.setNewCt(0);
            dialogBeanDao.insertOrReplace(msgDialog);
            NotifyUtils.notifyDialog(msgDialog, false);
        } else {
            //删除这个会话
            deleteDialog(delMsgDid);
            EventBus.getDefault().post(new DilaogEvent(delMsgDid));
            // msgDialog still holds the last loaded values, so listeners are told about a row that
            // is no longer stored.
            NotifyUtils.notifyDialog(msgDialog, false);
        }
    }


    /**
     * Returns the newest non-deleted message of the did by limiting the query to one row, or null
     * when there is none.
     */
    private MsgBean getNewestDialogById(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        List<MsgBean> dbMsgBeanList = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderDesc(MsgBeanDao.Properties.CTime)
                .limit(1)
                .build().list();
        if (dbMsgBeanList != null && !dbMsgBeanList.isEmpty()) {
            return dbMsgBeanList.get(0);
        }
        return null;
    }

    /**
     * 获取更新过的dilaog列表
     *
     * @param bussType
     * @return
     */
    public List<MsgDialogBean> getMsgDialogBeanChanged(String bussType) {
        // Returns dialogs of one business type with MsgChanged 0, newest first. clearDialogFlag()
        // sets the flag to 1, so each changed dialog keeps appearing here until it is cleared.
        if (dialogBeanDao == null) {
            return null;
        }
        return dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.BussType.eq(bussType))
                .where(MsgDialogBeanDao.Properties.MsgChanged.eq(0))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build().list();
    }


    /**
     * 获取msgdilaog
     *
     * @param bussType
     * @return
     */
    public List<MsgDialogBean> getMsgDialogBean(String bussType) {
        // Returns all dialogs of the business type, newest first, deleted or not; null when logged
        // out.
        if (dialogBeanDao == null) {
            return null;
        }
        return dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.BussType.eq(bussType))
                .orderDesc(MsgDialogBeanDao.Properties.CTime).build().list();
    }

    /**
     * 消除标识符
     *
     * @param list
     */
    public void clearDialogFlag(List<MsgDialogBean> list) {
        // Sets MsgChanged to 1 on each given dialog and saves them in one transaction. This takes
        // them out of the changed lists until something sets the flag back to 0. The objects
        // passed in are changed in place.
        if (dialogBeanDao == null) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setMsgChanged(1);
            }
            dialogBeanDao.insertOrReplaceInTx(list);

        }
    }


    /**
     * 根据did 获取联系人到固定时间内的消息
     *
     * @param did
     * @return
     */
    public List<MsgBean> getMsgBeanByDidToTime(String did, String toTime) {
        // Returns every non-deleted message of the did except CType 900 with CTime at or after
        // toTime, newest first; an empty toTime returns the whole history. Results are marked read
        // and saved, and no match gives null.
        LogUtils.e("dbtime", "getMsgBeanByDid:" + System.currentTimeMillis() + "--- begin");
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        List<MsgBean> msgBeanList = new ArrayList<>();

        List<MsgBean> msgBeens;
        if (TextUtils.isEmpty(toTime)) {
            msgBeens = msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.Did.eq(did))
                    .where(MsgBeanDao.Properties.IsDel.eq(false))
                    .where(MsgBeanDao.Properties.CType.notEq(900))
                    .orderDesc(MsgBeanDao.Properties.CTime).build().list();
        } else {
            msgBeens = msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Did.eq(did))
                    .where(MsgBeanDao.Properties.IsDel.eq(false))
                    .where(MsgBeanDao.Properties.CType.notEq(900))
                    .where(MsgBeanDao.Properties.CTime.ge(toTime))
                    .orderDesc(MsgBeanDao.Properties.CTime).build().list();
        }

        LogUtils.e("dbtime", "getMsgBeanByDid:" + System.currentTimeMillis() + "--- end");

        if (msgBeens != null && !msgBeens.isEmpty()) {
            msgBeanList.addAll(msgBeens);
            saveReplaceReadMsg(msgBeens);
            return msgBeanList;
        }
        return null;
    }


    /**
     * 根据did和read来获取未读消息或者已读消息列表
     *
     * @param did
     * @param checkRead
     * @return
     */
    public List<MsgBean> getMsgBeanByDid(String did, boolean checkRead) {
        // Returns messages whose IsRead equals checkRead, oldest first. Every returned message
        // with a MsgId is then marked read, so asking for unread messages twice returns them only
        // the first time; for example three unread give three results, then null.
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        if (msgBeanDao == null) {
            return null;
        }
        List<MsgBean> msgBeanList = new ArrayList<>();
        List<MsgBean> beanList = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.IsRead.eq(checkRead))
                .orderAsc(MsgBeanDao.Properties.CTime)
                .list();
        if (beanList != null && !beanList.isEmpty()) {
            msgBeanList.addAll(beanList);
            saveReplaceReadMsg(beanList);
            return msgBeanList;
        }
        return null;
    }


    /**
     * Sets IsVoidDisturb on the stored dialog and returns it, or returns null when no dialog has
     * that did.
     */
    public MsgDialogBean setMsgDialogDisturbed(int disturb, String did) {
        MsgDialogBean msgDialogBean = getDialogById(did);
        if (msgDialogBean != null) {
            msgDialogBean.setIsVoidDisturb(disturb);
            dialogBeanDao.insertOrReplace(msgDialogBean);
        }
        return msgDialogBean;
    }

    /**
     * get local group dialog
     */
    public List<MsgDialogBean> loadLocalMsgGroupDialog(String userId) {
        // Returns chat type 1 dialogs whose BussType equals the given value, newest first; null
        // when logged out.
        if (dialogBeanDao == null) {
            return null;
        }
        return dialogBeanDao.queryBuilder().where(MsgDialogBeanDao.Properties.BussType.eq(userId))
                .where(MsgDialogBeanDao.Properties.ChatType.eq(1))
                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                .build().list();
    }


    /**
     * 获取改变过消息的dialog，通过MsgChanged来判定
     *
     * @param filterBean
     * @return
     */
    public List<MsgDialogBean> getChangedDialogList(FolderFilterBean filterBean) {
        // With a filter, both type lists must be non-empty or the result is null. With no filter,
        // every dialog with MsgChanged 0 is returned. Either way the list is newest first, and
        // null when logged out.
        if (filterBean != null) {
            List<Integer> includeBussTYpes = filterBean.getIncludeBussTYpes();
            List<Integer> includeChatTypes = filterBean.getIncludeChatTypes();

            if (includeBussTYpes != null && !includeBussTYpes.isEmpty()) {
                if (includeChatTypes != null && !includeChatTypes.isEmpty()) {
                    List<String> bussTypeList = new ArrayList<>();
                    for (Integer type : includeBussTYpes) {
                        bussTypeList.add(type + "");
                    }
                    if (dialogBeanDao != null) {
                        return dialogBeanDao
                                .queryBuilder()
                                .where(MsgDialogBeanDao.Properties.ChatType.in(includeChatTypes))
                                .where(MsgDialogBeanDao.Properties.BussType.in(bussTypeList))
                                .where(MsgDialogBeanDao.Properties.MsgChanged.eq(0))
                                .orderDesc(MsgDialogBeanDao.Properties.CTime)
                                .build()
                                .list();
                    }
                }
            }
        } else {
            if (dialogBeanDao != null) {
                return dialogBeanDao.queryBuilder()
                        .where(MsgDialogBeanDao.Properties.MsgChanged.eq(0))
                        .orderDesc(MsgDialogBeanDao.Properties.CTime)
                        .build()
                        .list();
            }

        }
        return null;

    }


    /**
     * 获取本地整套消息的最大值version
     *
     * @return
     */
    public String getNewsetVersion() {
        // Looks at the 50 newest messages by CTime that have no LastId and MsgStatus 0, and
        // returns the largest long msg id among them as text; for example ids 98, 110 and 105 give
        // 110. No rows gives an empty string, and any exception is printed and also gives an empty
        // string.
        String resultVersion = "";
        Long resultLongVersion = null;
        try {
            List<MsgBean> list = msgBeanDao.queryBuilder()
                    .where(MsgBeanDao.Properties.LastId.isNull())
                    .where(MsgBeanDao.Properties.MsgStatus.eq(0))
                    .orderDesc(MsgBeanDao.Properties.CTime).limit(50).build().list();


            if (list != null && !list.isEmpty() && list.get(0) != null) {
                // Seeds the maximum with the first row so the loop only needs greater-than
                // comparisons.
                resultLongVersion = list.get(0).getLongMsgId();
                for (MsgBean msgBean : list) {
                    if (msgBean.getLongMsgId() > resultLongVersion) {
                        resultLongVersion = msgBean.getLongMsgId();
                    }
                }
                if (resultLongVersion != null) {
                    resultVersion = String.valueOf(resultLongVersion);
                }
            }
            return resultVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 保存同步得到的dialog
     *
     * @param msgDialogBean
     */
    public void proSaveNetMsgDialogMsgFromSyncLogin(MsgDialogBean msgDialogBean) {
        // Saves a dialog received from sync. If one is already stored, the stored row is kept and
        // only the disturb setting, name, icon and member count are copied from the incoming bean,
        // so stored fields such as counts and content are kept. The result is upserted and
        // listeners are notified.
        if (msgDialogBean == null) {
            return;
        }
        if (checkDialogById(msgDialogBean.getDid())) {
            //从数据库取记录保存
            MsgDialogBean dbMsgDialogBean = getDialogById(msgDialogBean.getDid());
            if (dbMsgDialogBean != null) {
                dbMsgDialogBean.setIsVoidDisturb(msgDialogBean.getIsVoidDisturb());
                dbMsgDialogBean.setName(msgDialogBean.getName());
                dbMsgDialogBean.setIcon(msgDialogBean.getIcon());
                dbMsgDialogBean.setMemCt(msgDialogBean.getMemCt());
                msgDialogBean = dbMsgDialogBean;
            }
        }
        if (msgDialogBean != null) {

            // MSG_SYS and MSG_BBS come from ImMsgTypes. Only an empty name is replaced by the
            // default, so a name from the server or the stored row takes priority.
            if (msgDialogBean.getChatType() == MSG_SYS) {
                if (TextUtils.isEmpty(msgDialogBean.getName())) {
                    String name = "系统通知";
                    msgDialogBean.setName(name);
                }
            } else if (msgDialogBean.getChatType() == MSG_BBS) {
                if (TextUtils.isEmpty(msgDialogBean.getName())) {
                    String name = "社区相关";
                    msgDialogBean.setName(name);
                }
            }


        }
        if (dialogBeanDao != null)
            dialogBeanDao.insertOrReplace(msgDialogBean);

        // The notification is sent even when dialogBeanDao is null and nothing was saved.
        NotifyUtils.notifyDialog(msgDialogBean);

    }

    /**
     * 根据用户输入的关键字获取文本msgBean
     *
     * @param string
     * @param i
     * @return
     */
    public List<MsgBean> searchMsgBeanBystr(String string, int i) {
        // LIKE with wildcards on both sides matches the text anywhere in Body. Only CType 0,
        // non-deleted messages are returned, oldest first, at most i rows.
        return msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Body.like("%" + string + "%"))
                .where(MsgBeanDao.Properties.CType.eq(0)).where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime).limit(i).build().list();
    }

    /**
     * 根据关键字搜索指定会话的消息
     *
     * @param str
     * @param did
     * @return
     */
    public List<MsgBean> searchMsgBeanContent(String str, String did) {
        // Same text match as searchMsgBeanBystr(), but limited to one did and chat types 0 and 1,
        // with no row limit.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        return msgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Body.like("%" + str + "%"))
                .where(MsgBeanDao.Properties.CType.eq(0)).where(MsgBeanDao.Properties.ChatType.in(list))
                .where(MsgBeanDao.Properties.Did.eq(did)).where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime).build().list();
    }


    /**
     * 根据字符串来获取搜索的条目数目
     *
     * @param string
     * @param did
     * @return
     */
    public long searchMsgBeanBystrDidCount(String string, String did) {
        // Counts the rows searchMsgBeanContent() would return for the same did and text, using the
        // same chat type, CType and Del conditions.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        return msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.Body.like("%" + string + "%"))
                .where(MsgBeanDao.Properties.ChatType.in(list))
                .where(MsgBeanDao.Properties.CType.eq(0))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime).count();
    }


    /**
     * 根据字符串来获取群
     *
     * @param string
     * @param i
     * @return
     */
    public List<MsgDialogBean> searchGroupNameBystr(String string, int i) {

        // Returns chat type 1 dialogs whose Name contains the text, newest first. A limit of 0 or
        // less means no limit.
        QueryBuilder<MsgDialogBean> qb = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Name.like("%" + string + "%"))
                .where(MsgDialogBeanDao.Properties.ChatType.eq(1))
                .orderDesc(MsgDialogBeanDao.Properties.CTime);
        if (i > 0) {
            qb.limit(i);
        }
        return qb.build().list();
    }

    /**
     * 根据字符串来获取会话
     *
     * @param string
     * @param i
     * @return
     */
    public List<MsgDialogBean> searchSigleChatNameBystr(String string, int i) {
        // Same as searchGroupNameBystr(), but for chat type 0 dialogs.
        QueryBuilder<MsgDialogBean> qb = dialogBeanDao
                .queryBuilder()
                .where(MsgDialogBeanDao.Properties.Name.like("%" + string + "%"))
                .where(MsgDialogBeanDao.Properties.ChatType.eq(0))
                .orderDesc(MsgDialogBeanDao.Properties.CTime);
        if (i > 0) {
            qb.limit(i);
        }
        return qb.build().list();
    }


    /**
     * Loads every chat type 0 dialog and filters in memory by toUserId, so usersId must be
     * non-null. A positive searchCount smaller than the number of matches trims the result to the
     * newest ones: 5 matches and searchCount 3 give the first 3, returned as a view of the list.
     */
    public List<MsgDialogBean> searchSigleChatByUid(String usersId, int searchCount) {
        QueryBuilder<MsgDialogBean> qb = dialogBeanDao
                .queryBuilder()
                .where(MsgDialogBeanDao.Properties.ChatType.eq(0))
                .orderDesc(MsgDialogBeanDao.Properties.CTime);

        List<MsgDialogBean> msgDialogBeans = new ArrayList<>();
        List<MsgDialogBean> tempBeans = qb.build().list();
        for (MsgDialogBean bean : tempBeans) {
            if (usersId.equals(bean.getToUserId())) {
                msgDialogBeans.add(bean);
            }
        }
        if (searchCount > 0 && searchCount < msgDialogBeans.size()) {
            return msgDialogBeans.subList(0, searchCount);
        }
        return msgDialogBeans;
    }

    /**
     * 搜素会话内的聊天记录
     *
     * @param did
     * @param searchStr
     * @return
     */
    public List<MsgBean> searchSameDilalog(String did, String searchStr) {
        // Returns non-deleted CType 0 messages of one did whose Body contains the text, oldest
        // first, with no limit.
        QueryBuilder<MsgBean> qb = msgBeanDao.queryBuilder()
                .where(MsgBeanDao.Properties.Did.eq(did))
                .where(MsgBeanDao.Properties.Body.like("%" + searchStr + "%"))
                .where(MsgBeanDao.Properties.CType.eq(0))
                .where(MsgBeanDao.Properties.IsDel.eq(false))
                .orderAsc(MsgBeanDao.Properties.CTime);

        return qb.build().list();
    }


    /**
     * 设置指定did的会话配置
     *
     * @param did
     * @param onTop
     */
    public void updateOnTopConfig(String did, boolean onTop, String lastCTime) {
        // Upserts the per-dialog config with the topped flag as 1 or 0, creating a config row if
        // none exists. It then applies the same flag and lastCTime to the dialog row through
        // updateDialog().
        if (imDialogConfigBeanDao == null || TextUtils.isEmpty(did)) {
            return;
        }
        DialogUserConfigBean configBean = imDialogConfigBeanDao.queryBuilder()
                .where(ImDialogConfigBeanDao.Properties.Did.eq(did)).build().unique();
        if (configBean != null) {
            configBean.setTopped(onTop ? 1 : 0);
        } else {
            configBean = new DialogUserConfigBean(did, 0, onTop ? 1 : 0);
        }
        if (imDialogConfigBeanDao != null) {
            imDialogConfigBeanDao.insertOrReplace(configBean);
        }
        updateDialog(did, onTop ? 1 : 0, lastCTime);
    }


    /**
     * Sets Top and replaces CTime with lastCTime, which moves the dialog within every list sorted
     * by CTime. Does nothing for an empty did, a missing dialog, or when logged out.
     */
    public void updateDialog(String did, int top, String lastCTime) {
        if (dialogBeanDao == null || TextUtils.isEmpty(did)) {
            return;
        }
        MsgDialogBean dialogBean = dialogBeanDao.queryBuilder()
                .where(MsgDialogBeanDao.Properties.Did.eq(did)).build().unique();
        if (dialogBean != null) {
            dialogBean.setTop(top);
            dialogBean.setCTime(lastCTime);
            dialogBeanDao.insertOrReplace(dialogBean);
        }
    }


    /**
     * Returns dialogs whose OnTop field is 1, in no set order; null when logged out.
     */
    public List<MsgDialogBean> loadToppedDialog() {
        if (dialogBeanDao != null) {
            return dialogBeanDao.queryBuilder().where(
                    MsgDialogBeanDao.Properties.OnTop.eq(1)).build().list();
        }
        return null;
    }

    /**
     * Returns dialogs whose Did is in the given list, in no set order; null when logged out.
     */
    public List<MsgDialogBean> loadDialogs(List<String> dialogIds) {
        if (dialogBeanDao != null) {
            return dialogBeanDao.queryBuilder().where(
                    MsgDialogBeanDao.Properties.Did.in(dialogIds)).build().list();
        }
        return null;
    }

    /**
     * Saves all given dialogs in one transaction; a null or empty list is ignored.
     */
    public void updateToppedDialogs(List<MsgDialogBean> msgDialogBeans) {
        if (dialogBeanDao != null && msgDialogBeans != null && !msgDialogBeans.isEmpty()) {
            dialogBeanDao.insertOrReplaceInTx(msgDialogBeans);
        }
    }

    /**
     * Upserts a single dialog; null input or a closed session is ignored.
     */
    public void updateToppedDialog(MsgDialogBean msgDialogBean) {
        if (dialogBeanDao != null && msgDialogBean != null) {
            dialogBeanDao.insertOrReplace(msgDialogBean);
        }
    }

    /**
     * 获取单聊的did
     *
     * @param from
     * @param to
     * @return
     */
    public static String getSigleDid(String from, String to, int type, String bussType) {
        // Orders the two ids case-insensitively so both sides of a chat build the same did. From
        // u2 to u1 with type 0 and bussType 7 gives 0_7_u1_u2, and from u1 to u2 gives the same.
        // Both ids must be non-null.
        if (from.compareToIgnoreCase(to) < 0) {
            return type + "_" + bussType + "_" + from + "_" + to;
        } else {
            return type + "_" + bussType + "_" + to + "_" + from;
        }
    }


    /**
     * Inner class holding keys, each made by appending the message time to the sender; for example
     * sender u1 and time 1700 give u11700. Each key is held once, and lookups and removals scan
     * the list.
     */
    public class WithdrawalCache {
        public ArrayList<String> withDrawCache;

        public WithdrawalCache() {
            withDrawCache = new ArrayList<>();
            withDrawCache.clear();
        }


        /**
         * True when this message's sender-plus-time key is stored.
         */
        public boolean hasWaitDrawCache(MsgBean msgBean) {
            String key = msgBean.getFrom() + msgBean.getTime();
            if (withDrawCache.contains(key)) {
                return true;
            }
            return false;
        }


        /**
         * Removes the key if present; an absent key leaves the list unchanged.
         */
        public void remove(MsgBean msgBean) {
            String key = msgBean.getFrom() + msgBean.getTime();
            if (withDrawCache.contains(key)) {
                withDrawCache.remove(key);
            }
        }

        /**
         * Adds the key only if it is absent, so putting the same message twice keeps one entry.
         */
        public void put(MsgBean msgBean) {
            String key = msgBean.getFrom() + msgBean.getTime();
            if (!withDrawCache.contains(key)) {
                withDrawCache.add(key);
            }
        }

        /**
         * Adds each message through put(), so duplicates in the input collapse to one key.
         */
        public void puts(List<MsgBean> msgBeans) {
            for (MsgBean msgBean : msgBeans) {
                put(msgBean);
            }
        }

        public void clear() {
            withDrawCache.clear();
        }
    }

    /**
     * Created in login() and set to null in logout(). The wrappers below return false or do
     * nothing while it is null.
     */
    private WithdrawalCache withdrawalCache;

    /**
     * False when logged out or when the message is null.
     */
    public boolean hasWaitDrawCache(MsgBean msgBean) {
        if (withdrawalCache != null && msgBean != null) {
            return withdrawalCache.hasWaitDrawCache(msgBean);
        }
        return false;
    }

    /**
     * Ignored when logged out or when the message is null.
     */
    public void putwithDrawCache(MsgBean msgBean) {
        if (withdrawalCache != null && msgBean != null) {
            withdrawalCache.put(msgBean);
        }
    }

    public void removewithDrawCache(MsgBean msgBean) {
        if (withdrawalCache != null && msgBean != null) {
            withdrawalCache.remove(msgBean);
        }
    }


}
