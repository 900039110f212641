/*
 * Shared Android extension helpers for activities, fragments, views and dialogs, covering
 * screen-size and orientation checks, fragment transactions, snackbars, dialogs, animations and
 * window flags. Most helpers are thin wrappers around a single platform or AndroidX call, so the
 * receiver chosen (Context, Fragment or FragmentActivity) decides which manager or context is
 * used. The fragment helpers build one transaction, apply optional animations, a shared element
 * and a back-stack entry, then add or replace and commit. The in-app review helpers share the
 * process-wide review flag held in BaseApplication, read through isInAppReviewPromptNotDisplayed.
 */
package com.zoho.ma.ktextensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.util.AppUtil
import com.zoho.vtouch.feedback.FeedbackActivity
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Reads a boolean resource, so the answer comes from whichever resource qualifier folder matches
 * the current configuration.
 */
fun FragmentActivity.isLargeLayout(): Boolean = this.resources.getBoolean(R.bool.isLargeLayout)

/**
 * requireContext throws if the fragment is not attached, so call this only between attach and
 * detach.
 */
fun Fragment.isSW600dp(): Boolean =
    this.requireContext().resources.configuration.smallestScreenWidthDp >= 600

fun Fragment.isSW720dp(): Boolean =
    this.requireContext().resources.configuration.smallestScreenWidthDp >= 720

fun FragmentActivity.isTablet() = this.resources.configuration.smallestScreenWidthDp >= 600

fun Context.isSW600dp(): Boolean = this.resources.configuration.smallestScreenWidthDp >= 600
fun Context.isSW720dp(): Boolean = this.resources.configuration.smallestScreenWidthDp >= 720


fun FragmentActivity.isLandscape() =
    AppUtil.getDeviceOrientation(this) == Configuration.ORIENTATION_LANDSCAPE

fun Fragment.isLandscape(): Boolean =
    AppUtil.getDeviceOrientation(requireContext()) == Configuration.ORIENTATION_LANDSCAPE

fun FragmentActivity.isDeviceInLandscapeOrientation(): Boolean =
    AppUtil.getDeviceOrientation(this) == Configuration.ORIENTATION_LANDSCAPE

/**
 * Unlike the Context and FragmentActivity versions, this also accepts the current screen width.
 * For example, a phone with a smallest width of 360dp turned to a 640dp-wide landscape screen
 * counts as a tablet here but not in Context.isTablet.
 */
fun Fragment.isTablet() =
    this.requireContext().resources.configuration.smallestScreenWidthDp >= 600 || this.requireContext().resources.configuration.screenWidthDp >= 600

fun Context.isLandscape(): Boolean =
    AppUtil.getDeviceOrientation(this) == Configuration.ORIENTATION_LANDSCAPE

fun Context.isTablet() =
    this.resources.configuration.smallestScreenWidthDp >= 600

/**
 * Asks Apptics to show its rating popup only while the shared review flag in BaseApplication is
 * still false. The popup itself appears only if Apptics' own criteria are met.
 */
fun FragmentActivity.launchInAppReviewFlow() {
    isInAppReviewPromptNotDisplayed {
        AppticsInAppRatings.showPopupIfCriteriaFulfilled()
    }
}

fun FragmentActivity.launchInAppReviewFlowOnFulfillingCriteria() {
    isInAppReviewPromptNotDisplayed {
        AppticsInAppRatings.showPopupIfCriteriaFulfilled()
    }
}

/**
 * The coroutine runs in lifecycleScope, so it is cancelled when the owner's lifecycle is
 * destroyed.
 */
fun LifecycleOwner.performCoroutine(onFunc: suspend () -> Unit) {
    lifecycleScope.launch {
        onFunc()
    }
}

