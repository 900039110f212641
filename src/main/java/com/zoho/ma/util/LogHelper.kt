/*
 * Keeps a small debug log file in app storage alongside Apptics logging. init must run before any
 * other call, because every method reads the lateinit file. write sends the message to
 * AppticsLogger at once and queues the file append on a single-thread executor, so appends run one
 * at a time in call order.
 */
package com.zoho.ma.util

import android.content.Context
import com.zoho.apptics.logger.AppticsLogger
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Locale
import java.util.concurrent.Executors

object LogHelper {
    private lateinit var debugLogFile: File
    private const val FILE_NAME = "debug_log_file"
    private val logExecutor = Executors.newSingleThreadExecutor()

    private fun appendLogLine(type: LogType, line: String) {
        DebugUtil.logD("debug file length : ${debugLogFile.length()}")
        // Uses integer kilobytes: 51,200 bytes gives 50 and the file is kept, while 52,224 bytes
        // gives 51 and the file is deleted before appending.
        if ((debugLogFile.length() / 1024) > 50) {
            DebugUtil.logD("debug file length : Deleting log file since it is too large ${debugLogFile.length() / 1024}")
            debugLogFile.delete()
        }
        if (!debugLogFile.exists()) {
            debugLogFile.createNewFile()
        }
        // Opens the file in append mode so earlier lines are kept.
        val writer = FileWriter(debugLogFile, true)
        val buff = BufferedWriter(writer)
        buff.append(
            "[${
                DateTimeUtil.getDateUsingMillis(
                    System.currentTimeMillis(),
                    "dd/MM/yyyy, hh:mm a z",
                    Locale.ENGLISH
                )
            }] [${type.getLogValue()}] $line\n"
        )
        buff.close()
    }

    fun delete() {
        debugLogFile.delete()
    }

    fun getLogFile() = if (debugLogFile.exists()) {
        debugLogFile
    } else {
        null
    }

    fun init(context: Context) {
        debugLogFile = File(context.filesDir, "debug_log_file")
    }

    fun write(logType: LogType, message: String) {
        AppticsLogger.d("campaign_tag", message)
        logExecutor.execute {
            appendLogLine(logType, message)
        }
    }
}
