/*
 * Chip content identified only by a layout resource id.
 */
package com.zoho.utilitybar

import androidx.annotation.LayoutRes

data class AKLayoutDynamicViewData(
    @LayoutRes val layoutRes: Int
) : AKDynamicViewData
