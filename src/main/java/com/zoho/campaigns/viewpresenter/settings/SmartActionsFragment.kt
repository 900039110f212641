/*
 * Shows four horizontally swiped pages with a row of dots marking the current page, and passes
 * toolbar navigation taps to the host activity. onAttach requires the host to implement
 * SmartActionInterActionListener. The binding lives from onCreateView to onDestroyView, so every
 * binding read must fall in that span. onActivityCreated wires the toolbar and pager and draws the
 * first dots, and each later page selection redraws them through the page-change callback.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentSmartActionsBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isLargeLayout

class SmartActionsFragment : BaseFragment() {
    companion object {
        fun newInstance(): SmartActionsFragment {
            return SmartActionsFragment()
        }
    }

    private var _binding: FragmentSmartActionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in viewPagerInitialization, and addBottomDots iterates over it, so dots must not be
     * drawn before that call.
     */
    private lateinit var layouts: IntArray
    private var smartActionLister: SmartActionInterActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context passed here is the host activity, so the listener reference is the activity
        // itself.
        if (context is SmartActionInterActionListener) {
            smartActionLister = context
        } else {
            // Fails attachment at once rather than later, when a navigation tap would find no
            // listener.
            throw RuntimeException("$context must implement SmartActionInterActionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSmartActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { smartActionLister?.onNavigationIconClicked() }
        viewPagerInitialization()
    }

    private fun viewPagerInitialization() {
        // Four entries give pages 0 to 3 and four dots.
        layouts = intArrayOf(0, 1, 2, 3)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // A limit of 4 retains up to four pages on each side of the current one, so all four pages
        // stay built while swiping.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = SmartActionRecyclerView(requireContext(), layouts, requireActivity().isLargeLayout())
        // The callback only fires on page selection, so the initial dot row is drawn by hand just
        // below.
        binding.viewPager.registerOnPageChangeCallback(viewPagerPageChangeListener)
        // adding bottom dots
        addBottomDots(0)

    }

    private fun addBottomDots(currentPage: Int) {
        // Removes the old row so each call rebuilds it. For example, selecting page 2 rebuilds
        // four dots with only index 2 using the selected drawable.
        binding.layoutDots.removeAllViews()
        for (i in layouts.indices) {
            val dot = ImageView(requireContext())
            if (i == currentPage) {
                dot.setBackgroundResource(R.drawable.ic_dot_selected_with_padding)
            } else {
                dot.setBackgroundResource(R.drawable.ic_dot_unselected_with_padding)
            }
            binding.layoutDots.addView(dot)
        }
    }

    //  viewpager change listener
    private val viewPagerPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // The property is initialized when the fragment is constructed, so it is already set when
        // viewPagerInitialization registers it.
        override fun onPageSelected(position: Int) {
            addBottomDots(position)
        }
    }

    interface SmartActionInterActionListener : FragmentInteractionListener

    override fun setInsets() {
        super.setInsets()
        // Only the app bar's top padding and the constraint layout's bottom padding take inset
        // values, and their other padding sides are kept as they were.
        binding.root.doOnApplyWindowInsets { _, windowInset, _ ->
            binding.smartActionAppBarLayout.setPadding(binding.smartActionAppBarLayout.paddingLeft, windowInset.systemWindowInsetTop, binding.smartActionAppBarLayout.paddingRight, binding.smartActionAppBarLayout.paddingBottom)
            binding.viewSmartActionConstraintLayout.setPadding(binding.viewSmartActionConstraintLayout.paddingLeft, binding.viewSmartActionConstraintLayout.paddingTop, binding.viewSmartActionConstraintLayout.paddingRight, windowInset.systemWindowInsetBottom)
        }
    }
}
