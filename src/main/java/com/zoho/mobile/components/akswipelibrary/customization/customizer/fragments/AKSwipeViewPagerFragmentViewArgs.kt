/*
 * Bundles a hosting activity, a customizer config and an existing AKSCustomizerViewModel into a
 * ViewArgs value.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import androidx.fragment.app.FragmentActivity

import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSCustomizerConfig
import com.zoho.mobile.components.akswipelibrary.customization.viewmodel.AKSCustomizerViewModel
import com.zoho.mobile.components.akswipelibrary.viewargs.ViewArgs

/**
 * Carries a view model rather than the left and right data models that AKSwipeCustomizerViewArgs
 * holds.
 */
data class AKSwipeViewPagerFragmentViewArgs(
    val activity: FragmentActivity,
    val customizerConfig: AKSCustomizerConfig,
    val viewModel: AKSCustomizerViewModel
) : ViewArgs
