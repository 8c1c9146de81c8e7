/*
 * Keeps a table of received message ids and, on a repeating alarm, fetches from the server the
 * messages that fall in the gaps between them. initContext must be called before login, which
 * binds the handler, database and DAO, registers the alarm receiver and arms the first alarm;
 * without a context none of that scheduling happens. Each alarm starts a FillTaskRunnable on a new
 * thread that reads the ids in ascending order, turns every gap into a ranged server request,
 * hands the results to the message handler and then prunes the table. logout nulls the shared DAO
 * and managers, which makes a running task and the alarm chain stop.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.ImMsgFillBeanDao;
import cn.com.jalmevan.db.modle.ImBaseManager;
import cn.com.jalmevan.db.modle.ImMsgFillBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgBeanData;
import cn.com.jalmevan.im.imservie.ImParamUtils;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息补齐
 */

public class ImMsgFillManager extends ImBaseManager {

    /**
     * Static so initContext can set it before the singleton exists; login and scheduleFill both
     * read it.
     */
    private static Context context;
    private static ImMsgFillManager instance;
    private MsgHandlerManager msgHandlerManager;
    private ImDBManager imDBManager;
    private ImMsgFillBeanDao imMsgFillBeanDao;
    private final static String ACTION_FILL = "cn.com.jalmevan.fill";
    /**
     * Delay in milliseconds from now to each fill alarm, 30 seconds.
     */
    private final static int WINDOW_LENTH = 30 * 1000;
    private final static int SPAN = 5;


    @Override
    public void login() {

        // These are the fields logout nulls; the methods below check them, so a null DAO is
        // treated as logged out.
        msgHandlerManager = MsgHandlerManager.getInstance();
        imDBManager = ImDBManager.getInstance();
        imMsgFillBeanDao = DBManager.getInstance().getDaoSession().getImMsgFillBeanDao();

        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_FILL);
            // The receiver is registered before the first alarm is armed, so the alarm's broadcast
            // has a listener when it fires.
            context.registerReceiver(imReceiver, filter);

