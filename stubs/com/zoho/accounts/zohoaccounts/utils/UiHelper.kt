// Stand-in for the sign-in service's UI helpers (com.zoho.accounts.zohoaccounts.utils.UiHelperKt):
// the window-insets handler that its screens and the program's profile selection set on their roots.
package com.zoho.accounts.zohoaccounts.utils

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars' insets and hands the insets on. The first argument is the
 * caller's list of the tabs' data, which the padding does not depend on.
 */
fun applyWindowInsets(items: List<*>?, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    return insets
}
