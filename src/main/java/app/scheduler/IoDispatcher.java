/*
 * Singleton dispatcher that prints as "Dispatchers.IO" and hands every task to
 * SharedScheduler.dispatchTask with the first flag set. dispatchYield differs only in also setting
 * the second flag.
 */
package app.scheduler;

import app.context.DispatchContext;
import app.coroutines.AutofillResultCallback;
import app.coroutines.internal.ParallelismChecks;

final class IoDispatcher extends AutofillResultCallback {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    private IoDispatcher() {
    }
    @Override
    public AutofillResultCallback limitedParallelism(int parallelism, String name) {
        ParallelismChecks.checkParallelism(parallelism);
        if (parallelism >= TaskMode.MAX_PARALLELISM) {
            return ParallelismChecks.limitedParallelismView(this, name);
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public void dispatch(DispatchContext context, Runnable block) {
        SharedScheduler.INSTANCE.dispatchTask(block, true, false);
    }

    @Override
    public void dispatchYield(DispatchContext context, Runnable block) {
        SharedScheduler.INSTANCE.dispatchTask(block, true, true);
    }
}
