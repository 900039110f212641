/*
 * Binds two option records to the two radio buttons inside an AKPairedRadioButton and keeps the
 * checked button and text appearances in step with a selected option id. Taps reach the group's
 * checked-change listener, which reports the option id through onOptionClicked and restyles both
 * buttons. updateSelection raises isCheckedProgrammatically first, so the change events it causes
 * skip the callback. The init block sets the text, attaches the listener, then applies the initial
 * id, so that first check is already guarded.
 */
package com.zoho.displayfields.profileselection.ui.component.util

import android.widget.RadioButton
import com.zoho.displayfields.R
import com.zoho.displayfields.profileselection.ui.component.AKPairedRadioButton

internal class PairedRadioButtonHelper(
    private val akRadioPair: AKPairedRadioButton,
    private val firstButtonOption: AKRadioPairOptionData,
    private val secondButtonOption: AKRadioPairOptionData,
    val checkedTextStyleRes: Int,
    val unCheckedTextStyleRes: Int,
    initialSelectedOptionId: String,
    val onOptionClicked: (String) -> Unit,
) {
    private val radioButtonOne: RadioButton = akRadioPair.findViewById(R.id.radio_button1)
    private val radioButtonTwo: RadioButton = akRadioPair.findViewById(R.id.radio_button2)
    /**
     * Starts true so no change event before setup finishes counts as a tap.
     */
    private var isCheckedProgrammatically = true

    init {
        // Setup View
        setupView()

        // Set the option button on click listener
        setCheckedChangeListener()

        // Update the selection originally
        updateSelection(initialSelectedOptionId)
    }

    private fun setCheckedChangeListener() {
        akRadioPair.setOnCheckedChangeListener { _, checkedId ->
            if (!isCheckedProgrammatically) {
                // Ids matching neither button, such as -1 when the group is cleared, fall through
                // without a callback.
                when(checkedId) {
                    radioButtonOne.id -> {
                        onOptionClicked.invoke(firstButtonOption.id)
                        updateStyleOnSelection(firstButtonOption.id)
                    }

                    radioButtonTwo.id -> {
                        onOptionClicked.invoke(secondButtonOption.id)
                        updateStyleOnSelection(secondButtonOption.id)
                    }
                }
            }

            // Cleared after every change event; updateSelection clears it too once it is done, so
            // only the events it raises are treated as programmatic.
            isCheckedProgrammatically = false
        }
    }

    private fun setupView() {
        radioButtonOne.text = firstButtonOption.text
        radioButtonTwo.text = secondButtonOption.text
    }

    private fun updateStyleOnSelection(id: String) {
        // An id matching neither option leaves both styles unchanged; if both options share one
        // id, the first branch wins.
        when(id) {
            firstButtonOption.id -> {
                radioButtonOne.setTextAppearance(checkedTextStyleRes)
                radioButtonTwo.setTextAppearance(unCheckedTextStyleRes)
            }
            secondButtonOption.id -> {
                radioButtonTwo.setTextAppearance(checkedTextStyleRes)
                radioButtonOne.setTextAppearance(unCheckedTextStyleRes)
            }
        }
    }
    /**
     * An unknown id changes neither check nor style; checking an already-checked button raises no
     * event.
     */
    fun updateSelection(id: String) {
        isCheckedProgrammatically = true

        when(id) {
            firstButtonOption.id -> {
                updateStyleOnSelection(firstButtonOption.id)
                radioButtonOne.isChecked = true
            }
            secondButtonOption.id -> {
                updateStyleOnSelection(secondButtonOption.id)
                radioButtonTwo.isChecked = true
            }
        }

        isCheckedProgrammatically = false
    }

    data class AKRadioPairOptionData(
        val id: String,
        val text: String,
    )
}
