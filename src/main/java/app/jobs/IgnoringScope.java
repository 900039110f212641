/*
 * Scope coroutine over a delegate continuation and context whose propagateChildFailure returns
 * false for every exception, like IgnoringJob's override.
 */
package app.jobs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class IgnoringScope extends ScopeCoroutine {

    public IgnoringScope(Continuation delegate, CoroutineContext context) { super(delegate, context); }

    @Override
    public final boolean propagateChildFailure(Throwable exception) { return false; }
}
