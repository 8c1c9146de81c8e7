/*
 * Process-wide thread pool for init work. getInstance builds one static executor whose core and
 * maximum sizes are equal, and execute submits tasks and records each Future in a map keyed by the
 * task. cancel looks a task up to cancel its Future, or else tries to take it out of the waiting
 * queue. All state is static and the public entry points synchronize on the class, so the maps are
 * only touched under that lock. One getInstance overload must run before any execute or cancel,
 * because only getInstance assigns the executor.
 */
package cn.com.telsalia.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InitPoolManager {
    private static InitPoolManager instance = null;
    private static final int WORK_QUEUE_SIZE = 100;
    /**
     * Not final, because getInstance(int) overwrites both sizes before building the pool. The
     * values therefore only matter on the first call.
     */
    private static int MAX_POOL_SIZE = 2;
    private static int CORE_POOL_SIZE = 2;
    private static final int KEEP_ALIVE_TIME = 10;

    private static ExecutorService executor;

    /**
     * Bounded at 100. Once it is full and every thread is busy, new submissions go to the handler
     * below.
     */
    private static ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(WORK_QUEUE_SIZE);
    private static Map<Runnable, Future> taskFutures = new HashMap<Runnable, Future>();
    private static Map<Callable, Future> taskFutureCalls = new HashMap<Callable, Future>();

    /**
     * Does nothing, so a rejected task is dropped without an exception, and the Future returned by
     * submit for it never completes.
     */
    private final static RejectedExecutionHandler handler = new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable r,
                                      ThreadPoolExecutor paramThreadPoolExecutor) {
        }
    };

    public static synchronized InitPoolManager getInstance() {
        if (instance == null) {
            instance = new InitPoolManager();
            executor = new InitThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, handler);
        }
        return instance;
    }

    /**
     * 设置线程池大小
     */
    public static synchronized InitPoolManager getInstance(int maxThreadCount) {
        // Later calls ignore the argument once the instance exists. Values below 1 become 1, so
        // getInstance(0) builds a pool with core and maximum both 1.
        if (instance == null) {
            if (maxThreadCount < 1) {
                maxThreadCount = 1;
            }
            MAX_POOL_SIZE = maxThreadCount;
            CORE_POOL_SIZE = maxThreadCount;
            instance = new InitPoolManager();
            executor = new InitThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, handler);
        }
        return instance;
    }

    public static synchronized <T> Future<T> execute(Callable<T> task) {
        if (task != null) {
            Future future = executor.submit(task);
            // Submitting an equal task again replaces the stored Future, so cancel(task) then
            // reaches only the newest submission.
            taskFutureCalls.put(task, future);
            return future;
        }
        return null;
    }

    public static synchronized void execute(Runnable runnable) {
        if (runnable != null) {
            // Entries stay in this map after their task finishes; only cancel or cancelAll remove
            // them.
            Future future = executor.submit(runnable);
            taskFutures.put(runnable, future);
        }
    }

    /**
     * 线程池同步 ,批量添加任务
     */
    public static synchronized void execute(List<Runnable> taskList) {
        // A null list is ignored and null elements are skipped by execute(Runnable). The lock is
        // re-entrant, so the nested call does not block.
        if (taskList != null) {
            for (Runnable task : taskList) {
                execute(task);
            }
        }
    }

    public static synchronized void cancel(Runnable runnable) {
        if (runnable != null) {
            // Every non-null runnable passed to execute is recorded here until it is cancelled, so
            // the queue branch only covers tasks that were never registered.
            if (taskFutures.containsKey(runnable)) {
                cancelWorkingTask(runnable);
            } else {
                cancelWaitingTask(runnable);
            }
        }
    }

    private static void cancelWorkingTask(Runnable runnable) {
        Future future = taskFutures.get(runnable);
        cancel(future);
    }

    private static void cancelWaitingTask(Runnable runnable) {
        if (workQueue.contains(runnable)) {
            workQueue.remove(runnable);
        } else {// 不在等待队列中，按已开始执行的任务取消
            cancelWorkingTask(runnable);
        }
    }

    public static synchronized void cancelAll() {
        for (Runnable runnable : workQueue) {
            cancelWaitingTask(runnable);
        }
        // Clears whatever the per-task removal above left in the queue.
        workQueue.clear();
        // cancel(Future) 会从 taskFutures 中移除条目，因此遍历副本
        for (Runnable runnable : new ArrayList<Runnable>(taskFutures.keySet())) {
            cancel(taskFutures.get(runnable));
        }
        taskFutures.clear();
        // Iterating the key set directly works because cancel(Future) only removes entries from
        // taskFutures, never from this map.
        for (Callable callable : taskFutureCalls.keySet()) {
            cancel(taskFutureCalls.get(callable));
        }
        taskFutureCalls.clear();
    }

    private static void cancel(Future future) {
        if (future != null) {
            // Passing true also interrupts the task if it is already running.
            future.cancel(true);

            // Removes only the first entry whose Future is this same object. Callable futures live
            // in taskFutureCalls, which this loop never touches, so they stay mapped until
            // cancelAll clears them.
            Iterator<Runnable> iterator = taskFutures.keySet().iterator();
            while (iterator.hasNext()) {
                Runnable key = iterator.next();
                if (future == taskFutures.get(key)) {
                    taskFutures.remove(key);
                    break;
                }
            }
        }
    }

    public static synchronized void cancel(Callable task) {
        if (task != null) {
            if (taskFutureCalls.containsKey(task)) {
                cancelWorkingTask(task);
            } else {
                cancelWaitingTask(task);
            }
        }
    }

    private static void cancelWorkingTask(Callable task) {
        Future future = taskFutureCalls.get(task);
        cancel(future);
    }

    private static void cancelWaitingTask(Callable task) {
        // 面对Callable的方式无法取消等待队列中的线程
    }
}
