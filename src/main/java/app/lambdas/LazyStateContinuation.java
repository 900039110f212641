package app.lambdas;

import continuations.ContinuationImpl;
import continuations.SuspendBlock;

import mutation.Priority;

public final class LazyStateContinuation extends ContinuationImpl {
    public LazyScrollState lastJob;
    public Priority parent;
    public SuspendBlock block;
    public Object result;
    public final LazyScrollState owner;
    public int label;

    public LazyStateContinuation(LazyScrollState lazyScrollState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = lazyScrollState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks a resumed call, so scroll continues from the saved label
        // instead of starting again.
        this.label |= 0x80000000;
        return this.owner.scroll(null, null, this);
    }
}
