/*
 * Adds animation, pop behaviour and guard checks to NavController navigation.
 * navigateAndPopCurrent replaces the current destination by popping it inclusively before pushing
 * the target. The folder-list and filter helpers go through navigateIfInDestination, so they
 * navigate only while the given fragment is on top.
 */
package com.zoho.ma.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.data.folders.datamodel.FolderDetails

fun NavController.navigateWithFadeAnim(navDirections: NavDirections) {
    val navOptions = navOptions {
        anim {
            applyFadeAnim()
        }
    }
    navigate(navDirections, navOptions)
}

fun NavController.openFolderListFragment(folderId: String, module: String, fragmentId: Int) {
    navigateIfInDestination(fragmentId, NavGraphDirections.toFolderListFragment(folderId, module))
}

fun NavController.openFilterFragment(module: String, details: FolderDetails?, fragmentId: Int) {
    navigateIfInDestination(fragmentId, NavGraphDirections.toFilterFragment(module, details))
}

/**
 * If there is no current destination, no pop is set and the call becomes a plain navigate with the
 * default animations.
 */
fun NavController.navigateAndPopCurrent(@IdRes to: Int, args: Bundle? = null) {
    val navOptions = navOptions {
        currentDestination?.run {
            popUpTo(this.id) {
                popUpToInclusive()
            }
        }
        anim {
            applyDefaultAnim()
        }
    }

    navigate(to, args, navOptions)
}

/**
 * Pops the current destination the same way as the id overload, but sets no animation options.
 */
fun NavController.navigateAndPopCurrent(navDirections: NavDirections) {
    val navOptions = navOptions {
        currentDestination?.run {
            popUpTo(this.id) {
                popUpToInclusive()
            }
        }
    }

    navigate(navDirections, navOptions)
}

inline fun PopUpToBuilder.popUpToInclusive() {
    inclusive = true
}

private inline fun AnimBuilder.applyDefaultAnim() {
    enter = R.anim.nav_default_enter_anim
    exit = R.anim.nav_default_exit_anim
    popEnter = R.anim.nav_default_pop_enter_anim
    popExit = R.anim.nav_default_pop_exit_anim
}

/**
 * Sets the same four nav_default animation resources as applyDefaultAnim.
 */
private inline fun AnimBuilder.applyFadeAnim() {
    enter = R.anim.nav_default_enter_anim
    exit = R.anim.nav_default_exit_anim
    popEnter = R.anim.nav_default_pop_enter_anim
    popExit = R.anim.nav_default_pop_exit_anim
}

/**
 * Compares the top back-stack entry with fragmentId, so a repeated call after the first has
 * already left that fragment does nothing.
 */
fun NavController.navigateIfInDestination(fragmentId: Int, navDirections: NavDirections) {
    if (this.currentBackStackEntry?.destination?.id == fragmentId) {
        this.navigate(navDirections)
    }
}
