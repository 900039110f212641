/*
 * Gathers extension helpers that Android activities and fragments use for fragment transactions,
 * dialogs, snackbars, view animations, screen-size checks and window flags. The two navigation
 * paths, replaceFragment with back-stack flags and addFragment, first read the newest back-stack
 * entry and skip the commit when its name equals the new tag, so opening the same target twice
 * does not stack duplicates; the tag "globalSearchResultsFragment" is exempt from that check.
 * addDialogFragment chooses between a floating dialog and an in-container add, based on the
 * isLargeLayout resource. Size checks compare the configuration's smallest width against 600 or
 * 720 dp.
 */
package com.zoho.campaigns.ktextensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.vtouch.feedback.FeedbackActivity

import java.util.regex.Pattern

import kotlinx.coroutines.launch

/**
 * Reads the current decor flags and ORs in the light-status-bar bit, so any system UI flags
 * already set stay in place while the status bar icons turn dark for a light background.
 */
fun FragmentActivity.setLightStatusBar() {
    var flags = window.decorView.systemUiVisibility
    flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.decorView.systemUiVisibility = flags
}

/**
 * Walks the tasks the ActivityManager reports for this app and finishes and removes each one
 * except the task hosting this activity, so only the current task is left. Any exception while
 * listing or finishing is swallowed and the method simply returns.
 */
