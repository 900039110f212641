/*
 * Shows a pill-shaped card with two options, in which a background card slides under whichever of
 * two text items is chosen. The view finds its child views in onFinishInflate. The caller then
 * passes both items and the starting id to initialize(...), and a one-time pre-draw pass sizes the
 * items once they have been measured. A click on an item stores that item's tag as the selected
 * id, animates the background and both colours together, and tells the listener. The state field
 * blocks further clicks until the background animation ends. Subclasses can change the layout,
 * colours, icon side, background target and sizing through the open members.
 */
package com.zoho.ma.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.updateLayoutParams

import com.google.android.material.card.MaterialCardView
import com.zoho.displayfields.util.DP
import com.zoho.displayfields.util.INT_DP
import com.zoho.ma.R

import kotlin.math.max

open class EitherOrSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Set only by the private initialize() that onFinishInflate runs. onAttachedToWindow throws
     * while this is false, so the view has to come from layout inflation.
     */
    private var initialized = false

    private val marginDimen = 16.INT_DP

    open val notSelectedColor = resources.getColor(R.color.sys_container_primary)
    open val selectedBgColor = resources.getColor(R.color.sys_primary_default)
    open val selectedColor = resources.getColor(R.color.sys_primary_selected)

    /**
     * Holds the tag of the chosen item. It stays null until initialize(...) runs, and after that
     * it holds whatever id was passed in, even one that matches neither item.
     */
    private var selectedId: String? = null

    val selectedItemId: String?
        get() = selectedId

    lateinit var firstItem: TextView
    lateinit var secondItem: TextView
    lateinit var selectedBg: MaterialCardView

    var firstItemDrawable: Drawable? = null
    var secondItemDrawable: Drawable? = null

    private var onItemSelectedListener: OnItemSelectedListener? = null

    /**
     * Set to ANIMATING when startAnimation runs and back to IDLE when the background animator
     * ends. The click handlers ignore taps while it is ANIMATING.
     */
    private var state = State.IDLE
        set(value) {
            field = value
        }

    /**
     * Must run after onFinishInflate has bound the lateinit views. Any selectedItemId other than
     * the first item's id styles the second item as chosen and moves the background to END. For
     * example, with ids "a" and "b", passing "c" highlights the second item while selectedId stays
     * "c".
     */
    fun initialize(
        firstItemData: SelectorItem,
        secondItemData: SelectorItem,
        selectedItemId: String
    ) {
        firstItem.text = firstItemData.displayName
        firstItem.tag = firstItemData.id
        firstItemDrawable = firstItemData.iconRes?.let {
            // mutate() gives this item its own drawable state, so the colour filters set later do
            // not tint other users of the same resource.
            context.getDrawable(it)?.mutate()
        }
        firstItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
            firstItemDrawable,
            null,
            null,
            null
        )

        secondItem.text = secondItemData.displayName
        secondItem.tag = secondItemData.id
        secondItemDrawable = secondItemData.iconRes?.let {
            context.getDrawable(it)?.mutate()
        }

        // The base class puts the second icon in the end slot. A subclass that returns false puts
        // it in the start slot, the same side as the first item's icon.
        if (isSecondItemDrawableOnOppositeSide()) {
            secondItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                secondItemDrawable,
                null
            )
        } else {
            secondItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
                secondItemDrawable,
                null,
                null,
                null
            )
        }

        selectedId = selectedItemId
        // Gravity places the background only at this point; each later change moves it by
        // animating its x.
        selectedBg.updateLayoutParams<FrameLayout.LayoutParams> {
            if (firstItemData.id == selectedItemId) {
                setSelectedItemStyles(firstItem, firstItemDrawable)
                setNonSelectedItemStyles(secondItem, secondItemDrawable)
                gravity = Gravity.START
            } else {
                setSelectedItemStyles(secondItem, secondItemDrawable)
                setNonSelectedItemStyles(firstItem, firstItemDrawable)
                gravity = Gravity.END
            }
        }

        // Size the items once they have been measured.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                setItemsWidth()
                // Returning false skips this frame, so the next draw already uses the new widths.
                // The listener removes itself first, so sizing runs once per initialize call.
                return false
            }
        })
    }

    private fun setNonSelectedItemStyles(item: TextView, itemDrawable: Drawable?) {
        item.setTextColor(notSelectedColor)
        // SRC_IN keeps the icon's shape and replaces its colour with the given one.
        itemDrawable?.colorFilter = PorterDuffColorFilter(
            notSelectedColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun setSelectedItemStyles(item: TextView, itemDrawable: Drawable?) {
        item.setTextColor(selectedColor)
        itemDrawable?.colorFilter = PorterDuffColorFilter(
            selectedColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun handleFirstItemClick(view: View) {
        if (state == State.ANIMATING) {
            return
        }
        // A tap on the item that is already selected does nothing. Otherwise the listener hears of
        // the new id right after the animation starts, not after it ends.
        if (selectedId != firstItem.tag) {
            selectedId = firstItem.tag as String
            startAnimation(firstItem, secondItem, firstItemDrawable, secondItemDrawable)
            onItemSelectedListener?.onItemSelected(requireNotNull(selectedId))
        }
    }

    private fun handleSecondItemClick(view: View) {
        if (state == State.ANIMATING) {
            return
        }
        if (selectedId != secondItem.tag) {
            selectedId = secondItem.tag as String
            startAnimation(
                secondItem,
                firstItem,
                secondItemDrawable,
                firstItemDrawable
            )
            onItemSelectedListener?.onItemSelected(requireNotNull(selectedId))
        }
    }

    /**
     * Setting ANIMATING here, before start(), closes the click guard at once. Only the background
     * animator carries the end listener, so state returns to IDLE when the slide ends. The set
     * gives all three animators the same 250 ms duration.
     */
    private fun startAnimation(
        selectedItem: TextView,
        deSelectedItem: TextView,
        selectedItemDrawable: Drawable?,
        deSelectedItemDrawable: Drawable?
    ) {
        state = State.ANIMATING
        // With only an end value given, the slide starts from the background's current x and ends
        // at the x returned by getSelectedBgXOnSelect.
        val selectedBgAnimator = ObjectAnimator.ofFloat(
            selectedBg,
            "x",
            getSelectedBgXOnSelect(selectedItem)
        ).apply {
            addListener(animationEndUpdateListener)
        }

        val selectedItemAnimator = ObjectAnimator.ofArgb(
            selectedItem,
            "textColor",
            notSelectedColor,
            selectedColor
        ).apply {
            // On each frame, the animated text colour is copied onto the icon, so icon and text
            // change colour together.
            addUpdateListener {
                selectedItemDrawable?.colorFilter = PorterDuffColorFilter(
                    it.animatedValue as Int,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        val deSelectedItemAnimator = ObjectAnimator.ofArgb(
            deSelectedItem,
            "textColor",
            selectedColor,
            notSelectedColor
        ).apply {
            addUpdateListener {
                deSelectedItemDrawable?.colorFilter = PorterDuffColorFilter(
                    it.animatedValue as Int,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        AnimatorSet().apply {
            playTogether(selectedBgAnimator, selectedItemAnimator, deSelectedItemAnimator)
            duration = ANIMATION_DURATION
            start()
        }
    }

    open fun getSelectedBgXOnSelect(selectedItem: TextView) = selectedItem.x

    open fun initView() {
        inflate(this.context, R.layout.either_or_selector_view, this)
        // The 36dp height with an 18dp corner radius gives fully rounded ends. The 16dp side
        // margins are the same ones that setItemsWidth subtracts.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            36.INT_DP
        ).apply {
            marginStart = marginDimen
            marginEnd = marginDimen
        }

        radius = 18.DP
        cardElevation = 0f
        strokeColor = selectedBgColor
        strokeWidth = 1
    }

    open fun isSecondItemDrawableOnOppositeSide() = true

    override fun onAttachedToWindow() {
        if (!initialized) {
            throw Exception(
                "Failed to call initialize() after view creation"
            )
        }
        super.onAttachedToWindow()
    }

    /**
     * Binds the child views as soon as inflation ends, before the framework's own finish step
     * runs.
     */
    override fun onFinishInflate() {
        initialize()
        super.onFinishInflate()
    }

    private fun initialize() {
        if (initialized) return

        initialized = true
        initView()
        firstItem = findViewById(R.id.zi_either_or_selector_first_item)
        secondItem = findViewById(R.id.zi_either_or_selector_second_item)
        selectedBg = findViewById(R.id.zi_either_or_selector_selected_bg)
        initListeners()
    }

    open fun initListeners() {
        firstItem.setOnClickListener { handleFirstItemClick(it) }
        secondItem.setOnClickListener { handleSecondItemClick(it) }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(selectedId: String)
    }

    /**
     * Gives both items the same width. If twice the wider item's width does not fit in the
     * parent's width minus both margins, the available space is split in half instead. For
     * example, 336px available with items 200 and 150 wide gives 168 and 168, and 337px gives 168
     * and 169, with the background 168 wide. Otherwise both items take the wider width, such as
     * 120 for items 120 and 90 wide. Nothing happens when the parent is not a View.
     */
    open fun setItemsWidth() {
        val parent = parent as? View ?: return
        val availableWidth = parent.measuredWidth - (marginDimen * 2)
        val maxWidth = max(firstItem.width, secondItem.width)
        if (availableWidth < maxWidth * 2) {
            val availableWidthPerChild = availableWidth / 2
            firstItem.width = availableWidthPerChild
            secondItem.width = availableWidth - availableWidthPerChild
            selectedBg.updateLayoutParams {
                width = availableWidthPerChild
            }
        } else {
            firstItem.width = maxWidth
            secondItem.width = maxWidth
            selectedBg.updateLayoutParams {
                width = maxWidth
            }
        }
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener?) {
        this@EitherOrSelectorView.onItemSelectedListener = onItemSelectedListener
    }

    data class SelectorItem(
        val displayName: String,
        val id: String,
        @DrawableRes val iconRes: Int?
    )

    /**
     * One shared listener object is attached to each background animator that startAnimation
     * creates.
     */
    private val animationEndUpdateListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                state = State.ANIMATING
            }

            override fun onAnimationEnd(animation: Animator) {
                state = State.IDLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

    companion object {
        private const val ANIMATION_DURATION = 250L

        enum class State {
            IDLE,
            ANIMATING
        }
    }
}
