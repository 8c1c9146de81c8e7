/*
 * A scheduled task whose run asks TaskManager to remove the task stored under this task's own
 * handle.
 */
package com.igexin.push.core.task;

import com.igexin.push.scheduler.ScheduledTask;

public final class ManagedTask extends ScheduledTask {
  private final TaskManager taskManager;
    
    public ManagedTask(TaskManager manager) {
        super();
        this.taskManager = manager;
    }

    @Override
    public final void execute() throws Exception {
    TaskManager.getInstance();
    // The handle field is inherited from ScheduledTask.
    TaskManager.removeTask(this.handle);
    }
}
