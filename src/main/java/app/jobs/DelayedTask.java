/*
 * A delayed task ordered by its nanos deadline, queued into a TaskHeap through scheduleOn and
 * taken out again by dispose. Both methods lock the task before the heap, so they always take the
 * two locks in the same order. Once disposed, a task can neither be rescheduled nor given a heap
 * again.
 */
package app.jobs;

import kotlinx.coroutines.internal.ThreadSafeHeap;

public abstract class DelayedTask implements Runnable, Comparable, kotlinx.coroutines.DisposableHandle {
    public long nanos;
    /**
     * Holds the owning heap, or the DISPOSED_TASK marker once disposed; setHeap and dispose are
     * the only writers of this field here.
     */
    private volatile Object _heap;
    public int index;

    public DelayedTask(long nanos) {
        this.nanos = nanos;
        index = -1;
    }

    @Override
    public final int compareTo(Object o) {
        // Comparing the difference instead of the raw values keeps the order across long
        // wraparound: MAX_VALUE minus (MIN_VALUE + 1) wraps to -2, so MAX_VALUE sorts first.
        long v = nanos - ((DelayedTask) o).nanos;
        return (v > 0L) ? 1 : (v < 0L) ? -1 : 0;
    }

    // Returns 0 when queued, 1 when the event loop no longer accepts tasks, 2 when this task was already removed.
    public final int scheduleOn(long timeNow, TaskHeap delayed, kotlinx.coroutines.EventLoopImplBase eventLoop) {
        synchronized (this) {
            Object obj = _heap;
            if (obj == kotlinx.coroutines.EventLoop_commonKt.DISPOSED_TASK) return 2;

            synchronized (delayed) {
                DelayedTask task0 = delayed.items != null ? delayed.items[0] : null;
                int actedState = kotlinx.coroutines.EventLoopImplBase.stateUpdater.get(eventLoop);
                if (actedState == 1) return 1;

                // An empty heap resets lastTime to timeNow; otherwise timeNow is capped at the
                // earliest deadline and lastTime only moves forward. With lastTime 100, earliest
                // 90 and timeNow 120, lastTime stays 100 and a task due at 95 is raised to 100.
                if (task0 == null) {
                    delayed.lastTime = timeNow;
                } else {
                    long t = task0.nanos;
                    if (t - timeNow < 0) timeNow = t;
                    if (timeNow - delayed.lastTime > 0) delayed.lastTime = timeNow;
                }

                if (this.nanos - delayed.lastTime < 0) this.nanos = delayed.lastTime;
                delayed.add(this);
                return 0;
            }
        }
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object obj = this._heap;
            if (obj == kotlinx.coroutines.EventLoop_commonKt.DISPOSED_TASK) return;
            TaskHeap queue = (obj instanceof TaskHeap) ? (TaskHeap) obj : null;
            if (queue != null) {
                synchronized (queue) {
                    Object obj2 = this._heap;
                    ThreadSafeHeap curDelayed = (obj2 instanceof ThreadSafeHeap) ? (ThreadSafeHeap) obj2 : null;
                    if (curDelayed != null) queue.removeAt(this.index);
                }
            }
            this._heap = kotlinx.coroutines.EventLoop_commonKt.DISPOSED_TASK;
        }
    }

    public final void setHeap(TaskHeap heap) {
        if (_heap == kotlinx.coroutines.EventLoop_commonKt.DISPOSED_TASK) throw new IllegalArgumentException("Failed requirement.");
        this._heap = heap;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + nanos + ']';
    }
}
