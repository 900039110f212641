package app.jobs;

import coroutines.ScopeContext;

public class ReportingScope extends AbstractScope {

    public ReportingScope(ScopeContext parentContext, boolean initParentJob, boolean active) { super(parentContext, initParentJob, active); }

    /**
     * Always reports the exception through the context and returns true.
     */
    @Override
    public final boolean handleException(Throwable exception) { BuildersKt.reportException(context, exception); return true; }
}
