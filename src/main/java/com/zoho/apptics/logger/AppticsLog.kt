/*
 * Holds one log entry: the constructor fixes level, tag, message and time, while session start,
 * file, function and line are set afterwards through mutable fields. asJson serializes them all,
 * with empty thread and queue names.
 */
package com.zoho.apptics.logger

import org.json.JSONObject

internal data class AppticsLog(
    val logLevel: LogLevel,
    val logTag      : String,
    val logMessage  : String,
    val timeStamp   : Long
) {

    var sessionStartTime = 0L
    var fileName :    String = ""
    var functionName :String = ""
    var lineNumber:String = ""

    fun asJson() = JSONObject().apply {
        put("level",logLevel.value)
        put("logmessage", logMessage)
        put("tag", logTag)
        put("logtime",timeStamp)
        put("filename",fileName)
        put("function",functionName)
        put("linenumber",lineNumber)
        put("sessionstarttime",sessionStartTime)
        put("threadname","")
        put("queuename","")
    }
}
