package cn.com.jalmevan.im.imservie.rebuild;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one background thread of the IM database and sync work: tasks run one after another in the
 * order given. cancleAll (at logout) drops the tasks not yet started.
 */
public class ImAsyncExecutor {
    private static final ImAsyncExecutor instance = new ImAsyncExecutor();

    /**
     * One thread and an unbounded queue: tasks never overlap, and execute never rejects while the
     * executor runs.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "im-async");
            // A daemon, so work still queued never holds the process open.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ImAsyncExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    public void cancleAll() {
        // Only the tasks still in the queue go; a running one finishes.
        executor.getQueue().clear();
    }
}
