package app.jobs;

import kotlin.coroutines.Continuation;
import coroutines.ScopeContext;

import internal.ScopedJob;

public final class IgnoringScope extends ScopedJob {

    public IgnoringScope(Continuation delegate, ScopeContext context) { super(delegate, context); }

    /**
     * Always returns false, whatever the child's exception.
     */
    @Override
    public final boolean propagateChildFailure(Throwable exception) { return false; }
}
