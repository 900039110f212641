/*
 * A RecyclerView item that edits a ButtonOptions object in place. setValues stores the options,
 * builds step counters for width, height, border size and border radius, fills the value labels,
 * and checks the matching alignment and shape toggles. Counter callbacks and toggle listeners then
 * write each change both to the labels and back into that same options object. The shape toggle
 * also decides whether the border radius card is shown and how the bottom corners of the style
 * buttons are rounded. setValues must run before any callback, because everything reads the
 * lateinit options.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewEditButtonDesignBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.CounterHandler

class ButtonDesignViewHolder(
    parent: ViewGroup,
    layoutInflater: LayoutInflater,
    val binding: ViewEditButtonDesignBinding = ViewEditButtonDesignBinding.inflate(layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root), CounterHandler.CounterListener {
    /**
     * Set only by setValues. Reading it earlier throws UninitializedPropertyAccessException. Every
     * callback mutates this same instance, so the caller sees edits without any return value.
     */
    private lateinit var buttonOptions: ButtonOptions

    init {
        //Enabling edge to edge for this recyclerview item
        binding.constraintLayout.doOnApplyWindowInsets { view, insets ->
            view.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    /**
     * Builds one counter per numeric option. Each has a floor of 0 and starts from the option's
     * current value, and this view holder is the listener for all of them. It runs on every
     * setValues call, so a rebound holder builds a new set of handlers on the same views.
     */
    private fun setCounterHandlers() {
        CounterHandler.Builder()
            .apply { setIncrementalView(binding.widthIncrementCardView) }
            .apply { setDecrementalView(binding.widthDecrementCardView) }
            .apply { setCounterStep(1) }
            .apply { setMinRange(0L) }
            .apply { setStartNumber(buttonOptions.width.toLong()) }
            .apply { setListener(this@ButtonDesignViewHolder) }
            .build()

        CounterHandler.Builder()
            .apply { setIncrementalView(binding.heightIncrementCardView) }
            .apply { setDecrementalView(binding.heightDecrementCardView) }
            .apply { setCounterStep(1) }
            .apply { setMinRange(0L) }
            .apply { setStartNumber(buttonOptions.height.toLong()) }
            .apply { setListener(this@ButtonDesignViewHolder) }
            .build()

        CounterHandler.Builder()
            .apply { setIncrementalView(binding.borderSizeIncrementCardView) }
            .apply { setDecrementalView(binding.borderSizeDecrementCardView) }
            .apply { setCounterStep(1) }
            .apply { setMinRange(0L) }
            .apply { setStartNumber(buttonOptions.borderSize.toLong()) }
            .apply { setListener(this@ButtonDesignViewHolder) }
            .build()

        // Border radius steps by 2 instead of 1. Its Double start value is truncated by toLong, so
        // 7.9 starts at 7 and then moves to 9, 11, and so on.
        CounterHandler.Builder()
            .apply { setIncrementalView(binding.borderRadiusIncrementCardView) }
            .apply { setDecrementalView(binding.borderRadiusDecrementCardView) }
            .apply { setCounterStep(2) }
            .apply { setMinRange(0L) }
            .apply { setStartNumber(buttonOptions.borderRadius.toLong()) }
            .apply { setListener(this@ButtonDesignViewHolder) }
            .build()

    }

    /**
     * Routes by the id of the view that fired. Only the four increment card ids match, and a null
     * view or any other id changes nothing. number is the counter's new value, narrowed with toInt
     * for the integer fields.
     */
    override fun onIncrement(view: View?, number: Long) {
        when (view?.id) {
            R.id.widthIncrementCardView -> {
                binding.widthValueTextView.text = number.toString()
                buttonOptions.width = number.toInt()
            }
            R.id.heightIncrementCardView -> {
                binding.heightValueTextView.text = number.toString()
                buttonOptions.height = number.toInt()
            }
            R.id.borderSizeIncrementCardView -> {
                binding.borderSizeValueTextView.text = number.toString()
                buttonOptions.borderSize = number.toInt()
            }
            R.id.borderRadiusIncrementCardView -> {
                binding.borderRadiusValueTextView.text = number.toString()
                // The radius is stored as a Double even though the counter only yields whole
                // numbers.
                buttonOptions.borderRadius = number.toDouble()
            }
        }
    }

    /**
     * Mirrors onIncrement but matches the decrement card ids, so each pair of cards updates the
     * same label and field.
     */
    override fun onDecrement(view: View?, number: Long) {
        when (view?.id) {
            R.id.widthDecrementCardView -> {
                binding.widthValueTextView.text = number.toString()
                buttonOptions.width = number.toInt()
            }
            R.id.heightDecrementCardView -> {
                binding.heightValueTextView.text = number.toString()
                buttonOptions.height = number.toInt()
            }
            R.id.borderSizeDecrementCardView -> {
                binding.borderSizeValueTextView.text = number.toString()
                buttonOptions.borderSize = number.toInt()
            }
            R.id.borderRadiusDecrementCardView -> {
                binding.borderRadiusValueTextView.text = number.toString()
                buttonOptions.borderRadius = number.toDouble()
            }
        }
    }

    fun setValues(buttonOptions: ButtonOptions){
        // Stored before setCounterHandlers, which reads the widths and sizes from this field.
        this.buttonOptions = buttonOptions
        setCounterHandlers()
        binding.apply {
            borderRadiusCardView.apply {
                // Squares the top corners and rounds the bottom ones by 8dp, so the card sits
                // flush under the style group when shown.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(0f)
                    .setTopRightCornerSize(0f)
                    .setBottomLeftCornerSize(root.context.resources.getDimension(R.dimen.dp8))
                    .setBottomRightCornerSize(root.context.resources.getDimension(R.dimen.dp8))
                    .build()
            }

            widthValueTextView.text = this@ButtonDesignViewHolder.buttonOptions.width.toString()
            heightValueTextView.text = this@ButtonDesignViewHolder.buttonOptions.height.toString()
            borderSizeValueTextView.text = this@ButtonDesignViewHolder.buttonOptions.borderSize.toString()
            // Shown as a whole number, so a radius of 12.5 reads "12".
            borderRadiusValueTextView.text = this@ButtonDesignViewHolder.buttonOptions.borderRadius.toLong().toString()
            // Any alignment other than "left" or "center" selects the right button.
            when(this@ButtonDesignViewHolder.buttonOptions.alignment) {
                "left" -> buttonAlignmentButtonGroup.check(R.id.alignLeftButton)
                "center" -> buttonAlignmentButtonGroup.check(R.id.alignCenterButton)
                else -> buttonAlignmentButtonGroup.check(R.id.alignRightButton)
            }
            // Added before the initial style check so that the check shows or hides the radius
            // card. The listener that writes style and radius is added only after the checks, so
            // restoring the saved state does not overwrite borderRadius.
            buttonShapeButtonGroup.addOnButtonCheckedListener(borderRadiusVisibilityListener)
            when(this@ButtonDesignViewHolder.buttonOptions.style) {
                "Normal" -> buttonShapeButtonGroup.check(R.id.normalStyleButton)
                "Eclipse" -> buttonShapeButtonGroup.check(R.id.eclipseStyleButton)
                "Curve" -> buttonShapeButtonGroup.check(R.id.curveStyleButton)
                else -> buttonShapeButtonGroup.check(R.id.customizeStyleButton)
            }

            // Only checked events write, so the uncheck that comes with a selection change is
            // ignored. Any id other than left or center is saved as "right".
            buttonAlignmentButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked)
                    buttonOptions.alignment = when(checkedId) {
                        R.id.alignLeftButton -> "left"
                        R.id.alignCenterButton -> "center"
                        else -> "right"
                    }
            }

            // Picking a shape also resets borderRadius using integer division on width. For
            // example, with width 150, Eclipse gives 75.0, Curve gives 12.0 (150/12 truncates),
            // Normal gives 0.0 and Customize gives 4.0.
            buttonShapeButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if(isChecked)
                    buttonOptions.style = when(checkedId) {
                        R.id.normalStyleButton -> {
                            buttonOptions.borderRadius = 0.0
                            "Normal"
                        }
                        R.id.eclipseStyleButton -> {
                            buttonOptions.borderRadius = (buttonOptions.width.div(2)).toDouble()
                            "Eclipse"
                        }
                        R.id.curveStyleButton -> {
                            buttonOptions.borderRadius = (buttonOptions.width.div(12)).toDouble()
                            "Curve"
                        }
                        else -> {
                            // An unknown saved style checks the customize button, but changing the
                            // shape writes back "Customize".
                            buttonOptions.borderRadius = 4.0
                            "Customize"
                        }}
            }
        }
    }

    /**
     * A property initializer, so it is assigned during construction, before any setValues call can
     * add it to the group. It acts only on checked events. Customize shows the radius card and
     * squares the style group's bottom corners to join it, while every other style hides the card
     * and restores 8dp corners.
     */
    private val borderRadiusVisibilityListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        when(checkedId) {
            R.id.customizeStyleButton -> {
                if (isChecked) {
                    DebugUtil.logD("Showing border radius")
                    setBottomCornerSizeForStyleGroup(0f)
                    binding.borderRadiusCardView.visible()
                }
            }
            else -> {
                if (isChecked) {
                    DebugUtil.logD("Hiding border radius")
                    setBottomCornerSizeForStyleGroup(binding.root.context.resources.getDimension(R.dimen.dp8))
                    binding.borderRadiusCardView.gone()
                }
            }
        }
    }

    /**
     * Changes only the normal button's bottom-left corner and the customize button's bottom-right
     * corner. The other style buttons keep their shapes.
     */
    private fun setBottomCornerSizeForStyleGroup(size: Float) {
        binding.normalStyleButton.apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setBottomLeftCornerSize(size)
                .build()
        }
        binding.customizeStyleButton.apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setBottomRightCornerSize(size)
                .build()
        }
    }
}
