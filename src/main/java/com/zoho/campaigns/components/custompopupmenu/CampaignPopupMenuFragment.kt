/*
 * Shows a list of options as an animated popup card placed next to an anchor rectangle whose left,
 * top, width and height come from the fragment arguments. The caller must set optionList, and
 * optionally onOptionSelectedListener and direction, before the view is created, because
 * onCreateView reads them once to build one row per option. After the first layout pass, a
 * one-shot pre-draw listener measures the card and the root, places the card, and runs a 300 ms
 * animation that grows the card while dimming the background. Background taps, and option taps
 * when the isFromDashboard argument is true, are reported to the host context, which onAttach
 * requires to implement Listener.
 */
package com.zoho.campaigns.components.custompopupmenu

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updatePadding
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.databinding.FragmentCampaignPopupMenuBinding
import com.zoho.campaigns.databinding.OptionItemBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets

class CampaignPopupMenuFragment : BaseFragment() {
    private var _binding: FragmentCampaignPopupMenuBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    private var listener: Listener? = null
    var onOptionSelectedListener: OnOptionSelectedListener? = null
    var optionList: List<Option>? = null
    var selectedOption: String? = null
    var direction: String = DIRECTION_LEFT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignPopupMenuBinding.inflate(inflater, container, false)
        // The card is INVISIBLE rather than GONE, so it is still laid out and measured; onPreDraw
        // can then read its full size before the animator reveals it.
        binding.optionsCardView.visibility = View.INVISIBLE
        binding.popupMenuBackgroundFrameLayout.setOnClickListener {
            listener?.onBackgroundClicked()
        }
        optionList?.forEach { option ->
            val optionItemBinding = OptionItemBinding.inflate(inflater, binding.optionsLinearLayout, false)
            optionItemBinding.optionTextView.text = option.value
            binding.optionsLinearLayout.addView(optionItemBinding.root)
            optionItemBinding.root.setOnClickListener {
                onOptionSelectedListener?.onOptionSelected(option)
                // Only in the dashboard case does choosing an option also take the same dismissal
                // path as a background tap.
                if (requireArguments().getBoolean(IS_FROM_DASHBOARD))
                    listener?.onBackgroundClicked()
            }
        }

        binding.root.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first, so the positioning and the animation run once rather than on
                // every later draw.
                binding.root.viewTreeObserver.removeOnPreDrawListener(this)

                val optionPopupMenuWidth = binding.optionsCardView.measuredWidth
                val optionPopupMenuHeight = binding.optionsCardView.measuredHeight
                // A missing argument falls back to 0, although newInstance always sets all four
                // values.
                val left = arguments?.getInt(LEFT)?.toFloat() ?: 0f
                val top = arguments?.getInt(TOP)?.toFloat() ?: 0f
                val width = arguments?.getInt(WIDTH)?.toFloat() ?: 0f
                val height = arguments?.getInt(HEIGHT)?.toFloat() ?: 0f
                val screenWidth = binding.root.measuredWidth
                val screenHeight = binding.root.measuredHeight
                val halfOfScreenWidth = screenWidth / 2

                // Aligns the card's right edge with the anchor's right edge; for example, left
                // 300, width 100 and card width 250 give x = 150. Only the non-left direction
                // clamps a negative x to 0.
                binding.optionsCardView.translationX = if (direction == DIRECTION_LEFT) {
                    left + width - optionPopupMenuWidth
                } else {
                    val x = left + width - optionPopupMenuWidth
                    if (x > 0) x else 0f
                }

                // When the menu doesn't fit below the anchor, it is aligned to the anchor's bottom and grows upward
                val isPopupMenuTopVeryBig = optionPopupMenuHeight >= (screenHeight - top)
                // Example: with screen height 1000, top 800 and card height 300, 300 >= 200, so y
                // = 800 + height - 300, clamped at 0.
                binding.optionsCardView.translationY = if (!isPopupMenuTopVeryBig) {
                    top
                } else {
                    val y = top + height - optionPopupMenuHeight
                    if (y > 0) y else 0f
                }

                val optionsCardViewAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                optionsCardViewAnimator.addUpdateListener { valueAnimator ->
                    val animatedFraction = valueAnimator.animatedFraction

                    // The card stays hidden for the first fifth of the animation, while it is only
                    // a sliver tall.
                    if (animatedFraction > 0.2f)
                        binding.optionsCardView.visibility = View.VISIBLE
                    val currentOptionPopupMenuHeight = (optionPopupMenuHeight * animatedFraction).toInt()
                    // Shrinking layoutParams.height and requesting a layout on each frame makes
                    // the card appear to grow, while the background fades in up to 0.5 alpha.
                    binding.optionsCardView.layoutParams.height = currentOptionPopupMenuHeight
                    binding.optionsCardView.requestLayout()
                    binding.popupMenuBackgroundFrameLayout.alpha = 0.5f * animatedFraction

                    // For an upward menu, y is recomputed every frame so the card's bottom stays
                    // pinned to the anchor's bottom as its height grows.
                    if (isPopupMenuTopVeryBig) {
                        val y = top + height - currentOptionPopupMenuHeight.toFloat()
                        binding.optionsCardView.translationY = if (y > 0) y else 0f
                    }
                }

                optionsCardViewAnimator.duration = 300L
                optionsCardViewAnimator.start()

                // Returning true lets this first frame draw.
                return true
            }
        })

        return binding.root
    }

    override fun setInsets() {
        super.setInsets()

        // Pads the container by the top system window inset so the card is laid out below that
        // inset.
        binding.optionsContainerFrameLayout.doOnApplyWindowInsets { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement Listener fails immediately on attach.
        if (context is Listener)
            listener = context
        else
            throw RuntimeException("$context must implement Listener")
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that taps after detach do not call into the old host.
        listener = null
    }

    /**
     * Fades the whole view out over 200 ms and reports completion only after the fade ends.
     */
    override fun performCloseAnimation(listener: BaseFragment.OnCloseAnimationCompletedListener) {
        binding.root.animate().alpha(0f).setDuration(200L).withEndAction {
            listener.onCloseAnimationCompleted()
        }.start()
    }

    interface Listener {
        fun onBackgroundClicked()
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(focusedOption: Option)
    }

    companion object {
        const val TAG = "campaign_popup_menu_fragment"
        const val OPTION_LIST = "option_list"
        const val SELECTED_OPTION = "selected_option"
        private const val IS_FROM_DASHBOARD = "isFromDashboard"
        private const val LEFT = "left"
        private const val TOP = "top"
        private const val DIRECTION_LEFT = "direction_left"
        private const val DIRECTION_RIGHT = "direction_right"
        private const val WIDTH = "width"
        private const val HEIGHT = "height"

        /**
         * Only the anchor values and the dashboard flag go into the arguments Bundle; optionList,
         * selectedOption and direction are plain fields.
         */
        fun newInstance(left: Int, top: Int, width: Int, height: Int, isFromDashboard: Boolean): CampaignPopupMenuFragment {
            val fragment = CampaignPopupMenuFragment()
            val args = Bundle()
            args.putInt(LEFT, left)
            args.putInt(TOP, top)
            args.putInt(WIDTH, width)
            args.putInt(HEIGHT, height)
            args.putBoolean(IS_FROM_DASHBOARD, isFromDashboard)
            fragment.arguments = args
            return fragment
        }
    }
}
