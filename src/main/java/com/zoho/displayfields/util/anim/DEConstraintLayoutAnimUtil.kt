/*
 * Animates a DisplayElementConstraintLayout from one config to another by comparing the two
 * configs' cell id sets. When cells are only removed, it shrinks and fades them inside the old
 * layout and applies the new config after the animation ends. When cells are only added, it
 * applies the new config first, then animates the new cells in on the next pre-draw pass.
 * animateExpand and animateShrink turn the heights, margins and profile or action info gathered by
 * CommonUtil, ExpandUtil and ShrinkUtil into ValueAnimators that play together. Per-layout
 * counters in viewIdVsAnimationDetails let overlapping shrinks agree on which one applies the
 * config; if ids are both added and removed, or none change, neither branch runs and the config is
 * not applied.
 */
package com.zoho.displayfields.util.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.preview.util.ViewConfigUtil
import com.zoho.displayfields.util.dpToPx

/**
 * Holds per-layout animation state across calls, so one instance must be reused for a layout for
 * the shrink bookkeeping to work.
 */
internal class DEConstraintLayoutAnimUtil {
    /**
     * Entry point: picks shrink or expand from the id difference, and calls setData only through
     * setView after the new config is assigned.
     */
    fun updateViewConfig(
        dfLayout: DisplayElementConstraintLayout,
        fromViewConfig: DisplayElementConstraintLayout.Config,
        toViewConfig: DisplayElementConstraintLayout.Config,
        setData: () -> Unit
    ) {
        val animationDetails: AnimationDetails

        // Same as a getOrPut: the same AnimationDetails object is reused for every call on a
        // layout with this id.
        if (viewIdVsAnimationDetails[dfLayout.id] != null) {
            animationDetails = viewIdVsAnimationDetails[dfLayout.id]!!
        } else {
            viewIdVsAnimationDetails[dfLayout.id] = AnimationDetails()
            animationDetails = viewIdVsAnimationDetails[dfLayout.id]!!
        }

        // An empty map means no shrink is waiting to apply its config, so both counters restart at
        // 0 and iteration indexes line up with end callbacks again.
        if (animationDetails.shrinkIterationCountVsSetViewRequired.isEmpty()) {
            animationDetails.noOfDoOnEndCalledForShrink = 0
            animationDetails.noOfIterationForShrink = 0
        }
        val ids = ViewConfigUtil.getCellIds(fromViewConfig)
        val toIds = ViewConfigUtil.getCellIds(toViewConfig)
        val removedIds = ids - toIds
        val addedIds = toIds - ids
        ids.intersect(toIds)

        // A shrink runs only for pure removals; a change that also adds cells takes neither
        // branch.
        if (removedIds.isNotEmpty() && addedIds.isEmpty()) {

            // Each earlier shrink still in flight loses the right to apply its config; only the
            // newest run, marked true below, may call setView.
            for (keys in animationDetails.shrinkIterationCountVsSetViewRequired.keys) {
                animationDetails.shrinkIterationCountVsSetViewRequired[keys.toInt()] = false
            }

            animationDetails.isShrinking = true

            // Measured against the old config while the removed views are still laid out, so the
            // heights and margins are their current values.
            val viewHeight = CommonUtil.findViewAndHeight(dfLayout, removedIds)
            val statusInfo = getStatusInfo(dfLayout, fromViewConfig)
            val otherViewsTopMargin =
                ShrinkUtil.getViewsAndMarginTop(dfLayout, removedIds, fromViewConfig, statusInfo)
            val otherViewsBottomMargin =
                ShrinkUtil.getViewsAndMarginBottom(dfLayout, removedIds, fromViewConfig, statusInfo)
            val profileViewVsAnimInfo = CommonUtil.findViewAndProfileInfo(dfLayout, removedIds, fromViewConfig)
            val actionViewVsInfo = CommonUtil.findViewAndActionInfo(dfLayout, removedIds, fromViewConfig)

            val ls = animateShrink(
                viewHeight,
                otherViewsBottomMargin,
                otherViewsTopMargin,
                profileViewVsAnimInfo,
                actionViewVsInfo,
                fromViewConfig,
                dfLayout,
            )

            val set = AnimatorSet()
            set.playTogether(ls as List<android.animation.Animator>)
            // The index this run will be matched against is its start order; the end callback with
            // the same ordinal checks this entry.
            animationDetails.shrinkIterationCountVsSetViewRequired[animationDetails.noOfIterationForShrink] =
                true
            animationDetails.noOfIterationForShrink += 1
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Posted to the main looper, so the config change runs after the end callback
                    // returns; posts run in the order the ends fire.
                    Handler(Looper.getMainLooper()).post {
                        // Trace of two quick shrinks: the first call stores {0:true}, the second
                        // makes it {0:false, 1:true}. The first end reads index 0 (false), skips
                        // and bumps the counter to 1; the second end reads index 1 (true), applies
                        // toViewConfig and clears the map. This relies on ends arriving in start
                        // order, which holds because every animator runs the same 300 ms. An
                        // expand in between sets isShrinking false, so no pending shrink applies
                        // its config.
                        if (animationDetails.isShrinking == true && animationDetails.shrinkIterationCountVsSetViewRequired[animationDetails.noOfDoOnEndCalledForShrink] == true) {
                            setView(dfLayout, toViewConfig, setData)
                            animationDetails.shrinkIterationCountVsSetViewRequired.clear()
                        }
                        animationDetails.noOfDoOnEndCalledForShrink += 1
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            set.start()
        }


        // Expansion applies the new config at once so the added cells exist, then measures them
        // before they are first drawn.
        if (addedIds.isNotEmpty() && removedIds.isEmpty()) {
            animationDetails.isShrinking = false
            setView(dfLayout, toViewConfig, setData)
            // Declared first and assigned afterwards so the listener can refer to itself when
            // removing itself.
            var view: ViewTreeObserver.OnPreDrawListener? = null
            view = ViewTreeObserver.OnPreDrawListener {
                // Removed on first call, so the measuring and animator setup run once per
                // expansion.
                dfLayout.viewTreeObserver.removeOnPreDrawListener(view)
                // Runs after the new config has been laid out, so the added views report their
                // real heights and margins here.
                val statusInfo = getStatusInfo(dfLayout, toViewConfig)
                val otherViewsBottomMargin =
                    ExpandUtil.getViewsAndMarginBottom(dfLayout, addedIds, toViewConfig, statusInfo)
                val otherViewsTopMargin =
                    ExpandUtil.getViewsAndMarginTop(dfLayout, addedIds, toViewConfig, statusInfo)
                val viewVsHeight = CommonUtil.findViewAndHeight(dfLayout, addedIds)
                val profileViewVsAnimInfo = CommonUtil.findViewAndProfileInfo(dfLayout, addedIds, toViewConfig)
                val actionViewVsInfo = CommonUtil.findViewAndActionInfo(dfLayout, addedIds, toViewConfig)
                val ls = animateExpand(
                    viewVsHeight,
                    otherViewsBottomMargin,
                    otherViewsTopMargin,
                    profileViewVsAnimInfo,
                    actionViewVsInfo,
                    toViewConfig,
                    dfLayout,
                )
                val set = AnimatorSet()
                set.playTogether(ls as List<android.animation.Animator>)
                set.start()
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                })
                // Returning false cancels this draw pass, so the fully expanded layout is not
                // shown for a frame before the animation starts.
                false
            }
            dfLayout.viewTreeObserver.addOnPreDrawListener(view)
        }

    }

    /**
     * Builds, without starting them, the animators that grow the added cells, open margins around
     * them and push other cells away from a profile or action cell.
     */
    private fun animateExpand(
        viewVsHeight: Map<View, Int?>,
        otherViewsBottomMargin: Map<View, Int?>,
        otherViewsTopMargin: Map<View, Int?>,
        profileViewVsAnimInfo: Pair<View, ProfileAnimInfo>?,
        actionViewVsInfo: Pair<View, ProfileAnimInfo>?,
        config: DisplayElementConstraintLayout.Config,
        layout: DisplayElementConstraintLayout,
    ): ArrayList<ValueAnimator> {
        var ans = ArrayList<ValueAnimator>()
        val allCellIds = ViewConfigUtil.getCellIds(config)
        for (view in viewVsHeight.keys) {
            // A null height skips the height animator, but the view still gets the fade-in below.
            viewVsHeight[view]?.toFloat()?.let { toHeight ->
                val vAnimator = createFloatAnimator(
                    from = 1f,
                    to = toHeight
                ) { value ->
                    val layoutParams = view.layoutParams
                    // Width is pinned to the current measured width so only the height changes
                    // while the view grows from 1 px.
                    layoutParams.width = view.width
                    layoutParams.height = value.toInt()
                    view.layoutParams = layoutParams
                }
                ans.add(vAnimator)
            }
            val aAnimator = createFloatAnimator(
                from = 0f,
                to = 1f,
            ) { value ->
                view.alpha = value
            }
            ans.add(aAnimator)
        }
        for (view in otherViewsBottomMargin.keys) {
            // Stored margins go through dpToPx with the view's context; a null entry yields no
            // animator for that view.
            val fromMargin = otherViewsBottomMargin[view]?.let { floatValue ->
                dpToPx(floatValue , view.context)
            }
            fromMargin?.let { toMargin ->
                val animator = createFloatAnimator(
                    from = 0f,
                    to = toMargin,
                ) { value ->
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = value.toInt()
                    view.layoutParams = layoutParams
                }
                ans.add(animator)
            }
        }
        for (view in otherViewsTopMargin.keys) {
            val fromMargin = otherViewsTopMargin[view]?.let { floatValue ->
                dpToPx(floatValue , view.context)
            }
            fromMargin?.let { toMargin ->
                val animator = createFloatAnimator(
                    from = 0f,
                    to = toMargin,
                ) { value ->
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = value.toInt()
                    view.layoutParams = layoutParams
                }
                ans.add(animator)
            }
        }

        // Only when a profile cell is among the added ids: every other cell in the config animates
        // its start or end margin from 0 to interElementsHorizontalPadding.
        profileViewVsAnimInfo?.let {
            for (id in allCellIds) {
                if (id == CellIdHandler.profileId || id == CellIdHandler.actionId) {
                    continue
                }

                (layout.getDisplayElement(id) as View?)?.let { view ->
                    val animator = createFloatAnimator(
                        from = 0f,
                        to = config.interElementsHorizontalPadding.toFloat(),
                    ) { value ->
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        val animInfo = profileViewVsAnimInfo.second
                        // The side follows the profile's alignment: START widens marginStart, any
                        // other value widens marginEnd.
                        if (animInfo.alignment == DisplayElementProfile.Companion.Alignment.START) {
                            layoutParams.marginStart = value.toInt()
                        } else {
                            layoutParams.marginEnd = value.toInt()
                        }
                        view.layoutParams = layoutParams
                    }
                    ans.add(animator)
                }
            }
        }

        // Same as the profile block, keyed on the action cell; if both are present, every other
        // cell gets two margin animators over the same range, both with the same end value.
        actionViewVsInfo?.let {
            for (id in allCellIds) {
                if (id == CellIdHandler.profileId || id == CellIdHandler.actionId) {
                    continue
                }
                (layout.getDisplayElement(id) as View?)?.let { view ->
                    val animator = createFloatAnimator(
                        from = 0f,
                        to = config.interElementsHorizontalPadding.toFloat(),
                    ) { value ->
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        val animInfo = actionViewVsInfo.second
                        // The action cell's alignment is compared against the profile alignment
                        // enum.
                        if (animInfo.alignment == DisplayElementProfile.Companion.Alignment.START) {
                            layoutParams.marginStart = value.toInt()
                        } else {
                            layoutParams.marginEnd = value.toInt()
                        }
                        view.layoutParams = layoutParams
                    }
                    ans.add(animator)
                }
            }
        }
        return ans
    }

    /**
     * Mirror of animateExpand: the removed cells collapse to 1 px and fade out, margins close to
     * 0, and profile and action cells go from their recorded size to 1 px.
     */
    private fun animateShrink(
        viewVsHeight: Map<View, Int?>,
        otherViewsBottomMargin: Map<View, Int?>,
        otherViewsTopMargin: Map<View, Int?>,
        profileViewVsAnimInfo: Pair<View, ProfileAnimInfo>?,
        actionViewVsInfo: Pair<View, ProfileAnimInfo>?,
        config: DisplayElementConstraintLayout.Config,
        layout: DisplayElementConstraintLayout,
    ): ArrayList<ValueAnimator> {
        // The list order does not matter, since the caller plays all animators together.
        var ans = ArrayList<ValueAnimator>()
        val allCellIds = ViewConfigUtil.getCellIds(config)

        for (view in viewVsHeight.keys) {
            viewVsHeight[view]?.toFloat()?.let { fromHeight ->
                val hAnimator = createFloatAnimator(
                    from = fromHeight,
                    to = 1f
                ) { value ->
                    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = view.width
                    layoutParams.height = value.toInt()
                    view.layoutParams = layoutParams
                }
                ans.add(hAnimator)
            }

            val aAnimator = createFloatAnimator(
                from = 1f,
                to = 0f,
            ) { value ->
                view.alpha = value
            }
            ans.add(aAnimator)
        }


        for (view in otherViewsBottomMargin.keys) {
            val fromMargin = otherViewsBottomMargin[view]?.let { floatValue ->
                dpToPx(floatValue , view.context)
            }
            fromMargin?.let { toMargin ->
                val animator = createFloatAnimator(
                    from = toMargin,
                    to = 0f,
                ) { value ->
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = value.toInt()
                    view.layoutParams = layoutParams
                }
                ans.add(animator)
            }
        }
        for (view in otherViewsTopMargin.keys) {
            val fromMargin = otherViewsTopMargin[view]?.let { floatValue ->
                dpToPx(floatValue , view.context)
            }
            fromMargin?.let { toMargin ->
                val animator = createFloatAnimator(
                    from = toMargin,
                    to = 0f,
                ) { value ->
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = value.toInt()
                    view.layoutParams = layoutParams
                }
                ans.add(animator)
            }
        }

        // Width and height get separate animators. Each one edits layoutParams in place, which
        // does not trigger layout on its own, so requestLayout is called after every change.
        profileViewVsAnimInfo?.let {
            val animInfo = profileViewVsAnimInfo.second

            val vAnimator = createFloatAnimator(
                from = animInfo.width.toFloat(),
                to = 1f
            ) { value ->
                profileViewVsAnimInfo.first.layoutParams.width = value.toInt()
                profileViewVsAnimInfo.first.requestLayout()
            }
            ans.add(vAnimator)

            val hAnimator = createFloatAnimator(
                from = animInfo.height.toFloat(),
                to = 1f
            ) { value ->
                profileViewVsAnimInfo.first.layoutParams.height = value.toInt()
                profileViewVsAnimInfo.first.requestLayout()
            }
            ans.add(hAnimator)

        }
        actionViewVsInfo?.let {
            val animInfo = actionViewVsInfo.second

            val vAnimator = createFloatAnimator(
                from = animInfo.width.toFloat(),
                to = 1f
            ) { value ->
                actionViewVsInfo.first.layoutParams.width = value.toInt()
                actionViewVsInfo.first.requestLayout()
            }
            ans.add(vAnimator)

            val hAnimator = createFloatAnimator(
                from = animInfo.height.toFloat(),
                to = 1f
            ) { value ->
                actionViewVsInfo.first.layoutParams.height = value.toInt()
                actionViewVsInfo.first.requestLayout()
            }
            ans.add(hAnimator)

        }

        // Reverse of the expand margin step: other cells close their start or end margin from
        // interElementsHorizontalPadding to 0 as the profile cell shrinks away.
        profileViewVsAnimInfo?.let {
            for (id in allCellIds) {
                if (id == CellIdHandler.profileId || id == CellIdHandler.actionId) {
                    continue
                }

                (layout.getDisplayElement(id) as View?)?.let { view ->
                    val animator = createFloatAnimator(
                        from = config.interElementsHorizontalPadding.toFloat(),
                        to = 0f,
                    ) { value ->
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        val animInfo = profileViewVsAnimInfo.second
                        if (animInfo.alignment == DisplayElementProfile.Companion.Alignment.START) {
                            layoutParams.marginStart = value.toInt()
                        } else {
                            layoutParams.marginEnd = value.toInt()
                        }
                        view.layoutParams = layoutParams
                    }
                    ans.add(animator)
                }
            }
        }

        actionViewVsInfo?.let {
            for (id in allCellIds) {
                if (id == CellIdHandler.profileId || id == CellIdHandler.actionId) {
                    continue
                }
                (layout.getDisplayElement(id) as View?)?.let { view ->
                    val animator = createFloatAnimator(
                        from = config.interElementsHorizontalPadding.toFloat(),
                        to = 0f,
                    ) { value ->
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        val animInfo = actionViewVsInfo.second
                        if (animInfo.alignment == DisplayElementProfile.Companion.Alignment.START) {
                            layoutParams.marginStart = value.toInt()
                        } else {
                            layoutParams.marginEnd = value.toInt()
                        }
                        view.layoutParams = layoutParams
                    }
                    ans.add(animator)
                }
            }
        }

        return ans
    }

    /**
     * Every call here uses the default 300 ms and passes each frame's animated value to onUpdate.
     */
    private fun createFloatAnimator(
        from: Float, to: Float, durationMs: Long = 300L,
        onUpdate: (Float) -> Unit,
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = durationMs
        animator.addUpdateListener { animation ->
            onUpdate(animation.animatedValue as Float)
        }
        return animator
    }

    /**
     * Finds the first status element in the config and returns it with its constraints and whether
     * its view is VISIBLE. It returns null when there is no status element or no constraints for
     * its id. A missing view counts as not showing.
     */
    private fun getStatusInfo(
        layout: DisplayElementConstraintLayout,
        config: DisplayElementConstraintLayout.Config,
    ): StatusInfo? {
        val statusCellConfig = config.elementsConfig.find { it is DisplayElementStatus.Config }
        // Looked up by a null key when no status config exists; that miss leads to the null result
        // below.
        val constraints = config.elementIdVsConstraints[statusCellConfig?.id]
        val statusCell = statusCellConfig?.let {
            layout.getDisplayElement(statusCellConfig.id)
        }
        val isShowing = statusCell?.getView()?.visibility == View.VISIBLE

        return if (statusCellConfig is DisplayElementStatus.Config && constraints != null) {
            StatusInfo(statusCellConfig, constraints, isShowing)
        } else null
    }

    /**
     * The config is assigned before setData, so the data callback sees the cells of the new
     * config.
     */
    private fun setView(
        layout: DisplayElementConstraintLayout,
        config: DisplayElementConstraintLayout.Config,
        setData: () -> Unit
    ) {
        layout.config = config
        setData.invoke()
    }

    /**
     * Drops the state of every layout; a shrink already running still holds its own
     * AnimationDetails and can still apply its config when it ends.
     */
    fun clearAnimationDetails() {
        viewIdVsAnimationDetails.clear()
    }

    /**
     * Shrink bookkeeping for one layout. isShrinking stays null until the first call. The map goes
     * from shrink start order to whether that run may apply its config, and at most the newest
     * entry is true. The two counters count shrink starts and shrink end callbacks.
     */
    data class AnimationDetails(
        var isShrinking: Boolean? = null,
        val shrinkIterationCountVsSetViewRequired: MutableMap<Int, Boolean> = mutableMapOf(),
        var noOfDoOnEndCalledForShrink: Int = 0,
        var noOfIterationForShrink: Int = 0
    )

    /**
     * Keyed by the layout's view id, so layouts with the same id, including ones without an id,
     * share one AnimationDetails.
     */
    private val viewIdVsAnimationDetails = mutableMapOf<Int, AnimationDetails>()
}