fun Fragment.getStatusBarHeight(): Int {
    var result = 0
    // Looks up the framework dimension by name; getIdentifier returns 0 when no such resource
    // exists, so the result stays 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun Fragment.getNavigationBarHeight(): Int {
    // Same lookup as the status bar height. It returns 0 when the platform defines no
    // navigation_bar_height dimension.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * GONE removes the view from layout as well as hiding it, so neighbouring views may shift.
 */
fun View.hide() {
    this.visibility = View.GONE
}

fun AppCompatActivity.showSnackBar(
    view: View,
    message: String,
    duration: Int = Snackbar.LENGTH_LONG
) {
    Snackbar.make(view, message, duration).show()
}

fun showSnackBar(
    view: View,
    message: String,
    duration: Int = Snackbar.LENGTH_LONG
) {
    Snackbar.make(view, message, duration).show()
}

/**
 * The anchor view makes the snackbar appear above that view rather than at the bottom edge of the
 * parent found from view.
 */
fun showSnackBarOnAnchorView(
    view: View,
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    anchorView: View
) {
    Snackbar.make(view, message, duration)
        .setAnchorView(anchorView)
        .show()
}

/**
 * The block configures the builder before show() is called, and the returned dialog is already
 * visible. requireActivity throws if the fragment is detached.
 */
fun Fragment.showAlertDialog(block: (AlertDialog.Builder) -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(requireActivity())
    block(builder)
    return builder.show()
}

fun FragmentActivity.showAlertDialog(block: (AlertDialog.Builder) -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(this)
    block(builder)
    return builder.show()
}
fun FragmentActivity.showMaterialDialog(block: MaterialAlertDialogBuilder.() -> Unit) {
    val builder = MaterialAlertDialogBuilder(this)
    // The block configures the builder, which is then shown.
    builder.apply(block).show()
}
fun Fragment.showMaterialDialog(block: MaterialAlertDialogBuilder.() -> Unit) {
    val builder = MaterialAlertDialogBuilder(requireContext())
    builder.apply(block).show()
}
/**
 * Unlike showAlertDialog, the block must return the builder, and it is that returned builder which
 * is shown.
 */
fun Fragment.showOldAlertDialog(block: (AlertDialog.Builder) -> AlertDialog.Builder) {
    val builder = AlertDialog.Builder(requireContext())
    block(builder).show()
}

/**
 * Applies the block to this builder, shows it, then recolours the buttons. getButton only returns
 * them after show() has built the dialog.
 */
fun AlertDialog.Builder.showDialog(block: (AlertDialog.Builder) -> Unit): AlertDialog {
    val context = this.context
    block(this)

    val dialog = this.show()

    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The safe call skips a
    // button the block never set.
    dialog.getButton(-1)?.setTextColor(context.getColor(R.color.appTextColor))
    dialog.getButton(-2)?.setTextColor(context.getColor(R.color.appTextColor))

    return dialog
}

fun Fragment.setTopicWithAnimation(
    containerLayout: View,
    fromAlpha : Float,
    toAlpha: Float,
    duration: Long,
    timeInterpolation : Interpolator,
    fromY : Float = 0f,
    toY: Float = 0f,
    fromX : Float = 0f,
    toX: Float = 0f,
    listener : Animator.AnimatorListener? = null
) {
    // The start values are assigned at once, so the view jumps to fromAlpha/fromY/fromX before the
    // ViewPropertyAnimator runs toward the targets on the next frame. Passing a null listener
    // clears any listener left from an earlier animate() call.
    containerLayout.run {
        alpha = fromAlpha
        translationY = fromY
        translationX = fromX
        animate()
            .alpha(toAlpha)
            .translationY(toY)
            .translationX(toX)
            .setInterpolator(timeInterpolation)
            .setDuration(duration)
            .setListener(listener)
    }
}

fun setSearchViewDetails(searchview: SearchView, context: Context) {
    // The !! and the cast throw if the SearchView layout has no search_mag_icon ImageView.
    // onActionViewExpanded then opens the search field as if the user had tapped it.
    val mSearchIcon = searchview.findViewById<View>(R.id.search_mag_icon)!! as ImageView
    mSearchIcon.visibility = View.GONE
    searchview.onActionViewExpanded()
}

fun FragmentActivity.showFeedback() {
    val intent = Intent(this, FeedbackActivity::class.java)
    startActivity(intent)
}

/**
 * Delegates to the activity version, so the feedback screen is started from the hosting activity.
 */
fun Fragment.showFeedback() {
    requireActivity().showFeedback()
}

fun TextView.setSpannableString(
    context : Context,
    spannableString : String,
    patternString : String
) {
    Pattern.compile("[\$&+,:;=\\\\?#|/'<>^*()%!]")
    setText(spannableString)
}

fun FragmentActivity.setLightStatusBar() {
    // ORs the flag into the current value so other system UI flags already set stay in place.
    this.window.decorView.systemUiVisibility =
        this.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun FragmentActivity.setActivityToFullScreen() {
    // From Android R onward edge-to-edge is set through the window. Older versions assign the
    // layout flags directly, which replaces any flags set before, including the light status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.window.setDecorFitsSystemWindows(false)
    } else {
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
    val drawable: Drawable = context.getDrawable(drawableId) ?: return null
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = bitmap?.let { Canvas(it) }
    if (canvas == null){
        return null
    }
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Runs successBlock synchronously only while BaseApplication.isInAppReviewPromptDisplayed is
 * false. The flag is only read here, never set.
 */
fun FragmentActivity.isInAppReviewPromptNotDisplayed(successBlock: () -> Unit) {
    if(!BaseApplication.isInAppReviewPromptDisplayed) {
        successBlock()
    }
}

/**
 * Uses add rather than replace, so the current fragment stays under the new one. The back-stack
 * entry named by tag lets Back remove it with the pop animations.
 */
fun FragmentActivity.addMAFragment(id: Int, fragment: Fragment, tag: String) {
    val transaction = supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(
            R.anim.fragment_enter_animation,
            R.anim.fragment_exit_animation,
            R.anim.fragment_popenter_animation,
            R.anim.fragment_popexit_animation
        )
        addToBackStack(tag)
        add(id, fragment, tag)
    }
    transaction.commit()
}

fun Fragment.replaceFragment(
    id: Int,
    fragment: Fragment
) {
    // Works on the child fragment manager, so the container id must sit inside this fragment's
    // view. The tag is the fragment's class name, and no back-stack entry is made.
    val transaction = childFragmentManager.beginTransaction().apply {
        this.replace(id, fragment, fragment::class.java.name)
    }
    transaction.commit()
}

/**
 * Always goes through addFullScreenFragment without fragmentAnimations, so when needAnimation is
 * true the default nav enter and pop-exit animators are used.
 */
fun FragmentActivity.addFragment(
    id: Int,
    fragment: Fragment,
    tagName: String? = null,
    addToBackStack: Boolean = true,
    needAnimation: Boolean = true
) {
   // addToBackStack is forwarded, so the caller decides whether the fragment goes on the back stack
   this.addFullScreenFragment(id, fragment, tagName, addToBackStack = addToBackStack, needAnimation = needAnimation)
}

fun FragmentActivity.replaceFragment(
    id: Int,
    fragment: Fragment,
    tagName: String?,
    removeExistingFragment: Boolean = false,
    addToBackStack: Boolean = false,
    sharedView: View? = null
) {
    val transaction = supportFragmentManager.beginTransaction().apply {
        // The shared view's transitionName becomes the shared element name the incoming fragment
        // must match.
        if (sharedView != null) {
            addSharedElement(sharedView, sharedView.transitionName)
        }
        // Without a back-stack entry, Back does not restore the replaced fragment.
        if (addToBackStack) {
            addToBackStack(tagName)
        }
        replace(id, fragment, tagName)
    }
    transaction.commit()
}

fun FragmentActivity.addBlur(targetView: View) {
}

fun FragmentActivity.removeBlur(targetView: View) {
}

/**
 * With needToResize true the animator drives the view's height; with false it drives the width.
 * For example, currentHeight 0 and newHeight 300 with the default 200 ms grows the size from 0 to
 * 300 px, relaying out on every frame.
 */
fun Fragment.slideView(
    view: View,
    currentHeight: Int,
    newHeight: Int,
    interpolator: Interpolator = AccelerateInterpolator(),
    duration: Long = 200,
    needToResize: Boolean = true,
    cancelCallback: () -> Unit
) {
    val slideAnimator = ValueAnimator
        .ofInt(currentHeight, newHeight)
        .setDuration(duration)

    // animatedValue is an Int because the animator was built with ofInt.
    slideAnimator.addUpdateListener { animation ->
        val toHeight = animation.animatedValue as Int
        if (needToResize) {
            view.layoutParams.height = toHeight
        } else {
            view.layoutParams.width = toHeight
        }
        view.requestLayout()
    }

    val animationSet = AnimatorSet()
    animationSet.interpolator = interpolator
    animationSet.play(slideAnimator)
    animationSet.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // The view cannot be clicked while it is sliding. A cancelled AnimatorSet also calls
            // onAnimationEnd after onAnimationCancel, so clickability is restored in both cases.
            override fun onAnimationStart(animator: Animator) {
                view.isClickable = false
            }
            override fun onAnimationEnd(animator: Animator) {
                view.isClickable = true
            }
            override fun onAnimationCancel(p0: Animator) {
                cancelCallback()
            }

        }
    )
    animationSet.start()
}

