/*
 * Holds one DAO for each of the ten tables of a user's IM database, all sharing the database
 * handle passed in. For each table, the constructor copies its configuration from the map
 * DaoMaster filled. It then gives the copy its own identity cache of the requested type, builds
 * the DAO on it and registers it under its entity class, so the base session's generic entity
 * methods can route to it. clear() empties those caches, and the getters return the DAOs built
 * here.
 */
package cn.com.jalmevan.db.dao;

import android.database.sqlite.SQLiteDatabase;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.DialogUserConfigBean;
import cn.com.jalmevan.db.modle.FUserBean;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.ImAnimationPlayBean;
import cn.com.jalmevan.db.modle.ImMsgFillBean;
import cn.com.jalmevan.db.modle.ImSyncVersion;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.db.modle.RemarkUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one user's IM database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; each owns the identity cache that clear()
     * empties.
     */
    private final DaoConfig msgBeanDaoConfig;
    private final DaoConfig msgDialogBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig fUserBeanDaoConfig;
    private final DaoConfig baseUserBeanDaoConfig;
    private final DaoConfig remarkDaoConfig;
    private final DaoConfig imMsgFillBeanDaoConfig;
    private final DaoConfig imSyncVersionBeanDaoConfig;
    private final DaoConfig imDialogConfigBeanDaoConfig;
    private final DaoConfig imAnimationPlayBeanDaoConfig;

    /**
     * Built once in the constructor; all callers of one session share these DAOs and their caches.
     */
    private final MsgBeanDao msgBeanDao;
    private final MsgDialogBeanDao msgDialogBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final FUserBeanDao fUserBeanDao;
    private final BaseUserBeanDao baseUserBeanDao;
    private final RemarkDao remarkDao;
    private final ImMsgFillBeanDao imMsgFillBeanDao;
    private final ImSyncVersionBeanDao imSyncVersionBeanDao;
    private final ImDialogConfigBeanDao imDialogConfigBeanDao;
    private final ImAnimationPlayBeanDao imAnimationPlayBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps the master's configuration untouched, so two sessions from one DaoMaster
        // do not share loaded entities. get returns null if MsgBeanDao was not registered in
        // DaoMaster, and the clone then fails.
        msgBeanDaoConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        // With IdentityScopeType.Session, as the no-argument newSession passes, loading the same
        // key twice here returns one object.
        msgBeanDaoConfig.initIdentityScope(type);
        msgBeanDao = new MsgBeanDao(msgBeanDaoConfig, this);
        // Maps the entity class to its DAO so the session's insert, update, delete and load by
        // entity reach the right table.
        registerDao(MsgBean.class, msgBeanDao);
        msgDialogBeanDaoConfig = daoConfigMap.get(MsgDialogBeanDao.class).clone();
        msgDialogBeanDaoConfig.initIdentityScope(type);
        msgDialogBeanDao = new MsgDialogBeanDao(msgDialogBeanDaoConfig, this);
        registerDao(MsgDialogBean.class, msgDialogBeanDao);
        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        registerDao(GroupBean.class, groupBeanDao);
        fUserBeanDaoConfig = daoConfigMap.get(FUserBeanDao.class).clone();
        fUserBeanDaoConfig.initIdentityScope(type);
        fUserBeanDao = new FUserBeanDao(fUserBeanDaoConfig, this);
        registerDao(FUserBean.class, fUserBeanDao);
        baseUserBeanDaoConfig = daoConfigMap.get(BaseUserBeanDao.class).clone();
        baseUserBeanDaoConfig.initIdentityScope(type);
        baseUserBeanDao = new BaseUserBeanDao(baseUserBeanDaoConfig, this);
        registerDao(BaseUserBean.class, baseUserBeanDao);
        remarkDaoConfig = daoConfigMap.get(RemarkDao.class).clone();
        remarkDaoConfig.initIdentityScope(type);
        remarkDao = new RemarkDao(remarkDaoConfig, this);
        // RemarkDao is registered for RemarkUser; calls by entity must pass that class.
        registerDao(RemarkUser.class, remarkDao);
        imMsgFillBeanDaoConfig = daoConfigMap.get(ImMsgFillBeanDao.class).clone();
        imMsgFillBeanDaoConfig.initIdentityScope(type);
        imMsgFillBeanDao = new ImMsgFillBeanDao(imMsgFillBeanDaoConfig, this);
        registerDao(ImMsgFillBean.class, imMsgFillBeanDao);
        imSyncVersionBeanDaoConfig = daoConfigMap.get(ImSyncVersionBeanDao.class).clone();
        imSyncVersionBeanDaoConfig.initIdentityScope(type);
        imSyncVersionBeanDao = new ImSyncVersionBeanDao(imSyncVersionBeanDaoConfig, this);
        // The entity class differs from the DAO name here: ImSyncVersionBeanDao serves
        // ImSyncVersion, and below ImDialogConfigBeanDao serves DialogUserConfigBean.
        registerDao(ImSyncVersion.class, imSyncVersionBeanDao);
        imDialogConfigBeanDaoConfig = daoConfigMap.get(ImDialogConfigBeanDao.class).clone();
        imDialogConfigBeanDaoConfig.initIdentityScope(type);
        imDialogConfigBeanDao = new ImDialogConfigBeanDao(imDialogConfigBeanDaoConfig, this);
        registerDao(DialogUserConfigBean.class, imDialogConfigBeanDao);
        imAnimationPlayBeanDaoConfig = daoConfigMap.get(ImAnimationPlayBeanDao.class).clone();
        imAnimationPlayBeanDaoConfig.initIdentityScope(type);
        imAnimationPlayBeanDao = new ImAnimationPlayBeanDao(imAnimationPlayBeanDaoConfig, this);
        // All ten DAOs exist once the constructor returns, so the getters are never null for a
        // built session.
        registerDao(ImAnimationPlayBean.class, imAnimationPlayBeanDao);
    }

    /** Empties the identity caches; the rows stay. */
    public void clear() {
        // DBManager.logout calls this before closing the database; objects loaded earlier remain
        // as plain objects, and later loads read the rows again.
        msgBeanDaoConfig.getIdentityScope().clear();
        msgDialogBeanDaoConfig.getIdentityScope().clear();
        groupBeanDaoConfig.getIdentityScope().clear();
        fUserBeanDaoConfig.getIdentityScope().clear();
        baseUserBeanDaoConfig.getIdentityScope().clear();
        remarkDaoConfig.getIdentityScope().clear();
        imMsgFillBeanDaoConfig.getIdentityScope().clear();
        imSyncVersionBeanDaoConfig.getIdentityScope().clear();
        imDialogConfigBeanDaoConfig.getIdentityScope().clear();
        imAnimationPlayBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor rather than making a new DAO per
     * call.
     */
    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }

    public MsgDialogBeanDao getMsgDialogBeanDao() {
        return msgDialogBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public FUserBeanDao getFUserBeanDao() {
        return fUserBeanDao;
    }

    public BaseUserBeanDao getBaseUserBeanDao() {
        return baseUserBeanDao;
    }

    /**
     * Returns the DAO for remark names, whose rows are RemarkUser entities.
     */
    public RemarkDao getRemarkDao() {
        return remarkDao;
    }

    public ImMsgFillBeanDao getImMsgFillBeanDao() {
        return imMsgFillBeanDao;
    }

    public ImSyncVersionBeanDao getImSyncVersionBeanDao() {
        return imSyncVersionBeanDao;
    }

    /**
     * Returns the DAO whose entity class is DialogUserConfigBean.
     */
    public ImDialogConfigBeanDao getImDialogConfigBeanDao() {
        return imDialogConfigBeanDao;
    }

    public ImAnimationPlayBeanDao getImAnimationPlayBeanDao() {
        return imAnimationPlayBeanDao;
    }
}
