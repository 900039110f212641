package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.handler

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.Direction
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.SwipeInfo
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.SwipeState
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.cancelSwipeAnimatorSet
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.createFloatAnimator
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.createIntAnimator
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.isActiveState
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.modifyMaskBackgroundToLeftSwipeMergeColor
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.modifyMaskBackgroundToRightSwipeMergeColor
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.prepareToMoveExpandedLeftSwipeLayoutToNormal
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.prepareToMoveExpandedRightSwipeLayoutToNormal
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.showLeftSwipeNonLeadActions
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.showRightSwipeNonLeadActions
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.startSwipeAnimatorSet
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.updateBothLayoutToNeutral
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.updateLeftSwipeLayoutToNormal
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil.updateRightSwipeLayoutToNormal
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom
import kotlin.math.abs

/**
 * The object holds no fields. All progress for a row lives in the SwipeInfo passed in, so one
 * instance serves every row, and each call must be given that row's own SwipeInfo.
 */
object InactiveSwipeStateHandler {

    /**
     * Handles the inactive swipe state for a given swipe layout.
     *
     * This function is called during the inactive swipe state to update the swipe layout's appearance or behavior
     * based on the current swipe state and distance. It also manages transitions between different inactive swipe states.
     *
     * @param itemView The swipe layout to be manipulated.
     * @param distance The distance of the swipe.
     * @param swipeInfo The information about the current swipe state.
     */
    fun handleInactiveSwipeState(itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo) {
        // These two flag updates run before the dispatch below, on every call. For any non-active
        // state, inactiveStateAllowed is cleared. inTransition is set for every state except
        // INACTIVE_NEUTRAL and the active ones, and nothing here ever sets it back to false.
        setUpIsInTransition(swipeInfo)
        setUpIsInactiveStateAllowed(swipeInfo)
        when (swipeInfo.swipeState) {

            SwipeState.INACTIVE_LEFT_EXPANDING_WITHIN_LIMIT -> {

                updateLeftSwipeLayoutToNormal(itemView, swipeInfo)
                openLeftSwipeLayout(swipeInfo, distance, itemView)
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + "-")
            }

            SwipeState.INACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA -> {

                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")

                // This handler runs on every move event. The previous/current comparison makes the
                // animation start only on the first event after entering this state. Later events
                // in the same state do nothing, so the running animation is not restarted each
                // frame.
                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {
                    animateExpandedLeftSwipeLayoutToNormal(
                        itemView,
                        distance,
                        swipeInfo
                    )

                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")
                }
            }

            SwipeState.INACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT -> {
                updateRightSwipeLayoutToNormal(itemView, swipeInfo)
                openRightSwipeLayout(swipeInfo, distance, itemView)
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + "-")
            }

            SwipeState.INACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA -> {
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")

                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {
                    Log.d("SWIPE_STATE_CHECK", swipeInfo.swipeState.name + "")
                    animateExpandedRightSwipeLayoutToNormal(
                        itemView,
                        distance,
                        swipeInfo
                    )

                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")


                }
            }

            SwipeState.INACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT -> {
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")


                // The action is invoked only on the event that enters the trigger state, so
                // holding the finger there fires it once. The close below still runs on every
                // event.
                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {

                    itemView.invokeActionBySwipe(InvokedFrom.LEFT_SWIPE_LAYOUT)
                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")
                }

                // Close the left swipe layout.
                closeLeftSwipeLayout(swipeInfo, distance, itemView)
            }

            SwipeState.INACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT -> {
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")


                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {

                    itemView.invokeActionBySwipe(InvokedFrom.RIGHT_SWIPE_LAYOUT)
                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")
                }

                // Close the right swipe layout.
                closeRightSwipeLayout(swipeInfo, distance, itemView)
            }

