/*
 * Abstract greenDAO base typed to Event with Long keys, so EventHelper holds either event table
 * DAO through one field type.
 */
package cn.com.zaltavik.behavior;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

abstract class EventDao  extends AbstractDao<Event, Long> {

    public EventDao(DaoConfig config) {
        super(config);
    }

    public EventDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }
}
