/*
 * Dispatcher backed by its own CoroutineScheduler, built once in the constructor from the core and
 * maximum pool sizes, the idle keep-alive in nanoseconds and a name. dispatch and dispatchYield go
 * through the scheduler's defaulted dispatch helper, while dispatchTask passes both flags straight
 * to the scheduler. getExecutor exposes that same scheduler.
 */
package app.scheduler;

import java.util.concurrent.Executor;

import app.context.DispatchContext;
import app.coroutines.ExecutorDispatcher;

public class SchedulerDispatcher extends ExecutorDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleKeepAliveNanos;
    private final String schedulerName;
    private CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long schedulerTimeNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        // The constructor's schedulerTimeNanos is stored as the idle keep-alive given to the
        // scheduler.
        this.idleKeepAliveNanos = schedulerTimeNanos;
        this.schedulerName = schedulerName;
        this.scheduler = createScheduler();
    }
    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName);
    }
    @Override
    public Executor getExecutor() {
        return scheduler;
    }
    @Override
    public void dispatch(DispatchContext context, Runnable block) {
        // dispatch and dispatchYield differ in the third argument, false here and true in
        // dispatchYield, and in the integer that follows it.
        CoroutineScheduler.dispatch$default(scheduler, block, false, false, 6, null);
    }
    @Override
    public void dispatchYield(DispatchContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(scheduler, block, false, true, 2, null);
    }

    /**
     * Unlike dispatch, this lets the caller choose both flags, as IoDispatcher does through
     * SharedScheduler.
     */
    public final void dispatchTask(Runnable task, boolean fair, boolean blocking) {
        scheduler.dispatch(task, fair, blocking);
    }
}
