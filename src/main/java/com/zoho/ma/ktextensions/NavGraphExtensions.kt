/*
 * Extensions that set fragment transition animations on a NavOptions builder and then build it.
 */
package com.zoho.ma.ktextensions

import androidx.navigation.NavOptions
import com.zoho.ma.R

fun NavOptions.Builder.addDefaultAnimations(): NavOptions {
	setEnterAnim(R.anim.fragment_enter_animation)
	setExitAnim(R.anim.fragment_exit_animation)
	setPopEnterAnim(R.anim.fragment_popenter_animation)
	setPopExitAnim(R.anim.fragment_popexit_animation)
	return build()
}

/**
 * Only the enter animation is set; other animations keep whatever the builder already holds.
 */
fun NavOptions.Builder.addSlideAnimation(): NavOptions {
	setEnterAnim(R.anim.slide_up)
	return build()
}
