/*
 * Tracks the last tooltip through a weak reference and dismisses it before showing a new one. The
 * new one always uses params that force the close icon on. Afterwards it sets an accessibility
 * action description on the new popup's content view.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip

import android.content.Context
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.accessibility.AccessibilityHelper
import java.lang.ref.WeakReference

object ToolTipManager {

   /**
    * A weak reference does not keep the popup alive, so get may return null and then nothing is
    * dismissed.
    */
   private var toolTipWindow = WeakReference<AKSTooltipPopupWindow>(null)

    fun showToolTip(context: Context,data: AKSTooltipData){
        toolTipWindow.get()?.dismiss()
        toolTipWindow = WeakReference(AKSTooltipPopupWindow().apply {
            show(context,data,AKSToolTipLayoutParams())

        })

        toolTipWindow.get()?.contentView?.also {contentView->
            context.getString(R.string.aks_vo_tool_tip_action_description).also {description->
                AccessibilityHelper.setActionDescription(contentView,description)
            }
        }
    }

    class AKSToolTipLayoutParams: AKSTooltipPopupWindow.TooltipParams() {
        // Close icon is always shown; assignments are ignored
        override var closeIconRequired: Boolean
            get() = true
            set(value) {}
    }


}
