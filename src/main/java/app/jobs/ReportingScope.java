/*
 * Coroutine whose handleException passes every exception to handleCoroutineException along with
 * this coroutine's own context, then returns true for each one.
 */
package app.jobs;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class ReportingScope extends AbstractCoroutine {

    public ReportingScope(CoroutineContext parentContext, boolean initParentJob, boolean active) { super(parentContext, initParentJob, active); }

    @Override
    public final boolean handleException(Throwable exception) { kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception); return true; }
}
