/*
 * Card view that holds a header, a TabLayout and a ViewPager2 whose pages are fragments. setData
 * builds the pager adapter and connects the tabs only on its first call, using a listener for the
 * tab count and labels. getFragment waits for layout through doOnLayoutDrawn, then finds a page
 * fragment by the tag ViewPager2 gives it and runs an action on it; showShimmer uses this for each
 * page id. Only the constructor that takes attributes reads the header title from XML.
 */
package com.zoho.ma.component.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.component.BaseMaterialCardView
import com.zoho.ma.databinding.TabLayoutViewPagerViewBinding
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.viewpresenter.viewpager.ContentDetailViewPagerAdapter
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import kotlin.jvm.functions.Function1

class TabViewPagerCardView : BaseMaterialCardView {

    private val binding: TabLayoutViewPagerViewBinding

    constructor(context: Context) : super(context) {
        binding =
            TabLayoutViewPagerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only this constructor reads the title attribute; the other two leave the header text empty.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding =
            TabLayoutViewPagerViewBinding.inflate(LayoutInflater.from(context), this, true)
        initWithData(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding =
            TabLayoutViewPagerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads tabCardTitle into the header and recycles the TypedArray straight away, so it is not
     * read again.
     */
    private fun initWithData(context: Context, attributeSet: AttributeSet) {
        context.obtainStyledAttributes(
            attributeSet, R.styleable.TabViewPagerCardView
        ).apply {
            binding.leadSegregationHeaderView.headerTextView.text =
                getText(R.styleable.TabViewPagerCardView_tabCardTitle)
            recycle()
        }
    }

    /**
     * For tag "42" the lookup is "f42". If no fragment has that tag the action is skipped.
     */
    fun getFragment(tag: String, fragment: Fragment, action: (TabViewPagerFragment) -> Unit) {
        viewPager.doOnLayoutDrawn {
            // ViewPager2 tags its page fragments as "f" + item id
            (fragment.childFragmentManager.findFragmentByTag("f$tag") as TabViewPagerFragment?)?.let {
                action.invoke(it)
            }
        }
    }

    val tab: TabLayout
        get() = binding.tabLayout

    val viewPager: ViewPager2
        get() = binding.componentViewPager

    fun hideChevron() {
        binding.leadSegregationHeaderView.hideChevron()
    }

    /**
     * With the default listener there is one tab with empty text, so the tab strip is hidden.
     */
    fun setData(
        fragment: Fragment,
        heightOfViewPager: Int,
        chartType: Long,
        viewpagerIds: ArrayList<Long>,
        viewPagerInteractionListener: ViewPagerInteractionListener = object :
            ViewPagerInteractionListener {
            override fun getTabsCount(): Int = 1

            override fun onTabText(position: Int) = ""
        },
        isSwipeEnabled: Boolean = true
    ) {
        val count = viewPagerInteractionListener.getTabsCount()
        with(binding.componentViewPager) {
            // The offscreen limit equals the tab count, so every page stays alive; ViewPager2
            // throws if this is 0.
            setOffscreenPageLimit(count)
            isUserInputEnabled = isSwipeEnabled
            // The adapter is built only once; later calls change only the swipe and offscreen
            // settings, and the tabs, ids and height stay as first set.
            if (adapter == null) binding.componentViewPager.apply {
                val adapter = ContentDetailViewPagerAdapter(
                    fragment, count, chartType, viewpagerIds, heightOfViewPager
                )
                // The pager does not save or restore its own state, such as the current page.
                setSaveEnabled(false)
                setAdapter(adapter)
                // With autoRefresh set to true, the mediator rebuilds the tabs whenever the
                // adapter's data changes and takes each label from onTabText.
                TabLayoutMediator(
                    binding.tabLayout, binding.componentViewPager, true
                ) { tab, position ->
                    viewPagerInteractionListener.onTabText(position).also(tab::setText)
                }.attach()
            }
            // Nothing shows the tab strip again if a later call has more tabs.
            if (count == 1) {
                binding.tabLayout.gone()
                binding.tabBorder.gone()
            }
        }
    }

    fun showChevron() {
        binding.leadSegregationHeaderView.showChevron()

    }

    /**
     * Each id becomes a tag such as "f7", and the shimmer starts only after layout, while the
     * chevron is hidden at once.
     */
    fun showShimmer(fragment: Fragment, tagsIds: ArrayList<Long>) {
        for (id in tagsIds) getFragment(
            "$id", fragment
        ) { it.showShimmer() }
        hideChevron()
    }

    /**
     * Jumps to the page without a scroll animation.
     */
    fun updatePosition(currentItem: Int) {
        binding.componentViewPager.setCurrentItem(currentItem, false)
    }

    /**
     * Gives the tab count and the label for each position to setData.
     */
    interface ViewPagerInteractionListener {
        fun getTabsCount(): Int
        fun onTabText(position: Int): String
    }

}