fun Activity.removeOtherAppTasks() {
    try {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Get all tasks of this app
        val appTasks: List<ActivityManager.AppTask> = am.appTasks
        for (task in appTasks) {
            // From Android Q, TaskInfo.taskId is compared with the activity's taskId; on older
            // releases persistentId is compared instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (task.taskInfo.taskId != taskId) {
                    task.finishAndRemoveTask()
                }
            } else {
                if (task.taskInfo.persistentId != taskId) {
                    task.finishAndRemoveTask()
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Clears the four demo-mode folder filter keys for lists and campaigns in one edit; apply()
 * updates the in-memory preferences at once and writes to disk in the background.
 */
fun FragmentActivity.removeSharedPrefForDemoFilter(context: Context) {
    val sharedPreference = SharedPreferenceManager.getSharedPreference(context)
    val editor = sharedPreference.edit()
    editor.remove("list_filter_folder_name_demo")
    editor.remove("campaign_filter_folder_name_demo")
    editor.remove("list_filter_folder_id_demo")
    editor.remove("campaign_filter_folder_id_demo")
    editor.apply()
}

/**
 * Builds one replace transaction. A shared element is registered under its own transitionName, so
 * that view must already have one set. The animation fades in the entering fragment and fades out
 * on pop, with no exit or pop-enter animation. The back-stack entry is named by the tag, which is
 * what the duplicate check in the callers compares against.
 */
private fun commitReplaceTransaction(activity : FragmentActivity , sharedElement : View?,container: Int, fragment: Fragment, tag: String?, shouldAddToBackStack : Boolean, shouldAnimate : Boolean) {
    activity.supportFragmentManager.commit {
        sharedElement?.let { view: View ->
            addSharedElement(
                view,
                view.transitionName
            )
        }
        if(shouldAnimate){
            setCustomAnimations(
                R.animator.fade_in,
                0,
                0,
                R.animator.fade_out
            )
        }
        replace(container, fragment, tag)
        if(shouldAddToBackStack){
            addToBackStack(tag)
        }
    }
}

/**
 * The tag defaults to the fragment's class name, so calling this twice in a row for the same
 * fragment class commits only once: the top entry already carries that name. Only entries pushed
 * with addToBackStack count, so after a call with shouldAddToBackStack false the check compares
 * against an older entry. An empty back stack always commits.
 */
fun FragmentActivity.replaceFragment(container : Int,fragment : Fragment , tag : String? = fragment.javaClass.name,shouldAddToBackStack : Boolean = true, shouldAnimate : Boolean = false , sharedElement: View? = null){
    if(supportFragmentManager.backStackEntryCount > 0) {
        val backStackEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
        val fragmentNameOfBackStack = backStackEntry.name
        // A null tag equals a null entry name, so two untagged calls in a row also skip the second
        // commit.
        if( tag == "globalSearchResultsFragment" || tag != fragmentNameOfBackStack) {
            commitReplaceTransaction(this, sharedElement, container, fragment, tag, shouldAddToBackStack, shouldAnimate)
        }
    }else{
        commitReplaceTransaction(this, sharedElement, container, fragment, tag, shouldAddToBackStack, shouldAnimate)
    }
}


/**
 * Adds rather than replaces, so the fragment already in the container stays attached beneath the
 * new one.
 */
private fun commitAddTransaction(activity : FragmentActivity,tag : String?, shouldAnimate : Boolean , container :Int , fragment: Fragment) {
    activity.supportFragmentManager.commit {
        // Always pushed, whatever shouldAddToBackStack says: the callers that pass false (name,
        // sender and subject editors, smart actions) close their screen by popping this entry.
        addToBackStack(tag)
        if(shouldAnimate){
            setCustomAnimations(
                R.animator.fade_in,
                0,
                0,
                R.animator.fade_out
            )
        }
        add(container, fragment, tag)
    }
}

@SuppressLint("CommitTransaction")
fun FragmentActivity.addFragment(container : Int,fragment : Fragment , tag : String? = null ,shouldAddToBackStack : Boolean = true,shouldAnimate: Boolean = true) {
    // Same duplicate check as replaceFragment: nothing is committed when the top back-stack entry
    // already carries this tag, unless it is the global search results tag.
    if(supportFragmentManager.backStackEntryCount > 0) {
        val backStackEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
        val fragmentNameOfBackStack = backStackEntry.name
        if(tag == "globalSearchResultsFragment" || tag != fragmentNameOfBackStack) {
            commitAddTransaction(this, tag, shouldAnimate, container, fragment)
        }
    }else{
        commitAddTransaction(this, tag, shouldAnimate, container, fragment)
    }
}

/**
 * Commits every time, even when the same tag is already on top, and pushes a back-stack entry only
 * when addToBackStack is true; no animation or shared element.
 */
fun FragmentActivity.replaceFragment(container : Int,fragment : Fragment , tag : String? = null,addToBackStack : Boolean = false){
    supportFragmentManager.commit {
        replace(container, fragment, tag)
        if(addToBackStack){
            addToBackStack(tag)
        }
    }
}

/**
 * Snaps the view to the start alpha and translations at once, then ViewPropertyAnimator runs to
 * the end values, starting on its own without an explicit start(). A null listener clears any
 * listener left on the view's animator by an earlier call, since that animator is shared per view.
 */
fun Fragment.setTopicWithAnimation(
    containerLayout: View, fromAlpha : Float ,toAlpha : Float ,  duration : Long ,
    interpolator : Interpolator ,
    fromTranslationY : Float = 0f, toTranslationY : Float = 0f,
    fromTranslationX : Float = 0f, toTranslationX : Float = 0f ,
    animationListener: Animator.AnimatorListener? = null) {
    containerLayout.alpha = fromAlpha
    containerLayout.translationY = fromTranslationY
    containerLayout.translationX = fromTranslationX

    containerLayout.animate().apply {
        alpha(toAlpha)
        translationY(toTranslationY)
        translationX(toTranslationX)
        setInterpolator(interpolator)
        setDuration(duration)
        setListener(animationListener)
    }
}

/**
 * This method used to get height of the View dynamically.
 */
fun Fragment.getDynamicHeight(view: View, onResult: (Int) -> Unit) {
    // The callback runs from the view's message queue, so the height is delivered after this call
    // returns, never inside it.
    view.post{
        onResult(view.height)
    }
}

/**
 * This method used to get width of the View dynamically.
 */
fun Fragment.getDynamicWidth(view: View, onResult: (Int) -> Unit) {
    view.post{
        onResult(view.width)
    }
}

/**
 * This extension animates the View's height or width between the given values
 */
fun Fragment.slideView(
    view: View,
    startHeight: Int,
    endHeight: Int,
    interpolator: Interpolator = AccelerateInterpolator(),
    duration: Long = 200,
    isHeight: Boolean = true,
    onAnimationCancel: () -> Unit
) {
    // ofInt produces whole-pixel steps, e.g. 0 to 400 over 200 ms with the default
    // AccelerateInterpolator moves in small steps first and larger ones near the end.
    val animator = ValueAnimator.ofInt(
        startHeight,
        endHeight
    ).setDuration(duration)

    // Each frame writes the value into the existing layoutParams and requests layout, so the view
    // must already have layoutParams from a parent.
    animator.addUpdateListener {
        val value = it.animatedValue as Int
        if (isHeight) {
            view.layoutParams.height = value
        } else {
            view.layoutParams.width = value
        }
        view.requestLayout()
    }

    val animatorSet = AnimatorSet()
    // The set's interpolator is applied to its child animator, so it takes effect instead of the
    // ValueAnimator's own.
    animatorSet.interpolator = interpolator
    animatorSet.play(animator)
    // The view refuses clicks while it animates. On cancel the framework calls onAnimationCancel
    // and then onAnimationEnd, so clickability is restored in either case and the cancel callback
    // only notifies the caller.
    animatorSet.addListener(object: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.isClickable = false
        }

        override fun onAnimationEnd(animation: Animator) {
            view.isClickable = true
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationCancel()
        }

        override fun onAnimationRepeat(animation: Animator) {}

    })
    animatorSet.start()
}

/**
 * On large layouts the fragment is shown as a floating dialog through a transaction that also
 * pushes a back-stack entry, so back dismisses it; otherwise it is added into containerId through
 * addFragment, with its duplicate-tag check and fade.
 */
fun FragmentActivity.addDialogFragment(fragment: BaseDialogFragment, tag: String, shouldAnimate: Boolean = true, containerId : Int = R.id.container) {
    if(isLargeLayout()) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(tag)
        fragment.show(transaction, tag)
    } else {
        addFragment(containerId, fragment, tag, shouldAnimate = shouldAnimate)
    }
}

