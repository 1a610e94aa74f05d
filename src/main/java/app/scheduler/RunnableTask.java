/*
 * Scheduler task that wraps a plain Runnable with its submission time and blocking flag, and runs
 * it by calling the Runnable directly.
 */
package app.scheduler;

import app.coroutines.GuardianAuthErrorListener;

final class RunnableTask extends SchedulerTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public String toString() {
        // Shows the wrapped runnable's class name and hash in hex, then the submission time and
        // TaskMode's text for the blocking flag.
        return "Task[" + GuardianAuthErrorListener.className(runnable) + "@" + GuardianAuthErrorListener.hashHex(runnable) + ", " + submissionTime + ", " + TaskMode.describe(blocking) + "]";
    }
}
