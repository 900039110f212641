/*
 * Describes toolbar actions as sealed variants: an icon grouping several ActionItem entries, a
 * custom icon resource, or a reset carrying a layout Config with switcher and visibility settings.
 */
package com.zoho.displayfields.toolbar.primaryAction

import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.helper.DFIcon

sealed interface ToolBarAction {
    data class ToolBarMultipleActions(
        val representationIcon: DFIcon,
        val actions: List<ActionItem>
    ) : ToolBarAction
    data class ToolBarActionCustom(val representationIconRes: Int) : ToolBarAction
    /**
     * Null switcher updates are allowed; the drag, field-selection and scroll flags default to
     * false, and the icon resource to null.
     */
    data class ToolBarActionReset(
        val resetConfig: DisplayElementConstraintLayout.Config,
        val modeSwitcherUpdate: UpdateSwitcherUI?,
        val viewSwitcherUpdate: UpdateSwitcherUI?,
        val hideModeSwitcher: Boolean,
        val hideViewSwitcher: Boolean,
        val hideInfoBar: Boolean,
        val disableChipDrag: Boolean = false,
        val disableCellDrag: Boolean = false,
        val removeAddButtonInFieldSelection: Boolean = false,
        val disableFieldSelection: Boolean = false,
        val maintainScrollPosition: Boolean = false,
        val representationIconRes: Int? = null
    ) : ToolBarAction
}
