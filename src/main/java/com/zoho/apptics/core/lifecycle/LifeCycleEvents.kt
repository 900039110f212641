package com.zoho.apptics.core.lifecycle

import android.app.Activity

/** The application's foreground/background changes that LifeCycleDispatcher hands on. */
enum class AppLifeCycleEvents { ON_START, ON_STOP }

/** An activity's lifecycle steps that LifeCycleDispatcher hands on. */
enum class ActivityLifeCycleEvents { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

/** A fragment's lifecycle steps that LifeCycleDispatcher hands on. */
enum class FragmentLifeCycleEvents { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

fun interface AppLifeCycleListener {
    fun onLifeCycleEvent(event: AppLifeCycleEvents)
}

fun interface ActivityLifeCycleListener {
    fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity)
}
