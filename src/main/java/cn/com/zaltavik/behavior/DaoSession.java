/*
 * Builds the four greenDAO DAOs, a route DAO and an event DAO for each of two tables. Each DAO
 * gets its own clone of the config taken from the passed map, with an identity scope of the
 * requested type. The typed getters hand these DAOs to EventHelper and RouteHelper, and clear
 * empties all four identity caches.
 */
package cn.com.zaltavik.behavior;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public  class DaoSession extends AbstractDaoSession {

    private final DaoConfig route1DaoConfig;
    private final DaoConfig event1DaoConfig;
    private final DaoConfig route2DaoConfig;
    private final DaoConfig event2DaoConfig;

    private final RouteDao1 routeDao1;
    private final EventDao1 eventDao1;
    private final RouteDao2 routeDao2;
    private final EventDao2 eventDao2;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone lets initIdentityScope set up a cache for this session alone instead of
        // changing the map's config; a DAO class missing from the map gives null here and a
        // NullPointerException on clone.
        route1DaoConfig = daoConfigMap.get(RouteDao1.class).clone();
        route1DaoConfig.initIdentityScope(type);
        event1DaoConfig = daoConfigMap.get(EventDao1.class).clone();
        event1DaoConfig.initIdentityScope(type);
        route2DaoConfig = daoConfigMap.get(RouteDao2.class).clone();
        route2DaoConfig.initIdentityScope(type);
        event2DaoConfig = daoConfigMap.get(EventDao2.class).clone();
        event2DaoConfig.initIdentityScope(type);

        routeDao1 = new RouteDao1(route1DaoConfig, this);
        eventDao1 = new EventDao1(event1DaoConfig, this);
        routeDao2 = new RouteDao2(route2DaoConfig, this);
        eventDao2 = new EventDao2(event2DaoConfig, this);


        // Route and Event are each registered with both of their DAOs; the helpers shown reach the
        // DAOs through the typed getters below, not through these registrations.
        registerDao(Route.class, routeDao1);
        registerDao(Event.class, eventDao1);
        registerDao(Route.class, routeDao2);
        registerDao(Event.class, eventDao2);
    }

    /**
     * Only the in-memory identity caches are emptied, so later loads read rows from the database
     * again; no table rows are deleted.
     */
    public void clear() {
        route1DaoConfig.getIdentityScope().clear();
        event1DaoConfig.getIdentityScope().clear();
        route2DaoConfig.getIdentityScope().clear();
        event2DaoConfig.getIdentityScope().clear();
    }

    public RouteDao1 getRouteDao1() {
        return routeDao1;
    }

    public EventDao1 getEventDao1() {
        return eventDao1;
    }

    public RouteDao2 getRouteDao2() {
        return routeDao2;
    }

    public EventDao2 getEventDao2() {
        return eventDao2;
    }

}
