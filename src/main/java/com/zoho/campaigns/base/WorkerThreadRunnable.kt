/*
 * Runnable that remembers the thread given through setThread; it stays null until then.
 */
package com.zoho.campaigns.base

abstract class WorkerThreadRunnable : Runnable {
    private var mThread: Thread? = null

    fun setThread(thread: Thread) {
        mThread = thread
    }

    fun getThread(): Thread? = mThread
}
