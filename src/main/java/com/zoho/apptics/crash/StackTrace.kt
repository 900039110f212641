/*
 * Turns crash data into JSON report objects for the crash tracker. ANR reports read the exit
 * info's trace stream, keep the main thread's section and add device readings from AppticsModule
 * and properties from AppticsCrashTracker. Exception reports flatten a throwable and its cause
 * chain into text through processThrowable, which writes into a StackTraceBuffer capped at
 * MAX_STACK_TRACE_LENGTH bytes. They then build the same kind of object, stamped with the current
 * time. Both builders mark each report as a single occurrence whose only time is the given or
 * current one.
 */
package com.zoho.apptics.crash

import android.app.ApplicationExitInfo
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.exceptions.PlatformCrashType
import com.zoho.apptics.core.getCurrentTime
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

internal object StackTrace {
    /**
     * Byte cap on a flattened stack trace, checked by StackTraceBuffer on every whole-array write.
     */
    const val MAX_STACK_TRACE_LENGTH = 100_000
    /**
     * Most throwables, counting the outer one, that processThrowable prints from a cause chain.
     */
    private const val CAUSE_DEPTH = 10


    // Collects the lines of the "main" thread section of the ANR trace, up to the "----- end" marker.
    private fun getFullStackTrace(info: ApplicationExitInfo): String? {
        // A read failure is logged and yields null, which makes buildANR skip the report.
        val traceInputStream = try {
            info.traceInputStream
        } catch (e: IOException) {
            DebugLogger.error("AppticsCrash Tracker - An error occurred while retrieving the ANR stack trace.", e);
            return null
        }
        // A null stream also yields null, while a stream with no "----- end" line yields an empty
        // string, since trace is only assigned when that marker is seen.
        return traceInputStream?.let {
            val reader = BufferedReader(InputStreamReader(it, StandardCharsets.UTF_8))
            val result = StringBuilder()
            var trace = ""
            var mainThread = false
            var endReached = false
            while (true) {
                val line = reader.readLine() ?: break
                // Once set, mainThread stays true, so lines of any thread printed after main are
                // also kept until the end marker.
                if (line.startsWith("\"main\" "))
                    mainThread = true
                if (line.startsWith("----- end"))
                    endReached = true
                // The marker line itself is not appended.
                if (endReached) {
                    trace = result.toString()
                    break
                }
                if (mainThread)
                    result.append(line + "\n")
            }
            reader.close()
            trace
        }

    }

    /**
     * Returns the first quoted run with its quotes kept, e.g. "main" prio=5 gives "main"; the lazy
     * match stops at the next quote.
     */
    private fun getThreadName(input: String): String? {
        val pattern: Pattern = Pattern.compile("\"(.*?)\"")
        val matcher: Matcher = pattern.matcher(input)
        return if (matcher.find(0)) matcher.group() else null
    }

    /**
     * Pairs each non-empty string with its quoted thread name; strings with no quoted name are
     * dropped.
     */
    private fun makeStrace(stackTraceStr: List<String>): ArrayList<ANRTrace> {
        val threadTraces: ArrayList<ANRTrace> = ArrayList()
        for (trace: String in stackTraceStr) {
            if (0 < trace.length) {
                getThreadName(trace)?.let {
                    threadTraces.add(ANRTrace(it, trace))
                }
            }
        }
        return threadTraces
    }