/**
 * Always replaces and pushes a back-stack entry named by tag, with no duplicate check.
 */
fun FragmentActivity.replaceFragmentAddToBackStack(container : Int,fragment : Fragment , tag : String? = null){
    supportFragmentManager.commit {
        replace(container, fragment, tag).addToBackStack(tag)
    }
}

/**
 * Applies the caller's block to a fresh builder and shows it, returning the live dialog so the
 * caller can dismiss it or reach its buttons.
 */
fun FragmentActivity.showAlertDialog(block: AlertDialog.Builder.() -> Unit): AlertDialog {
    val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
    alertDialogBuilder.block()
    return alertDialogBuilder.show()
}

fun Fragment.showAlertDialog(block: AlertDialog.Builder.() -> Unit): AlertDialog {
    val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
    alertDialogBuilder.block()
    return alertDialogBuilder.show()
}

/**
 * Button colors are set only after show(), because the dialog's buttons do not exist until the
 * dialog is created; getButton returns null for a button the block never defined, hence the safe
 * calls.
 */
fun AlertDialog.Builder.showDialog(block: AlertDialog.Builder.() -> Unit): androidx.appcompat.app.AlertDialog {
    block()
    with(show()) {
        getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(this@showDialog.context.getColor(R.color.appTextColor))
        getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(this@showDialog.context.getColor(R.color.appTextColor))
        return this
    }
}

/**
 * The block must return the builder, so a chain such as setTitle(...).setPositiveButton(...) can
 * be its last expression.
 */
fun Fragment.showMaterialDialog(block: MaterialAlertDialogBuilder.()-> MaterialAlertDialogBuilder) {
    MaterialAlertDialogBuilder(requireContext()).block().show()
}

fun Fragment.showOldAlertDialog(block: AlertDialog.Builder.() -> AlertDialog.Builder) {
    block(AlertDialog.Builder(requireContext())).show()
}

