/*
 * Singleton that keeps route rows in two tables: getInstance binds a current DAO and a previous
 * DAO from Constant.isUserTable1 and Constant.daoSession. Saves, updates, newest-row reads, full
 * reads and deletes go to the current table, while getLastList and cleanLast act on the other one.
 * RoutePresenter uses getLast to skip repeated pages and updateLastDataTime to add each visit's
 * duration to the newest row.
 */
package cn.com.zaltavik.behavior;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RouteHelper implements IData<RouteDao, Route> {
    private static RouteHelper instance;
    private static RouteDao currentRouteDao;
    private static RouteDao lastRouteDao;

    public static RouteHelper getInstance() {
        if (instance == null)
            instance = new RouteHelper();
        // Both fields are set together and only while one is null, so a later change to
        // Constant.isUserTable1 does not rebind the tables in this process.
        if (currentRouteDao == null || lastRouteDao == null) {
            if (Constant.isUserTable1) {
                currentRouteDao = Constant.daoSession.getRouteDao1();
                lastRouteDao = Constant.daoSession.getRouteDao2();
            } else {
                currentRouteDao = Constant.daoSession.getRouteDao2();
                lastRouteDao = Constant.daoSession.getRouteDao1();
            }
        }
        return instance;
    }

    @Override
    public void save(Route route) {
        // insertOrReplace overwrites the row with the same id; RoutePresenter's routes have a null
        // id, so each gets a new row.
        currentRouteDao.insertOrReplace(route);
    }

    @Override
    public void update(Route route) {
        currentRouteDao.update(route);
    }

    /**
     * Adds elapsed milliseconds to p of the newest current route: an empty p takes time as is, two
     * numeric strings are summed, e.g. "2000" plus "500" gives "2500", and a non-numeric value on
     * either side leaves p unchanged though the row is still rewritten.
     */
    public void updateLastDataTime(String time) {
        Route last = getLast();
        if (last != null) {
            String duration = last.getP();
            if (!TextUtils.isEmpty(duration)) {
                Pattern compile = Pattern.compile("[0-9]*");
                Matcher matcher1 = compile.matcher(duration);
                Matcher matcher2 = compile.matcher(time);
                if (matcher1.matches() && matcher2.matches()) {// 数字
                    last.setP(String.valueOf(Long.valueOf(time) + Long.valueOf(duration)));
                }
            } else {
                last.setP(time);
            }
            update(last);
        }
    }

    @Override
    public Route getLast() {
        List<Route> list;
        // The Id column must come from the Properties of the bound DAO class; descending id with
        // limit 1 gives the newest row.
        if (currentRouteDao instanceof RouteDao1) {
            list = currentRouteDao.queryBuilder().orderDesc(RouteDao1.Properties.Id).limit(1).list();
        } else {
            list = currentRouteDao.queryBuilder().orderDesc(RouteDao2.Properties.Id).limit(1).list();
        }
        // null when the current table is empty.
        if (list != null && !list.isEmpty())
            return list.get(0);
        return null;
    }

    @Override
    public List<Route> getLis() {
        return currentRouteDao.loadAll();
    }

    @Override
    public void clean() {
        // Deletes every row of the current table; cleanLast does the same to the other table.
        currentRouteDao.deleteAll();
    }

    @Override
    public List<Route> getLastList() {
        return lastRouteDao.loadAll();
    }

    @Override
    public void cleanLast() {
        lastRouteDao.deleteAll();
    }
}
