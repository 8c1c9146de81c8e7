/*
 * Builds the result rows for an instant-messaging search screen from local lookups: contacts
 * matched by remark, name or single-chat name, group chats matched by name, and conversations
 * whose messages contain the query. Every lookup is delegated to other singleton managers
 * (ImDBManager, RemarkManager, BaseUserBeanManager, GroupBeanManager). Each hit is wrapped in an
 * ImSearchEntity carrying the display text, an int kind, the users for avatars, the dialog id and
 * the query. imSearchEntities assembles a capped summary with title rows and "more" rows and hands
 * it to an OnSearchListener, while the Details methods return one whole section without that cut.
 * searchSameDilalog narrows to the matching messages inside one conversation, and every method
 * here signals an empty result with null rather than an empty list.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.FUserBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImBaseManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.ImSearchEntity;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared through getInstance; the only field is the instance itself, so each search works purely
 * from its arguments and the managers it queries.
 */
public class ImSeachManager extends ImBaseManager implements ImMsgTypes {
    private static ImSeachManager instance;

    /**
     * Lazily creates the single instance; the lock is taken only while instance is still null, so
     * later calls return without synchronizing.
     */
    public static ImSeachManager getInstance() {
        if (instance == null) {
            synchronized (ImSeachManager.class) {
                if (instance == null) {
                    instance = new ImSeachManager();
                }
            }
        }

        return instance;
    }

