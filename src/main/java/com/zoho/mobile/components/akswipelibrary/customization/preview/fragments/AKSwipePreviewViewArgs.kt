package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import android.app.Activity
import com.zoho.mobile.components.akswipelibrary.customization.preview.config.AKSPreviewConfig
import com.zoho.mobile.components.akswipelibrary.customization.preview.datamodel.AKSPreviewDataModel
import com.zoho.mobile.components.akswipelibrary.viewargs.ViewArgs

/**
 * Data class which holds view args of [AKSwipePreviewFragment]
 *
 */
data class AKSwipePreviewViewArgs(
    val activity: Activity,
    val leftPreviewDataModel: AKSPreviewDataModel,
    val rightPreviewDataModel: AKSPreviewDataModel,
    val previewConfig: AKSPreviewConfig
) : ViewArgs
