package app.jobs

import nodes.LinkedListNode
import nodes.RemovedNode

/**
 * A lone node can act as the job's whole state, since it reports itself active with no list.
 */
public abstract class JobContinuation : LinkedListNode(), Schedulable, IncompleteState {
    public lateinit var job: JobSupport

    public abstract fun handleException(cause: Throwable?)

    public final override val isActive: Boolean
        get() = true
    public final override val list: NodeList?
        get() = null

    /**
     * This detaches the node from its job and handles both the lone-node state and the list-based
     * state.
     */
    public final override fun dispose() {
        val parent = job
        while (true) {
            val stateUpdater = JobSupport.stateUpdater
            val state = stateUpdater.get(parent)
            if (state !is JobContinuation) {
                if (state is IncompleteState && state.list != null) {
                    // Still linked into the job's node list: unlink this node
                    while (true) {
                        val nextUpdater = LinkedListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // If the node was already removed or never linked, there is nothing to
                        // unlink.
                        if (next is RemovedNode) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LinkedListNode
                        val removedRefUpdater = LinkedListNode.removedRefUpdater
                        // One RemovedNode marker is cached per successor and reused across
                        // attempts.
                        var removed = removedRefUpdater.get(nextNode) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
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
            // A different lone node holds the state, so this node is not attached.
            if (state !== this) return
            val newState = CoroutineSupport.EMPTY_STATE
            do {
                if (stateUpdater.compareAndSet(parent, state, newState)) {
                    return
                }
            } while (stateUpdater.get(parent) === state)
        }
    }

    public open fun getParent(): JobNode {
        return job
    }

    final override fun toString(): String {
        return javaClass.simpleName + "@" + CoroutineSupport.hexAddress(this) + "[job@" + CoroutineSupport.hexAddress(job) + "]"
    }

    public abstract fun handlesCancelling(): Boolean
}
