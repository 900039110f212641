/*
 * Connectivity checks for Context and Fragment, plus a guard that runs a block only when a network
 * is active, and otherwise shows the offline snackbar and stops a swipe-refresh spinner.
 */
package com.zoho.ma.ktextensions

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.ma.R
import com.zoho.ma.viewpresenter.MainActivity

fun Context.hasActiveNetwork(): Boolean {
	val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
	val activeNetwork = connectivityManager.activeNetworkInfo
	return activeNetwork != null && activeNetwork.isConnectedOrConnecting
}

/**
 * The fragment must be attached, since requireContext and requireActivity throw otherwise; outside
 * MainActivity no snackbar appears, but the spinner is still stopped.
 */
fun Fragment.ifInternetAvailable(successBlock: () -> Unit, swipeRefreshLayout: SwipeRefreshLayout? = null) {
	if (requireContext().hasActiveNetwork()) {
		successBlock.invoke()
	} else {
		(requireActivity() as? MainActivity)?.makeSnackBar(R.string.offline_text)
		swipeRefreshLayout?.isRefreshing = false
	}
}

fun Fragment.hasActiveNetwork(): Boolean {
	return requireActivity().hasActiveNetwork()
}
