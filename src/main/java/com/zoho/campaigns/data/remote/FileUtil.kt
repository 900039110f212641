/*
 * Copies the content behind a Uri into a temporary java.io.File that carries the source's own file
 * name. from gets the name from getFileName and splits it for File.createTempFile. It then renames
 * the temp file to that name and streams the bytes into it. The file is marked for deletion at JVM
 * exit, and the input stream is closed in a finally block.
 */
package com.zoho.campaigns.data.remote

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import com.zoho.campaigns.util.DebugUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {

    @Throws(IOException::class)
    fun from(context: Context, uri: Uri): File {
        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
        try {
            val filename = File(getFileName(context, uri)).name
            val fileNameArray = splitFileName(filename)

            // File.createTempFile rejects prefixes under three characters, so a name like "ab.pdf"
            // gets a fixed prefix here. The final name still comes from rename with the original
            // filename.
            if (fileNameArray[0].length <= 2) {
                fileNameArray[0] = "mailhub_rename_2_char"
            }

            val file = File.createTempFile(fileNameArray[0], fileNameArray[1])
            val renamedTempFile = rename(file, filename)
            // Deleted only when the JVM exits, so the file outlives this call for the caller to
            // use.
            renamedTempFile.deleteOnExit()

            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(renamedTempFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            // Copy the bits from instream to outstream
            if (inputStream != null) {
                copy(inputStream, out!!)
            }
            // copy already closes out through use, so this only matters when inputStream was null.
            out?.close()

            return renamedTempFile
        } finally {
            inputStream?.close()
        }
    }

    /**
     * Splits at the last dot, and the extension keeps the dot: "archive.tar.gz" gives
     * ["archive.tar", ".gz"]. With no dot the extension is "".
     */
    private fun splitFileName(fileName: String): Array<String> {
        var name = fileName
        var extension = ""
        val i = fileName.lastIndexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i)
            extension = fileName.substring(i)
        }

        return arrayOf(name, extension)
    }

    /**
     * For content URIs the provider's DISPLAY_NAME is used, and query errors are only printed.
     * Otherwise the last segment of the path is used, e.g. "/storage/docs/a.txt" gives "a.txt".
     */
    fun getFileName(context: Context, uri: Uri): String {
        var result: String? = null
        if (uri.getScheme() == "content") {
            val cursor = context.getContentResolver().query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            result = uri.getPath()
            val cut = result!!.lastIndexOf(File.separator)
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * Returns the untouched temp file when newName would resolve into another directory. Otherwise
     * any existing file with that name is deleted before the rename. The outcome of renameTo is
     * only logged.
     */
    private fun rename(file: File, newName: String): File {
        val newFile = File(file.parent, newName)
        if (newFile.canonicalFile.parentFile != file.canonicalFile.parentFile) {
            return file
        }
        if (newFile != file) {
            if (newFile.exists() && newFile.delete()) {
                DebugUtil.logD("FileUtil - Delete old $newName file")
            }
            if (file.renameTo(newFile)) {
                DebugUtil.logD("FileUtil - Rename file to $newName")
            }
        }
        return newFile
    }

    /**
     * use closes both streams even when copyTo throws.
     */
    @Throws(IOException::class)
    private fun copy(input: InputStream, output: FileOutputStream) {
        input.use { input ->
            output.use { fileOut ->
                input.copyTo(fileOut)
            }
        }
    }

}
