/*
 * Resumes a suspended call on a BarLabelPositioner: invokeSuspend stores the resumed value in
 * result, flags label, and calls back into the owner with this continuation as the only state it
 * carries.
 */
package coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl
{
    public Object            result;
    public int               label;
    public final BarLabelPositioner owner;

    public SuspendingContinuation(final BarLabelPositioner owner, final ContinuationImpl completion)
    {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        this.result = result;
        // Sets the sign bit while keeping the lower bits of label, so the owner sees the flagged
        // label alongside the stored result.
        label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
