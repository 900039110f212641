/*
 * Holds a button's mutable link and styling settings, with string constants for alignment, style
 * and link target values. clone() returns an independent copy that can be edited while the
 * original stays unchanged.
 */
package com.zoho.campaigns.domain.campaign.model.createcampaign

class ButtonOptions : Cloneable {
    var hrefValue: String = ""
    var window: String? = ""
    /**
     * Reading any lateinit field before it has been assigned throws
     * UninitializedPropertyAccessException, so set these on a new instance first.
     */
    lateinit var name: String
    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isUnderlined: Boolean = false
    lateinit var font: String
    lateinit var fontFamily: String
    var fontSize: Int = 0
    lateinit var textColor: String
    lateinit var alignment: String
    lateinit var style: String
    var width: Int = 0
    var height: Int = 0
    lateinit var borderColor: String
    lateinit var buttonColor: String
    var borderSize: Int = 0
    lateinit var borderStyle: String
    var borderRadius: Double = 0.0
    var paddingLeft: Int = 0
    var paddingRight: Int = 0

    companion object {
        const val ALIGN_LEFT = "left"
        const val ALIGN_RIGHT = "right"
        const val ALIGN_CENTER = "center"
        const val BUTTON_STYLE_NORMAL = "Normal"
        const val BUTTON_STYLE_CUSTOMIZE = "Customize"
        const val BUTTON_STYLE_ECLIPSE = "Eclipse"
        const val BUTTON_STYLE_CURVE = "Curve"
        const val TARGET_SAME_WINDOW = "self"
        const val TARGET_NEW_WINDOW = "blank"
    }

    /**
     * super.clone() copies each field, and every field is a string or primitive, so the copy
     * shares nothing mutable with the original.
     */
    public override fun clone(): ButtonOptions {
        return super.clone() as ButtonOptions
    }
}
