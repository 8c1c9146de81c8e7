/*
 * Ties four greenDAO entity DAOs to one database session. The constructor clones each DAO's shared
 * config from the master map, gives the clone an identity scope of the requested type, builds the
 * DAO on it and registers it under its entity class. Because each session works on its own clones,
 * clearing the identity scopes in clear affects only this session's cached entities.
 */
package cn.com.jalmevan.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig goodsBeanDaoConfig;
    private final DaoConfig moonBoxGoodsBeanDaoConfig;
    private final DaoConfig brandGoodsBeanDaoConfig;
    private final DaoConfig goodsBriefInfoBeanDaoConfig;

    private final GoodsBeanDao goodsBeanDao;
    private final MoonBoxGoodsBeanDao moonBoxGoodsBeanDao;
    private final BrandGoodsBeanDao brandGoodsBeanDao;
    private final GoodsBriefInfoBeanDao goodsBriefInfoBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the identity cache per session instead of on the
        // config shared through daoConfigMap; a DAO class missing from the map fails here.
        goodsBeanDaoConfig = daoConfigMap.get(GoodsBeanDao.class).clone();
        goodsBeanDaoConfig.initIdentityScope(type);

        moonBoxGoodsBeanDaoConfig = daoConfigMap.get(MoonBoxGoodsBeanDao.class).clone();
        moonBoxGoodsBeanDaoConfig.initIdentityScope(type);

        brandGoodsBeanDaoConfig = daoConfigMap.get(BrandGoodsBeanDao.class).clone();
        brandGoodsBeanDaoConfig.initIdentityScope(type);

        goodsBriefInfoBeanDaoConfig = daoConfigMap.get(GoodsBriefInfoBeanDao.class).clone();
        goodsBriefInfoBeanDaoConfig.initIdentityScope(type);

        goodsBeanDao = new GoodsBeanDao(goodsBeanDaoConfig, this);
        moonBoxGoodsBeanDao = new MoonBoxGoodsBeanDao(moonBoxGoodsBeanDaoConfig, this);
        brandGoodsBeanDao = new BrandGoodsBeanDao(brandGoodsBeanDaoConfig, this);
        goodsBriefInfoBeanDao = new GoodsBriefInfoBeanDao(goodsBriefInfoBeanDaoConfig, this);

        // Registration lets the base session's generic entity operations look up the right DAO
        // from an entity's class.
        registerDao(GoodsBean.class, goodsBeanDao);
        registerDao(MoonBoxGoodsBean.class, moonBoxGoodsBeanDao);
        registerDao(BrandGoodsBean.class, brandGoodsBeanDao);
        registerDao(GoodsBriefInfoBean.class, goodsBriefInfoBeanDao);
    }
    
    /**
     * Empties each DAO's identity cache so later queries build entities from the database rather
     * than returning cached instances.
     */
    public void clear() {
        goodsBeanDaoConfig.getIdentityScope().clear();
        moonBoxGoodsBeanDaoConfig.getIdentityScope().clear();
        brandGoodsBeanDaoConfig.getIdentityScope().clear();
        goodsBriefInfoBeanDaoConfig.getIdentityScope().clear();
    }

    public GoodsBeanDao getGoodsBeanDao() {
        return goodsBeanDao;
    }

    public MoonBoxGoodsBeanDao getMoonBoxGoodsBeanDao() {
        return moonBoxGoodsBeanDao;
    }

    public BrandGoodsBeanDao getBrandGoodsBeanDao() {
        return brandGoodsBeanDao;
    }

    public GoodsBriefInfoBeanDao getGoodsBriefInfoBeanDao() {
        return goodsBriefInfoBeanDao;
    }

}
