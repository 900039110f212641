/*
 * Shows one text value with an optional start-side icon, styled from a private copy of a Config.
 * Construction and setConfig both copy the given settings in, then run setStyleAttrs for text and
 * background and setView for the icon, in that order. getConfig hands out another copy, so outside
 * edits reach the live settings only through setConfig. updateTextStyles layers a DFStyle over the
 * current look: it stores the style's icon colour and, when set, its icon resource in the Config,
 * but applies text colour, background and typeface to the view only.
 */
package com.zoho.displayfields

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.zoho.displayfields.helper.DFBackground
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.setDFBackground
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.dp

class DisplayElementText(context: Context, defStyleAttr: Int, config: Config?) :
	AppCompatTextView(context, null, defStyleAttr), DisplayElement<DisplayElementText> {

	private val view: DisplayElementText = this

	private val config: Config = Config()

	/**
	 * Read fresh on each access, so an iconPadding changed through setConfig is used by the next
	 * setIcon call.
	 */
	private val deIconPadding: Int
		get() = config.iconPadding.dp(context)

	class Config : DisplayElement.Config {
		override var id: String = "!_EMPTY_FIELD"
		var textSize = 15f
		var maxLines: Int = 1
		var iconPadding: Int = 4
		// Defaults to the placeholder drawable, which isNotFallBackIcon treats as no icon, so a
		// default Config draws no icon.
		var iconRes: Int? = R.drawable.no_icon_default
		var textAppearance: Int? = null
		var textColor: DFColor = DFColorRes(R.color.display_field_text_color)
		var textStyle: Int = Typeface.BOLD
		var iconColor:DFColor? = null
		var typeFace: Typeface? = null

		var background: DFBackground = defaultBackground
	}

	/**
	 * The copied config must be in place before setStyleAttrs and setView read it.
	 */
	init {
		setId()
		initConfig(config)
		setStyleAttrs()
		setView()
	}

	constructor(context: Context) : this(context, null)

	constructor(context: Context, config: Config?) : this(context, 0, config)

	private fun initConfig(config: Config?) {
		if (config == null) {
			return
		}
		this.config.copyFrom(config)
	}

	private fun setId() {
		id = View.generateViewId()
	}

	private fun setStyleAttrs() {
		// Width 0 with wrap-content height is set only when no params exist, so params from a
		// parent survive later setConfig calls.
		if (layoutParams == null) layoutParams = ConstraintLayout.LayoutParams(0, ConstraintSet.WRAP_CONTENT)

		setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize)
		setTypeface(config.typeFace,config.textStyle)
		gravity = Gravity.START or Gravity.CENTER_VERTICAL
		maxLines = config.maxLines
		ellipsize = TextUtils.TruncateAt.END
		textAlignment = TEXT_ALIGNMENT_VIEW_START
		setTextColor(DFColorUtil.getColorForTheme(context, config.textColor))
		// Applied after the explicit size and colour, so any attributes the appearance defines
		// replace them.
		config.textAppearance?.let { setTextAppearance(it) }
		setDFBackground(context, config.background)
	}

	private fun setView() {
		setIcon(config.iconRes)
	}

	/**
	 * A null icon clears the stored icon, and a placeholder icon leaves the stored one unchanged.
	 * Example: stored real icon → redrawn by setIcon with the new colour; stored null → all
	 * drawables cleared; stored placeholder with a colour → the start drawable already shown is
	 * retinted in place and the other three are kept.
	 */
	private fun updateIcon(color: DFColor?, icon: Int?) {
		config.iconColor = color
		when {
			(icon == null) -> config.iconRes = icon
			(isNotFallBackIcon(icon)) -> config.iconRes = icon
		}
		if (config.iconRes != null && isNotFallBackIcon(config.iconRes!!)) {
			setIcon(config.iconRes)
			return
		}
		if (config.iconRes == null) {
			this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
			return
		}
		if (config.iconColor != null) {
			val compoundDrawable = this.compoundDrawablesRelative
			val leftIcon = if (compoundDrawable.isNotEmpty()) compoundDrawable[0] else null
			leftIcon?.let {
				// mutate keeps the tint from spreading to other users of the same drawable state.
				val drawable = it.mutate()
				config.iconColor?.let { iconColor -> drawable.setTint(DFColorUtil.getColorForTheme(context, iconColor)) }
				if (compoundDrawable.size >= 4) this.setCompoundDrawablesRelativeWithIntrinsicBounds(
					drawable,
					compoundDrawable[1],
					compoundDrawable[2],
					compoundDrawable[3]
				)
				else setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
			}
		}
	}

	override fun getConfig(): Config {
		// A fresh copy, so changing the result does not touch this view.
		return Config().copyFrom(config)
	}

	override fun setConfig(config: DisplayElement.Config) {
		if (config !is Config) return
		this.config.copyFrom(config)
		setStyleAttrs()
		setView()
	}

	override fun getView(): DisplayElementText {
		return view
	}

	/**
	 * The argument is only a fallback, used when the stored icon is the placeholder. Example:
	 * stored placeholder, argument R.drawable.x → x is drawn; stored real icon → argument ignored;
	 * stored null → drawables cleared.
	 */
	fun setIcon(iconRes: Int? = null) {
		compoundDrawablePadding = deIconPadding
		if (config.iconRes == null) {
			this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
			return
		}
		val checkedIcon = if (isNotFallBackIcon(config.iconRes!!)) config.iconRes else iconRes
		val fallBackIcon = if (checkedIcon != null && isNotFallBackIcon(checkedIcon)) context.getDrawable(checkedIcon) else null
		val leftIcon = if (config.iconColor != null) {
			fallBackIcon?.let {
				val drawable = it.mutate()
				drawable.setTint(DFColorUtil.getColorForTheme(context, config.iconColor!!))
				return@let drawable
			}
		} else
			fallBackIcon
		this.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, null, null, null)
	}

	internal fun updateTextStyles(style: DFStyle) {
		setDFBackground(context, style.background ?: defaultBackground)
		style.textColor?.let {
			setTextColor(DFColorUtil.getColorForTheme(context, it))
		}
		updateIcon(style.iconColor, style.iconRes)
		// A missing typeface or style is taken from the Config; if the DFStyle has neither, the
		// current typeface stays.
		if (style.textStyle != null && style.typeface != null) this.setTypeface(
			style.typeface,
			style.textStyle!!
		) else if (style.textStyle != null)  this.setTypeface(config.typeFace, style.textStyle!!)
		else if (style.typeface != null)  this.setTypeface(style.typeface, config.textStyle)
	}

	companion object {
		internal val defaultBackground = DFBackground.DFBackgroundColor(DFColorRes(R.color.ak_df_color_transparent))

		/**
		 * Returns the receiver so getConfig can fill a new Config in one expression.
		 */
		internal fun Config.copyFrom(from: Config): Config {
			id = from.id
			textSize = from.textSize
			maxLines = from.maxLines
			iconPadding = from.iconPadding
			iconRes = from.iconRes
			textColor = from.textColor
			typeFace = from.typeFace
			textStyle = from.textStyle
			iconColor = from.iconColor
			background = from.background
			textAppearance = from.textAppearance
			return this
		}

		// The default placeholder drawable counts as "no icon"
		internal fun isNotFallBackIcon(checkedIcon: Int): Boolean {
			return when(checkedIcon) {
				R.drawable.no_icon_default -> false
				else -> true
			}
		}
	}

}
