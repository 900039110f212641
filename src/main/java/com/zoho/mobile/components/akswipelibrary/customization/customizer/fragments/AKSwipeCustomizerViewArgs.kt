/*
 * Groups what a customizer screen needs into one immutable ViewArgs value: the hosting activity, a
 * customizer config, the caller's InvokedFrom value, and a data model for each side.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import androidx.fragment.app.FragmentActivity

import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSCustomizerConfig
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerDataModel
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom
import com.zoho.mobile.components.akswipelibrary.viewargs.ViewArgs

/**
 * Left and right each get their own AKSCustomizerDataModel instance.
 */
data class AKSwipeCustomizerViewArgs(
    val activity: FragmentActivity,
    val leftCustomizerDataModel: AKSCustomizerDataModel,
    val rightCustomizerDataModel: AKSCustomizerDataModel,
    val customizerConfig: AKSCustomizerConfig,
    val invokedFrom: InvokedFrom
) : ViewArgs
