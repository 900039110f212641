/*
 * Stops a MaterialButtonToggleGroup from losing its selected button: it remembers the last checked
 * id and, when that button is unchecked, checks it again.
 */
package com.zoho.campaigns.util

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * Pass the id of the button checked at setup.
 */
class SingleSelectionButtonGroupListener(var selectedButtonId: Int) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {


    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        val button: MaterialButton = group.findViewById(checkedId)
        if (isChecked) {
            selectedButtonId = checkedId
        } else if (selectedButtonId == checkedId) {
            // Re-check the deselected button without notifying this listener again
            group.removeOnButtonCheckedListener(this)
            button.isChecked = true
            group.addOnButtonCheckedListener(this)
        }
    }
}
