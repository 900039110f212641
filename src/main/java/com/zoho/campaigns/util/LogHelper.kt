/*
 * Appends timestamped debug entries to a file in the app's private files directory, capped at
 * roughly 50 KB, and exposes that file for reading, sharing or deletion. init must run first to
 * set the file, since every other member uses it and an unset lateinit property throws. Writes run
 * on a single background thread, so entries land in submission order without blocking callers.
 * delete, getLogFile and read act directly on the calling thread.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.util.Log
import com.zoho.apptics.logger.AppticsLogger
import com.zoho.campaigns.base.AppError
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Locale
import java.util.concurrent.Executors

object LogHelper {
    private const val FILE_NAME = "debug_log_file"
    private lateinit var debugLogFile: File
    private val logExecutor = Executors.newSingleThreadExecutor()

    fun init(context: Context) {
        debugLogFile = File(context.filesDir, FILE_NAME)
    }

    fun write(message: String) {
        AppticsLogger.d("campaign_tag", message)
        val func = {

            DebugUtil.logD("debug file length : ${debugLogFile.length()}")
            if (debugLogFile.length() / 1024 > 50) {
                DebugUtil.logD("debug file length : Deleting log file since it is too large ${debugLogFile.length() / 1024}")
                debugLogFile.delete()
            }
            if (debugLogFile.exists().not()) debugLogFile.createNewFile()
            val writer = BufferedWriter(FileWriter(debugLogFile, true))
            val currentTime = System.currentTimeMillis()
            val builder = StringBuilder()

            val deviceTime = DateTimeUtil.getDateUsingMillis(
                currentTime,
                "EEE MMM d hh:mm:ss a z yyyy",
                Locale.ENGLISH
            )
            val pdtTimeString =
                DateTimeUtil.getPDTTime(currentTime, "EEE MMM d hh:mm:ss a z yyyy")
            builder.appendLine("Device time : ${deviceTime}")
                .appendLine("PDT time : ${pdtTimeString}")
                .appendLine("------")
                .append(message).appendLine().appendLine().appendLine("++++++++++++++++++++++++++++++++++++++++").appendLine()
            writer.append(builder.toString())
            writer.close()
        }
        logExecutor.execute(func)
    }

    fun writeAppError(appError: AppError) {
        val builder = StringBuilder()
        builder.appendLine("Error type : ${appError.errorType}")
            .appendLine("Error message : ${appError.errorMessage}")
        // When extra data is present, each key => value pair goes on its own line, between the
        // message line and the raw error response.
        appError.extraData?.let {
            builder.appendLine("Extra info :")
            appError.extraData?.forEach {
                builder.appendLine("${it.key} => ${it.value}")
            }
        }
        builder.append("Error response :\n${appError.errorResponse}")
        val logMessage = builder.toString()
        write(logMessage)
    }

    fun delete() {
        debugLogFile.delete()
    }

    fun getLogFile(): File? {
        return if (debugLogFile.exists()) debugLogFile
        else null
    }

    fun read() {
        if (debugLogFile.exists()) {
            debugLogFile.useLines { lines -> lines.forEach { Log.e("DEBUG_FILE_LINE", it) } }
        }
    }
}
