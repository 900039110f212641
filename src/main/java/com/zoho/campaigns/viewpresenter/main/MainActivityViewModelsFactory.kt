/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it afresh on every
 * invocation.
 */
package com.zoho.campaigns.viewpresenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelsFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
