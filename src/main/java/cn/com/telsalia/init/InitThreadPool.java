/*
 * Thread pool with no behaviour added: its sizes, queue and handling of rejected tasks all come
 * from the caller.
 */
package cn.com.telsalia.init;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool of InitPoolManager.
 */
public class InitThreadPool extends ThreadPoolExecutor {

    public InitThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        // Passes all six arguments straight to ThreadPoolExecutor, which throws
        // IllegalArgumentException for negative sizes or a maximum below the core size.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }
}
