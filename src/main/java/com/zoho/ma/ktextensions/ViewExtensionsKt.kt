/*
 * Kotlin extension helpers for Android views, menu items, fragments and snackbars. The three
 * doOnApplyWindowInsets overloads each set a listener that hands the insets to a lambda and
 * returns them unchanged. All three then call requestApplyInsetsWhenAttached, which requests
 * insets at once or waits for the view's first attach. The other helpers switch visibility, draw
 * rounded badge backgrounds, show or hide the soft keyboard, build a MaterialButton from
 * MaterialButtonData and show toasts and snackbars. Each insets overload sets its listener before
 * it requests insets, so that the requested dispatch reaches the new lambda.
 */
package com.zoho.ma.ktextensions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import androidx.annotation.Keep

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.domain.campaignV3.model.CampaignBadgeDetail
import com.zoho.ma.util.DebugUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.MaterialButtonData

/**
 * This overload passes both the view and the insets to the lambda and records no padding.
 */
fun View.doOnApplyWindowInsets(f: (view: View, windowInsets: WindowInsets) -> Unit) {
    setOnApplyWindowInsetsListener { view, insets ->
        f(view, insets)
        // The insets go back unconsumed, so dispatch carries on to the child views.
        insets
    }
    // Called after the listener is set, so the dispatch it starts reaches the lambda above.
    requestApplyInsetsWhenAttached()
}

/**
 * Requests insets now if the view is attached; otherwise it asks exactly once, on the next attach.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        DebugUtil.logD("INSETS => We're already attached, just request as normal")
        requestApplyInsets()
    } else {
        DebugUtil.logD("INSETS => We're not attached to the hierarchy, add a listener to request when we are")
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                DebugUtil.logD("INSETS => onViewAttachedToWindow called after waiting")
                // The listener removes itself first, so later re-attaches trigger no further
                // requests.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            // Detach is ignored; the listener stays registered until an attach happens.
            override fun onViewDetachedFromWindow(v: View) = Unit
        }
        addOnAttachStateChangeListener(listener)
    }
}

/**
 * Executes the given callback once this View has been laid out in the view hierarchy and is
 * about to be drawn on screen.
 *
 * @param onAction calling when view layout drawn
 */
fun View.doOnLayoutDrawn(onAction: () -> Unit) = viewTreeObserver.run {
    // The pre-draw listener removes itself on its first call, so onAction runs once. Returning
    // true lets that frame draw.
    addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            onAction.invoke()
            return true
        }
    })
}

/**
 * Always makes the item visible. The title color comes from colorResId only when enabled;
 * enable(false) always uses the disabled color.
 */
fun  MenuItem.enable(isEnabled : Boolean = true, title : String? = null, colorResId : Int = R.color.colorPrimary){
    isVisible = true
    this.isEnabled = isEnabled
    val colorId = if (isEnabled){
        BaseApplication.baseApplication.getColor(colorResId)
    } else{
        BaseApplication.baseApplication.getColor(R.color.menuItemTextDisabledColor)
    }
    // A null title falls back to the item's current title. The span covers the whole text, from 0
    // to its length.
    val itemTitle = SpannableString(title?:this.title)
    itemTitle.setSpan(ForegroundColorSpan(colorId), 0, itemTitle.length, 0)
    this.title =itemTitle
}

/**
 * Builds a wrap-content button with a generated id. Colors, text appearance, text and click
 * listener come from data.
 */
fun getMaterialButton(context: Context, data: MaterialButtonData) : MaterialButton{
    val materialButton = MaterialButton(context, null)
    materialButton.id = View.generateViewId()
    materialButton.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
    materialButton.setBackgroundColor(context.getColor(data.backgroundColorId))
    materialButton.setTextColor(context.getColor(data.textColorId))
    materialButton.setCornerRadiusResource(R.dimen.margin_10dp)
    materialButton.setTextAppearance(data.textAppearance)
    // 10dp of padding on every side, converted to pixels.
    val padding = ViewUtils.dpToPx(10)
    materialButton.setPadding(padding, padding, padding, padding)
    // Both minimum widths are zeroed, so wrap-content can shrink the button to fit short text.
    materialButton.minWidth = 0
    materialButton.minimumWidth = 0
    materialButton.text = data.text
    materialButton.setOnClickListener(data.onclickListener)
    return materialButton
}

/**
 * Draws a 4dp-rounded rectangle with a 1dp stroke. badgeDetail holds color resource ids that are
 * resolved here; makeStatusTag takes colors that are already resolved.
 */
fun View.setStatusBackground(badgeDetail: CampaignBadgeDetail) {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.cornerRadius = ViewUtils.dpToPx(4.0f)
    shape.setStroke(ViewUtils.dpToPx(1), resources.getColor(badgeDetail.strokeColor))
    shape.setColor(resources.getColor(badgeDetail.backgroundColor))
    background = shape
}

/**
 * Resolves the attribute against the current theme and follows references (resolveRefs is true).
 * It returns the raw data field and ignores whether the resolve succeeded.
 */
fun Context.getThemeBasedAttributeValue(themeAttr : Int) :Int{
    var temp = TypedValue()
    theme.resolveAttribute(themeAttr, temp, true)
    return temp.data
}

