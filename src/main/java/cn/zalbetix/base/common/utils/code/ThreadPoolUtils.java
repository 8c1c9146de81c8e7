package cn.zalbetix.base.common.utils.code;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A thread pool of the given kind.
 */
public class ThreadPoolUtils {

    public enum Type {
        FixedThread, CachedThread, SingleThread
    }

    private final ExecutorService exec;

    /**
     * @param corePoolSize the pool size of a FixedThread pool; the other kinds ignore it
     */
    public ThreadPoolUtils(Type type, int corePoolSize) {
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case FixedThread:
                // A corePoolSize below 1 makes newFixedThreadPool throw IllegalArgumentException.
                exec = Executors.newFixedThreadPool(corePoolSize);
                break;
            case SingleThread:
                exec = Executors.newSingleThreadExecutor();
                break;
            case CachedThread:
            default:
                exec = Executors.newCachedThreadPool();
                break;
        }
    }

    public void execute(Runnable command) {
        // Runs on this instance's pool. No method of this class shuts the pool down.
        exec.execute(command);
    }
}
