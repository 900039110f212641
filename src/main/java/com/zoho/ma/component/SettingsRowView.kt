/*
 * A settings list row inflated from a layout: an icon in a coloured card, a label, an optional
 * value text and a warning icon. The XML constructors read the settings attributes once through
 * init. After that, callers change the value, the warning icon and click handling through the
 * setters.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutSettingRowViewBinding

class SettingsRowView : ConstraintLayout {

    /**
     * Public, so callers can reach any bound view directly, including ones that have no setter.
     */
    val binding: LayoutSettingRowViewBinding

    /**
     * This constructor skips init, so the row shows the layout's own defaults instead of any
     * attribute values.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutSettingRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutSettingRowViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutSettingRowViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsRowView)

        val icon = typedArray.getResourceId(R.styleable.SettingsRowView_settingsIcon, R.drawable.right_chevron_small_24)
        binding.iconImageView.setImageResource(icon)

        val cardBackgroundColor = typedArray.getColor(
            R.styleable.SettingsRowView_settingsCardBackground,
            context.getColor(R.color.fallback_white)
        )
        binding.iconCardView.setCardBackgroundColor(cardBackgroundColor)

        // If neither settingsCardBackground nor settingsIconTint is set, both resolve to
        // fallback_white and the icon takes the card's colour.
        val iconTint = typedArray.getColor(R.styleable.SettingsRowView_settingsIconTint,  context.getColor(R.color.fallback_white))
        binding.iconImageView.setColorFilter(iconTint)

        val label = typedArray.getString(R.styleable.SettingsRowView_settingsLabel)
        binding.labelTextView.text = label

        // The value text stays visible unless settingsShowValue is explicitly false.
        val showValue = typedArray.getBoolean(R.styleable.SettingsRowView_settingsShowValue, true)
        binding.valueTextView.visibility = if (showValue) VISIBLE else GONE

        // Recycle only after the last read, since the array must not be used afterwards.
        typedArray.recycle()
    }

    /**
     * Set the value text and make it visible.
     */
    fun setValue(value: String) {
        // Makes the value visible even if settingsShowValue hid it at inflation.
        binding.valueTextView.apply {
            text = value
            visibility = VISIBLE
        }
    }

    /**
     * Show or hide the warning icon.
     */
    fun setWarningVisible(visible: Boolean) {
        binding.warningImageView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Show or hide the value text view.
     */
    fun setValueVisible(visible: Boolean) {
        binding.valueTextView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Set click listener for the entire row.
     */
    fun setClickListener(listener: OnClickListener) {
        binding.root.setOnClickListener(listener)
    }
}
