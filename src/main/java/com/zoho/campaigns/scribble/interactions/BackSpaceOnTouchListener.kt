/*
 * Turns touches into clicks on a backspace-style key, so holding it down deletes repeatedly.
 * ACTION_DOWN starts a Timer that repeats clicks, and ACTION_UP or ACTION_CANCEL stops it. A
 * release within SINGLE_TAP_DELAY gives exactly one click, because the timer has not fired yet.
 * For example, a 300 ms press gives one click from the release branch. A hold of 720 ms gives
 * clicks at 500, 600 and 700 ms, and no click on release.
 */
package com.zoho.campaigns.scribble.interactions

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import java.util.Timer
import java.util.TimerTask

class BackSpaceOnTouchListener : View.OnTouchListener {

    private var startMillis : Long = 0
    private var handler : Handler = Handler(Looper.getMainLooper())
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                // Recorded so the release branch can tell a quick tap from a hold.
                startMillis = System.currentTimeMillis()
                // keeps clicking while the key is held down
                val timer = Timer(false)
                timer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's own thread, so the click is posted to the
                        // main looper, where views may be touched.
                        handler.post(Runnable {
                            view.performClick()
                        })
                    }
                }, SINGLE_TAP_DELAY, EVENT_PERIOD_DELAY)
                this.timer = timer
                return true;
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL-> {
                view.isPressed = false
                // Only a quick tap clicks here; a longer hold has already been clicked by the
                // timer.
                if (System.currentTimeMillis() - startMillis < SINGLE_TAP_DELAY)
                    view.performClick()
                val timer = timer
                if (timer != null) {
                    timer.cancel()
                }
                this.timer = null
                return true;
            }
        }
        return false
    }


    /**
     * Holds the timer from the latest ACTION_DOWN so the release can cancel it; it is null while
     * the key is not held.
     */
    private var timer: Timer? = null


    companion object {
        private const val SINGLE_TAP_DELAY: Long = 500
        private const val EVENT_PERIOD_DELAY: Long = 100
    }
}