    fun buildANR(
            applicationExitInfo: ApplicationExitInfo,
            happenedAt: Long,
            issueName: String,
            customProperties: JSONObject? = null,
    ): JSONObject? {
        // No report is built when the trace could not be read.
        val trace = getFullStackTrace(applicationExitInfo) ?: return null
        return JSONObject().apply {
            put("issuename", issueName)
            put("happenedat", happenedAt)
            // A passed object wins over the tracker's shared properties, and an empty object is
            // the last fallback.
            put("customproperties", customProperties ?: AppticsCrashTracker.customProperties
                ?: JSONObject())
            put("screenname", AppticsCrashTracker.currentActivityName)
            put("sessionstarttime", 0L)
            put("ram", AppticsModule.totalRAM)
            put("rom", AppticsModule.ROM)
            put("edge", AppticsModule.edgeStatus)
            put("batterystatus", AppticsModule.batteryLevelIn)
            put("orientation", AppticsModule.orientation.value)
            put("serviceprovider", AppticsModule.serviceProvider)
            put("networkstatus", AppticsModule.networkStatus)
            put("message", trace)
            put("happenedcount", 1)
            put("errortype", "native")
            put("listofhappenedtime", happenedAt)
        }
    }


    /**
     * The throwable's message, or an empty name when it has none, becomes the issue name, and the
     * report is always typed as a native crash.
     */
    fun buildException(
            throwable: Throwable,
            customProperties: JSONObject? = null,
    ) = buildException(
        issueName = throwable.message ?: "",
        stackTrace = throwable.processThrowable(),
        platformType = PlatformCrashType.NATIVE_CRASH,
        customProperties = customProperties,
    )


    /**
     * Walks the cause chain from this throwable, writing a header for each link, with "Caused by:
     * " before all but the first, then one "\n\tat Class.method(File:line)" per frame. For
     * example, a wrapper with one cause gives two headers, and a chain that loops back on itself
     * stops after CAUSE_DEPTH links.
     */
    fun Throwable.processThrowable(): String {
        var index = 1
        var pointer: Throwable? = this
        val stacktraceBuffer = StackTraceBuffer()
        while (pointer != null && index <= CAUSE_DEPTH) {
            val causedByString = StringBuilder().apply {
                if (index > 1) append("\nCaused by: ")
                append("${pointer.javaClass.canonicalName ?: ""}: ${pointer.message}")
            }.toString()
            // A chunk that would pass the cap is dropped whole, while later, shorter chunks can
            // still fit.
            stacktraceBuffer.write(causedByString.toByteArray(Charsets.UTF_8))
            pointer.stackTrace.forEach { stackTrace ->
                val name = "${stackTrace.className}.${stackTrace.methodName}"
                val location = "(${stackTrace.fileName}:${stackTrace.lineNumber})"
                stacktraceBuffer.write("\n\tat $name$location".toByteArray(Charsets.UTF_8))
            }
            pointer = pointer.cause
            index += 1
        }
        return String(stacktraceBuffer.toByteArray(), Charsets.UTF_8)
    }

    fun buildException(
            issueName: String,
            stackTrace: String,
            platformType: PlatformCrashType = PlatformCrashType.NATIVE_CRASH,
            customProperties: JSONObject? = null,
    ): JSONObject {
        // One timestamp serves both happenedat and listofhappenedtime.
        val happenedTime = getCurrentTime()
        // Each platform type maps to the errortype label the report carries.
        val errorType = when (platformType) {
            PlatformCrashType.NATIVE_CRASH -> "native"
            PlatformCrashType.JS_CRASH -> "reactnative"
            PlatformCrashType.FLUTTER_CRASH -> "flutter"
        }
        return JSONObject().apply {
            put("networkstatus", AppticsModule.networkStatus)
            put("serviceprovider", AppticsModule.serviceProvider)
            put("orientation", AppticsModule.orientation.value)
            put("batterystatus", AppticsModule.batteryLevelIn)
            put("edge", AppticsModule.edgeStatus)
            put("ram", AppticsModule.totalRAM)
            put("rom", AppticsModule.ROM)
            put("sessionstarttime", AppticsModule.sessionStartTime)
            put("customproperties", customProperties ?: AppticsCrashTracker.customProperties
                ?: JSONObject())
            put("issuename", issueName)
            put("screenname", AppticsCrashTracker.currentActivityName)
            put("happenedat", happenedTime)
            put("message", stackTrace)
            put("happenedcount", 1)
            put("listofhappenedtime", happenedTime)
            put("errortype", errorType)
        }
    }
}
