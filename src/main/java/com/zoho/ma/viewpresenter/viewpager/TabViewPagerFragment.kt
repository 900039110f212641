/*
 * Shows one stats tab page that moves between a shimmer placeholder, an error or no-data report
 * view, and a content area with a frame container and a legend flow. Once its view exists, it
 * sizes the shimmer from its arguments and posts a CHART_UPDATE result with its id, so the parent
 * fragment knows which page to fill. Callers put chart views into the container from stateViews,
 * add legends to the flow and switch states. showShimmer clears both the chart views and the
 * legends before a reload.
 */
package com.zoho.ma.viewpresenter.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.os.bundleOf
import com.zoho.charts.model.data.Entry
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.LegendView
import com.zoho.ma.databinding.FragmentStatsByDayViewPagerBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState

open class TabViewPagerFragment :  BaseFragment() {
    /**
     * Kept across view recreation because onCreateView inflates it only once; any method that
     * touches it before the first onCreateView throws.
     */
    private lateinit var binding: FragmentStatsByDayViewPagerBinding


    /**
     * Overrides the layout height so the placeholder matches the height passed to newInstance.
     */
    private fun setShimmerHeight(height: Int) {
        binding.statsShimmmerLayout.layoutParams = binding.statsShimmmerLayout.layoutParams.apply {
            this.height = height
        }
    }

    /**
     * Each legend gets a generated id so the Flow helper can reference it; referencedIds is
     * replaced with only this batch, and older legend children are cleared by
     * removeAllViewsExceptFlow.
     */
    fun addLegends(legends: ArrayList<LegendDetail>) {
        val ids = mutableListOf<Int>()
        legends.forEach { legendDetail ->
            val legendView = LegendView(requireContext()).apply {
                id = View.generateViewId()
                setLegendDetail(
                    legendDetail.legendName, legendDetail.legendColor
                )
                ids.add(id)
            }
            binding.flowConstraintLayout.addView(legendView)
        }
        binding.flowLayout.referencedIds = ids.toIntArray()
        binding.flowLayout.requestLayout()
    }

    /**
     * Null until the binding is first inflated, so callers can check for views without touching
     * the lateinit field; each read builds a new holder.
     */
    val stateViews: StatsViews? get() {
        return if (::binding.isInitialized) StatsViews(
            binding.frameContainer,
            binding.statsShimmmerLayout,
            binding.reportView,
            binding.flowConstraintLayout,
            binding.flowLayout
        ) else null
    }



    fun hideReportView() {
        binding.reportView.gone()
    }

    fun hideShimmerView() {
        binding.statsShimmmerLayout.gone()
        binding.linearLayoutContainer.visible()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (::binding.isInitialized.not())
            binding = FragmentStatsByDayViewPagerBinding.inflate(
                layoutInflater, container, false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the parent that this page's view is ready; for a page created with id 102, the
        // bundle holds arg_id = 102.
        setShimmerHeight(requireArguments().getInt(SHIMMER_HEIGHT))
        parentFragmentManager.setFragmentResult(
            CHART_UPDATE, bundleOf(ARG_ID to requireArguments().getLong(ARG_ID))
        )
    }

    fun removeAllViewsExceptFlow() {
        // Walks children from the last index down so each removal does not shift children not yet
        // visited; the Flow helper is itself a child and must stay.
        for (index in binding.flowConstraintLayout.childCount - 1 downTo 0) {
            val childView: View = binding.flowConstraintLayout.getChildAt(index)
            if (childView.id != binding.flowLayout.id) {
                binding.flowConstraintLayout.removeView(childView)
            }
        }
    }

    fun setHorizontalFlow() {
        val flowLayout = binding.flowLayout
        val constraintLayout = binding.flowConstraintLayout
        constraintLayout.visible()
        // Bias 0 with a packed chain keeps wrapped legend rows aligned to the start edge, with 8
        // dp gaps between items and rows.
        flowLayout.setHorizontalBias(0.0f)
        flowLayout.setHorizontalStyle(Flow.CHAIN_PACKED)
        flowLayout.setVerticalGap(ViewUtils.dpToPx(8))
        flowLayout.setWrapMode(Flow.WRAP_CHAIN)
        flowLayout.setOrientation(Flow.HORIZONTAL)
        flowLayout.setHorizontalGap(ViewUtils.dpToPx(8))
    }

    fun showContentWithFlowLayout() {
        binding.statsShimmmerLayout.gone()
        binding.reportView.gone()
        binding.frameContainer.visible()
        binding.linearLayoutContainer.visible()
        binding.flowConstraintLayout.visible()
    }

    fun <T> showError(data: DataState.FullScreenError<T>) {
        binding.statsShimmmerLayout.gone()
        binding.linearLayoutContainer.gone()
        binding.reportView.visible()
        binding.reportView.showError(data.toEmptyStateData())
    }

    fun showNoDataError(){
        binding.statsShimmmerLayout.gone()
        binding.linearLayoutContainer.gone()
        binding.reportView.visible()
        binding.reportView.setNoDataView()
    }

    fun showShimmer() {
        binding.reportView.gone()
        binding.statsShimmmerLayout.visible()
        binding.linearLayoutContainer.inVisible()
        // Drops previous chart views and legends so new data starts on an empty page.
        binding.frameContainer.removeAllViews()
        binding.flowConstraintLayout.gone()
        removeAllViewsExceptFlow()
    }

    class Row(
        val label: String,
        val value: Double,
        val percentage: Double = 0.0,
    )

    class ChartEntryData(val entry: List<Entry>, val color: Int)

    class LegendDetail(val legendName:String,val legendColor:Int)

    companion object {
        const val CHART_UPDATE = "chart_update"
        const val ARG_ID = "arg_id"
        const val SHIMMER_HEIGHT = "shim_height"
        /**
         * The id and shimmer height are stored in arguments so they survive fragment recreation;
         * onViewCreated reads both back.
         */
        fun newInstance(id: Long, height: Int) = TabViewPagerFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_ID, id)
                putInt(SHIMMER_HEIGHT, height)
            }
        }
    }
}
