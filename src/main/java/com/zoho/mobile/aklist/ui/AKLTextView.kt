/*
 * Creates a text view whose layout params, line limit, ellipsis, gravity, color, size, typeface
 * and padding come from an AKLTextUIModel. The constructor stores the model, assigns a generated
 * id, and then calls setView. setView applies the styling only while no layout params exist yet.
 * The Parent value picks ConstraintLayout or LinearLayout params to suit the container, and
 * setSCTextColor can recolor the view later.
 */
package com.zoho.mobile.aklist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel
import com.zoho.mobile.aklist.util.AKLColorUtil
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel

@SuppressLint("ViewConstructor")
class AKLTextView : AppCompatTextView {
    internal val textUIModel: AKLTextUIModel

    constructor(
        context: Context,
        akTextUIModel: AKLTextUIModel,
        parent: Parent = Parent.CONSTRAINT_LAYOUT
    ) : this(
        context, 0, akTextUIModel, parent
    )

    private constructor(
        context: Context,
        defStyleAttr: Int,
        textUIModel: AKLTextUIModel,
        parent: Parent = Parent.CONSTRAINT_LAYOUT
    ) : super(context, null, defStyleAttr) {
        this.textUIModel = textUIModel
        setId()
        setView(textUIModel, parent)
    }

    /**
     * Each model side is converted from dp to pixels and applied to the same padding side. Each
     * call re-reads the other current paddings, so sides set earlier are kept and null sides stay
     * unchanged.
     */
    private fun initPadding(setCPadding: AKLPaddingInDp?) {
        val marginLeftInPx = setCPadding?.top?.let { convertDpToPixel(it.toFloat()).toInt() }
        val marginEndInPx = setCPadding?.bottom?.let { convertDpToPixel(it.toFloat()).toInt() }
        val marginTopInPx = setCPadding?.left?.let { convertDpToPixel(it.toFloat()).toInt() }
        val marginStartInPx = setCPadding?.right?.let { convertDpToPixel(it.toFloat()).toInt() }
        marginLeftInPx?.let { setPadding(paddingLeft, it , paddingRight, paddingBottom) }
        marginEndInPx?.let { setPadding(paddingLeft, paddingTop, paddingRight, it) }
        marginTopInPx?.let { setPadding(it, paddingTop, paddingRight, paddingBottom) }
        marginStartInPx?.let { setPadding(paddingLeft, paddingTop, it, paddingBottom) }
    }

    private fun initTextSize(akTextUIModel: AKLTextUIModel){
        // A null flag counts as enabled. SP follows the user's font-size setting and DIP ignores
        // it; both fall back to 14 when no size is given.
        val shouldSetTextSizeInSp = akTextUIModel.supportsDynamicFontSize != false
        val textSize = akTextUIModel.textSizeInSp
        if (shouldSetTextSizeInSp)
        {
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize?.toFloat() ?: 14.0f)
        }
        else
        {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize?.toFloat() ?: 14.0f)
        }
    }


    private fun setId() {
        id = generateViewId()
    }

    /**
     * If layout params already exist, all styling here is skipped, so it runs only on first setup.
     */
    private fun setView(textUIModel: AKLTextUIModel, parent: Parent) {
        if (layoutParams == null) {
            when (parent) {
                // MATCH_CONSTRAINT leaves the width to the constraints the parent assigns.
                Parent.CONSTRAINT_LAYOUT -> layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                Parent.LINEAR_LAYOUT -> layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            textUIModel.maxLines?.let {
                maxLines = it.toInt()
            }
            textUIModel.truncateAt?.let {
                ellipsize = it
            }
            textUIModel.gravity?.toInt()?.let {
                gravity = it
                // Only START and END also set a matching text alignment; any other gravity leaves
                // the alignment untouched.
                when(it) {
                    Gravity.START -> {
                        textAlignment = TEXT_ALIGNMENT_VIEW_START
                    }
                    Gravity.END -> {
                        textAlignment = TEXT_ALIGNMENT_VIEW_END
                    }
                }
            } ?: run {
                gravity = Gravity.START
                textAlignment = TEXT_ALIGNMENT_VIEW_START
            }
            setSCTextColor(textUIModel.textColor)
            initTextSize(textUIModel)
            textUIModel.typeface?.let {
                typeface = it
            }
            // Reapplies the model typeface together with the style after the plain assignment
            // above, so the styled result is the one kept.
            textUIModel.textStyle?.let {
                setTypeface(textUIModel.typeface, it.toInt())
            }
            initPadding(textUIModel.textPaddingInDp)
        }
    }

    /**
     * A null color is ignored and the current color stays; otherwise AKLColorUtil resolves the
     * color for the current theme first.
     */
    internal fun setSCTextColor(scTextColor: AKLColor?) {
        if (scTextColor == null) {
            return
        }
        val primaryColor = AKLColorUtil.getColorForTheme(context, scTextColor)

        setTextColor(primaryColor)
    }

    enum class Parent {
        CONSTRAINT_LAYOUT, LINEAR_LAYOUT
    }
}
