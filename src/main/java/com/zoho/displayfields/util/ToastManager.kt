package com.zoho.displayfields.util

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

internal object ToastManager {

    /**
     * Weak, so this singleton does not keep a toast or its context alive. Once collected, nothing
     * is cancelled.
     */
    private var previousToast: WeakReference<Toast?> = WeakReference(null)

    fun showToast(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT, cancelPrevious: Boolean = true) {

        val newToast = Toast.makeText(context, text, duration)

        // Cancelling happens before show, so only the new toast stays visible.
        if (cancelPrevious) {
            // Cancel previous toast if exists
            previousToast.get()?.cancel()
        }

        // Show the new toast
        newToast.show()

        // Store reference to the new toast
        previousToast = WeakReference(newToast)
    }
}
