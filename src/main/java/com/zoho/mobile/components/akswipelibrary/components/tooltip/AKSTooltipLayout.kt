/*
 * Builds a vertical tooltip from a rounded card holding text, with an optional close icon, plus an
 * arrow view pointing at a target view. Callers configure it through the setters, but nothing is
 * built until the first pre-draw. At that point the layout records the target's window position
 * and picks TOP or BOTTOM from where the target sits in the visible frame. It then adds the card
 * and the arrow in the order that puts the arrow between the card and the target. Clicks on the
 * whole layout and on the close icon both report to the listener's onClose.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.cardview.widget.CardView
import androidx.core.view.doOnPreDraw
import com.zoho.mobile.components.akswipelibrary.R

class AKSTooltipLayout : LinearLayout {

    /**
     * Optional; without a target no arrow is added, and the stored positions fall back to 0.
     */
    private var targetView: View? = null
    private var targetViewXStart = 0
    private var targetViewYStart = 0
    private var textDescTextView: TextView? = null
    private var textDesc: String = ""
    @ColorInt
    private var textColor = 0

    /**
     * A pixel value used as part of the arrow's height, as the arrow spacing, and as a side margin
     * of the card.
     */
    private var spacing = 0
    private var closeIconRequired = false

    private var tooltipContainer: CardView? = null

    @ColorInt
    private var backgroundColor = 0

    private var tooltipContainerRadius = 0


    /**
     * Kept at one third of arrowWidth by setArrowWidth.
     */
    private  var arrowMargin=0

    private var arrowWidth = 0
    internal var aksTooltipPosition: AKSTooltipPosition? = null

    private var aksTooltipListener: AKSTooltipListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        // This runs once, before the first draw, so every setter must be called before then. Later
        // setter calls change the stored values but do not rebuild the children.
        doOnPreDraw {
            // Positions must be read first, because setTooltipPosition needs targetViewYStart and
            // the card margins need targetViewXStart.
            setTargetViewPositions()
            setTooltipPosition()
            // For TOP the card is added first and the arrow below it, so the arrow sits between
            // the card and the target; BOTTOM reverses the order.
            if (aksTooltipPosition == AKSTooltipPosition.TOP) {
                addTooltipContainerView()
                if (targetView != null) {
                    addTooltipArrowView()
                }
            } else {
                if (targetView != null) {
                    addTooltipArrowView()
                }
                addTooltipContainerView()
            }
            setOnClickListener { aksTooltipListener?.onClose() }
        }
    }


    /**
     * Stores the window coordinates of the target's top-left corner.
     */
    internal fun setTargetViewPositions() {
        if (targetView != null) {
            val startAt = IntArray(2)
            targetView!!.getLocationInWindow(startAt)
            targetViewXStart = startAt[0]
            targetViewYStart = startAt[1]
        } else {
            targetViewXStart = 0
            targetViewYStart = 0
        }
    }

    public fun setArrowWidth(@DimenRes arrowWidth: Int) {
        this.arrowWidth = resources.getDimension(arrowWidth).toInt()
        // Example: a 30 px width gives a 10 px margin.
        arrowMargin = this.arrowWidth / 3
    }

    public fun setSpacing(@DimenRes spacing: Int) {
        this.spacing = resources.getDimension(spacing).toInt()
    }

    fun setTargetView(targetView: View) {
        this.targetView = targetView
    }

    fun setTextDescription(text: String) {
        textDesc = text
    }

    fun setTextColor(@ColorRes colorId: Int) {
        textColor = context.getColor(colorId)
    }

    fun setLayoutBackgroundColor(@ColorRes colorId: Int) {
        backgroundColor = context.getColor(colorId)
    }

    fun setTooltipContainerRadius(@DimenRes radius: Int) {
        tooltipContainerRadius = resources.getDimension(radius).toInt()
    }

    /**
     * The listener is stored only when the icon is enabled; otherwise any earlier listener stays
     * in place.
     */
    fun setCloseIconRequired(closeIconRequired: Boolean, tooltipListener: AKSTooltipListener) {
        this.closeIconRequired = closeIconRequired
        if (closeIconRequired) {
            setTooltipListener(tooltipListener)
        }
    }

    fun setTooltipListener(aksTooltipListener: AKSTooltipListener) {
        this.aksTooltipListener = aksTooltipListener
    }

    /**
     * Copies this layout's measurements and colour into a new arrow view, whose height is spacing
     * plus arrowMargin. The path is built straight after addView, from the target's current window
     * position.
     */
    internal fun addTooltipArrowView() {
        val tooltipArrowView = AKSTooltipArrowView(context)
        tooltipArrowView.targetXCenter = targetViewCenterX
        tooltipArrowView.targetView = targetView
        tooltipArrowView.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, spacing + arrowMargin)
        tooltipArrowView.tooltipPosition = aksTooltipPosition
        tooltipArrowView.arrowWidth = arrowWidth
        tooltipArrowView.arrowSpacing = spacing
        tooltipArrowView.arrowMargin=arrowMargin
        tooltipArrowView.setArrowColor(backgroundColor)
        addView(tooltipArrowView)
        tooltipArrowView.calculateAndDrawArrowPath()

    }

    internal fun addTooltipContainerView() {
        // The card is inflated without being attached, so its layout params can be replaced before
        // addView.
        tooltipContainer = LayoutInflater.from(context).inflate(
            R.layout.aks_tooltip_view,
            this,
            false
        ) as CardView
        tooltipContainer!!.setCardBackgroundColor(backgroundColor)
        tooltipContainer!!.radius = tooltipContainerRadius.toFloat()
        val tooltipContainerViewLayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        tooltipContainer!!.layoutParams = tooltipContainerViewLayoutParams
        // The margins are written into the params object already assigned to the card, so they
        // still take effect.
        setTooltipContainerMargins(tooltipContainerViewLayoutParams)
        textDescTextView = tooltipContainer!!.findViewById(R.id.aks_text_description)
        textDescTextView!!.text = textDesc
        textDescTextView!!.setTextColor(textColor)
        if (closeIconRequired) {
            val closeIcon = tooltipContainer!!.findViewById<ImageView>(R.id.close_tooltip)
            closeIcon.visibility = VISIBLE
            closeIcon.setOnClickListener { aksTooltipListener?.onClose() }
        }
        addView(tooltipContainer)
    }

    /**
     * Only read from addTooltipArrowView, which init calls only when a target is set. Integer
     * maths: a start of 100 and a width of 51 give (100 + 151) / 2 = 125.
     */
    private val targetViewCenterX: Float
        get() {
            val startX = targetViewXStart
            val endX = startX + targetView!!.width
            val centerX = (startX + endX) / 2
            return centerX.toFloat()
        }

    private fun setTooltipContainerMargins(tooltipContainerViewLayoutParams: LayoutParams) {
        val tooltipHalfWidth = (resources.getDimension(R.dimen.aks_tooltip_width).toInt())

        // The width here is this layout's width at pre-draw. Example for the right half: width
        // 1080, target x 800, spacing 20 and dimension 300 give |1080 - 800 - 20| = 260, then |260
        // - 300| = 40, so the left margin is 760 and the right margin is 20.
        if (width / 2 < targetViewXStart) {
            val rightMargin =
                Math.abs(
                    Math.abs(
                        (width - targetViewXStart - spacing)
                    ) - tooltipHalfWidth
                )
            tooltipContainerViewLayoutParams.leftMargin = targetViewXStart - rightMargin
            tooltipContainerViewLayoutParams.rightMargin = spacing
        } else {
            // Example for the left half: target x 100 with spacing 20 and dimension 300 gives |100
            // - 20 - 300| = 220, then a right margin of |100 - 220| = 120 and a left margin of 20.
            val leftMargin =
                Math.abs(targetViewXStart - spacing - tooltipHalfWidth)
            val rightMargin =
                Math.abs((targetViewXStart - leftMargin))
            tooltipContainerViewLayoutParams.leftMargin = spacing
            tooltipContainerViewLayoutParams.rightMargin = rightMargin
        }
    }

    internal fun setTooltipPosition() {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)

        // A target whose top lies above half the visible frame height gets BOTTOM. Example: with a
        // frame height of 2000, target y 600 gives 1000 > 600, so BOTTOM, while y 1200 gives TOP.
        aksTooltipPosition = if (rect.height() / 2 > targetViewYStart) {
            AKSTooltipPosition.BOTTOM
        } else {
            AKSTooltipPosition.TOP
        }
    }
}
