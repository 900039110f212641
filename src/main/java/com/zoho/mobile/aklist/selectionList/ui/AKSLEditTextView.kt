/*
 * Builds a search text field entirely in code and styles it from a text UI model. The constructor
 * first sets the input behaviour: plain text with no suggestions, a search action key on the
 * keyboard, and locale-based text direction. It then installs an optional custom cursor and
 * assigns a generated id before handing the model to setView. setView applies its styling only
 * while the view has no layout params, which is the case right after construction, so the model is
 * applied once. The hint is applied last, from the two stored hint fields.
 */
package com.zoho.mobile.aklist.selectionList.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchCursor
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel
import com.zoho.mobile.aklist.util.AKLColorUtil
import com.zoho.mobile.aklist.util.DrawableBuilder
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel

@SuppressLint("ViewConstructor")
class AKSLEditTextView : AppCompatEditText {
    /**
     * Null means setHintTextColor is never called, so the theme's hint colour stays.
     */
    internal val hintTextColor: AKLColor?
    internal val hintText: String
    /**
     * Assigned after setCursor and before setView, so it holds the same model that setView
     * applies.
     */
    internal val textUIModel: AKLTextUIModel

    constructor(
        context: Context,
        hintText: String,
        akTextUIModel: AKLTextUIModel,
        hintTextColor: AKLColor?,
        cursor: AKLSearchCursor?
    ) : super(context, null, 0) {

        setBackgroundColor(Color.TRANSPARENT)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        textDirection = View.TEXT_DIRECTION_LOCALE
        isFocusable = true
        isFocusableInTouchMode = true
        this.hintTextColor = hintTextColor
        this.hintText = hintText
        // With no cursor model, the platform's default cursor is kept.
        cursor?.let {
            setCursor(it)
        }
        textUIModel = akTextUIModel
        setId()
        setView(akTextUIModel)
    }

    private fun initHint() {
        hint = hintText
        hintTextColor?.let {
            setHintTextColor(AKLColorUtil.getColorForTheme(context, hintTextColor))
        }
    }


    private fun initPadding(textPaddingInDp: AKLPaddingInDp?) {
        // Each side is converted on its own, and the pixel value is truncated by toInt. A side
        // that is null, or has a null model, leaves that side's current padding unchanged.
        val topPadding = textPaddingInDp?.top?.let { convertDpToPixel(it.toFloat()).toInt() }
        val bottomPadding = textPaddingInDp?.bottom?.let { convertDpToPixel(it.toFloat()).toInt() }
        val leftPadding = textPaddingInDp?.left?.let { convertDpToPixel(it.toFloat()).toInt() }
        val rightPadding = textPaddingInDp?.right?.let { convertDpToPixel(it.toFloat()).toInt() }

        // Each call reads back the other three current paddings, so sides set earlier survive the
        // later calls and the order of the four calls does not matter.
        topPadding?.let {
            setPadding(paddingLeft, it, paddingRight, paddingBottom)
        }
        bottomPadding?.let {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        leftPadding?.let {
            setPadding(it, paddingTop, paddingRight, paddingBottom)
        }
        rightPadding?.let {
            setPadding(paddingLeft, paddingTop, rightPadding, paddingBottom)
        }
    }

    private fun initTextSize(akTextUIModel: AKLTextUIModel) {
        // A null flag is treated as false. SP sizes follow the user's font-scale setting; DIP
        // sizes ignore it. A missing size falls back to 14 in whichever unit is chosen.
        val supportsDynamicFontSize = (akTextUIModel.supportsDynamicFontSize ?: false)
        val textSizeInSp = akTextUIModel.textSizeInSp
        if (supportsDynamicFontSize) {
            if (textSizeInSp != null) {
                setTextSize(COMPLEX_UNIT_SP, textSizeInSp.toFloat())
            } else {
                setTextSize(COMPLEX_UNIT_SP, 14f)
            }
        } else {
            if (textSizeInSp != null) {
                setTextSize(COMPLEX_UNIT_DIP, textSizeInSp.toFloat())
            } else {
                setTextSize(COMPLEX_UNIT_DIP, 14f)
            }

        }
    }

    private fun setCursor(akslSearchCursor: AKLSearchCursor) {
        val cursorDrawable = DrawableBuilder.createCursorDrawable(
            width = akslSearchCursor.widthInDp,
            color = AKLColorUtil.getColorForTheme(context, akslSearchCursor.color)
        )
        // textCursorDrawable exists only from API 29. On older devices the drawable is built but
        // never applied, so the default cursor shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = cursorDrawable
        }
    }

    private fun setId() {
        id = generateViewId()
    }

    private fun setView(akTextUIModel: AKLTextUIModel) {

        // Guarding on null layout params makes every style step below run only on the first call.
        if (layoutParams == null) {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            akTextUIModel.maxLines?.let {
                setMaxLines(it.toInt())
            }
            ellipsize = TextUtils.TruncateAt.MIDDLE

            akTextUIModel.gravity?.let {
                gravity = it.toInt()
            }

            setAKLTextColor(akTextUIModel.textColor)
            initTextSize(akTextUIModel)

            akTextUIModel.typeface?.let {
                setTypeface(it)
            }

            // This runs after the plain typeface call and re-sets the same typeface with the given
            // style. If typeface is null, the style is applied to the default typeface.
            akTextUIModel.textStyle?.let {
                setTypeface(akTextUIModel.typeface, it.toInt())
            }

            initPadding(akTextUIModel.textPaddingInDp)

            initHint()
        }


    }

    /**
     * A null color re-applies the current textColors, which leaves the colour unchanged.
     */
    internal fun setAKLTextColor(color: AKLColor?) {
        if (color == null) {
            setTextColor(textColors)
        } else {
            setTextColor(AKLColorUtil.getColorForTheme(context, color))
        }
    }
}
