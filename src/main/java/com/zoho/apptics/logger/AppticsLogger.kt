/*
 * Forwards app log calls to a remote log store. Each level method can first echo to Logcat. If
 * remote logging is on, it builds an AppticsLog on the calling thread, serializes it to JSON and
 * passes it to loggerModuleImpl.addLog in a coroutine on ioDispatcher. Caller file, method and
 * line come either from walking a fresh exception's stack (prepareLog) or from the caller
 * (addLogWithLineInfo). Both paths meet in prepareLogWithLineInfo, which enforces size limits and
 * stamps the session. All state sits in three mutable fields: loggerModuleImpl, ioDispatcher and
 * grabLogLineInfo.
 */
package com.zoho.apptics.logger

import android.annotation.SuppressLint
import android.util.Log

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.getCurrentTime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LogNotTimber")
object AppticsLogger {

    /** The older program's start of this module: see Apptics.initFromModule. */
    fun init(application: android.app.Application) = com.zoho.apptics.common.Apptics.initFromModule(application)

    /**
     * Every enable check, Logcat echo decision, session id, stored log and sync goes through this
     * instance, so replacing it redirects all of them at once.
     */
    internal var loggerModuleImpl: AppticsLoggerModule = AppticsLoggerModuleImpl.INSTANCE

    /**
     * Only the addLog coroutines run here; flushLogs switches to Dispatchers.IO directly and
     * ignores this field.
     */
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Returns the first stack frame outside the logger and Timber, i.e. the caller that logged.
    private fun getCallerStackElement(e: Exception): StackTraceElement? {
        // The first frames belong to the logger itself, and any frame whose class is in the
        // logger package or Timber is skipped.
        for (item in 0 until e.stackTrace.size) {
            // The match is a substring test on the fully qualified class name, so nested classes
            // in these packages are skipped too. Example: frames getCallerStackElement,
            // prepareLog, d, then the app's activity's onCreate yield the onCreate frame.
            if ((e.stackTrace[item].className.contains("com.zoho.apptics.logger").not() &&
                        e.stackTrace[item].className.contains("timber.log").not())
            ) return e.stackTrace[item]
        }
        // Reached when every frame is skipped; prepareLog then falls back to "-", "-" and "0".
        return null
    }

    private fun prepareLog(
        level: LogLevel,
        tag: String,
        msg: String,
        throwable: Throwable?,
        timeStamp: Long
    ): AppticsLog {
        val errorText: String? = throwable?.let { Log.getStackTraceString(it) }
        // The Exception is created here, on the caller's thread, so its trace holds the logging
        // call site; when grabLogLineInfo is false no trace is captured at all.
        val callerStackElement = if (grabLogLineInfo) getCallerStackElement(Exception()) else null
        val fileName = callerStackElement?.fileName ?: "-"
        val functionName = callerStackElement?.methodName ?: "-"
        // StackTraceElement reports a negative line number when none is known, and that value is
        // passed on as text.
        val lineNo = callerStackElement?.lineNumber?.toString()
            ?: "0"
        return prepareLogWithLineInfo(
            level,
            tag,
            msg,
            fileName,
            functionName,
            lineNo,
            timeStamp
        )
    }

    /**
     * Both the stack-walk path and addLogWithLineInfo build logs here, so the tag and message
     * limits below apply to both.
     */
    private fun prepareLogWithLineInfo(
        level: LogLevel,
        tag: String,
        msg: String,
        fileName: String,
        functionName: String,
        lineNo: String,
        timeStamp: Long
    ): AppticsLog {
        // A tag of exactly 10000 characters passes. A longer one logs a warning to Logcat and then
        // throws synchronously out of the public level method, before any coroutine starts.
        if (tag.length > 10000) {
            throw IllegalArgumentException(
                Log.w("Apptics Logger", "Tag length cannot be greater than 10000").toString()
            )
        }
        var msgCopy = msg
        // Example: a 150000-character message keeps its first 100000 characters; a message of
        // exactly 100000 is left as is.
        if (msgCopy.length > 100000) {
            DebugLogger.debug("AppticsRemoteLogger - Log message exceeds 100000 characters and has been truncated.")
            msgCopy = msgCopy.substring(0, 100000)
        }
        val appticsLog = AppticsLog(
            level,
            tag,
            msgCopy,
            timeStamp
        ).apply {
            this.fileName = fileName
            this.functionName = functionName
            this.lineNumber = lineNo
            // The session id is read when the log is built, not when addLog runs later, so the log
            // belongs to the session active at the call.
            sessionStartTime = loggerModuleImpl.getSessionId()
        }
        return appticsLog
    }

    /**
     * This method is used to sync the logs
     */
    suspend fun flushLogs() {
        // Suspends the caller until syncLogs finishes on the IO pool, whatever dispatcher the
        // caller is on.
        withContext(Dispatchers.IO) { loggerModuleImpl.syncLogs() }
    }

