/*
 * Models a completion node that is at once a lock-free list node and an `Incomplete` job state, so
 * it can be installed directly as a `JobSupport` state or linked into that job's node list. `job`
 * must be assigned before `dispose`, `getParent` or `toString` is called. `dispose` detaches the
 * node from whichever place it occupies, using compare-and-set retries on the job state or on this
 * node's successor link.
 */
package app.jobs

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Removed
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.NodeList
import kotlinx.coroutines.Job
import kotlinx.coroutines.hexAddress

public abstract class JobContinuation : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    /**
     * Must be set to the job this node is attached to, before any member reads it.
     */
    public lateinit var job: JobSupport

    public abstract fun handleException(cause: Throwable?)

    /**
     * As a standalone state, this node always reports the job as active and exposes no node list.
     */
    public final override val isActive: Boolean
        get() = true
    public final override val list: NodeList?
        get() = null

    public final override fun dispose() {
        val parent = job
        while (true) {
            val stateUpdater = JobSupport.stateUpdater
            val state = stateUpdater.get(parent)
            // The state is not a single node, so this node can only be linked inside the state's
            // list; a completed state or one without a list means there is nothing to remove.
            if (state !is JobContinuation) {
                if (state is Incomplete && state.list != null) {
                    // Still linked into the job's node list: unlink this node
                    while (true) {
                        val nextUpdater = LockFreeLinkedListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // A `Removed` successor means the node is already logically removed; a
                        // self-link means it was never linked.
                        if (next is Removed) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LockFreeLinkedListNode
                        val removedRefUpdater = LockFreeLinkedListNode.removedRefUpdater
                        // One Removed marker is cached per successor and reused across
                        // attempts.
                        var removed = removedRefUpdater.get(nextNode) as Removed?
                        if (removed == null) {
                            removed = Removed(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        // The CAS is retried while the successor is unchanged; if another thread
                        // changed it, the outer loop reads it again.
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.completeRemoval()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node occupies the state, so this one is not attached there and nothing is
            // done.
            if (state !== this) return
            val newState = kotlinx.coroutines.EMPTY_ACTIVE
            // Replaces this node with an empty active state; if the state changes before the CAS
            // succeeds, the outer loop re-examines it from scratch.
            do {
                if (stateUpdater.compareAndSet(parent, state, newState)) {
                    return
                }
            } while (stateUpdater.get(parent) === state)
        }
    }

    public open fun getParent(): Job {
        return job
    }

    /**
     * Reads `job`, so it throws if called before `job` has been assigned.
     */
    final override fun toString(): String {
        return javaClass.simpleName + "@" + this.hexAddress + "[job@" + job.hexAddress + "]"
    }

    public abstract fun handlesCancelling(): Boolean
}
