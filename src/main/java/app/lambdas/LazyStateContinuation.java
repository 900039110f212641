/*
 * Keeps state for a suspended call to the owner's scroll. invokeSuspend records the resumed
 * result, sets the top bit of label, and calls scroll again with null arguments and this
 * continuation.
 */
package app.lambdas;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class LazyStateContinuation extends ContinuationImpl {
    public LazyListState lastJob;
    public MutatePriority parent;
    public Function2 block;
    public Object result;
    public final LazyListState owner;
    public int label;

    public LazyStateContinuation(LazyListState lazyScrollState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = lazyScrollState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 sets only the sign bit and leaves the lower bits of label unchanged.
        this.label |= 0x80000000;
        return this.owner.scroll(null, null, this);
    }
}
