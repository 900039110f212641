package com.zoho.campaigns.bus

import android.os.Handler
import android.os.Looper

import com.squareup.otto.Bus

/**
 * This class handles event posting based on focused thread
 */
class MainThreadBus : Bus() {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun post(event: Any) {
        // Posts directly on the main thread; from any other thread, the post is queued on the main
        // looper first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event)
        } else {
            mHandler.post { super.post(event) }
        }
    }
}
