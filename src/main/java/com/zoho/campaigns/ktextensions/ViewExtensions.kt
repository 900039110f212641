/*
 * Kotlin extension helpers for Android UI: setting and querying view visibility, showing toasts
 * and snackbars, handling window insets, resolving theme attributes, toggling the soft keyboard,
 * and styling menu items and cards. The three doOnApplyWindowInsets variants each install a
 * listener that passes the insets to the caller's lambda and returns them as received. Each then
 * calls requestApplyInsetsWhenAttached, so the listener still fires when it is set before the view
 * joins a window. The snackbar helpers let a caller adjust the Snackbar in a block before it is
 * shown and run code when it is dismissed.
 */
package com.zoho.campaigns.ktextensions

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.util.DebugUtil

/* VISIBLE VIEW*/
@Deprecated("This method is no longer required since android ktx has provided this helper method.", ReplaceWith("this.isVisible = false", "androidx.core.view.isVisible"))
fun View.gone(){
    visibility= View.GONE
}

@Deprecated("This method is no longer required since android ktx has provided this helper method.", ReplaceWith("this.isVisible = true", "androidx.core.view.isVisible"))
fun View.visible(){
    visibility= View.VISIBLE
}

fun View.inVisible(){
    visibility= View.INVISIBLE
}

/**
 * The current visibility is checked first, so the setter is only called when the state actually
 * changes; goneIfNot and inVisibleIfNot follow the same pattern.
 */
fun View.visibleIfNot(){
    if(visibility != View.VISIBLE){
        visibility= View.VISIBLE
    }
}

fun View.goneIfNot(){
    if(visibility != View.GONE){
        visibility= View.GONE
    }
}

fun View.inVisibleIfNot(){
    if(visibility != View.INVISIBLE){
        visibility= View.INVISIBLE
    }
}

/**
 * Only VISIBLE counts, so INVISIBLE and GONE both give false; this is not simply the opposite of
 * isGone.
 */
fun View.isVisible():Boolean{
    return this.visibility==View.VISIBLE
}

fun View.isGone():Boolean{
    return this.visibility==View.GONE
}

fun View.isInVisible():Boolean{
    return this.visibility==View.INVISIBLE
}

/**
 * Returns true only when the text was replaced; a value that fails isNotNullOrEmpty leaves the
 * existing text as it was, so callers can fall back to another value.
 */
fun TextView.setTextIfNotNullOrEmpty(value: String?): Boolean {
    var result = false;
    if(value.isNotNullOrEmpty()) {
        text = value
        result = true
    }
    return result
}

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.toast(message: String?) {
    return Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.showToast(stringResourceId: Int, toastLength: Int = Toast.LENGTH_LONG) {
    Toast.makeText(context, stringResourceId, toastLength).show()
}

fun Fragment.showToast(message: String, toastLength: Int = Toast.LENGTH_LONG) {
    Toast.makeText(context, message, toastLength).show()
}

/**
 * A null message shows nothing. The fragment receiver is not used, and the snackbar is anchored to
 * the given view.
 */
fun Fragment.showSnackbar(view: View, message: String?) {
    if (message != null) {
        Snackbar
                .make(view, message, Snackbar.LENGTH_LONG).also {
                    it.animationMode = Snackbar.ANIMATION_MODE_SLIDE
                }.show()
    }
}

/**
 * The caller's block runs after the defaults (five lines, slide animation) and before show, so it
 * can override them or add actions. A null message skips everything, including the block.
 */
fun showSnackbar(view: View, message: String?, block: (Snackbar) -> Unit) {
    if (message != null) {
        val snackbar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        // If the text view is not found, the cast yields null and the line limit is skipped.
        val textView = snackbar.view.findViewById(R.id.snackbar_text) as TextView?
        textView?.maxLines = 5
        snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE;
        block(snackbar)
        snackbar.show()
    }
}

fun Snackbar.withDismissedAction(block: () -> Unit) {
    addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        // The event is not checked, so the block runs on every kind of dismissal, such as a
        // timeout, a swipe or being replaced.
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            block()
        }
    })
}

/**
 * These layout flags let content draw behind the status and navigation bars without hiding them;
 * pair this with doOnApplyWindowInsets to pad the content back in.
 */
fun View.setViewToFullscreen(){
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}


