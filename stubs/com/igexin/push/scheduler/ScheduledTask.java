// Stand-in for the Getui push SDK's task base: a unit of work with a handle, run by execute().
package com.igexin.push.scheduler;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ScheduledTask {
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);

    protected final int handle = NEXT_HANDLE.getAndIncrement();

    public abstract void execute() throws Exception;
}
