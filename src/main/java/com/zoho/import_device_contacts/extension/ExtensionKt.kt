/*
 * Android helpers for the contact-import UI: dp-to-pixel conversion, background work whose result
 * is delivered on the main thread, window-inset handling, fullscreen layout flags, a size
 * animation, storage of chosen field names, and showing or hiding the soft keyboard.
 * doOnApplyWindowInsets records the view's padding first and then requests insets, attaching a
 * listener if the view is not attached yet. getSavedItems and storeSavedItems read and write the
 * same key in the same private preferences file.
 */
package com.zoho.import_device_contacts.extension

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zoho.import_device_contacts.helper.DeviceContactsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scales by densityDpi over the 160 dpi baseline. For example, at 480 dpi, 8dp becomes 8 * 3 =
 * 24px.
 */
internal fun Context.dpToPx(dp: Float): Float {
    return dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * Both steps run in lifecycleScope, so they stop when the owner is destroyed. The background
 * lambda runs on IO and is awaited from Default. Its result is then passed to the UI lambda on
 * Main.
 */
internal inline fun <T> LifecycleOwner.createCoroutine(
    crossinline performBackgroundOperation: () -> T,
    crossinline performUiOperation: (T) -> Unit
) {
    lifecycleScope.launch(Dispatchers.Default) {
        val result = lifecycleScope.async(Dispatchers.IO) { performBackgroundOperation() }.await()
        withContext(Dispatchers.Main) { performUiOperation(result) }
    }
}

/**
 * The padding is captured once, before any insets arrive. Each call to f therefore gets the view's
 * original padding rather than padding already changed by an earlier insets pass. The listener
 * returns the insets, so they still reach the rest of the hierarchy.
 */
internal inline fun View.doOnApplyWindowInsets(crossinline f: (View, WindowInsets, InitialPadding) -> Unit) {
    val initialPadding = recordInitialPaddingForView(this)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        insets
    }

    requestApplyInsetsWhenAttached()
}

/**
 * Smallest width ignores rotation, so the result is the same in portrait and landscape.
 */
fun Context.isTablet(): Boolean {
    return (this.resources.configuration.smallestScreenWidthDp >= 600)
}

@Suppress("DEPRECATION")
fun View.setViewToFullscreen() {
    // Lets content lay out behind the status and navigation bars while both stay visible, since no
    // hide flag is set.
    systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

/**
 * Animates an int from startValue to endValue over duration milliseconds. The view is not
 * clickable while it runs. The cancel callback runs only on cancellation, and onAnimationEnd still
 * follows it, which restores clickability.
 */
internal fun Fragment.slideView(
    view: View,
    startValue: Int,
    endValue: Int,
    interpolator: Interpolator = AccelerateInterpolator(),
    duration: Long = 200L,
    reverse: Boolean = true,
    onAnimationCancel: () -> Unit
) {
    ValueAnimator.ofInt(startValue, endValue).setDuration(duration).also { animator ->
        // Animates the view's height when reverse is set, its width otherwise
        animator.addUpdateListener { animation1 ->
            val intValue = animation1.animatedValue as Int
            if (reverse) {
                view.layoutParams.height = intValue
            } else {
                view.layoutParams.width = intValue
            }
            // Changing layoutParams fields does not re-measure the view by itself, so a layout
            // pass is requested on every frame.
            view.requestLayout()
        }

        AnimatorSet().apply {
            this.interpolator = interpolator
            play(animator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.isClickable = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.isClickable = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    onAnimationCancel.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }
}




/**
 * Returns the three default field names when nothing has been stored. The non-null assertion
 * depends on that non-null default.
 */
internal fun Context.getSavedItems(): Set<String> {
    val sharedPreferences = this.getSharedPreferences(
        DeviceContactsHelper.CONTACT_FIELD_SHARED_PREF,
        Context.MODE_PRIVATE
    )
    val defaultValue = setOf(
        "email",
        "display_name",
        "company_name"
    )
    return sharedPreferences.getStringSet(DeviceContactsHelper.CSV_FIELDS, defaultValue)!!
}

internal fun Context.storeSavedItems(selectedItems: Set<String>) {
    val sharedPreferences = this.getSharedPreferences(
        DeviceContactsHelper.CONTACT_FIELD_SHARED_PREF,
        Context.MODE_PRIVATE
    )
    // apply updates the in-memory preferences at once and writes to disk in the background, so an
    // immediate getSavedItems already sees the new set.
    sharedPreferences.edit().putStringSet(
        DeviceContactsHelper.CSV_FIELDS, selectedItems
    ).apply()
}

/**
 * Does nothing when context is null. HIDE_IMPLICIT_ONLY leaves the keyboard open if it was shown
 * explicitly.
 */
internal fun hideKeyboard(context: Context?, view: View) {
    if (context == null) {
        return
    }
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

internal fun showKeyboard(context: Context?, editText: EditText) {
    // The request is posted 200 ms later on the calling thread's Looper. The !! requires a thread
    // that has one. A null context means no keyboard is shown.
    Handler(Looper.myLooper()!!).postDelayed({
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }, 200)
}

/**
 * Records left and right padding, not start and end, so the values do not follow layout direction.
 */
@Suppress("DEPRECATION")
private fun recordInitialPaddingForView(view: View) =
    InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

/**
 * Calls [View.requestApplyInsets] right away if the view is attached to a window, otherwise
 * as soon as it gets attached.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so insets are requested only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
