/*
 * Provides one shared executor for the package. The nested holder class creates the instance on
 * first getInstance. Background tasks run one at a time on a single thread, in the order they were
 * submitted. runOnMain posts work to the main looper.
 */
package cn.com.raldato.spdbpay;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskExecutor {
    private ExecutorService executor;
    private Handler mainHandler;

    private TaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }


    private static class InstanceHolder {
        private static final TaskExecutor instance = new TaskExecutor();
    }

    static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    void runOnBackground(Runnable task) {
        executor.execute(task);
    }

    void runOnMain(Runnable task) {
        mainHandler.post(task);
    }
}
