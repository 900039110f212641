/*
 * Job built on a parent job whose propagateChildFailure answers false for every exception.
 */
package app.jobs;

public final class IgnoringJob extends kotlinx.coroutines.JobImpl {

    public IgnoringJob(kotlinx.coroutines.Job job) { super(job); }

    @Override
    public final boolean propagateChildFailure(Throwable exception) { return false; }
}
