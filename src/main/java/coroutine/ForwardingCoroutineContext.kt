/*
 * Wraps another coroutine context: lookups and folds are answered by the delegate, and each
 * context built by minusKey or plus is wrapped again. Before wrapping, it compares the
 * CoroutineDispatcher.Key entries of the old and new delegate and zeroes the old entry's state
 * when that entry is a ResettableElement that no longer matches.
 */
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

public class ForwardingCoroutineContext(public val delegate: CoroutineContext) : CoroutineContext {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial, operation)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate.get(key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val b = delegate.minusKey(key)
        // The check runs against the unchanged delegate, so a reset depends only on whether the
        // CoroutineDispatcher.Key entry changed, whichever key was removed.
        checkChildJobParent(delegate, b)
        return ForwardingCoroutineContext(b)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val b = delegate.plus(context)
        checkChildJobParent(delegate, b)
        return ForwardingCoroutineContext(b)
    }

    override fun equals(other: Any?): Boolean {
        // The delegate is compared with other itself, not with other's delegate.
        return delegate == other
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }

    // Resets the old element's state when the new context no longer holds the same element.
    private fun checkChildJobParent(
        delegate: CoroutineContext,
        newContext: CoroutineContext
    ) {
        val jobOld = delegate[CoroutineDispatcher.Key]
        val jobNew = newContext[CoroutineDispatcher.Key]

        if (jobOld is ResettableElement && jobOld != jobNew) {
            (jobOld as ResettableElement).state = 0
        }
    }
}
