/*
 * Shows a card in one of three states: a shimmer placeholder, an error or no-data view with a
 * retry callback, or a content view with available and required credits. Each of showShimmer,
 * showError and showCredits makes the card and its root visible, shows its own section and hides
 * the other two, so the most recent call decides what is shown and no call order is needed.
 * showCredits builds its texts from a Channel entry, picks the required-credits message by
 * comparing the required amount with the available amount, and decides whether to show the
 * insufficient-credits notice.
 */
package com.zoho.ma.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.zoho.ma.R
import com.zoho.ma.databinding.CreditsCardViewBinding
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlin.math.roundToLong

class CreditsCardView : BaseMaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    /**
     * Holds the resources for each channel: available is a plurals id when isAvailablePlural is
     * true and a plain string id otherwise. Only SMS shows the insufficient notice when the
     * balance is empty.
     */
    enum class Channel(
        val available: Int,
        val isAvailablePlural: Boolean,
        @param:StringRes val insufficientDescription: Int,
        val isNoticeShownForEmptyBalance: Boolean
    ) {
        SMS(
            R.plurals.you_have_param0_sms_credits_available,
            true,
            R.string.credits_are_not_sufficient_for_sending_this_sms_campaign,
            true
        ),
        WHATSAPP(
            R.string.you_have_param0_whatsapp_credits_available,
            false,
            R.string.credits_are_not_sufficient_for_sending_this_whatsapp_campaign,
            false
        )
    }

    /**
     * The layout is inflated and attached to this card during construction, so every view
     * referenced below exists before any show method runs.
     */
    private val binding: CreditsCardViewBinding =
        CreditsCardViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Rounds to two decimals before formatting. For example, 3.14159 becomes 314.159, rounds to
     * 314 and gives 3.14, while whole values keep the trailing .0 of Double, as in 5.0.
     */
    private fun formatCredits(value: Double): String {
        val rounded = (value * 100).roundToLong() / 100.0
        return rounded.toString().getFormattedString(context)
    }

    private fun getAvailableText(channel: Channel, credits: Double): CharSequence {
        val formatted = formatCredits(credits)
        val raw = if (channel.isAvailablePlural) {
            context.resources.getQuantityString(
                channel.available,
                credits.toQuantity(),
                formatted
            )
        } else {
            context.getString(channel.available, formatted)
        }

        return SpannableString(raw).apply {
            // Styles only the number by finding its formatted text in the final string. If the
            // resource text does not contain that text or the font cannot be loaded, the string is
            // left without a span.
            val start = raw.indexOf(formatted, ignoreCase = false)
            val typeface = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.secondary_medium,
                context
            )
            if (start >= 0 && typeface != null) {
                setTypeFaceSpan(typeface, start, start + formatted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Maps a credit amount to a plural quantity. Exactly 1.0 gives 1, and other values are rounded
     * and clamped to 0..Int.MAX_VALUE. A result of 1 is raised to 2, so 1.3 uses the plural form
     * rather than the singular. A NaN input makes roundToLong throw.
     */
    private fun Double.toQuantity(): Int {
        if (this == 1.0) return 1
        return this.roundToLong().coerceIn(0L, Int.MAX_VALUE.toLong()).toInt().let { value ->
            if (value == 1) 2 else value
        }
    }

    fun showCredits(
        channel: Channel,
        availableCredits: Double,
        requiredCredits: Double?,
        isEvaluatingCredits: Boolean
    ) {
        binding.root.visible()
        visible()
        binding.creditsShimmer.gone()
        binding.creditsStateView.gone()
        binding.creditsContent.visible()
        binding.availableCredits.text = getAvailableText(channel, availableCredits)

        // A requirement of zero or less counts as absent, which hides the required row. With 10
        // available and 25 required, isShort is true.
        val required = requiredCredits?.takeIf { it > 0.0 }
        val isShort = required != null && required > availableCredits

        // Evaluation takes priority, so the progress row is shown even when a requirement is
        // already known.
        when {
            isEvaluatingCredits -> {
                binding.requiredCreditsLayout.visible()
                binding.requiredCreditsProgress.visible()
                binding.requiredCredits.text = context.getString(
                    R.string.evaluating_credits_needed_for_this_campaign
                )
            }

            required != null -> {
                binding.requiredCreditsLayout.visible()
                binding.requiredCreditsProgress.gone()
                binding.requiredCredits.text = when {
                    // In the example above, this message reads 25 needed and short by 15.
                    isShort -> context.getString(
                        R.string.param0_credits_are_needed_youre_short_by_param1,
                        formatCredits(required),
                        formatCredits(required - availableCredits)
                    )

                    else -> context.resources.getQuantityString(
                        R.plurals.param0_credits_are_needed_for_this_campaign,
                        required.toQuantity(),
                        formatCredits(required)
                    )
                }
            }

            else -> {
                binding.requiredCreditsLayout.gone()
            }
        }

        // A shortfall alone shows the notice only after evaluation has finished. An empty balance
        // on a channel that opts in, which is SMS, shows the notice even during evaluation.
        val shouldShowInsufficientNotice = (!isEvaluatingCredits && isShort) ||
                (channel.isNoticeShownForEmptyBalance && availableCredits <= 0.0)

        if (shouldShowInsufficientNotice) {
            binding.insufficientCreditsNotice.setNoticePalette(
                NoticeView.NoticeType.ERROR
            )
            binding.insufficientCreditsNotice.setIcon(R.drawable.warning_24)
            binding.insufficientCreditsNotice.setDetail(
                NoticeVM(
                    context.getString(R.string.insufficient_credits),
                    context.getString(channel.insufficientDescription)
                )
            )
            binding.insufficientCreditsNotice.visible()
        } else {
            binding.insufficientCreditsNotice.gone()
        }
    }

    fun showError(data: EmptyStateData?, showIcon: Boolean = true, onRetry: () -> Unit) {
        binding.root.visible()
        visible()
        binding.creditsShimmer.gone()
        binding.creditsContent.gone()
        binding.creditsStateView.visible()

        // When no error data is given, the generic no-data view is shown instead of an error.
        if (data == null) {
            binding.creditsStateView.setNoDataView()
        } else {
            binding.creditsStateView.showError(data, showServerIcon = showIcon)
        }
        // A retry tap only calls onRetry. Switching the card back to shimmer or content depends on
        // what that callback triggers.
        binding.creditsStateView.setOnRefreshClickListener {
            onRetry()
        }
    }

    fun showShimmer() {
        binding.root.visible()
        visible()
        binding.creditsShimmer.visible()
        binding.creditsContent.gone()
        binding.creditsStateView.gone()
    }
}
