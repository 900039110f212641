/*
 * A heading text view, bold by default, whose look comes from a mutable Config. The constructor
 * gives it a generated view id, copies any given Config into its own, then applies text size,
 * color, background, max lines, typeface, alignment, text appearance and padding. setConfig
 * repeats that copy-and-apply path. getConfig returns a fresh copy. updatePadding and
 * updateTextStyles change the view directly, and only updatePadding records its change in the
 * config.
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
import com.zoho.displayfields.helper.DFBackground
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.DFPaddingInDp
import com.zoho.displayfields.helper.setDFBackground
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.dp

class DisplayElementHeading : AppCompatTextView, DisplayElement<DisplayElementHeading> {


    companion object {

        /**
         * These defaults are read when each Config is constructed, so changing them affects only
         * Configs created afterwards, not views already built.
         */
        var textAppearance: Int? = null
        var textSize = 16f
        var textStyle = android.graphics.Typeface.BOLD
        var textColor: DFColor = DFColorRes(R.color.display_field_heading_text_color)
        var typeface : Typeface? = null

        private val defaultBackground = DFBackground.DFBackgroundColor(DFColorRes(R.color.ak_df_color_transparent))
        internal fun getDefaultBackground() = defaultBackground

        enum class Alignment(val value: String) {
            START("start"),
            END("end"),
            CENTER("center");

            companion object {
                /**
                 * The lookup is exact and case-sensitive, and unknown strings fall back to START;
                 * for example, both "middle" and "Center" give START.
                 */
                fun get(value: String) = Alignment.valueToEnumMap[value] ?: START
                private val valueToEnumMap = entries.associateBy { it.value }
            }
        }

        /**
         * A null value is treated as "start", so it also resolves to START.
         */
        fun getAlignment(value: String?) = Alignment.get(value ?: "start")

        /**
         * Copies field by field into the receiver and returns it. headingItem gets a new
         * HeadingItemConfig, while textColor, background, typeFace and paddingInDp stay shared
         * references.
         */
        internal fun DisplayElementHeading.Config.copyFrom(from: Config): DisplayElementHeading.Config {
            this.id = from.id
            this.textSize = from.textSize
            this.textColor = from.textColor
            this.textStyle = from.textStyle
            this.alignment = from.alignment
            this.maxLines = from.maxLines
            this.paddingInDp = from.paddingInDp
            this.headingItem = DisplayElementHeading.HeadingItemConfig().copyFrom(from.headingItem)
            this.typeFace = from.typeFace
            this.background = from.background
            this.textAppearance = from.textAppearance
            return this
        }

        internal fun DisplayElementHeading.HeadingItemConfig.copyFrom(from: DisplayElementHeading.HeadingItemConfig): DisplayElementHeading.HeadingItemConfig {
            this.id = from.id
            return this
        }
    }

    private val view: DisplayElementHeading = this

    internal val config: Config = Config()

    /**
     * The copy is separate from the live config, so reassigning its fields changes nothing on
     * screen until it is passed back through setConfig.
     */
    override fun getConfig() = Config().copyFrom(this.config)

    constructor(context: Context) : this(context, null)

    override fun getView(): DisplayElementHeading {
        return view
    }

    constructor(context: Context, config: Config?) : this(context, 0,config)
    /**
     * The order matters: styling reads config, so initConfig must run before setStyleAttrs. A null
     * config keeps the Config defaults.
     */
    constructor(context: Context, defStyleAttr : Int, config: Config?) : super(
        context, null,defStyleAttr
    ) {
        setId()
        initConfig(config)
        setStyleAttrs()
        setView()
    }

    private fun getDeColor(): DFColor {
        return config.textColor
    }

    // Gravity paired with the matching text alignment for the configured alignment
    private fun getDeGravityAndTextAlignment(): Pair<Int, Int> {
        // START and END follow the layout direction, so in a right-to-left layout START places the
        // text on the right.
        return when (config.alignment) {
            Alignment.START -> Pair(
                Gravity.START or Gravity.CENTER_VERTICAL,
                View.TEXT_ALIGNMENT_VIEW_START
            )

            Alignment.END -> Pair(
                Gravity.END or Gravity.CENTER_VERTICAL,
                View.TEXT_ALIGNMENT_VIEW_END
            )

            Alignment.CENTER -> Pair(
                Gravity.CENTER,
                View.TEXT_ALIGNMENT_CENTER
            )
        }
    }

    private fun getDfPaddingInDp(): DFPaddingInDp? {
        return config.paddingInDp
    }

    override fun setConfig(config: DisplayElement.Config) {
        // A Config of any other DisplayElement type is ignored, leaving the view unchanged.
        config as? Config ?: return
        this.config.copyFrom(config)
        setStyleAttrs()
        setView()
    }

    private fun setView() {

    }
    private fun setStyleAttrs() {
        // Width comes from the constraints. Params already set, with their constraints, are kept.
        if (layoutParams == null) this.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize)
        setTextColor(DFColorUtil.getColorForTheme(context, getDeColor()))
        setDFBackground(context, config.background)
        // With the default of 2, text longer than two lines is cut and ends in an ellipsis.
        maxLines = config.maxLines
        ellipsize = TextUtils.TruncateAt.END
        setTypeface(config.typeFace,config.textStyle)
        val deAlignAndGravity = getDeGravityAndTextAlignment()
        gravity = deAlignAndGravity.first
        textAlignment = deAlignAndGravity.second
        // This runs after size, color and typeface are set, so any of those attributes defined in
        // the appearance style override the config values.
        config.textAppearance?.let(::setTextAppearance)
        // Null padding leaves the view's current padding untouched; otherwise each side is
        // converted from dp to pixels.
        getDfPaddingInDp()?.let { safePadding ->
            setPadding(
                safePadding.left.dp(context),
                safePadding.top.dp(context),
                safePadding.right.dp(context),
                safePadding.bottom.dp(context)
            )
        }
    }




    private fun setId() { this.id = View.generateViewId() }

    private fun initConfig(config: Config?) {
        config ?: return
        this.config.copyFrom(config)
    }

    class Config : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
        var textSize: Float = DisplayElementHeading.textSize
        var textColor: DFColor = DisplayElementHeading.textColor
        var textStyle: Int = DisplayElementHeading.textStyle
        var alignment: Alignment = Alignment.START
        var maxLines: Int = 2
        var paddingInDp: DFPaddingInDp? = null
        var headingItem: HeadingItemConfig = HeadingItemConfig()
        var typeFace : Typeface? = DisplayElementHeading.typeface
        var background : DFBackground = getDefaultBackground()
        var textAppearance: Int? = DisplayElementHeading.textAppearance
    }

    class HeadingItemConfig : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
    }

    /**
     * Storing the padding in config makes getConfig report it. A later setConfig replaces it with
     * the incoming config's padding.
     */
    fun updatePadding(paddingInDp : DFPaddingInDp){
        config.paddingInDp = paddingInDp
        this.setPadding(
            paddingInDp.left.dp(context),
            paddingInDp.top.dp(context),
            paddingInDp.right.dp(context),
            paddingInDp.bottom.dp(context)
        )
    }

    /**
     * Each non-null style field is applied on top of the current view state, and nothing is
     * written into config, so the next setConfig restores config values. When only one of
     * textStyle and typeface is given, the other comes from config; for example, textStyle BOLD
     * with a null typeface uses config.typeFace with BOLD.
     */
    internal fun updateTextStyles(style: DFStyle) {
        style.background?.let {
            setDFBackground(context, it)
        }
        style.textColor?.let {
            setTextColor(DFColorUtil.getColorForTheme(context, it))
        }
        if(style.textStyle != null && style.typeface != null){
            setTypeface(style.typeface!!,style.textStyle!!)
        }else{
            if(style.textStyle != null){
                setTypeface(config.typeFace, style.textStyle!!)
            }else if(style.typeface != null){
                setTypeface(style.typeface,config.textStyle)
            }
        }
    }
}