fun FragmentActivity.showMaterialDialog(block: MaterialAlertDialogBuilder.()-> MaterialAlertDialogBuilder) {
    MaterialAlertDialogBuilder(this).block().show()
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Snackbar.make walks up from the given view to find a parent to attach to, so any view in the
 * layout works; duration defaults to long.
 */
fun AppCompatActivity.showSnackBar(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(view, message, duration).show()
}

fun showSnackBar(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(view, message, duration).show()
}

/**
 * The anchor places the snackbar above anchorView, such as a bottom bar, instead of at the bottom
 * edge.
 */
fun showSnackBarOnAnchorView(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG, anchorView : View) {
    Snackbar.make(view, message, duration).setAnchorView(anchorView).show()
}

/**
 * The same two, called on the view the snackbar is shown from (view.showSnackBar(message)).
 */
@JvmName("showSnackBarFromView")
fun View.showSnackBar(message: String, duration: Int = Snackbar.LENGTH_LONG) = showSnackBar(this, message, duration)

/**
 * JvmName keeps these JVM signatures apart from the top-level functions of the same name, whose
 * parameter lists would otherwise match once the receiver becomes the first argument.
 */
@JvmName("showSnackBarOnAnchorViewFromView")
fun View.showSnackBarOnAnchorView(message: String, duration: Int = Snackbar.LENGTH_LONG, anchorView: View) =
    showSnackBarOnAnchorView(this, message, duration, anchorView)


/**
 * Goes through the nullable fragmentManager, so nothing happens when it is null; no duplicate
 * check or animation is applied.
 */
fun Fragment.addFragment( container : Int,fragment : Fragment , tag : String? = null ,shouldAddToBackStack : Boolean) {
    fragmentManager?.let {fireagmentmanger ->
        fireagmentmanger.commit {
            if(shouldAddToBackStack){
                addToBackStack(tag)
            }
            add(container , fragment, tag)
        }
    }
}

/**
 * The coroutine belongs to the owner's lifecycle and is cancelled when that lifecycle is
 * destroyed; for a fragment this is the fragment's own lifecycle, not its view's.
 */
fun LifecycleOwner.performCoroutine(onFunc : suspend () -> Unit){
    lifecycleScope.launch {
        onFunc()
    }
}

fun FragmentActivity.setActivityToFullScreen(){

    // Either branch lets content draw behind the system bars, so layouts must handle insets
    // themselves. The legacy branch assigns systemUiVisibility outright, dropping a
    // light-status-bar flag set earlier, so on those releases setLightStatusBar has to run after
    // this.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(false)
    } else{
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

}

/**
 * Compares AppUtil's orientation value with landscape; the isLandscape variants below make the
 * same comparison.
 */
fun FragmentActivity.isDeviceInLandscapeOrientation(): Boolean {
    return AppUtil.getDeviceOrientation(this) == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Read from a boolean resource, so the answer follows the resource qualifiers that define it,
 * unlike isTablet, which reads the smallest width directly.
 */
fun FragmentActivity.isLargeLayout(): Boolean {
    return resources.getBoolean(R.bool.isLargeLayout)
}

fun FragmentActivity.isTablet(): Boolean {
    // smallestScreenWidthDp does not change with rotation, e.g. a 411 by 914 dp phone reports 411
    // in both orientations and is never counted as a tablet.
    return resources.configuration.smallestScreenWidthDp >=  600
}

fun Fragment.isTablet(): Boolean {
    return requireContext().resources.configuration.smallestScreenWidthDp >=  600
}

fun Context.isTablet(): Boolean {
    return resources.configuration.smallestScreenWidthDp >=  600
}


fun Fragment.isSW600dp(): Boolean {
    return requireContext().resources.configuration.smallestScreenWidthDp >= 600
}


fun Context.isSW600dp(): Boolean {
    return resources.configuration.smallestScreenWidthDp >=  600
}


/**
 * 720 dp marks the larger tablet class; any width passing this check also passes isSW600dp.
 */
fun Fragment.isSW720dp(): Boolean {
    return requireContext().resources.configuration.smallestScreenWidthDp >=  720
}

fun Context.isSW720dp(): Boolean {
    return resources.configuration.smallestScreenWidthDp >=  720
}

fun FragmentActivity.isLandscape():Boolean{
   return AppUtil.getDeviceOrientation(this) == Configuration.ORIENTATION_LANDSCAPE
}

fun Fragment.isLandscape():Boolean{
   return AppUtil.getDeviceOrientation(requireContext()) == Configuration.ORIENTATION_LANDSCAPE
}

fun Context.isLandscape():Boolean{
   return AppUtil.getDeviceOrientation(this) == Configuration.ORIENTATION_LANDSCAPE
}


/**
 * Starts the feedback screen in the current task with no extras.
 */
fun FragmentActivity.showFeedback(){
    val intent = Intent(this, FeedbackActivity::class.java)
    startActivity(intent)
}

/**
 * requireActivity throws when the fragment is not attached to an activity.
 */
fun Fragment.showFeedback() {
    requireActivity().showFeedback()
}

fun FragmentActivity.launchInAppReviewFlow() {
    // The rating popup is requested only while the application-wide flag says no review prompt has
    // been shown.
    isInAppReviewPromptNotDisplayed {
        AppticsInAppRatings.showPopupIfCriteriaFulfilled()
    }
}

/**
 * launch In-App review flow if the review prompt has not been displayed yet
 */
fun FragmentActivity.launchInAppReviewFlowOnFulfillingCriteria() {
    isInAppReviewPromptNotDisplayed {
        AppticsInAppRatings.showPopupIfCriteriaFulfilled()
    }
}

/**
 * Runs the block only while BaseApplication.isInAppReviewPromptDisplayed is false; this method
 * reads the flag and never sets it.
 */
fun FragmentActivity.isInAppReviewPromptNotDisplayed(successBlock: () -> Unit) {
    if(!BaseApplication.isInAppReviewPromptDisplayed) {
        successBlock()
    }
}

fun FragmentActivity.addBlur(
    view: View
) {
}

fun FragmentActivity.removeBlur(view: View) {
}

fun TextView.setSpannableString(context : Context, spannableString : String , patternString : String) {

    val pattern = Pattern.compile("[\$&+,:;=\\\\?#|/'<>^*()%!]")

    text = spannableString
}

 /**
  * Hides the SearchView's magnifier icon and expands the view at once, so the query field is open
  * without a tap.
  */
 fun setSearchViewDetails(searchview: SearchView, context: Context) {
     fun getBitmapFromVectorDrawable(context : Context, drawableId : Int) : Bitmap?{

         val drawable = ContextCompat.getDrawable(context, drawableId)

         drawable ?: return null
         val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

         bitmap ?: return null

         val canvas = Canvas(bitmap)
         drawable.run {
             setBounds(0, 0, canvas.width, canvas.height)
             draw(canvas)
         }
         return bitmap
     }

     // Looks up the appcompat SearchView's internal icon by its id; GONE removes it from the
     // layout so it takes no space.
     val searchIcon: ImageView = searchview.findViewById(R.id.search_mag_icon) as ImageView
     searchIcon.visibility = View.GONE

    searchview.onActionViewExpanded()
}