    private ImSeachManager() {
    }

    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    /**
     * Drops repeated dialogs as judged by MsgDialogBean's equals and hashCode, keeping the first
     * occurrence of each in its original order because LinkedHashSet preserves insertion order.
     * The passed list itself is cleared, refilled and returned, so the caller's reference changes
     * too; for example [A, B, A] becomes [A, B].
     */
    public static List<MsgDialogBean> removeDuplicate(List<MsgDialogBean> list) {
        Set<MsgDialogBean> set = new LinkedHashSet<MsgDialogBean>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    /**
     * Runs three searches in the order contacts, groups, chat content and appends each non-empty
     * section to one list, which is handed to listener synchronously; listener gets null when no
     * section found anything. Each section shows at most size-1 item rows, and a trailing "more"
     * row of kind 6, 7 or 8 is added when it had more. size should be at least 1, since a smaller
     * value gives subList a negative end.
     */
    public void imSearchEntities(final String searchStr, OnSearchListener listener, int size) {
        // 按备注、名字匹配单聊联系人
        List<MsgDialogBean> remark = new ArrayList<>();
        // Remark hits and name hits are both turned into single-chat dialogs through the user id,
        // so one person can turn up from both lookups as well as from searchContact below.
        List<BaseUserBean> t = RemarkManager.getInstance().searchSigleChatByRemark(searchStr, size);
        if (t != null && !t.isEmpty()) {
            for (BaseUserBean bean : t) {
                if (bean != null) {
                    remark.addAll(ImDBManager.getInstance().searchSigleChatByUid(bean.getUserId(), -1));
                }
            }
        }
        List<BaseUserBean> s = BaseUserBeanManager.getInstance().searchBaseUserBeanByName(searchStr, size);
        if (s != null && !s.isEmpty()) {
            for (BaseUserBean bean : s) {
                if (bean != null) {
                    remark.addAll(ImDBManager.getInstance().searchSigleChatByUid(bean.getUserId(), -1));
                }
            }
        }

        // Direct dialog-name matches go last; removeDuplicate then keeps the first copy of any
        // dialog found more than once, so remark matches come before name and dialog-name matches.
        remark.addAll(searchContact(searchStr, size));
        List<MsgDialogBean> contact = removeDuplicate(remark);

        List<ImSearchEntity> result = null;
        if (contact != null && !contact.isEmpty()) {
            result = new ArrayList<>();
            result.add(new ImSearchEntity("联系人", 0));
            // Example: size 5 with 7 contacts gives searchSize 4, so four contact rows are built
            // and the check below adds the kind 6 "more" row; with 3 contacts all 3 are shown and
            // no "more" row is added.
            int searchSize = contact.size() > size - 1 ? size - 1 : contact.size();
            for (MsgDialogBean bean : contact.subList(0, searchSize)) {
                if (bean != null) {
                    // A dialog whose user is absent from the local store is skipped, so fewer than
                    // searchSize rows can appear while the "more" test still counts that dialog.
                    BaseUserBean localBaseUserBeanInfo = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal((bean.getToUserId()));
                    if (localBaseUserBeanInfo != null) {
                        List<BaseUserBean> users = new ArrayList<>();
                        users.add(localBaseUserBeanInfo);
                        // Shows the display name alone when it equals the real name, otherwise
                        // "display (real)"; display X and real name Y give "X (Y)".
                        String name = localBaseUserBeanInfo.getName(true).equals(localBaseUserBeanInfo.getRealName()) ? localBaseUserBeanInfo.getRealName() :
                                localBaseUserBeanInfo.getName(true) + " (" + localBaseUserBeanInfo.getRealName() + ")";
                        result.add(new ImSearchEntity(name, "", 3, users, bean.getDid(), searchStr));
                    }
                }
            }
            if (contact.size() > size - 1) {
                result.add(new ImSearchEntity("查看更多联系人", 6));
            }
        }

        // 群聊详情
        List<MsgDialogBean> group = searchGroupName(searchStr, size);
        if (group != null && !group.isEmpty()) {
            if (result == null) {
                result = new ArrayList<>();
            }
            result.add(new ImSearchEntity("我的群聊", 0));
            int searchSize = group.size() > size - 1 ? size - 1 : group.size();

            for (MsgDialogBean bean : group.subList(0, searchSize)) {
                if (bean != null) {
                    // Group rows use the locally stored members of the dialog as their avatar
                    // users.
                    List<BaseUserBean> users = GroupBeanManager.getInstance().getLocalMemberList(bean.getDid(), 4);
                    result.add(new ImSearchEntity(bean.getName(), "", 4, users, bean.getDid(), null, bean.getOrgType(), searchStr));
                }
            }
            if (group.size() > size - 1) {
                result.add(new ImSearchEntity("查看更多群聊", 7));
            }
        }

        if (result != null && !result.isEmpty()) {
            int size1 = result.size();
        }

        // 聊天记录
        List<MsgDialogBean> msgDialogBean = ImDBManager.getInstance().getMsgDialogBean("104");
        List<ImSearchEntity> search = null;
        if (msgDialogBean != null && !msgDialogBean.isEmpty()) {
            search = new ArrayList<>();
            for (MsgDialogBean dialogBean : msgDialogBean) {
                // Stops once five chat rows are collected, so at most five dialogs produce rows
                // whatever size is; with size 5 that fifth row is what triggers the "more" row
                // below.
                if (search.size() > 4) {
                    break;
                }
                long searchSigleChatCount = ImDBManager.getInstance().searchMsgBeanBystrDidCount(searchStr, dialogBean.getDid());

                if (searchSigleChatCount < 1) {
                    continue;
                }

                // Exactly one match: that message is loaded, its JSON body parsed into
                // MsgTextBean, and its content becomes the snippet, with the message itself
                // attached to the row.
                if (searchSigleChatCount == 1) {
                    List<MsgBean> msgBeans = ImDBManager.getInstance().searchMsgBeanContent(searchStr, dialogBean.getDid());
                    List<BaseUserBean> users = new ArrayList<>();
                    if (dialogBean.isSingle()) {
                        BaseUserBean localBaseUserBeanInfo = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal((dialogBean.getToUserId()));
                        if (localBaseUserBeanInfo != null) {
                            users.add(localBaseUserBeanInfo);
                        }
                    } else if (dialogBean.isGroup()) {
                        List<BaseUserBean> localMemberList = GroupBeanManager.getInstance().getLocalMemberList(dialogBean.getDid(), 4);
                        if (localMemberList != null) {
                            users.addAll(localMemberList);
                        }
                    }
                    if (msgBeans != null && !msgBeans.isEmpty()) {
                        // A row is only added when at least one avatar user was found, so dialogs
                        // whose peer or members are not stored locally are left out.
                        if (users != null && !users.isEmpty()) {
                            MsgTextBean fromJson = Constant.gson.fromJson(msgBeans.get(0).getBody(), MsgTextBean.class);
                            String str = fromJson.getContent();
                            search.add(new ImSearchEntity(dialogBean.getName(), str,
                                    5, users, dialogBean.getDid(), msgBeans.get(0), dialogBean.getOrgType(), searchStr));
                        }
                    }
                } else {
                    // Several matches: the snippet is the count followed by a fixed label, e.g. 3
                    // gives "3条相关聊天记录", and no message is attached because the row stands for the
                    // whole dialog.
                    String s1 = searchSigleChatCount + "条相关聊天记录";
                    List<BaseUserBean> users = new ArrayList<>();
                    if (dialogBean.isSingle()) {
                        BaseUserBean localBaseUserBeanInfo = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal((dialogBean.getToUserId()));
                        if (localBaseUserBeanInfo != null) {
                            users.add(localBaseUserBeanInfo);
                        }
                    } else if (dialogBean.isGroup()) {
                        List<BaseUserBean> localMemberList = GroupBeanManager.getInstance().getLocalMemberList(dialogBean.getDid(), 4);
                        if (localMemberList != null) {
                            users.addAll(localMemberList);
                        }
                    }

                    if (users != null && !users.isEmpty()) {
                        search.add(new ImSearchEntity(dialogBean.getName(), s1,
                                5, users, dialogBean.getDid(), null, dialogBean.getOrgType(), searchStr));
                    }
                }
            }
        }
        if (search != null && !search.isEmpty()) {
            if (result == null) {
                result = new ArrayList<>();
            }
            result.add(new ImSearchEntity("聊天内容", 0));
            // Example: size 3 with five chat rows keeps the first two and adds the kind 8 "more"
            // row; with size 6 all five are kept.
            if (search.size() > size - 1) {
                result.addAll(search.subList(0, size - 1));
                result.add(new ImSearchEntity("查看更多聊天内容", 8));
            } else {
                result.addAll(search);
            }
        }

        listener.onResult(result);
    }


    /**
     * Receives the combined list built by imSearchEntities, or null when nothing matched.
     */
    public interface OnSearchListener {
        void onResult(List<ImSearchEntity> str);
    }

    /**
     * Whole contact list: dialog-name matches first, then friends from searchName, under a single
     * title row added by whichever part finds something first. Unlike imSearchEntities, rows show
     * getName() without the real name and no size-1 cut is applied here.
     */
    public List<ImSearchEntity> searchContactNameDetails(String searchStr, int size) {
        // 联系人详情
        List<ImSearchEntity> result = null;

        List<MsgDialogBean> contact = searchContact(searchStr, size);

        List<String> uids = new ArrayList<>();

        if (contact != null && !contact.isEmpty()) {
            result = new ArrayList<>();
            result.add(new ImSearchEntity("联系人", 0));
            for (MsgDialogBean bean : contact) {
                if (bean != null) {
                    // Each contact's user id is recorded even when the local user lookup below
                    // fails, and the list goes to searchName together with the query.
                    uids.add(bean.getToUserId());
                    BaseUserBean localBaseUserBeanInfo = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(bean.getToUserId());

                    if (localBaseUserBeanInfo != null) {
                        List<BaseUserBean> users = new ArrayList<>();
                        users.add(localBaseUserBeanInfo);
                        result.add(new ImSearchEntity(localBaseUserBeanInfo.getName(), "", 3, users, bean.getDid(), searchStr));
                    }
                }
            }
        }

        // 未在会话中出现的好友
        List<FUserBean> fuids = BaseUserBeanManager.getInstance().searchName(searchStr, -1, uids);

        if (fuids != null && !fuids.isEmpty()) {
            if (result == null) {
                result = new ArrayList<>();
                result.add(new ImSearchEntity("联系人", 0));
            }
            for (FUserBean bean : fuids) {
                List<BaseUserBean> users = new ArrayList<>();
                // Friend rows build a BaseUserBean from the friend's id, name and avatar, and pass
                // the user id where other rows pass a dialog id.
                users.add(new BaseUserBean(bean.getUserId(), bean.getName(), bean.getAvatar()));
                result.add(new ImSearchEntity(bean.getName(), "", 3, users, bean.getUserId(), searchStr));
            }

        }

        return result;
    }

    /**
     * Every group dialog searchGroupName returns for the limit, each with its local members for
     * avatars, under one title row; null when none match.
     */
    public List<ImSearchEntity> searchGroupNameDetails(String searchStr, int size) {

        // 群聊详情
        List<ImSearchEntity> result = null;

        List<MsgDialogBean> group = searchGroupName(searchStr, size);
        if (group != null && !group.isEmpty()) {
            result = new ArrayList<>();
            result.add(new ImSearchEntity("我的群聊", 0));
            for (MsgDialogBean bean : group) {
                if (bean != null) {
                    List<BaseUserBean> users = GroupBeanManager.getInstance().getLocalMemberList(bean.getDid(), 4);
                    result.add(new ImSearchEntity(bean.getName(), "", 4, users, bean.getDid(), null, bean.getOrgType(), searchStr));
                }
            }

        }

        return result;
    }


    /**
     * Uses the same per-dialog counting as the chat section of imSearchEntities, but over every
     * dialog with no five-row cap and no size cut; size is not read. Unlike there, multi-match
     * rows are added even when no avatar user was found.
     */
    public List<ImSearchEntity> searchContentDetails(String searchStr, int size) {

        // 聊天记录
        List<ImSearchEntity> search = new ArrayList<>();
        List<MsgDialogBean> msgDialogBean = ImDBManager.getInstance().getMsgDialogBean("104");
        if (msgDialogBean != null && !msgDialogBean.isEmpty()) {
            for (MsgDialogBean dialogBean : msgDialogBean) {
                long searchSigleChatCount = ImDBManager.getInstance().searchMsgBeanBystrDidCount(searchStr, dialogBean.getDid());

                if (searchSigleChatCount < 1) {
                    continue;
                }

                if (searchSigleChatCount == 1) {
                    List<MsgBean> msgBeans = ImDBManager.getInstance().searchMsgBeanContent(searchStr, dialogBean.getDid());
                    List<BaseUserBean> users = new ArrayList<>();
                    if (dialogBean.isSingle()) {
                        users.add(BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal((dialogBean.getToUserId())));
                    } else if (dialogBean.isGroup()) {
                        List<BaseUserBean> localMemberList = GroupBeanManager.getInstance().getLocalMemberList(dialogBean.getDid(), 4);
                        if (localMemberList != null) {
                            users.addAll(localMemberList);
                        }
                    }
                    if (msgBeans != null && !msgBeans.isEmpty()) {
                        MsgTextBean fromJson = Constant.gson.fromJson(msgBeans.get(0).getBody(), MsgTextBean.class);
                        String str = fromJson.getContent();
                        search.add(new ImSearchEntity(dialogBean.getName(), str,
                                5, users, dialogBean.getDid(), msgBeans.get(0), dialogBean.getOrgType(), searchStr));
                    }
                } else {
                    String s1 = searchSigleChatCount + "条相关聊天记录";
                    List<BaseUserBean> users = new ArrayList<>();
                    if (dialogBean.isSingle()) {
                        BaseUserBean localBaseUserBeanInfo = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal((dialogBean.getToUserId()));
                        if (localBaseUserBeanInfo != null) {
                            users.add(localBaseUserBeanInfo);
                        }
                    } else if (dialogBean.isGroup()) {
                        List<BaseUserBean> localMemberList = GroupBeanManager.getInstance().getLocalMemberList(dialogBean.getDid(), 4);
                        if (localMemberList != null) {
                            users.addAll(localMemberList);
                        }
                    }
                    search.add(new ImSearchEntity(dialogBean.getName(), s1,
                            5, users, dialogBean.getDid(), null, dialogBean.getOrgType(), searchStr));
                }
            }
        }
        // The title row is only added when at least one dialog produced a row; otherwise null is
        // returned.
        List<ImSearchEntity> result = null;
        if (search != null && !search.isEmpty()) {
            result = new ArrayList<>();
            result.add(new ImSearchEntity("聊天内容", 0));
            result.addAll(search);
        }
        return result;
    }

    /**
     * Lists each message in dialog did that matches msgStr, one row per message. Returns null if
     * either argument is empty, the dialog is unknown, or nothing matches; the dialog's orgType is
     * read once and stamped on every row.
     */
    public List<ImSearchEntity> searchSameDilalog(String msgStr, String did) {
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(msgStr)) {
            return null;
        }

        MsgDialogBean dialogById = ImDBManager.getInstance().getDialogById(did);
        int type = -1;
        if (dialogById == null) {
            return null;
        } else {
            type = dialogById.getOrgType();
        }

        List<MsgBean> msgBeans = ImDBManager.getInstance().searchSameDilalog(did, msgStr);

        List<ImSearchEntity> result = null;

        if (msgBeans != null && !msgBeans.isEmpty()) {
            result = new ArrayList<>();
            for (MsgBean bean : msgBeans) {
                if (bean != null) {
                    List<BaseUserBean> users = new ArrayList<>();
                    // Avatar users follow each message's own chat type: the peer user for
                    // MSG_SIGLE, local members for MSG_GROUP, and none for any other type.
                    if (bean.getChatType() == MSG_SIGLE) {
                        users.add(BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(bean.getToUserId()));
                    } else if (bean.getChatType() == MSG_GROUP) {
                        List<BaseUserBean> localMemberList = GroupBeanManager.getInstance().getLocalMemberList(bean.getDid(), 4);
                        if (localMemberList != null) {
                            users.addAll(localMemberList);
                        }
                    }
                    // The body is parsed as MsgTextBean so its content can serve as the row's
                    // snippet.
                    MsgTextBean fromJson = Constant.gson.fromJson(bean.getBody(), MsgTextBean.class);
                    String str = fromJson.getContent();
                    result.add(new ImSearchEntity(bean.getName(), str,
                            5, users, bean.getDid(), bean, type, msgStr));
                }
            }
        }


        return result;
    }


    /**
     * Delegates to ImDBManager, passing limit through unchanged; imSearchEntities and
     * searchContactNameDetails both build on this lookup.
     */
    public List<MsgDialogBean> searchContact(String str, int limit) {
        return ImDBManager.getInstance().searchSigleChatNameBystr(str, limit);
    }

    /**
     * Delegates the group-name lookup to ImDBManager with the same limit.
     */
    public List<MsgDialogBean> searchGroupName(String str, int limit) {
        return ImDBManager.getInstance().searchGroupNameBystr(str, limit);
    }

    /**
     * Delegates the message-content lookup to ImDBManager with the same limit.
     */
    public List<MsgBean> searchChatContent(String str, int limit) {
        return ImDBManager.getInstance().searchMsgBeanBystr(str, limit);
    }

}