            // The within-limit and spring-area closing states share the swift close. The
            // spring-area case only resets the layout to normal once the new scroll passes the
            // limit.
            SwipeState.INACTIVE_LEFT_CLOSING_WITHIN_LIMIT, SwipeState.INACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA -> {

                closeLeftSwipeLayoutSwiftly(swipeInfo, distance, itemView)
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + "-")
            }

            SwipeState.INACTIVE_RIGHT_CLOSING_WITHIN_LIMIT, SwipeState.INACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA -> {

                closeRightSwipeLayoutSwiftly(swipeInfo, distance, itemView)
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + "-")
            }

            SwipeState.INACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT -> {
                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")

                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {
                    Log.d("SWIPE_STATE_CHECK", swipeInfo.swipeState.name + "")

                    animateTriggeredLeftActionBackToNormal(
                        itemView, distance, swipeInfo
                    )


                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")

                }
            }

            SwipeState.INACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT -> {

                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")


                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {

                    animateTriggeredRightActionBackToNormal(
                        itemView, distance, swipeInfo
                    )


                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")

                }
            }

            SwipeState.INACTIVE_NEUTRAL -> {

                Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -CALLED-")

                // The scroll is forced to 0 only on entry to neutral. The neutral bookkeeping
                // below repeats on every event in this state.
                if (swipeInfo.previousSwipeState != swipeInfo.swipeState) {

                    AKSwipeTouchHelperCallBackUtil.setScrollX(0, itemView)
                    Log.d("SWIPE_STATE_CHECK_INACTIVE", "-" + swipeInfo.swipeState.name + " -EXCECUTED-")
                }


                setupInactiveNeutral(swipeInfo, distance, itemView)
            }

            else -> Unit
        }
    }

    /**
     * Animates the expanded left swipe layout back to its normal state.
     *
     * @param akSwipeLayout The main swipe layout.
     * @param velocity The velocity of the swipe.
     * @param swipeInfo The information about the current swipe.
     *
     */
    private fun animateExpandedLeftSwipeLayoutToNormal(
        akSwipeLayout: AKSwipeLayout,
        velocity: Float,
        swipeInfo: SwipeInfo,
    ) {


        // If the scroll already sits exactly at the swipeable limit, nothing needs animating and
        // the layout is reset directly.
        if (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout) != swipeInfo.leftSwipeInfo.swipeableLimitX) {


            prepareToMoveExpandedLeftSwipeLayoutToNormal(akSwipeLayout, swipeInfo)

            // Width and scroll are driven from the same value. Each frame the left layout is
            // exactly as wide as the scroll reveals. Both ends use abs(), so the animation always
            // runs over non-negative values.
            startSwipeAnimatorSet(
                swipeInfo,
                animators = listOf(
                    createIntAnimator(
                        startValue = Math.abs(swipeInfo.inactiveSwipeInfo.inactiveScrollX),
                        endValue = Math.abs(swipeInfo.leftSwipeInfo.swipeableLimitX)
                    ) {
                        akSwipeLayout.leftSwipeLayout.apply {
                            val params = layoutParams
                            params.width = it
                            layoutParams = params
                        }

                        AKSwipeTouchHelperCallBackUtil.setScrollX(it, akSwipeLayout)
                    }
                )
            )

            // This attaches only if startSwipeAnimatorSet left a set in
            // swipeInfo.swipeAnimatorSet; when it is null, no end callback is added. Android also
            // calls onAnimationEnd after onAnimationCancel, so a cancelled set still ends with the
            // layout reset to normal.
            swipeInfo.swipeAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    updateLeftSwipeLayoutToNormal(akSwipeLayout, swipeInfo)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })


        } else {
            updateLeftSwipeLayoutToNormal(akSwipeLayout, swipeInfo)
        }
    }

    /**
     * Animates the expanded right swipe layout back to its normal state.
     *
     * @param akSwipeLayout The main swipe layout.
     * @param velocity The velocity of the swipe.
     * @param swipeInfo The information about the current swipe.
     */
    private fun animateExpandedRightSwipeLayoutToNormal(
        akSwipeLayout: AKSwipeLayout,
        velocity: Float,
        swipeInfo: SwipeInfo,
    ) {


        if (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout) != swipeInfo.rightSwipeInfo.swipeableLimitX) {

            prepareToMoveExpandedRightSwipeLayoutToNormal(akSwipeLayout, swipeInfo)

            startSwipeAnimatorSet(
                swipeInfo,
                animators = listOf(
                    createIntAnimator(
                        startValue = Math.abs(swipeInfo.inactiveSwipeInfo.inactiveScrollX),
                        endValue = Math.abs(swipeInfo.rightSwipeInfo.swipeableLimitX)
                    ) {
                        akSwipeLayout.rightSwipeLayout.apply {
                            val params = layoutParams
                            params.width = it
                            layoutParams = params
                        }

                        // The right side uses negative scroll values, so the positive animated
                        // value is negated while the width uses it as-is.
                        AKSwipeTouchHelperCallBackUtil.setScrollX(-it, akSwipeLayout)
                    }
                )
            )

            swipeInfo.swipeAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    updateRightSwipeLayoutToNormal(akSwipeLayout, swipeInfo)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })

        } else {
            Log.d("SWIPE_STATE_CHECK", "INACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA -> esle")
            updateRightSwipeLayoutToNormal(akSwipeLayout, swipeInfo)
        }

    }


    /**
     * Marks the inactive swipe as in transition when the current state is neither neutral nor active.
     *
     * @param swipeInfo The information about the current swipe.
     */
    private fun setUpIsInTransition(
        swipeInfo: SwipeInfo
    ) {

        // Enum constants are singletons, so the identity check `!==` behaves the same as `!=`
        // here.
        if (swipeInfo.swipeState !== SwipeState.INACTIVE_NEUTRAL && !isActiveState(
                swipeInfo.swipeState
            )
        ) swipeInfo.inactiveSwipeInfo.isInTransition = true
    }

    private fun setUpIsInactiveStateAllowed(swipeInfo: SwipeInfo){
        // Once the state is not an active one, inactiveStateAllowed stays false until code outside
        // this handler sets it again.
        if (!isActiveState(swipeInfo.swipeState)) swipeInfo.inactiveSwipeInfo.isInactiveStateAllowed = false
    }

    /**
     * Animates the actions after a trigger has been performed, returning them to their normal state.
     *
     * @param akSwipeLayout The main swipe layout.
     * @param velocity The velocity of the swipe.
     * @param swipeInfo The information about the current swipe.
     */
    private fun animateTriggeredLeftActionBackToNormal(
        akSwipeLayout: AKSwipeLayout,
        velocity: Float,
        swipeInfo: SwipeInfo
    ) {



        // Skipped when the left layout is already as wide as the limit. In that case no listener
        // is attached and the layout is not reset here.
        if (akSwipeLayout.leftSwipeLayout.width != Math.abs(swipeInfo.leftSwipeInfo.swipeableLimitX)) {
            val leftSwipeLayout = akSwipeLayout.leftSwipeLayout
            val leftNonLeadActions = akSwipeLayout.leftNonLeadActionViews

            // Any running set is cancelled first so two sets do not write width and scroll on the
            // same frames.
            cancelSwipeAnimatorSet(swipeInfo)
            showLeftSwipeNonLeadActions(akSwipeLayout)

            modifyMaskBackgroundToLeftSwipeMergeColor(akSwipeLayout)

            val animatorsList = createLeftSwipeBackToNormalAnimators(
                akSwipeLayout,
                swipeInfo,
                leftSwipeLayout,
                leftNonLeadActions
            )
            startSwipeAnimatorSet(
                swipeInfo,
                animators = animatorsList
            )

            swipeInfo.swipeAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    updateLeftSwipeLayoutToNormal(akSwipeLayout, swipeInfo)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })

        }
    }


    private fun animateTriggeredRightActionBackToNormal(
        akSwipeLayout: AKSwipeLayout,
        velocity: Float,
        swipeInfo: SwipeInfo
    ) {

        if (akSwipeLayout.rightSwipeLayout.width != Math.abs(swipeInfo.rightSwipeInfo.swipeableLimitX
            )
        ) {
            val rightSwipeLayout = akSwipeLayout.rightSwipeLayout
            val rightNonLeadActions = akSwipeLayout.rightNonLeadActionViews

            cancelSwipeAnimatorSet(swipeInfo)

            showRightSwipeNonLeadActions(akSwipeLayout)

            modifyMaskBackgroundToRightSwipeMergeColor(akSwipeLayout)


            val animatorsList = createRightSwipeBackToNormalAnimators(
                akSwipeLayout,
                swipeInfo,
                rightSwipeLayout,
                rightNonLeadActions
            )
            startSwipeAnimatorSet(
                swipeInfo,
                animators = animatorsList
            )

            swipeInfo.swipeAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    updateRightSwipeLayoutToNormal(akSwipeLayout, swipeInfo)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })

        }
    }

    /**
     * Creates a list of animators to restore the swipe items to their normal state.
     *
     * This function creates a list of animators to transition the left swipe layout and its non-lead actions back to their
     * original state after a swipe action. It ensures that the layout smoothly returns to its resting position.
     *
     * @param akSwipeLayout The main swipe layout.
     * @param swipeInfo The information about the current swipe.
     * @param leftSwipeLayout The left swipe layout.
     * @param leftNonLeadActions The non-lead action views in the left swipe layout.
     * @return A list of value animators to be used for the animation.
     */
    private fun createLeftSwipeBackToNormalAnimators(
        akSwipeLayout: AKSwipeLayout,
        swipeInfo: SwipeInfo,
        leftSwipeLayout: View,
        leftNonLeadActions: List<View>
    ): List<ValueAnimator> {

        val list = mutableListOf(
            createIntAnimator(
                startValue = Math.abs(swipeInfo.inactiveSwipeInfo.inactiveScrollX),
                endValue = Math.abs(swipeInfo.leftSwipeInfo.swipeableLimitX)
            ) {
                leftSwipeLayout.apply {
                    val param = layoutParams
                    param.width = it
                    AKSwipeTouchHelperCallBackUtil.setScrollX(it, akSwipeLayout)
                    layoutParams = param
                }
            }


        )

        // Each non-lead action is collapsed to weight 0 before the animators start, then grown to
        // weight 1 alongside the width animation. The actions reappear together as the layout
        // narrows.
        leftNonLeadActions.forEach { view ->
            (view.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            list.add(
                createFloatAnimator(0.0f, 1.0f) {
                    view.apply {
                        // The cast requires every non-lead action view to sit in a LinearLayout.
                        // Any other parent throws ClassCastException here and at the weight reset
                        // above.
                        val param = layoutParams as LinearLayout.LayoutParams
                        param.weight = it
                        layoutParams = param
                    }
                }
            )
        }

        return list
    }

    /**
     * Creates a list of animators to restore the swipe items to their normal state.
     *
     * This function creates a list of animators to transition the right swipe layout and its non-lead actions back to their
     * original state after a swipe action. It ensures that the layout smoothly returns to its resting position.
     *
     * @param akSwipeLayout The main swipe layout.
     * @param swipeInfo The information about the current swipe.
     * @param rightSwipeLayout The right swipe layout.
     * @param rightNonLeadActions The non-lead action views in the right swipe layout.
     * @return A list of value animators to be used for the animation.
     */
    private fun createRightSwipeBackToNormalAnimators(
        akSwipeLayout: AKSwipeLayout,
        swipeInfo: SwipeInfo,
        rightSwipeLayout: View,
        rightNonLeadActions: List<View>
    ): List<ValueAnimator> {

        val list = mutableListOf(
            createIntAnimator(
                startValue = Math.abs(swipeInfo.inactiveSwipeInfo.inactiveScrollX),
                endValue = Math.abs(swipeInfo.rightSwipeInfo.swipeableLimitX)
            ) {
                rightSwipeLayout.apply {
                    val param = layoutParams
                    param.width = it
                    AKSwipeTouchHelperCallBackUtil.setScrollX(-it, akSwipeLayout)
                    layoutParams = param
                }
            }

        )

        rightNonLeadActions.forEach { view ->
            (view.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            list.add(
                createFloatAnimator(0.0f, 1.0f) {
                    view.apply {
                        val param = layoutParams as LinearLayout.LayoutParams
                        param.weight = it
                        layoutParams = param
                    }
                }
            )
        }

        return list
    }

    /**
     * Opens the left swipe layout further by updating its scroll position, clamped to the swipeable limit.
     * @param swipeInfo The information about the current swipe.
     * @param distance The distance of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun openLeftSwipeLayout(
        swipeInfo: SwipeInfo,
        distance: Float,
        akSwipeLayout: AKSwipeLayout
    ) {
        // Example: initialInactiveScrollX 300, distance 250, current scroll 100 gives d = 300 -
        // 250 + 100 = 150. Then j = 150 + 0.5 * 150 = 225. The current scroll is part of d, so
        // each event builds on the last one.
        val d = (Math.abs(swipeInfo.inactiveSwipeInfo.initialInactiveScrollX) - abs(distance) + AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout).toFloat()).toInt()
        val swipeSpeed = 0.5.toFloat()
        var j = (d.toFloat() + swipeSpeed * d.toFloat()).toInt()

        // Left scroll is kept in [0, swipeableLimitX]. With a limit of 200, the 225 above becomes
        // 200. A negative result becomes 0.
        if (j > swipeInfo.leftSwipeInfo.swipeableLimitX) j = swipeInfo.leftSwipeInfo.swipeableLimitX
        else if (j < 0) j = 0

        AKSwipeTouchHelperCallBackUtil.setScrollX(j, akSwipeLayout)

    }

    /**
     * Opens the right swipe layout further by updating its scroll position, clamped to the swipeable limit.
     * @param swipeInfo The information about the current swipe.
     * @param distance The distance of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun openRightSwipeLayout(
        swipeInfo: SwipeInfo,
        distance: Float,
        akSwipeLayout: AKSwipeLayout
    ) {
        // This is the mirror of the left case, with the current scroll first. Example: scroll
        // -100, initialInactiveScrollX 300, distance 250 gives -100 - (300 - 250) = -150. Then j =
        // -150 * 1.5 = -225.
        val distance = (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout).toFloat() - (Math.abs(swipeInfo.inactiveSwipeInfo.initialInactiveScrollX) - abs(distance)).toFloat()).toInt()
        val swipeSpeed = 0.5.toFloat()
        var j = (distance.toFloat() + swipeSpeed * distance.toFloat()).toInt()

        // Right scroll is kept in [swipeableLimitX, 0], with the limit negative. With a limit of
        // -200, the -225 above becomes -200. A positive result becomes 0.
        if (j < swipeInfo.rightSwipeInfo.swipeableLimitX) j = swipeInfo.rightSwipeInfo.swipeableLimitX
        else if (j > 0) j = 0

        AKSwipeTouchHelperCallBackUtil.setScrollX(j, akSwipeLayout)
    }

    /**
     * Closes the left swipe layout by reducing its scroll position in proportion to the swipe distance.
     * @param swipeInfo The information about the current swipe.
     * @param distance The distance of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun closeLeftSwipeLayout(
        swipeInfo: SwipeInfo,
        distance: Float,
        akSwipeLayout: AKSwipeLayout
    ) {
        val swipeOffset =
            swipeInfo.inactiveSwipeInfo.inactiveScrollX.toFloat()
        // The scroll shrinks in proportion to the distance. Example: inactiveScrollX 240,
        // initialInactiveScrollX 300, distance 150 gives 150 * 240 / 300 = 120. If
        // initialInactiveScrollX is 0, the float division gives infinity or NaN, which toInt turns
        // into Int.MAX_VALUE or 0.
        val deltaX =
            ((abs(distance).toFloat() * swipeOffset) / swipeInfo.inactiveSwipeInfo.initialInactiveScrollX).toInt()
        val newScrollX = Math.abs(deltaX)

        when (swipeInfo.swipeState) {
            SwipeState.INACTIVE_LEFT_CLOSING_WITHIN_LIMIT -> updateLeftSwipeLayoutToNormal(
                akSwipeLayout,
                swipeInfo
            )

            SwipeState.INACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA -> {
                // Left limits are positive, so "past the limit" means greater than it. This test
                // uses the computed value, before the scroll is applied below.
                if (newScrollX > swipeInfo.leftSwipeInfo.swipeableLimitX) updateLeftSwipeLayoutToNormal(
                    akSwipeLayout,
                    swipeInfo
                )
            }

            else -> Unit
        }

        AKSwipeTouchHelperCallBackUtil.setScrollX(newScrollX, akSwipeLayout)

        // The scroll is read back after setting it. Only an exact 0 clears the active side and the
        // stored inactive scroll.
        if (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout) == 0) {
            setupInactiveNeutral(swipeInfo, distance, akSwipeLayout)
        }
    }

    /**
     * Closes the left swipe layout swiftly, reducing its scroll position by an extra fifth.
     * @param swipeInfo The information about the current swipe.
     * @param distance The distance of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun closeLeftSwipeLayoutSwiftly(
        swipeInfo: SwipeInfo,
        distance: Float,
        akSwipeLayout: AKSwipeLayout
    ) {

        // This is the fraction of the starting scroll still showing. Example: scroll 200,
        // initialInactiveScrollX 400 gives 0.5. A distance of 300 then gives deltaX 150.
        val swipeOffset =
            (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout).toFloat() / Math.abs(swipeInfo.inactiveSwipeInfo.initialInactiveScrollX))
        val deltaX = (abs(distance)*swipeOffset).toInt()
        // This drops a further fifth, truncated, so 150 becomes 120. Closing therefore outpaces
        // the finger.
        val newScrollX = (deltaX - 0.2 * deltaX).toInt()
        when (swipeInfo.swipeState) {
            SwipeState.INACTIVE_LEFT_CLOSING_WITHIN_LIMIT -> updateLeftSwipeLayoutToNormal(
                akSwipeLayout,
                swipeInfo
            )

            SwipeState.INACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA -> {
                if (newScrollX > swipeInfo.leftSwipeInfo.swipeableLimitX) updateLeftSwipeLayoutToNormal(
                    akSwipeLayout,
                    swipeInfo
                )
            }

            else -> Unit
        }

        AKSwipeTouchHelperCallBackUtil.setScrollX(newScrollX, akSwipeLayout)

        if (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout) == 0) {
            setupInactiveNeutral(swipeInfo, distance, akSwipeLayout)
        }
    }

    /**
     * Closes the right swipe layout by reducing its scroll position and resetting to normal if necessary.
     * @param swipeInfo The information about the current swipe.
     * @param distance The distance of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun closeRightSwipeLayout(
        swipeInfo: SwipeInfo,
        distance: Float,
        akSwipeLayout: AKSwipeLayout
    ) {
        // Unlike the left side, no abs() is applied, so the sign of the result follows
        // inactiveScrollX * distance / initialInactiveScrollX.
        val swipeOffset = swipeInfo.inactiveSwipeInfo.inactiveScrollX
        val deltaX =
            ((swipeOffset * distance) / swipeInfo.inactiveSwipeInfo.initialInactiveScrollX).toInt()
        val newScrollX = deltaX
        // Here the scroll is applied before the state check. The left side checks first and
        // applies afterwards.
        AKSwipeTouchHelperCallBackUtil.setScrollX(newScrollX, akSwipeLayout)

        when (swipeInfo.swipeState) {
            SwipeState.INACTIVE_RIGHT_CLOSING_WITHIN_LIMIT -> updateRightSwipeLayoutToNormal(
                akSwipeLayout,
                swipeInfo
            )

            SwipeState.INACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA -> {
                if (newScrollX < swipeInfo.rightSwipeInfo.swipeableLimitX) updateRightSwipeLayoutToNormal(
                    akSwipeLayout,
                    swipeInfo
                )
            }

            else -> Unit
        }


        if (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout) == 0) {
            setupInactiveNeutral(swipeInfo, distance, akSwipeLayout)
        }
    }

    /**
     * Closes the right swipe layout swiftly, reducing its scroll position by an extra fifth and resetting to normal if necessary.
     * @param swipeInfo The information about the current swipe.
     * @param distance The distance of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun closeRightSwipeLayoutSwiftly(
        swipeInfo: SwipeInfo,
        distance: Float,
        akSwipeLayout: AKSwipeLayout
    ) {

        // The divisor is not made absolute here. The fraction takes the signs of both the scroll
        // and initialInactiveScrollX.
        val swipeOffset = (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout).toFloat() / swipeInfo.inactiveSwipeInfo.initialInactiveScrollX)
        val deltaX = (swipeOffset*distance).toInt()
        val newScrollX = (deltaX - 0.2 * deltaX).toInt()
        AKSwipeTouchHelperCallBackUtil.setScrollX(newScrollX, akSwipeLayout)

        when (swipeInfo.swipeState) {
            SwipeState.INACTIVE_RIGHT_CLOSING_WITHIN_LIMIT -> updateRightSwipeLayoutToNormal(
                akSwipeLayout,
                swipeInfo
            )

            SwipeState.INACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA -> {
                // Right limits are negative, so "past the limit" means less than it.
                if (newScrollX < swipeInfo.rightSwipeInfo.swipeableLimitX) updateRightSwipeLayoutToNormal(
                    akSwipeLayout,
                    swipeInfo
                )
            }

            else -> Unit
        }


        if (AKSwipeTouchHelperCallBackUtil.getScrollX(akSwipeLayout) == 0) {
            setupInactiveNeutral(swipeInfo, distance, akSwipeLayout)
        }
    }

    /**
     * Sets up the inactive neutral state for the swipe layout.
     * @param swipeInfo The information about the current swipe.
     * @param velocity The velocity of the swipe.
     * @param akSwipeLayout The swipe layout being manipulated.
     */
    private fun setupInactiveNeutral(
        swipeInfo: SwipeInfo,
        velocity: Float,
        akSwipeLayout: AKSwipeLayout
    ) {
        // Inside apply, inactiveScrollX belongs to inactiveSwipeInfo, while activeSwipeLayout is
        // set on the outer swipeInfo. Both are cleared before the layouts are reset to neutral.
        swipeInfo.inactiveSwipeInfo.apply {
            swipeInfo.activeSwipeLayout = Direction.NONE
            inactiveScrollX = 0
        }

        updateBothLayoutToNeutral(akSwipeLayout, swipeInfo)
    }

}