/**
 * When needAnimation is true, the exit and pop-enter slots are 0, so only the incoming fragment
 * animates. The fragment underneath stays put because add keeps it in the container.
 */
fun FragmentActivity.addHalfScreenFragment(
    id: Int, fragment: Fragment,
    tagName: String? = null,
    addToBackStack: Boolean = true,
    needAnimation: Boolean = true,
    fragmentAnimations: Pair<Int, Int>? = null
) {
    val transaction = supportFragmentManager.beginTransaction().apply {
        if (needAnimation) {
            // A supplied pair is used as (enter, popExit); null falls back to fade_in and
            // fade_out.
            fragmentAnimations?.let {
                setCustomAnimations(
                    it.first,
                    0,
                    0,
                    it.second
                )
            } ?: setCustomAnimations(
                R.animator.fade_in,
                0,
                0,
                R.animator.fade_out
            )
        }
        if (addToBackStack) {
            addToBackStack(tagName)
        }
        add(id, fragment, tagName)
    }
    transaction.commit()
}

/**
 * The default container is R.id.container. The animation pair works as in addHalfScreenFragment,
 * but falls back to the nav default enter and pop-exit animators.
 */
fun FragmentActivity.addFullScreenFragment(
    id: Int = R.id.container, fragment: Fragment,
    tagName: String? = null,
    addToBackStack: Boolean = true,
    needAnimation: Boolean = true,
    fragmentAnimations: Pair<Int, Int>? = null,
    sharedView: View? = null
) {
    val transaction = supportFragmentManager.beginTransaction().apply {
        if (needAnimation) {
            fragmentAnimations?.let {
                this.setCustomAnimations(
                    it.first,
                    0,
                    0,
                    it.second
                )
            }?:this.setCustomAnimations(
                R.animator.nav_default_enter_anim,
                0,
                0,
                R.animator.nav_default_pop_exit_anim
            )
        }
        if (sharedView != null) {
            addSharedElement(sharedView, sharedView.transitionName)
        }
        if (addToBackStack) {
            addToBackStack(tagName)
        }
        add(id, fragment, tagName)
    }
    transaction.commit()
}