/**
 * Set up the [OnApplyWindowInsetsListener] and then request [requestApplyInsetsWhenAttached].
 * The listener will be provided with the View, the [WindowInsets], and a record
 * of the initial padding of the view.
 */
fun View.doOnApplyWindowInsets(f: (View, WindowInsets, InitialPadding) -> Unit){
    // The padding is captured once, outside the listener, so each inset pass can start from the
    // original values. For example, a top padding of 16 plus a top inset of 24 gives 40 on every
    // pass instead of growing each time.
    val initialPadding= recordInitialPaddingForView(this)

    setOnApplyWindowInsetsListener{v, insets->
        f(v, insets, initialPadding)
        insets
    }

    requestApplyInsetsWhenAttached()
}

/**
 * Set up the [OnApplyWindowInsetsListener] and then request [requestApplyInsetsWhenAttached].
 * The listener will be provided with the View, the [WindowInsets]
 */
fun View.doOnApplyWindowInsets(f: (View,WindowInsets) -> Unit){
    setOnApplyWindowInsetsListener{v, insets->
        f(v,insets)
        insets
    }

    requestApplyInsetsWhenAttached()
}

/**
 * Variant for callers that need only the insets and not the view.
 */
fun View.doOnApplyWindowInsets(f: (WindowInsets) -> Unit){
    setOnApplyWindowInsetsListener{_, insets->
        f( insets)
        insets
    }

    requestApplyInsetsWhenAttached()
}

private fun recordInitialPaddingForView(view: View): InitialPadding = InitialPadding(
    view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom
)

/**
 * Call [requestApplyInsets] in a safe away. If we're attached it calls it straight-away.
 * If not it sets an [View.OnAttachStateChangeListener] and waits to be attached before calling
 * [requestApplyInsets]
 */
fun View.requestApplyInsetsWhenAttached() {
    // Insets are dispatched through an attached hierarchy, so a detached view defers its request
    // until it is attached.
    if (isAttachedToWindow) {
        DebugUtil.logD("INSETS => We're already attached, just request as normal")
        requestApplyInsets()
    } else {
        DebugUtil.logD("INSETS => We're not attached to the hierarchy, add a listener to request when we are")
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                DebugUtil.logD("INSETS => onViewAttachedToWindow called after waiting")
                // The listener removes itself first, so only the first attach triggers a request;
                // later re-attachments do not.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}


/**
 * Resolves the attribute with references followed and returns the raw data, which is the color int
 * for a color attribute. If the theme lacks the attribute, data keeps its default of 0.
 */
fun Context.getThemeBasedAttributeValue(resId:Int): Int {
 val value= TypedValue()
    theme.resolveAttribute(resId,value,true)
    return value.data
}

/**
 * Focus is requested first because showSoftInput targets this view as the input receiver.
 */
fun View.showKeyboard() {
    requestFocus()
    (context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this,InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Uses this view's window token, so any view in the same window can dismiss the keyboard.
 */
fun View.hideKeyboard() {
    (context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The item is made visible even when it is being disabled. A null title keeps the current title,
 * and the colors are resolved from the application context.
 */
fun MenuItem.enable(isEnabled: Boolean = true, title: String? = null, enabledTextColor: Int = R.color.colorPrimary) {
    isVisible=true
    this.isEnabled = isEnabled

    val string = SpannableString(title ?: this.title)

    // The span covers the whole title, from 0 to its length, using the enabled or disabled color.
    string.setSpan(
        ForegroundColorSpan(
            if (isEnabled) ContextCompat.getColor(BaseApplication.baseApplication,enabledTextColor)
            else ContextCompat.getColor(BaseApplication.baseApplication, R.color.menuItemTextDisabledColor)
        ), 0,
        string.length, 0
    )

    this.title = string
}

fun MaterialCardView.setTabletCardview() {
    // Only the top corners are rounded, with dp8, and the bottom corners are made square.
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setBottomLeftCornerSize(0f)
        .setBottomRightCornerSize(0f)
        .setTopLeftCornerSize(resources.getDimension(R.dimen.dp8))
        .setTopRightCornerSize(resources.getDimension(R.dimen.dp8))
        .build()
    strokeWidth = resources.getDimensionPixelSize(R.dimen.dp1)
    setStrokeColor(ContextCompat.getColor(context, R.color.campaignCardViewBorderColor))
}
