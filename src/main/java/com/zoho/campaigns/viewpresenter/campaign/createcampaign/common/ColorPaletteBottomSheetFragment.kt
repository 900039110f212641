/*
 * Shows a bottom sheet where the user picks a color, either from a fixed palette of ten hex colors
 * or from a custom color view, and reports the choice to a Listener. The starting color arrives in
 * the arguments under SELECTED_COLOR and is turned into hex with getHexFromRGB before it is shown.
 * Any color that is picked is turned back with getRGBFromHex, so callers both send and receive
 * that format. The "more colors" button and the toolbar's navigation button switch between the
 * palette and the custom picker.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.campaigns.components.RoundedBottomSheetDialogFragment
import com.zoho.campaigns.databinding.FragmentColorPaletteBottomSheetBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.getHexFromRGB
import com.zoho.campaigns.util.getRGBFromHex
import com.zoho.campaigns.util.ViewUtils
import com.zoho.sheet.android.colorpalette.viewhelper.CustomColorSelectedListener

class ColorPaletteBottomSheetFragment : RoundedBottomSheetDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so no callback is made while the fragment is
     * detached.
     */
    private var mListener: Listener? = null

    interface Listener {
        fun onColorSelected(color: String)
    }

    private var _binding: FragmentColorPaletteBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the last color chosen in the custom color view and stays null until that view reports
     * one; the apply button reads it.
     */
    var colorSelectedFromCustomColorView : String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentColorPaletteBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val selectedColor = arguments?.getString(SELECTED_COLOR)
        // A null or empty argument means nothing is preselected and the highlighting step below is
        // skipped.
        val selectedColorHex = if (!selectedColor.isNullOrEmpty()) {
            getHexFromRGB(selectedColor)
        } else {
            null
        }


        val colorList: ArrayList<String> = arrayListOf(
            "#FFFFFF",
            "#000000",
            "#F4F6F6",
            "#3C4F63",
            "#3498db" ,
            "#2ECC71",
            "#F1C40F",
            "#E67E22",
            "#EE4675",
            "#9B59B6"
        )
        binding.paletteView.inflateView(colorList, 5)


        // Back from the custom picker: hides the toolbar, the custom view and the apply button and
        // shows the palette again. This is the reverse of the "more colors" handler below.
        binding.moreColorToolbar.setNavigationOnClickListener {
            binding.moreColorToolbar.gone()
            binding.customColorView.gone()
            binding.applyButton.gone()
            binding.paletteView.visible()
            binding.moreColorsButton.visible()
        }

        binding.moreColorsButton.setOnClickListener {
            binding.paletteView.gone()
            binding.moreColorsButton.gone()
            binding.moreColorToolbar.visible()
            binding.customColorView.visible()
            binding.applyButton.visible()
        }

        // The same preselected hex is given to both views, so either one shows it as current.
        selectedColorHex?.let {
            binding.paletteView.setColorSelected(it)
            binding.customColorView.colorSelected = it
        }


        binding.paletteView.hideNoFillView()
        // A tap on the palette commits at once: the listener gets the converted color and the
        // sheet closes, with no apply step.
        binding.paletteView.setListener { color ->
            mListener?.onColorSelected(getRGBFromHex(color))
            dismiss()
        }


        binding.customColorView.setCustomColorSelectedListener(object : CustomColorSelectedListener {
            override fun onCustomColorSelected(color: String) {
                colorSelectedFromCustomColorView = color
            }

            // Live changes are ignored; only onCustomColorSelected records a color for the apply
            // button.
            override fun onColorChanged(color: String?) {

            }

        })

        binding.applyButton.setOnClickListener {
            val customColor = colorSelectedFromCustomColorView
            // If nothing was picked in the custom view, a toast is shown and the sheet stays open.
            if (customColor != null) {
                mListener?.onColorSelected(getRGBFromHex(customColor))
                dismiss()
            } else {
                Toast.makeText(context, "Selected a color", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet content sits inside a parent view whose layout params must be
        // CoordinatorLayout.LayoutParams, or this cast throws. When that parent uses a
        // BottomSheetBehavior, its collapsed peek height is set to 300 dp.
        val view = binding.root.parent as View
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.peekHeight = ViewUtils.dpToPx(300)
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is used when there is one, otherwise the host context. Whichever is
        // chosen must implement Listener, or the cast throws ClassCastException.
        mListener = if(parentFragment != null) {
            parentFragment as Listener?
        } else {
            context as Listener?
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    companion object {

        const val SELECTED_COLOR = "selected_color"

        /**
         * A null selectedColor is stored as is, which onViewCreated treats as no preselection.
         */
        fun newInstance(selectedColor : String?): ColorPaletteBottomSheetFragment {
            val colorPaletteBottomSheetFragment = ColorPaletteBottomSheetFragment()
            val bundle = Bundle()
            bundle.putString(SELECTED_COLOR, selectedColor)
            colorPaletteBottomSheetFragment.arguments = bundle
            return colorPaletteBottomSheetFragment
        }
    }

}