/**
 * view.post defers the read until queued work, including the pending layout pass, has run. Reading
 * width directly before layout would usually give 0.
 */
fun <T : View> Fragment.getDynamicWidth(view: T, onResult: (Int) -> Unit) {
    view.post { onResult(view.width) }
}

fun <T : View> Fragment.getDynamicHeight(view: T, onResult: (Int) -> Unit) {
    view.post { onResult(view.height) }
}

/**
 * Finishes every task of this app except the one hosting this activity. From Q it compares
 * taskInfo.taskId; earlier versions compare persistentId.
 */
fun Activity.removeOtherAppTasks() {
    try {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = manager.appTasks
        for (task in appTasks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (task.taskInfo.taskId != taskId) {
                    task.finishAndRemoveTask()
                }
            } else if (task.taskInfo.persistentId != taskId) {
                task.finishAndRemoveTask()
            }
        }
    } catch (exception: Exception) {

    }
}

fun FragmentActivity.replaceFragmentWithAnimation(
    id: Int,
    fragment: Fragment,
    tagName: String?,
    addToBackStack: Boolean = false
 ) {
    val transaction = supportFragmentManager.beginTransaction().apply {
        // slide_up animates the incoming fragment and slide_down the pop exit. Exit and pop-enter
        // use 0, so the outgoing fragment does not animate.
        setCustomAnimations(
            R.anim.slide_up,
            0,
            0,
            R.anim.slide_down
        )
        if (addToBackStack) {
            addToBackStack(tagName)
        }
        replace(id, fragment, tagName)
    }
    transaction.commit()
}
