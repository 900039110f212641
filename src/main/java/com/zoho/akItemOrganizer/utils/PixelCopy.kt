/*
 * Captures a view's pixels into a bitmap. getScreenShotFromView copies the view's area out of the
 * activity window with PixelCopy and delivers the result later through the callback. If the copy
 * fails or is rejected, it falls back to drawing the view, and that gives null if drawing throws.
 */
package com.zoho.akItemOrganizer.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import androidx.core.view.drawToBitmap

fun View.convertToBitmap(): Bitmap? {
    return try {
        drawToBitmap()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun getScreenShotFromView(
    view: View,
    activity: Activity,
    callback: (Bitmap?) -> Unit,
) {
    // Without a window the callback is never invoked.
    val window = activity.window ?: return
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val locationOfViewInWindow = IntArray(2)
    // Window coordinates set the copy area; a 100x50 view at (10, 200) gives Rect(10, 200, 110,
    // 250).
    view.getLocationInWindow(locationOfViewInWindow)
    try {
        // Handler() binds to the calling thread's looper, so the result callback runs on that
        // thread.
        PixelCopy.request(
            window, Rect(
                locationOfViewInWindow[0],
                locationOfViewInWindow[1],
                locationOfViewInWindow[0] + view.width,
                locationOfViewInWindow[1] + view.height
            ), bitmap,
            {
                if (it == PixelCopy.SUCCESS) {
                    callback.invoke(bitmap)
                } else {
                    callback.invoke(view.convertToBitmap())
                }
            }, Handler()
        )
    } catch (e: IllegalArgumentException) {
        callback.invoke(view.convertToBitmap())
        e.printStackTrace()
    }
}
