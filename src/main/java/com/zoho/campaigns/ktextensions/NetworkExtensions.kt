package com.zoho.campaigns.ktextensions

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.ShowMoreRow

/**
 * True while a network is connected or connecting.
 */
fun Context.hasActiveNetwork(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting
}

fun Fragment.hasActiveNetwork(): Boolean = requireContext().hasActiveNetwork()

fun AndroidViewModel.hasActiveNetwork(): Boolean = getApplication<Application>().hasActiveNetwork()

/**
 * Runs action with a network; without one, tells the user so and stops the refresh spinner.
 */
fun Fragment.ifInternetAvailable(action: () -> Unit, swipeRefreshLayout: SwipeRefreshLayout?) {
    if (hasActiveNetwork()) {
        action()
    } else {
        swipeRefreshLayout?.isRefreshing = false
        view?.let { showSnackBar(it, getString(R.string.widget_label_offlineText)) }
    }
}

fun Fragment.ifInternetAvailable(action: () -> Unit) = ifInternetAvailable(action, null)

/**
 * Runs f on the main thread: at once when called there, else posted to it.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post { f() }
    }
}

/**
 * Builds the dialog with block and shows it.
 */
fun AlertDialog.Builder.showAlert(block: AlertDialog.Builder.() -> Unit): AlertDialog {
    block()
    return show()
}

/**
 * Signs the user out (as on an invalid access token).
 */
fun Application.signOut() {
    AuthProvider.newInstance(this).signOut()
}

/**
 * Ends a search result section with its "show more" row (type: 1 campaigns, 2 mailing lists,
 * 3 contacts) when the caller asks for it and the section found anything.
 */
fun MutableList<SearchResultsBase>.addShowMoreRow(showMore: Boolean, count: Int, type: Int) {
    if (showMore && count > 0) {
        add(ShowMoreRow(null, type))
    }
}

/**
 * A view's padding as it was before window insets were applied.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
