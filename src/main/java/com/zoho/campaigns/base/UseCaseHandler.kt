/*
 * Runs a use case on a worker thread and delivers its success or error to the caller's callback on
 * the main thread. execute stores the request values and a wrapping callback on the use case, then
 * hands the use case's run to the scheduler. The wrapper sends each result back through this
 * handler to the scheduler's notify methods, which post it to the main looper. getInstance builds
 * a handler with a thread pool scheduler on its first call and returns that handler afterwards.
 */
package com.zoho.campaigns.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs use cases off the main thread and hands their results back on the main thread.
 * One instance for the program (Injection.provideUseCaseHandler).
 */
class UseCaseHandler(private val useCaseScheduler: UseCaseScheduler) {

    fun <T : UseCase.RequestValue, R : UseCase.ResponseValue> execute(
        useCase: UseCase<T, R>, values: T, callback: UseCase.UseCaseCallBack<R>?
    ) {
        // The values and callback are set on the use case before scheduling, so run on the worker
        // sees them; a second execute on the same use case replaces both.
        useCase.requestValue = values
        useCase.useCaseCallBack = UiCallbackWrapper(callback, this)
        useCaseScheduler.execute(Runnable { useCase.run() })
    }

    fun <V : UseCase.ResponseValue> notifyResponse(response: V, useCaseCallback: UseCase.UseCaseCallBack<V>) {
        useCaseScheduler.notifyResponse(response, useCaseCallback)
    }

    private fun <V : UseCase.ResponseValue> notifyError(error: AppError, useCaseCallback: UseCase.UseCaseCallBack<V>) {
        useCaseScheduler.notifyError(error, useCaseCallback)
    }

    /**
     * A null callback: nobody waits for the result, which is dropped.
     */
    private class UiCallbackWrapper<V : UseCase.ResponseValue>(
        private val callback: UseCase.UseCaseCallBack<V>?,
        private val useCaseHandler: UseCaseHandler
    ) : UseCase.UseCaseCallBack<V> {
        override fun onSuccess(response: V) {
            callback?.let { useCaseHandler.notifyResponse(response, it) }
        }

        override fun onError(appError: AppError) {
            callback?.let { useCaseHandler.notifyError(appError, it) }
        }
    }

    /**
     * Runs each use case on a pooled worker thread; results are posted to the main looper.
     */
    private class ThreadPoolScheduler : UseCaseScheduler {
        private val handler = Handler(Looper.getMainLooper())
        private val executor: ExecutorService = Executors.newCachedThreadPool()
        /**
         * Futures of submitted workers; every read and write synchronizes on this list.
         */
        private val running = ArrayList<Future<*>>()

        override fun execute(runnable: Runnable) {
            val worker = object : WorkerThreadRunnable() {
                override fun run() {
                    setThread(Thread.currentThread())
                    runnable.run()
                }
            }
            synchronized(running) {
                // Finished and cancelled futures are dropped on each submit, so the list does not
                // keep every past task.
                running.removeAll { it.isDone }
                running.add(executor.submit(worker))
            }
        }

        override fun <RESPONSE : UseCase.ResponseValue?> notifyResponse(response: RESPONSE, useCaseCallBack: UseCase.UseCaseCallBack<RESPONSE>) {
            handler.post { useCaseCallBack.onSuccess(response) }
        }

        override fun <RESPONSE : UseCase.ResponseValue?> notifyError(error: AppError, useCaseCallBack: UseCase.UseCaseCallBack<RESPONSE>) {
            handler.post { useCaseCallBack.onError(error) }
        }

        override fun cancelRecent() {
            // Cancels only the last future still listed, interrupting it if it is running; it
            // stays listed until the next execute drops it or cancelAll clears the list.
            synchronized(running) { running.lastOrNull()?.cancel(true) }
        }

        override fun cancelAll() {
            synchronized(running) {
                running.forEach { it.cancel(true) }
                running.clear()
            }
        }
    }

    companion object {
        private var instance: UseCaseHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): UseCaseHandler {
            // Synchronized, so two concurrent first calls still build one handler.
            return instance ?: UseCaseHandler(ThreadPoolScheduler()).also { instance = it }
        }
    }
}
