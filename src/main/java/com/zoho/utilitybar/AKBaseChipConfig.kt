package com.zoho.utilitybar

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.StyleRes

/**
 * Configuration for the AKBaseChip and AKToggleChip component's styling properties.
 *
 */
public data class AKBaseChipConfig(
    /**
     * The chip's border width.
     * By default `R.dimen.ak_chip_border_width` is assigned.
     */
    @Dimension
    public var borderWidth: Int = R.dimen.ak_chip_border_width,
    /**
     * The chip's border color.
     * By default `R.color.ak_chip_border_color` is assigned.
     */
    @ColorRes
    public var borderColor: Int = R.color.ak_chip_border_color,
    /**
     * The chip's background color.
     * By default `R.color.ak_chip_background_color` is assigned.
     */
    @ColorRes
    public var backgroundColor: Int = R.color.ak_chip_background_color,
    /**
     * The chip's corner radius.
     * By default `R.dimen.ak_chip_corner_radius` is assigned.
     */
    @Dimension
    public val cornerRadius: Int = R.dimen.ak_chip_corner_radius,
    /**
     * Chip's title label style.
     * By default `R.style.ak_chip_label_text_style` is assigned.
     */
    @StyleRes
    public val titleStyle: Int = R.style.ak_chip_label_text_style,
    /**
     * The chip's title text color.
     * By default `R.color.ak_chip_label_text_color` is assigned.
     */
    @ColorRes
    public val titleTextColor: Int = R.color.ak_chip_label_text_color,
    /**
     * The tint color for leading icon. Pass null to remove tint.
     * By default `R.color.ak_chip_leading_icon_tint_color` is assigned.
     */
    @ColorRes
    public val leadingIconTintColor: Int? = R.color.ak_chip_leading_icon_tint_color,
    /**
     * The tint color for separator.
     * By default `R.color.ak_chip_separator_tint_color` is assigned.
     */
    @ColorRes
    public val separatorTintColor: Int = R.color.ak_chip_separator_tint_color,
    /**
     * The tint color for trailing icon. Pass null to remove tint.
     * By default `R.color.ak_chip_trailing_icon_tint_color` is assigned.
     */
    @ColorRes
    public val trailingIconTintColor: Int? = R.color.ak_chip_trailing_icon_tint_color,
    /**
     * Padding for the chip component.
     * By default `R.dimen.ak_chip_padding` is assigned.
     */
    public val chipPadding: AKPadding = AKPadding(R.dimen.ak_chip_padding),
    /**
     * Spacing between elements inside the chip.
     * By default `R.dimen.ak_chip_inter_element_spacing` is assigned.
     */
    @Dimension
    public val interElementSpacing: Int = R.dimen.ak_chip_inter_element_spacing,
    /**
     * Whether to show trailing chip separator.
     * By default `true` is assigned.
     */
    public val needSeparator: Boolean = true,
    /**
     * chip's maximum width.
     * By default `R.dimen.ak_chip_default_width` is assigned.
     */
    @Dimension
    public val chipMaximumWidth: Int? = R.dimen.ak_chip_default_width,
    /**
     * The ripple color for chip. Pass null to remove ripple.
     * By default `null` is assigned.
     */
    @ColorRes
    public val chipRippleColor: Int? = null,
    /**
     * The ripple color for accessory views. Pass null to remove ripple.
     * By default `null` is assigned.
     */
    @ColorRes
    public val trailingIconRippleColor: Int? = null,
    /**
     * The separator width.
     * By default `R.dimen.ak_chip_separator_width` is assigned.
     */
    @Dimension
    public val separatorWidth: Int = R.dimen.ak_chip_separator_width,
    /**
     * The separator height.
     * By default `null` is assigned.
     */
    @Dimension
    public val separatorHeight: Int? = null
)
