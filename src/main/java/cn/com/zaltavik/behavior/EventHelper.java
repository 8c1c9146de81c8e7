/*
 * Singleton that keeps event rows in two tables: getInstance binds a current DAO and a previous
 * DAO from Constant.isUserTable1 and Constant.daoSession. Saves, updates, newest-row reads, full
 * reads and deletes go to the current table, while getLastList and cleanLast act on the other one.
 * updateLastDataTime reads the newest current row through getLast, changes its p and writes it
 * back through update.
 */
package cn.com.zaltavik.behavior;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EventHelper implements IData<EventDao, Event> {
    private static EventHelper instance;
    private static EventDao currentEventDao;
    private static EventDao lastEventDao;

    public static EventHelper getInstance() {
        if (instance == null)
            instance = new EventHelper();
        // Both fields are set together and only while one is null, so flipping
        // Constant.isUserTable1 later does not swap the tables within this process.
        if (currentEventDao == null || lastEventDao == null) {
            if (Constant.isUserTable1) {
                currentEventDao = Constant.daoSession.getEventDao1();
                lastEventDao = Constant.daoSession.getEventDao2();
            } else {
                currentEventDao = Constant.daoSession.getEventDao2();
                lastEventDao = Constant.daoSession.getEventDao1();
            }
        }

        return instance;
    }

    @Override
    public void save(Event event) {
        // Inserts a new row into the current table.
        currentEventDao.insert(event);
        if (event != null) {
            L.i("event : " + event.getJsonStr());
        }
    }

    @Override
    public void update(Event event) {
        currentEventDao.update(event);
    }

    /**
     * Adds an elapsed time to p of the newest current row: an empty p simply takes time, two
     * numeric strings are summed, e.g. p "1500" and time "300" give "1800", and if either is
     * non-numeric p keeps its value though the row is still rewritten.
     */
    public void updateLastDataTime(String time) {
        Event last = getLast();
        if (last != null) {
            String duration = last.getP();
            if (!TextUtils.isEmpty(duration)) {
                // Digits only, so a sign or decimal point makes the value count as non-numeric.
                Pattern compile = Pattern.compile("[0-9]*");
                Matcher matcher1 = compile.matcher(duration);
                if (matcher1.matches() && compile.matcher(time).matches()) {// 上一個值是數字
                    last.setP(String.valueOf(Long.valueOf(time) + Long.valueOf(duration)));
                }
            } else {
                last.setP(time);
            }
            update(last);
        }
    }

    @Override
    public Event getLast() {
        List<Event> list;
        // Each DAO class has its own Properties, so the Id column is taken from the class matching
        // the bound DAO; ordering by descending id with limit 1 yields the row with the highest
        // id.
        if (currentEventDao instanceof EventDao1) {
            list = currentEventDao.queryBuilder().orderDesc(EventDao1.Properties.Id).limit(1).list();
        } else {
            list = currentEventDao.queryBuilder().orderDesc(EventDao2.Properties.Id).limit(1).list();
        }
        // null when the current table has no rows.
        if (list != null && !list.isEmpty())
            return list.get(0);
        return null;
    }

    @Override
    public List<Event> getLis() {
        return currentEventDao.loadAll();
    }

    @Override
    public void clean() {
        // Deletes every row of the current table; cleanLast does the same to the other table.
        currentEventDao.deleteAll();
    }

    @Override
    public List<Event> getLastList() {
        return lastEventDao.loadAll();
    }

    @Override
    public void cleanLast() {
        lastEventDao.deleteAll();
    }
}
