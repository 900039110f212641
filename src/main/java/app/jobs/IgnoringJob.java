package app.jobs;

public final class IgnoringJob extends JobBase {

    public IgnoringJob(JobNode job) { super(job); }

    /**
     * Always returns false, whatever the child's exception.
     */
    @Override
    public final boolean propagateChildFailure(Throwable exception) { return false; }
}
