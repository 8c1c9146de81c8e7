/*
 * Abstract greenDAO base typed to Route with Long keys, so RouteHelper holds either route table
 * DAO through one field type.
 */
package cn.com.zaltavik.behavior;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

abstract class RouteDao  extends AbstractDao<Route, Long> {

    public RouteDao(DaoConfig config) {
        super(config);
    }

    public RouteDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }
}