            scheduleFill();

        }
    }

    public static void initContext(Context context) {
        ImMsgFillManager.context = context;
    }

    @Override
    public void logout() {
        try {

            msgHandlerManager = null;
            imMsgFillBeanDao = null;
            imDBManager = null;

            if (context != null) {
                // unregisterReceiver throws if the receiver was never registered, for example on
                // logout without a prior login with a context; the empty catch swallows that.
                context.unregisterReceiver(imReceiver);
            }
        } catch (Exception e) {
        }

    }

    public static ImMsgFillManager getInstance() {
        if (instance == null) {
            synchronized (ImMsgFillManager.class) {
                if (instance == null) {
                    instance = new ImMsgFillManager();
                }
            }
        }
        return instance;
    }


    public class FillTaskRunnable implements Runnable {
        private String version;

        /**
         * Field initializers run before this body, so isRunning ends up true even though its
         * declaration below assigns false.
         */
        public FillTaskRunnable() {
            isRunning = true;
        }

        private boolean isRunning = false;

        /**
         * One [lower id, upper id] pair per gap, built by preProc and consumed once by doTask.
         */
        private List<ArrayList<Long>> taskList = null;
        private List<Long> dolist = null;
        /**
         * Set by any failed server load; it keeps the table intact so the next alarm retries every
         * gap.
         */
        private boolean loadFailed = false;

        @Override
        public void run() {

            if (!preProc()) {
                return;
            }
            // Loops until doTask clears isRunning. While imDBManager is null the loop ends.
            while (isRunning) {
                if (imDBManager != null) {
                    doTask();
                } else {
                    isRunning = false;
                }
            }
        }

        private boolean preProc() {
            // Example: ids [10, 11, 15, 20] give the gaps (11,15) and (15,20); 10 to 11 differs by
            // 1 and is no gap. Fewer than two ids return false because there is nothing to
            // compare.
            List<Long> ll = getAllListVersion();
            if (ll == null || ll.size() <= 1) {
                return false;
            }

            LogUtils.e(ImParamUtils.DEBUG, "fill + " + ll.size());
            int size = ll.size();
            Long pre = ll.get(0);

            // 相邻两条记录之间有缺口时，生成一个补齐任务
            List<ArrayList<Long>> toList = new ArrayList<>();
            for (int i = 1; i < size; i++) {
                if (ll.get(i) - pre > 1) {
                    ArrayList<Long> temp = new ArrayList(2);
                    temp.add(pre);
                    temp.add(ll.get(i));
                    toList.add(temp);
                }
                pre = ll.get(i);
            }
            // Zero gaps count as nothing to fill; every stored id except the newest is
            // deleted and no task runs.
            if (toList.isEmpty()) {
                //说明这个记录是最后一次的
                clear(ll);
                return false;
            }
            taskList = toList;
            dolist = ll;
            return true;
        }

        /**
         * Synchronized on this runnable; it always ends by clearing isRunning, so run's loop calls
         * it at most once per thread.
         */
        private synchronized void doTask() {
            if (!isRunning) {
                return;
            }
            // A null handler means logout happened; loadHistory checks the handler again before it
            // hands any messages on.
            if (msgHandlerManager == null) {
                Thread.interrupted();
                isRunning = false;
            }

            if (taskList != null && !taskList.isEmpty()) {
                for (ArrayList<Long> atask : taskList) {
                    if (atask == null || atask.size() != 2) {
                        continue;
                    }
                    // The count requested is the id difference: the pair (15,20) passes version
                    // "15" and a count of 5.
                    Long sub = atask.get(1) - atask.get(0);
                    version = String.valueOf(atask.get(0));
                    loadHistory(version, sub.intValue());
                }
            }
            // When every task has loaded, every id except the newest is dropped, so the newest one
            // stays as the base for later gaps.
            if (!loadFailed) {
                // Example after success with [10, 11, 15, 20]: ids 10, 11 and 15 are deleted and
                // 20 stays.
                clear(dolist);
            }
            isRunning = false;
        }

        private void loadHistory(String version, int i) {


            // Only a null result counts as failure; an empty list does not, so a gap the server
            // has no messages for is still cleared.
            MsgBeanData msgListBean = ImSyncManager.loadFromServer(version, false, i);

            if (msgListBean == null) {
                loadFailed = true;
                return;
            }

            List<MsgBean> nonsubscriptMsg = msgListBean.getList();
            if (nonsubscriptMsg == null || nonsubscriptMsg.isEmpty()) {
                return;
            }

            if (msgHandlerManager == null) {
                Thread.interrupted();
                isRunning = false;
            }
            if (!nonsubscriptMsg.isEmpty()) {
                if (msgHandlerManager != null) {
                    msgHandlerManager.handleMsgFromNet(nonsubscriptMsg);
                } else {
                    Thread.interrupted();
                    isRunning = false;
                    return;
                }
            }
        }
    }

    /**
     * Only non-empty, digit-only strings are stored, together with the current time; a digit
     * string too long for a long makes Long.valueOf throw, which is caught and printed.
     */
    public void insert(String version) {
        if (imMsgFillBeanDao == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(version) && TextUtils.isDigitsOnly(version)) {
                Long old = Long.valueOf(version);
                if (imMsgFillBeanDao != null) {
                    imMsgFillBeanDao.insertOrReplace(new ImMsgFillBean(old, System.currentTimeMillis()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear(List<Long> list) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Drops the last element; callers pass ascending lists, so the newest id survives as
            // the lower bound of the next gap. A one-element list deletes nothing.
            list = list.subList(0, list.size() - 1);
            if (list.isEmpty()) {
                return;
            }
            if (imMsgFillBeanDao != null) {
                imMsgFillBeanDao.deleteByKeyInTx(list);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Deletes stored rows whose id lies in [from, to], with both ends inclusive; nothing happens
     * when to is not greater than from.
     */
    public void clear(long from, long to) {
        if (imMsgFillBeanDao == null) {
            return;
        }
        if (to <= from) {
            return;
        }
        List<ImMsgFillBean> list = imMsgFillBeanDao.queryBuilder().where(ImMsgFillBeanDao.Properties.MsgId.ge(from)).
                where(ImMsgFillBeanDao.Properties.MsgId.le(to))
                .build().list();

        clearEntities(list);

    }

    public void clearEntities(List<ImMsgFillBean> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        if (imMsgFillBeanDao != null) {
            imMsgFillBeanDao.deleteInTx(entities);
        }
    }

    public List<ImMsgFillBean> getAllList() {
        if (imMsgFillBeanDao == null) {
            return null;
        }
        return imMsgFillBeanDao.queryBuilder()
                .orderAsc(ImMsgFillBeanDao.Properties.MsgId).build().list();
    }

    /**
     * Negative ids are skipped; null comes back when there is no DAO, no rows or a query error,
     * and preProc treats that as nothing to fill.
     */
    public List<Long> getAllListVersion() {
        try {
            if (imMsgFillBeanDao == null) {
                return null;
            }
            List<ImMsgFillBean> ll = getAllList();
            if (ll == null || ll.isEmpty()) {
                return null;
            }
            List<Long> toList = new ArrayList<>();


            for (ImMsgFillBean fb : ll) {
                if (fb.getMsgId() >= 0) {
                    toList.add(fb.getMsgId());
                }
            }
            return toList;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Each call starts a separate thread with its own task state.
     */
    public void fill() {

        new Thread(new FillTaskRunnable()).start();

    }


    public void scheduleFill() {
        if (context == null) {
            throw new RuntimeException("没有设置contex");
        }

        LogUtils.e(ImParamUtils.DEBUG, String.format("fill set triger:"));
        AlarmManager alarmManager = null;

        Intent intent = new Intent(ACTION_FILL);
        // Up to API 30 the existing PendingIntent is updated; above that FLAG_IMMUTABLE is added,
        // which Android 12 and later require, with FLAG_CANCEL_CURRENT replacing any earlier one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT <= 30 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        if (pi == null){
            LogUtils.e(ImParamUtils.DEBUG, "reconnect#pi is null");
            return;
        }
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One-shot alarm that wakes the device; onAction re-arms it after each firing, giving a
        // fill about every 30 seconds while logged in.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WINDOW_LENTH, pi);

    }

    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e(ImParamUtils.DEBUG, String.format("fill task triger::%s", action));

            onAction(action, intent);
        }
    };

    public void onAction(String action, Intent intent) {

        if (action.equals(ACTION_FILL)) {
            fill();
            // Re-arming only while the DAO is set lets logout end the alarm chain; the fill thread
            // is still started first.
            if (imMsgFillBeanDao == null) {
                return;
            }
            scheduleFill();
        }
    }

    /**
     * Acts only when exactly one id is stored; a limit of 2 is enough to tell one row from more.
     * The table is emptied when that id equals version, or when the local database already holds
     * the message with the next id, e.g. stored 42 and a local message "43".
     */
    public void isClear(String version) {


        if (TextUtils.isEmpty(version)) {
            return;
        }
        if (imMsgFillBeanDao != null) {
            List<ImMsgFillBean> ll = imMsgFillBeanDao.queryBuilder()
                    .orderDesc(ImMsgFillBeanDao.Properties.MsgId).limit(2).build().list();

            if (ll != null && ll.size() == 1) {
                ImMsgFillBean szie = ll.get(0);
                if (szie != null && version.equals("" + szie.getMsgId())) {
                    imMsgFillBeanDao.deleteAll();
                } else {
                    if (szie.getMsgId() > 0) {
                        String to = String.valueOf(szie.getMsgId() + 1);
                        if (imDBManager != null && imDBManager.checkMsgById(to)) {
                            imMsgFillBeanDao.deleteAll();
                        }
                    }
                }

            }
        }
    }

    /**
     * With exactly one stored row, replaces it with version so the next gap is measured from
     * there; with zero or several rows nothing changes. A non-numeric version makes Long.valueOf
     * throw, and the exception is swallowed.
     */
    public void updateFillVersion(String version) {
        try {
            if (TextUtils.isEmpty(version)) {
                return;
            }
            if (imMsgFillBeanDao != null) {
                long size = imMsgFillBeanDao.queryBuilder().count();
                if (size == 1) {
                    imMsgFillBeanDao.deleteAll();
                    imMsgFillBeanDao.insertOrReplace(new ImMsgFillBean(Long.valueOf(version)));
                }
            }
        } catch (Exception e) {
            return;
        }
    }

}