    fun enable() {
        // Affects only remote storage; the Logcat echo is governed separately by shouldPrintLog.
        loggerModuleImpl.setLoggerStatus(true)
    }

    fun disable() {
        loggerModuleImpl.setLoggerStatus(false)
    }

    fun isEnabled(): Boolean {
        return loggerModuleImpl.isLoggerEnabled()
    }

    fun d(tag: String, msg: String, e: Throwable?) {
        // This echo happens before the enabled check, so Logcat output continues even while remote
        // logging is disabled.
        if (loggerModuleImpl.shouldPrintLog()) {
            Log.d(tag, msg, e)
        }
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        // The log, its timestamp and caller frame are fixed here, before launch, because a
        // coroutine's stack would not contain the caller.
        val log = prepareLog(LogLevel.DEBUG, tag, msg, e, getCurrentTime())
        // A new scope is made per call and its Job is dropped, so the write cannot be awaited or
        // cancelled, and on a multi-threaded dispatcher two quick calls may reach addLog in either
        // order.
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    /**
     * The short overloads pass a null throwable and otherwise behave like the three-argument form.
     */
    fun d(tag: String, msg: String) {
        d(tag, msg, null)
    }

    fun w(tag: String, th: Throwable) {
        if (loggerModuleImpl.shouldPrintLog()) {
            Log.w(tag, th)
        }
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        // The stored message is empty; the throwable only appears in the Logcat echo above.
        val log = prepareLog(LogLevel.WARNING, tag, "", th, getCurrentTime())
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    fun w(tag: String, msg: String, e: Throwable?) {
        if (loggerModuleImpl.shouldPrintLog()) {
            Log.w(tag, msg, e)
        }
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val log = prepareLog(LogLevel.WARNING, tag, msg, e, getCurrentTime())
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    fun w(tag: String, msg: String) {
        w(tag, msg, null)
    }

    fun e(tag: String, msg: String, e: Throwable?) {
        if (loggerModuleImpl.shouldPrintLog()) {
            Log.e(tag, msg, e)
        }
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val log = prepareLog(LogLevel.ERROR, tag, msg, e, getCurrentTime())
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    fun e(tag: String, msg: String) {
        e(tag, msg, null)
    }

    fun v(tag: String, msg: String, e: Throwable?) {
        if (loggerModuleImpl.shouldPrintLog()) {
            Log.v(tag, msg, e)
        }
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val log = prepareLog(LogLevel.VERBOSE, tag, msg, e, getCurrentTime())
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    fun v(tag: String, msg: String) {
        v(tag, msg, null)
    }

    fun i(tag: String, msg: String, e: Throwable?) {
        if (loggerModuleImpl.shouldPrintLog()) {
            Log.i(tag, msg, e)
        }
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val log = prepareLog(LogLevel.INFO, tag, msg, e, getCurrentTime())
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    fun i(tag: String, msg: String) {
        i(tag, msg, null)
    }


    /**
     * This will take the following arguments and create a log object
     * @param level numeric value of the Log level
     * @param message message
     * @param fileName name of the file
     * @param functionName name of the function in which the log is printed
     * @param lineNumber line number of the code
     */
    fun addLogWithLineInfo(
        level: Int,
        message: String?,
        fileName: String?,
        functionName: String?,
        lineNumber: String?
    ) {
        // With five positional arguments this overload is chosen over the one with a defaulted
        // tag, and it supplies an empty tag.
        addLogWithLineInfo(level, "", message, fileName, functionName, lineNumber)
    }

    /**
     * This will take the following arguments and create a log object
     * @param level numeric value of the Log level
     * @param logTag tag of the log
     * @param message message
     * @param fileName name of the file
     * @param functionName name of the function in which the log is printed
     * @param lineNumber line number of the code
     */
    fun addLogWithLineInfo(
        level: Int,
        logTag: String = "",
        message: String?,
        fileName: String?,
        functionName: String?,
        lineNumber: String?
    ) {
        // The Logcat echo that the level methods do is absent here; only the remote path exists.
        if (loggerModuleImpl.isLoggerEnabled().not()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        // The last enum entry whose value matches wins, and any number that matches none is stored
        // as DEBUG.
        val levelEnum = LogLevel.values().findLast { it.value == level } ?: LogLevel.DEBUG
        // No stack walk happens here and grabLogLineInfo is ignored; null arguments become empty
        // strings, unlike the "-" and "0" fallbacks of prepareLog.
        val log = prepareLogWithLineInfo(
            level = levelEnum,
            tag = logTag,
            msg = message ?: "",
            fileName = fileName ?: "",
            functionName = functionName ?: "",
            lineNo = lineNumber ?: "",
            timeStamp = getCurrentTime()
        )
        CoroutineScope(ioDispatcher).launch {
            loggerModuleImpl.addLog(log.asJson().toString())
        }
    }

    /**
     * Read by prepareLog on every call, so changing it takes effect from the next log; false
     * avoids the cost of creating an Exception and scanning its trace.
     */
    var grabLogLineInfo = true
}
