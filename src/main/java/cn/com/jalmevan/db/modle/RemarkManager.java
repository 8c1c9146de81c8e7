/*
 * Stores per-user remark names in a local greenDAO table and resolves display names from them,
 * preferring a non-empty remark over the caller's original name. A single shared instance is
 * handed out, and the DAO sits in a static field that login() fills from the current database
 * session and logout() clears after wiping the table. Until login() has bound the DAO, the methods
 * that check it return null, false or the fallback and write nothing. Name search combines remark
 * matches with results from BaseUserBeanManager when remarks alone do not exceed the requested
 * count.
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.RemarkDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户备注管理
 * 单例，
 * 通过{@link #login()}初始化相关数据
 * 通过{@link #logout()}清除本地内存和数据库数据
 * 其余方法只能在登录状态调用
 * 保存方法接受集合是，不处理空集合
 *
 */
public class RemarkManager extends ImBaseManager {

    private static RemarkManager instance = new RemarkManager();

    public static RemarkManager getInstance(
    ) {
        return instance;
    }

    /**
     * Static, so it is shared by all callers; null means login() has not run or found no database
     * session, and the guarded methods check it first.
     */
    private static RemarkDao remarkDao;


    /**
     * Returns the remark only when one exists with a non-empty name, otherwise origName, so a
     * blank remark never hides the original name; e.g. remark "" for "u1" yields origName.
     */
    public String getNickName(String uId, String origName) {
        RemarkUser user = getUser(uId);
        if (user != null) {
            String name = user.getName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return origName;
    }

    public RemarkUser getUser(String uId) {
        if (remarkDao != null && !TextUtils.isEmpty(uId)) {
            return remarkDao.queryBuilder().where(RemarkDao.Properties.Uid.eq(uId)).unique();
        }
        return null;
    }

    public boolean isRemark(String uId) {
        return remarkDao != null && remarkDao.queryBuilder().where(RemarkDao.Properties.Uid.eq(uId)).unique() != null;
    }

    public List<RemarkUser> getList() {
        if (remarkDao != null) {
            return remarkDao.loadAll();
        }
        return null;
    }

    /**
     * 保存备注信息
     */
    public void save(String uId, String remarkName) {
        save(new RemarkUser(uId, remarkName));
    }

    /**
     * 保存备注信息
     */
    public void save(RemarkUser remarkUser) {
        if (remarkDao != null && remarkUser != null) {
            // Insert-or-replace, so a row with the same key is overwritten rather than added
            // again.
            remarkDao.insertOrReplace(remarkUser);
        }
    }


    /**
     * 保存备注信息
     */
    public void save(List<RemarkUser> remarkUsers) {
        if (remarkDao != null && remarkUsers != null && !remarkUsers.isEmpty()) {
            // Unlike the single-entity save, this is a plain insert, done for the whole list in
            // one transaction.
            remarkDao.insertInTx(remarkUsers);
        }
    }

    public void delete(String uId) {
        if (remarkDao != null && !TextUtils.isEmpty(uId)) {
            // Removes every row with that uid through a delete query; entity objects already
            // loaded stay attached.
            remarkDao.queryBuilder().where(RemarkDao.Properties.Uid.eq(uId)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteAll() {
        if (remarkDao != null) {
            remarkDao.deleteAll();
        }
    }

    @Override
    public void login() {
        if (DBManager.getInstance().getDaoSession() != null) {
            remarkDao = DBManager.getInstance().getDaoSession().getRemarkDao();
        }
    }

    @Override
    public void logout() {
        // Must run before the DAO is cleared, because deleteAll() does nothing once remarkDao is
        // null.
        deleteAll();
        remarkDao = null;
    }


    public List<? extends BaseUserBean> searchUserByName(String keyword, int limit) {
        if (remarkDao != null && !TextUtils.isEmpty(keyword) && limit > 0) {

            // Fetches one row more than requested so the check below can tell whether remarks
            // alone exceed the requested count.
            limit++;

            List<RemarkUser> remarkUserList = remarkDao.queryBuilder()
                    .where(RemarkDao.Properties.Name.like("%" + keyword + "%"))
                    .limit(limit)
                    .build().list();

            if (remarkUserList != null && !remarkUserList.isEmpty()) {

                int resultSize = remarkUserList.size();
                // Example: limit 10 becomes 11; 11 remark hits return the remark list as is, while
                // 4 hits go on to ask for 11 - 4 = 7 further name matches.
                if (resultSize > limit - 1) {
                    return remarkUserList;
                }


                ArrayList<String> userIdList = new ArrayList<>();

                for (RemarkUser remarkUser : remarkUserList) {
                    if (remarkUser != null) {
                        userIdList.add(remarkUser.getUserId());
                    }
                }

                if (!userIdList.isEmpty()) {

                    // The remark owners' ids are passed along with the remaining count; when this
                    // search finds nothing, only the remark matches are returned.
                    List<FUserBean> searchFUserList = BaseUserBeanManager.getInstance().searchName(keyword, limit - resultSize, userIdList);

                    if (searchFUserList != null && !searchFUserList.isEmpty()) {
                        ArrayList<BaseUserBean> result = new ArrayList<>();
                        result.addAll(remarkUserList);
                        result.addAll(searchFUserList);
                        return result;
                    }
                }

                return remarkUserList;
            } else {
                // With no remark matches, the whole search goes to the general name search, using
                // the incremented limit.
                return BaseUserBeanManager.getInstance().searchName(keyword, limit, null);
            }
        } else {
            return null;
        }

    }

    public List<BaseUserBean> searchSigleChatByRemark(String keyword, int limit) {
        return new ArrayList<BaseUserBean>(remarkDao.queryBuilder()
                .where(RemarkDao.Properties.Name.like("%" + keyword + "%"))
                .limit(limit)
                .build().list());
    }


}
