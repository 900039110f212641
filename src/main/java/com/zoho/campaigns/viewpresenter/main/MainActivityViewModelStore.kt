/*
 * Supplies the activity's ViewModelStore when invoked, reading it on every call rather than
 * caching it.
 */
package com.zoho.campaigns.viewpresenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
