/*
 * Shows the product statistics held by the activity-scoped campaign view model as a divided list,
 * with a toolbar that navigates back up. The binding is kept in a field, so later calls to
 * onCreateView return the same root view. onCreateView sets isViewCreated, and onViewCreated reads
 * it to attach the adapter and divider only the first time. Window insets pad the app bar at the
 * top and the list at the bottom.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.databinding.FragmentEcommerceProductDetailBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EcommerceProductDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentEcommerceProductDetailBinding

    // True only when the binding was freshly inflated, so the list is set up once
    private var isViewCreated = false

    /**
     * Koin resolves this against the activity, so productList is the same instance that other
     * fragments of this activity see.
     */
    private val campaignSharedViewModel by activityViewModel<CampaignSharedViewModel>()


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            EcommerceProductDetailFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On reuse the old root still holds its adapter and decoration, so it is returned
        // unchanged instead of being inflated again.
        if (!::binding.isInitialized) {
            binding = FragmentEcommerceProductDetailBinding.inflate(inflater, container, false)
            isViewCreated = true
        } else isViewCreated = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each addItemDecoration call adds another decoration, so running this on reuse would
        // stack a second divider under every row.
        if (isViewCreated) {
            binding.productDetailRecyclerView.apply {
                val productStatAdapter = ProductStatAdapter(
                    campaignSharedViewModel.productList
                )
                addItemDecoration(
                    CustomDividerItemDecoration.Builder().apply {
                        setDividerHeight(ViewUtils.dpToPx(0.5f))
                        setDividerColor(requireContext().getColor(R.color.sys_border_1))
                        setPaddingLeft(0f)
                        setPaddingRight(0f)
                        // The same adapter instance serves as the divider callback and as the list
                        // adapter, so both refer to one object.
                        setCustomDividerCallback(productStatAdapter)
                    }.build()
                )

                adapter = productStatAdapter
            }
        }

        // This runs on every view creation; a later call replaces the earlier listener, so it
        // never stacks.
        binding.productDetailToolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun setInsets() {
        super.setInsets()

        // The top inset keeps the toolbar below the status bar, and the bottom inset keeps the
        // last row clear of the navigation bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.productDetailAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)

            binding.productDetailRecyclerView.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }
}
