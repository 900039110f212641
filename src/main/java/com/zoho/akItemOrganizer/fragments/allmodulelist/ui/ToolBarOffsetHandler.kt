/*
 * Reacts to each AppBarLayout offset change. It swaps between a clone toolbar that scrolls with
 * the app bar and a fixed toolbar wrapper, and fades the customize icons between the two.
 * setUpInitialValues runs first in every callback, so the recorded bottoms exist for the checks
 * that follow. The shared viewModel.isExpanded flag records whether the bar was last seen short of
 * fully collapsed, and it decides whether the fixed toolbar icon fades in or appears at once.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.ui

import android.animation.Animator
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.zoho.akItemOrganizer.databinding.FragmentAllModuleListBinding
import com.zoho.akItemOrganizer.fragments.allmodulelist.AllModuleListViewModel
import com.zoho.akItemOrganizer.utils.createFloatAnimator

class ToolBarOffsetHandler(binding: FragmentAllModuleListBinding,viewModel: AllModuleListViewModel,private var topInset: Int) {

    private val toolBarLayout: View
    private val toolBarCloneLayout: View
    private val appBarLayout: AppBarLayout
    private val toolBarAnimationWrapperLayout: View
    private val toolbarCustomizationIcon: View
    private val toolBarCloneCustomizationIcon: MaterialButton

    /**
     * Largest app bar bottom seen so far; it is raised whenever a larger bottom arrives and never
     * lowered.
     */
    private var initialAppbarLayoutBottom: Int? = null
    /**
     * Toolbar bottom captured on the first callback and never updated; it marks the collapsed
     * destination.
     */
    private var initialToolbarLayoutBottom: Int? = null

    /**
     * Keeps the show-icon branch from rerunning on every callback while the bar stays collapsed.
     */
    private var isToolBarLayoutCustomizationIconShown = false

    private var customizationIconAnimator: Animator? = null

    init {
        toolBarLayout = binding.moreToolbar
        toolBarCloneLayout = binding.amlToolbarCloneWrapper.root
        appBarLayout = binding.moreAppbarLayout
        toolBarAnimationWrapperLayout = binding.amlToolbarLayoutWrapper.toolbarAnimLayoutWrapper
        toolbarCustomizationIcon = binding.amlToolbarLayoutWrapper.amlToolbarCustomizeIcon
        toolBarCloneCustomizationIcon = binding.amlToolbarCloneWrapper.amlToolbarCustomizeIcon
        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            setUpInitialValues(appBarLayout.bottom)

            // The wrapper shows once the clone's top has climbed to the fixed toolbar's bottom or
            // the bar is fully collapsed, but it is repositioned only while the bar still counts
            // as expanded.
            if(hasToolBarCloneTopReachedToolBarBottom(appBarLayout.bottom-topInset,verticalOffset)){
                if (viewModel.isExpanded){
                    replaceToolBarCloneLayoutWithToolBarLayout(appBarLayout.bottom)
                }else{
                    toolBarAnimationWrapperLayout.visibility = View.VISIBLE
                }
            }else{
                toolBarAnimationWrapperLayout.visibility = View.GONE
            }

            if (hasToolBarCloneReachedDestination(appBarLayout.bottom-topInset)){
                if (!isToolBarLayoutCustomizationIconShown){
                    if (viewModel.isExpanded) {
                        animateShowToolBarCustomizationIcon()
                    }else{
                        showToolBarCustomizationIcon()
                    }
                    viewModel.isExpanded=false
                    isToolBarLayoutCustomizationIconShown = true
                }
            }
            else{
                // Any position short of collapsed marks the bar expanded again and re-arms the
                // one-time icon show, while the clone icon's alpha follows the scroll.
                viewModel.isExpanded = true
                isToolBarLayoutCustomizationIconShown = false
                if (initialToolbarLayoutBottom != null && initialAppbarLayoutBottom!=null){
                    handleToolBarCloneLayoutCustomizeIcon(appBarLayout.bottom, initialAppbarLayoutBottom!!, initialToolbarLayoutBottom!!)
                }
            }
        }
    }

    private fun animateShowToolBarCustomizationIcon() {
        toolbarCustomizationIcon.isEnabled = true
        val animator = createFloatAnimator(0f, 1f, 300) { value ->
            toolbarCustomizationIcon.alpha = value
        }
        // Kept so that hideCustomizationIcon can cancel a fade that is still running.
        customizationIconAnimator = animator
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                toolbarCustomizationIcon.isEnabled = true
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
    }

    private fun handleToolBarCloneLayoutCustomizeIcon(
        appBarLayoutBottom: Int,
        appBarLayoutInitialBottom: Int,
        toolBarInitialBottom: Int
    ) {
        // Alpha is the share still left of the initial app bar span above twice the toolbar
        // bottom. With an initial bottom of 400 and a toolbar bottom of 56, a bottom of 256 gives
        // (256-112)/(400-112) = 0.5, and 400 gives 1.
        val customizationIconAlphaValue = (appBarLayoutBottom-(toolBarInitialBottom*2)).toFloat() / (appBarLayoutInitialBottom-(toolBarInitialBottom*2)).toFloat()

        // The clone icon takes input only at exactly full opacity, that is, when the bar is back
        // at its largest recorded bottom.
        if(customizationIconAlphaValue==1f){
            toolBarCloneCustomizationIcon.isEnabled = true
        }else{
            toolBarCloneCustomizationIcon.isEnabled = false
        }
        toolBarCloneCustomizationIcon.alpha = customizationIconAlphaValue
    }

    /**
     * Before the toolbar bottom is recorded, this is always false.
     */
    private fun hasToolBarCloneReachedDestination(appbarLayoutBottom:Int): Boolean{
        return initialToolbarLayoutBottom != null && appbarLayoutBottom == initialToolbarLayoutBottom
    }

    private fun hideCustomizationIcon(){
        // Cancelling first stops a running fade from raising alpha again after it is zeroed.
        customizationIconAnimator?.cancel()
        customizationIconAnimator = null
        toolbarCustomizationIcon.alpha=0f
        toolbarCustomizationIcon.isEnabled = false
    }

    private fun hasToolBarCloneTopReachedToolBarBottom(appbarLayoutBottom:Int, verticalOffset: Int):Boolean{
        return (appbarLayoutBottom-toolBarCloneLayout.height) <= (toolBarLayout.bottom+verticalOffset) || hasToolBarCloneReachedDestination(appbarLayoutBottom)
    }

    private fun replaceToolBarCloneLayoutWithToolBarLayout(appBarLayoutBottom: Int){
        toolBarAnimationWrapperLayout.visibility = View.VISIBLE
        hideCustomizationIcon()
        // Places the wrapper's top one clone height above the inset-adjusted app bar bottom, which
        // is where the clone currently sits.
        toolBarAnimationWrapperLayout.top = (appBarLayoutBottom-(toolBarCloneLayout.height+topInset))
    }

    private fun setUpInitialValues(appbarLayoutBottom: Int){

        if (initialAppbarLayoutBottom != null){
            if (initialAppbarLayoutBottom!! < appbarLayoutBottom){
               initialAppbarLayoutBottom = appbarLayoutBottom
            }
        }else{
            initialAppbarLayoutBottom = appbarLayoutBottom
        }

        if (initialToolbarLayoutBottom==null){
            initialToolbarLayoutBottom = toolBarLayout.bottom
        }
    }

    private fun showToolBarCustomizationIcon() {
        toolbarCustomizationIcon.isEnabled=true
        toolbarCustomizationIcon.alpha=1f
    }


}