/**
 * Takes a snapshot of the padding at the moment of the call, for the three-argument insets
 * overload.
 */
private fun recordInitialPaddingForView(view: View) = InitialPadding(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
)




/**
 * Sets every view to the tallest current height. For example, heights 40 and 60 both become 60. An
 * empty list does nothing because maxOfOrNull returns null.
 */
fun List<View>.setHeightToMaximum(){
    (this.maxOfOrNull { it.height })?.let { height ->
        forEach {
            it.layoutParams.height = height
            it.requestLayout()
        }
    }

}

fun View.showKeyboard(){
    // Focus is requested first, so the implicit show request applies to this view.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard(){
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides the keyboard through this view's window token, with no flags.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Returns whether the text was set. When isNotNullOrEmpty(text) is false, the TextView keeps its
 * current text.
 */
fun TextView.setTextIfNotNullOrEmpty(text : String?) : Boolean{
    return if (isNotNullOrEmpty(text)){
        this.text = text
        true
    } else{
        false
    }
}

fun View.makeStatusTag(@ColorInt backgroundColor: Int, @ColorInt strokeColor : Int) {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.cornerRadius = ViewUtils.dpToPx(4.0f)
    shape.setStroke(ViewUtils.dpToPx(1), strokeColor)
    shape.setColor(backgroundColor)
    background = shape
}

/**
 * Square top corners and rounded bottom corners of dp8, plus a dp1 border.
 */
fun MaterialCardView.setTabletCardview() {
    val shapeAppearanceModel = shapeAppearanceModel.toBuilder()
    shapeAppearanceModel.setTopLeftCornerSize(0f)
    shapeAppearanceModel.setTopRightCornerSize(0f)
    shapeAppearanceModel.setBottomRightCornerSize(resources.getDimension(R.dimen.dp8))
    shapeAppearanceModel.setBottomLeftCornerSize(resources.getDimension(R.dimen.dp8))
    setShapeAppearanceModel(shapeAppearanceModel.build())
    strokeWidth = resources.getDimensionPixelSize(R.dimen.dp1)
    strokeColor = context.getColor(R.color.campaignCardViewBorderColor)
}

fun Fragment.showToast(@StringRes messageId : Int, duration: Int = Toast.LENGTH_LONG){
 Toast.makeText(context, messageId, duration).show()
}

fun Fragment.showToast(message : String, duration: Int = Toast.LENGTH_LONG){
    Toast.makeText(context, message, duration).show()
}

/**
 * A null message shows nothing.
 */
fun Fragment.showSnackbar(view: View, message: String?) {
    message?.let {
        Snackbar.make(view, it, Snackbar.LENGTH_LONG).apply {
            animationMode = Snackbar.ANIMATION_MODE_SLIDE
            show()
        }
    }
}

/**
 * Unlike showToast, requireContext throws IllegalStateException when the fragment has no context.
 */
fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

/**
 * Because initialPadding is fixed at registration, a lambda can set padding to initial plus inset
 * on each dispatch. For example, top padding 8 and inset 24 give 32 every time, without growing.
 */
fun View.doOnApplyWindowInsets(f: (view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) -> Unit) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // Always return the insets, so that children can also use them
        insets
    }
    // request some insets
    requestApplyInsetsWhenAttached()
}

fun View.doOnApplyWindowInsets(f: (windowInsets: WindowInsets) -> Unit) {
    // Only the insets are passed on; the padding is not recorded here
    setOnApplyWindowInsetsListener { _, insets ->
        f(insets)
        insets
    }
    requestApplyInsetsWhenAttached()
}


val View.isVisible : Boolean
    get() = visibility == View.VISIBLE

val View.isGone : Boolean
    get() = visibility == View.GONE

/**
 * True only for INVISIBLE; a GONE view returns false.
 */
val View.isInVisible : Boolean
    get() = visibility == View.INVISIBLE

fun View.setViewToFullscreen(){
    // Lets the layout extend behind the status and navigation bars while keeping the inset values
    // stable.
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

@Keep
fun View.visible() {
    visibility = View.VISIBLE
}

@Keep
fun View.gone() {
    visibility = View.GONE
}

fun View.inVisible(){
    visibility = View.INVISIBLE
}

/**
 * Assigns GONE only when the view is not already GONE; the two helpers below follow the same
 * pattern.
 */
fun View.goneIfNot(){
    if (visibility != View.GONE){
        visibility = View.GONE
    }
}


fun View.visibleIfNot (){
    if (visibility != View.VISIBLE){
        visibility = View.VISIBLE
    }
}

fun View.inVisibleIfNot(){
    if (visibility != View.INVISIBLE){
        visibility = View.INVISIBLE
    }
}
/**
 * block runs on every dismissal, whatever the dismiss event is.
 */
fun Snackbar.withDismissedAction(block: () -> Unit) {
    addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            block()
        }
    })
}

/**
 * block runs before show(), so the caller can add actions or callbacks. The message text can wrap
 * to five lines, and a null message shows nothing.
 */
fun showSnackbar(view: View, message: String?, block: (Snackbar) -> Unit) {
    message?.let {
        Snackbar.make(view, it, Snackbar.LENGTH_LONG).apply {
            this.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 5
            animationMode = Snackbar.ANIMATION_MODE_SLIDE
            block(this)
            show()
        }
    }
}
