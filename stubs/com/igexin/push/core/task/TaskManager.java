// Stand-in for the Getui push SDK's task list: holds scheduled tasks by handle.
package com.igexin.push.core.task;

import com.igexin.push.scheduler.ScheduledTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private static final Map<Integer, ScheduledTask> TASKS = new ConcurrentHashMap<>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public static void removeTask(int handle) {
        TASKS.remove(handle);
    }
}
