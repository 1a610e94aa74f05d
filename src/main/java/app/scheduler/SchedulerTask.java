/*
 * Base for scheduler work items: a Runnable that carries its submission time and whether it is
 * blocking. The no-argument constructor sets them to 0 and false, and both fields are public and
 * can be changed after construction.
 */
package app.scheduler;

public abstract class SchedulerTask implements Runnable {

    public long submissionTime;
    public boolean blocking;

    public SchedulerTask(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
    public SchedulerTask() {
        this(0L, false);
    }
}
