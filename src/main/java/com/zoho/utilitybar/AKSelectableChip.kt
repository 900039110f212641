/*
 * A chip that switches between selected and unselected styling. setConfig stores both style sets
 * and applies the unselected one through the base chip; setModel then applies the selection state
 * and passes the remaining fields to the base chip as an AKBaseChipModel. setConfig must run
 * before setModel or setState, since both read the lateinit config.
 */
package com.zoho.utilitybar

import android.content.Context
import android.util.AttributeSet

open class AKSelectableChip : AkBaseChip {

    /**
     * Set only by setConfig; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var selectableChipConfig: AKSelectableChipConfig

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun setConfig(config: AKSelectableChipConfig) {
        selectableChipConfig = config
        super.setConfig(config.unSelectedChipConfig)
    }

    fun setModel(model: AKSelectableChipModel) {
        // isSelected is not carried into AKBaseChipModel; it only picks the colors here.
        setState(model.isSelected)
        setViewModel(
            AKBaseChipModel(
                model.tag,
                model.labelText,
                model.leadingIcon,
                model.trailingIcon,
                model.isChipEnabled,
                model.isTrailingIconEnabled,
                model.trailingIconContentDescription
            )
        )
    }

    fun setState(selected: Boolean) {
        if (selected) {
            setChipBackgroundColor(selectableChipConfig.backgroundColor)
            setLabelColor(selectableChipConfig.labelColor)
            setLeadingIconColor(selectableChipConfig.leadingIconTintColor)
            setTrailingIconColor(selectableChipConfig.trailingIconTintColor)
            setSeparatorColor(selectableChipConfig.separatorColor)
            setBorderWidthAndColor(
                selectableChipConfig.borderWidth,
                selectableChipConfig.borderColor
            )
        } else {
            // This branch reads the nested unselected config, whose field names differ:
            // titleTextColor for the label and separatorTintColor for the separator.
            setChipBackgroundColor(selectableChipConfig.unSelectedChipConfig.backgroundColor)
            setLabelColor(selectableChipConfig.unSelectedChipConfig.titleTextColor)
            setLeadingIconColor(selectableChipConfig.unSelectedChipConfig.leadingIconTintColor)
            setTrailingIconColor(selectableChipConfig.unSelectedChipConfig.trailingIconTintColor)
            setSeparatorColor(selectableChipConfig.unSelectedChipConfig.separatorTintColor)
            setBorderWidthAndColor(
                selectableChipConfig.unSelectedChipConfig.borderWidth,
                selectableChipConfig.unSelectedChipConfig.borderColor
            )
        }
    }
}
