/*
 * Caches group records and per-dialog user configs through two DAOs, and falls back to the server
 * when a record is missing or the cache is bypassed. A single shared instance gets its DAOs in
 * login and drops them, the config rows and itself in logout. In between, most methods return null
 * or do nothing while a DAO is missing. getGroupBean loads asynchronously through
 * OnLoadGroupListener, while getSyncGroupBean and getDialogConfig block on getSyncFromNet. Fetched
 * members are copied into memberslist before saving, so that GroupBean.getUids can rebuild them
 * from the stored row.
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.GroupBeanDao;
import cn.com.jalmevan.db.dao.ImDialogConfigBeanDao;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.ArrayList;
import java.util.List;

public class GroupBeanManager extends ImBaseManager {
    /**
     * logout clears this field. The next getInstance then builds a fresh manager, whose DAOs stay
     * null until login runs on it.
     */
    public static GroupBeanManager instance;
    private String tag = "GroupBeanManager";
    public GroupBeanDao groupBeanDao;
    public ImDialogConfigBeanDao imDialogConfigBeanDao;

    private GroupBeanManager() {
    }

    public static GroupBeanManager getInstance() {
        if (instance == null) {
            synchronized (GroupBeanManager.class) {
                if (instance == null) {
                    instance = new GroupBeanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls the DAO with no null check, so calling it before login throws NullPointerException.
     */
    public void  saveGroupBean(GroupBean groupBean) {
        groupBeanDao.insertOrReplace(groupBean);
    }

    public void  delGroupBean(String groupId) {
        if (groupBeanDao != null && !TextUtils.isEmpty(groupId)) {
            groupBeanDao.deleteByKey(groupId);
        }
    }


    /**
     * Does nothing, and calls no callback, when groupId is empty or l is null. With isFromLocal, a
     * cached row is reported as onStart(false) and then onSuccess. Otherwise, or on a cache miss,
     * it reports onStart(true) and asks the server asynchronously.
     */
    public void getGroupBean(final String groupId, final OnLoadGroupListener l, boolean isFromLocal) {
        if (!TextUtils.isEmpty(groupId) && l != null) {
            if (isFromLocal) {
                GroupBean groupBean = null;
                if (groupBeanDao != null) {
                    groupBean = groupBeanDao.queryBuilder().where(GroupBeanDao.Properties.GroupId.eq(groupId)).unique();
                }
                if (groupBean != null) {
                    l.onStart(false);
                    l.onSuccess(groupBean);
                    return;
                }
            }
            l.onStart(true);
            RequestParem requestParem = getGroupInfoDetailParam(groupId);
            requestParem.setInterceptNet(new ImIntercept());
            NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GroupBean>(GroupBean.class) {
                @Override
                public boolean onSuccess(GroupBean bean) throws Exception {
                    if (bean != null) {
                        // Overwrites the id with the requested one, so the row is keyed the same
                        // way it is looked up.
                        bean.setGroupId(groupId);
                        List<String> memberList = bean.getMemberList();
                        // Also stores the members as a JSON string, because getUids and
                        // getLocalMemberList read memberslist rather than memberList.
                        if (memberList != null) {
                            bean.setMemberslist(Constant.gson.toJson(memberList));
                        }
                        if (groupBeanDao != null) {
                            groupBeanDao.insertOrReplace(bean);
                        }
                        l.onSuccess(bean);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage result) {
                    // Failure is reported only here, for a missing or unsuccessful result, so l
                    // may receive null.
                    if (result == null || !result.isSuccess()) {
                        l.onFailed(result);
                    }
                }
            });

        }
    }

    public GroupBean getGroupBeanFromLocal(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }

        if (groupBeanDao == null) {
            return null;
        }

        return groupBeanDao.queryBuilder().where(GroupBeanDao.Properties.GroupId.eq(did)).unique();

    }

    /**
     * Blocking counterpart of getGroupBean. It returns null before any request when the DAO is
     * missing. A fetched bean is cached, with its members' user beans loaded through
     * BaseUserBeanManager, only for a group chat that has a member list. Other results are
     * returned uncached and keep whatever groupId the server sent. The dialog config is saved
     * either way.
     */
    public GroupBean getSyncGroupBean(String did, boolean fromLocal) {

        if (TextUtils.isEmpty(did)) {
            return null;
        }

        if (groupBeanDao == null) {
            return null;
        }

        if (fromLocal) {
            GroupBean groupBean = groupBeanDao.queryBuilder().where(GroupBeanDao.Properties.GroupId.eq(did)).unique();
            if (groupBean != null) {
                return groupBean;
            }
        }


        GroupBean groupBean = getSyncFromNet(did);
        if (groupBean == null) {
            return null;
        }
        if (groupBean.isGroupChat()) {//只有群聊才同步并缓存成员
            List<String> memberIds = groupBean.getMemberList();
            if (memberIds != null) {
                groupBean.setMemberslist(Constant.gson.toJson(memberIds));
                groupBean.setGroupId(did);
                BaseUserBeanManager.getInstance().getSyncBatchUserBean(memberIds);
                if (groupBeanDao != null) {
                    groupBeanDao.insertOrReplace(groupBean);
                }
            }
        }
        updateDialogConfig(groupBean.getUserConfigBean());
        return groupBean;
    }

    /**
     * Runs the request on the calling thread, then lets ImIntercept turn the raw text into the
     * result body. Interceptor exceptions are printed and yield null. Malformed JSON inside braces
     * makes Gson throw, and nothing here catches it.
     */
    private GroupBean getSyncFromNet(String groupId) {
        RequestParem requestParem = getGroupInfoDetailParam(groupId);
        requestParem.setInterceptNet(new ImIntercept());
        String jsonString = NetInterfaceFactory.getNetInterface().doSyncRequest(tag, requestParem);
        try {
            jsonString = requestParem.getInterceptNet().handler(jsonString, requestParem.toString()).getResult();
            // Only a body wrapped in {} is parsed. An empty body returns null.
            if (!TextUtils.isEmpty(jsonString) && jsonString.charAt(0) == '{' && jsonString.charAt(jsonString.length() - 1) == '}') {
                return Constant.gson.fromJson(jsonString, GroupBean.class);
            }
        } catch (DataException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return null;
    }

    private RequestParem getParam(String did) {
        String url = String.format(UrlAddress.getMemberList(), did);
        RequestParem requestParem = JavaRequestParem.get(url);
        requestParem.put("action", 0);
        requestParem.put("pageSize", 1000);
        requestParem.put("user_id", Constant.userId);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        return requestParem;
    }

    private static RequestParem getUserInfoParam(String did) {
        String url = String.format(UrlAddress.getGroupInfo(), did);
        RequestParem requestParem = JavaRequestParem.get(url);
        requestParem.put("user_id", Constant.userId);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        return requestParem;
    }

    /**
     * did fills the URL template's placeholder. The user id and IM token are read from Constant at
     * call time, so they follow the current login.
     */
    private static RequestParem getGroupInfoDetailParam(String did) {
        String url = String.format(UrlAddress.getGroupInfoDetail(), did);
        RequestParem requestParem = JavaRequestParem.get(url);
        requestParem.put("user_id", Constant.userId);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        return requestParem;
    }


    @Override
    public void login() {
        groupBeanDao = DBManager.getInstance().getDaoSession().getGroupBeanDao();
        imDialogConfigBeanDao = DBManager.getInstance().getDaoSession().getImDialogConfigBeanDao();
    }

    @Override
    public void logout() {
        // Clears the config rows while the DAO is still set; group rows are kept.
        if (imDialogConfigBeanDao != null) {
            clearConfigTable();
        }
        instance = null;
        groupBeanDao = null;
        imDialogConfigBeanDao = null;
    }

    /**
     * Works from local data only and returns at most pageSize users from the stored member ids.
     * For example, 5 ids with pageSize 3 yield the first 3, and a negative pageSize makes subList
     * throw. Returns null when the group or its ids are missing.
     */
    public List<BaseUserBean> getLocalMemberList(String did, int pageSize) {
        GroupBean groupBean = getGroupBeanFromLocal(did);
        if (groupBean != null) {
            List<String> uids = groupBean.getUids();
            if (uids != null && !uids.isEmpty()) {
                if (pageSize < uids.size()) {
                    uids = uids.subList(0, pageSize);
                }
                return BaseUserBeanManager.getInstance().getBaseUseBeanFromLocalBatch(uids);
            }
        }
        return null;
    }


    /**
     * Updates only a group already stored locally; an unknown groupId is ignored rather than
     * inserted.
     */
    public void updateCreator(String groupId, String creator) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(creator)) {
            return;
        }
        GroupBean groupBean = getGroupBeanFromLocal(groupId);
        if (groupBean != null) {
            groupBean.setCreator(creator);
            if (groupBeanDao != null) {
                groupBeanDao.insertOrReplace(groupBean);
            }
        }

    }

    /**
     * onStart(false) precedes a cache hit and onStart(true) precedes a network load.
     */
    public interface OnLoadGroupListener {


        public void onStart(boolean isFromNet);

        public void onSuccess(GroupBean bean);

        public void onFailed(ResultMessage resultMessage);

    }

    public void clearConfigTable() {
        if (imDialogConfigBeanDao != null) {
            imDialogConfigBeanDao.deleteAll();
        }
    }

    /**
     * Configs without a did are skipped, since did is the column that getDialogConfig looks up.
     */
    public void updateDialogConfig(DialogUserConfigBean config) {
        if (config != null && !TextUtils.isEmpty(config.getDid())) {
            if (imDialogConfigBeanDao != null) {
                imDialogConfigBeanDao.insertOrReplace(config);
            }
        }
    }

    /**
     * Checks local storage first. On a miss it blocks on getSyncFromNet and returns the fetched
     * config without storing it, unlike getSyncGroupBean.
     */
    public DialogUserConfigBean getDialogConfig(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        DialogUserConfigBean config = null;
        if (imDialogConfigBeanDao != null) {
            config = imDialogConfigBeanDao.queryBuilder().where(ImDialogConfigBeanDao.Properties.Did.eq(did)).build().unique();
        }
        if (config != null) {
            return config;
        }
        GroupBean groupBean = getSyncFromNet(did);
        if (groupBean != null) {
            return groupBean.getUserConfigBean();
        }
        return null;
    }


    public DialogUserConfigBean getDialogConfigFromLocal(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        if (imDialogConfigBeanDao != null) {
            return imDialogConfigBeanDao.queryBuilder().where(ImDialogConfigBeanDao.Properties.Did.eq(did)).build().unique();
        }
        return null;
    }

    /**
     * Always fetches from the network (isFromLocal is false), then loads user beans for the ids
     * from getUids, tagged with tag. It goes through getInstance() rather than this, and the two
     * differ once logout has cleared the instance.
     */
    public void getAllUserBeanForDidFromNet(String did, final String tag, final OnGroupDetailListener l) {
        getInstance().getGroupBean(did, new OnLoadGroupListener() {
            @Override
            public void onStart(boolean isFromNet) {
            }

            @Override
            public void onSuccess(final GroupBean bean) {
                List<String> uids = bean.getUids();
                // The cast holds because getUids always builds an ArrayList. With no memberslist,
                // the ids are just the creator, if there is one.
                BaseUserBeanManager.getInstance().loadUserBeans((ArrayList<String>) uids, new BaseUserBeanManager.OnLoadBaseUserInfoBatchListener() {
                    @Override
                    public void onSuccess(List<BaseUserBean> result) {
                        l.onSuccess(bean, result);
                    }

                    @Override
                    public void onFailed(ResultMessage resultMessage) {
                        l.onFailed(resultMessage);
                    }
                }, tag);

            }

            @Override
            public void onFailed(ResultMessage resultMessage) {
                l.onFailed(resultMessage);
            }
        }, false);
    }

    private List<String> getSyncGroupMemberList(String did) {
        return null;
    }

    /**
     * Receives the group bean together with the user beans loaded for its members.
     */
    public interface OnGroupDetailListener {

        public void onSuccess(GroupBean bean, List<BaseUserBean> result);

        public void onFailed(ResultMessage resultMessage);

    }

}
