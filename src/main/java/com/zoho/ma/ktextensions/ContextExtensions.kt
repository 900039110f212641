/*
 * Context and Fragment helpers for tinted drawables, resolving arrays of string resource ids,
 * running code on the main thread and showing or hiding the soft keyboard. The keyboard helpers do
 * nothing when the context is null.
 */
package com.zoho.ma.ktextensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Throws if the id resolves to no drawable; the bounds are set to the drawable's own size so it
 * can be drawn where nothing else assigns bounds.
 */
internal fun Context.getDrawableWithTint(drawableId: Int, colorId: Int): Drawable {
    return this.getDrawable(drawableId)!!.apply {
        this.setTint(this@getDrawableWithTint.getColor(colorId))
        val dw = this.intrinsicWidth
        val dh = this.intrinsicHeight
        this.setBounds(0, 0, dw, dh)
    }
}

/**
 * Ids are resolved in order, so each output index matches its input index.
 */
fun Context.getStrings(intArray: Array<Int>): Array<String> {
    return intArray.map { this.getString(it) }.toTypedArray()
}

internal fun Fragment.getStrings(intArray: Array<Int>): Array<String> {
    return intArray.map { this.getString(it) }.toTypedArray()
}

/**
 * On the main thread f runs before this returns; from any other thread it is posted to the main
 * looper and runs later, without the caller waiting.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post { f() }
    }
}

internal fun showKeyboard(context:Context?,view:View){
    context?.let {
        // The view takes focus first, since the keyboard is shown for the focused view.
        view.requestFocus()
        val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT)
    }
}

internal fun hideKeyboard(context:Context?,view:View){
    context?.let {
        val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 1)
    }
}
