package app.jobs;

import internal.Heap;

public final class TaskHeap extends Heap {

    /**
     * Time base for scheduleOn; tasks due earlier are moved up to it when added.
     */
    public long lastTime;
}
