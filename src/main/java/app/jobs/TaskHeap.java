/*
 * Delayed-task heap that also carries lastTime, the lower bound scheduleOn raises new deadlines
 * to.
 */
package app.jobs;

import kotlinx.coroutines.internal.ThreadSafeHeap;

public final class TaskHeap extends ThreadSafeHeap {

    public long lastTime;
}
