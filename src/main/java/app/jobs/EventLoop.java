/*
 * Abstract dispatcher base that keeps a lazily created FIFO of dispatched tasks and runs one of
 * them per processNextTask call, on the calling thread. It also counts its users in refCount and
 * calls shutdown when the count falls to zero once isClosed is set.
 */
package app.jobs;

import kotlin.collections.ArrayDeque;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchedTask;

public abstract class EventLoop extends CoroutineDispatcher {

    public long refCount;

    public boolean isClosed;

    public ArrayDeque queue;

    public static final int BASE_COUNT = 0;

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        // Validates the argument but returns this loop itself, so no separate limited dispatcher
        // is created.
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(parallelism);
        return this;
    }

    public abstract long getNextTime();

    public void scheduleDelayedTask(long nanos, DelayedTask task) {
        kotlinx.coroutines.DefaultExecutor.INSTANCE.schedule(nanos, task);
    }

    public abstract void shutdown();

    public abstract Thread getThread();

    // Unconfined uses are counted in the upper 32 bits.
    public final void decrementUseCount(boolean unconfined) {
        // incrementUseCount(false) twice and incrementUseCount(true) once give 2 + 2^32. Removing
        // all three brings it back to 0, and shutdown runs because the first non-unconfined
        // increment set isClosed. With only unconfined uses, isClosed stays false and shutdown
        // never runs.
        refCount -= (unconfined ? 1L << 32 : 1L);
        if (refCount <= 0L && isClosed) shutdown();
    }

    public final void enqueue(DispatchedTask eventLoopTask) {
        ArrayDeque queue = this.queue;
        if (queue == null) {
            queue = new ArrayDeque();
            this.queue = queue;
        }
        queue.addLast(eventLoopTask);
    }

    public final boolean processNextTask() {
        ArrayDeque queue = this.queue;
        if (queue != null) {
            DispatchedTask jobTask = null;
            Object obj = null;
            if (!queue.isEmpty()) obj = queue.removeFirst();
            if (obj != null) jobTask = (DispatchedTask) obj;
            if (jobTask != null) {
                jobTask.run();
                return true;
            }
        }
        return false;
    }

    public final void incrementUseCount(boolean unconfined) {
        refCount += (unconfined ? 1L << 32 : 1L);
        if (!unconfined) isClosed = true;
    }
}
