/*
 * Shows each bundled library's name and license text as one row in a vertical list. onCreateView
 * inflates the layout into the lateinit binding, which onViewCreated and setInsets then use, so
 * touching the binding earlier throws. onViewCreated walks a table of string-resource and
 * asset-file pairs, reads each file with getDataFromAssets and appends a row. The toolbar button
 * sends a back press, and setInsets pads the app bar and scroll view for the system bars.
 */
package com.zoho.ma.viewpresenter.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.AcknowledgementRowViewBinding
import com.zoho.ma.databinding.FragmentAcknowledgementBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.util.ViewUtils
import java.io.BufferedReader
import java.io.InputStreamReader

class AcknowledgementFragment : BaseFragment() {

    private lateinit var binding: FragmentAcknowledgementBinding

    companion object {
        @JvmStatic
        fun newInstance() = AcknowledgementFragment()
    }

    /**
     * Reads the asset line by line and adds "\n" after each line, so "\r\n" endings become "\n"
     * and any non-empty result ends in a newline. Any failure, including a missing file, is caught
     * and printed, and the text read so far is returned, which is "" if opening failed.
     */
    private fun getDataFromAssets(path: String): String {
        var ret = ""
        var reader: BufferedReader? = null
        try {
            val inputStream = requireContext().assets.open(path)
            reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            var line = reader.readLine()

            while (line != null) {
                ret += "$line\n"
                line = reader.readLine()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the BufferedReader also closes the asset stream it wraps; the ?. skips this
            // when the reader was never created.
            reader?.close()
        }
        return ret
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAcknowledgementBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Library display name and the asset file holding its license text
        val licenseList = arrayOf(
            Pair(R.string.common_arrow, "arrow-core-jvm-1.2.4_LICENSE.txt"),
            Pair(R.string.common_eventBus, "eventbus-3.3.1_LICENSE.txt"),
            Pair(R.string.common_Koin, "koin-android-3.5.0_LICENSE.txt"),
            Pair(R.string.common_kotlinxSerialization, "kotlinx-serialization-json-jvm-1.6.0_LICENSE.txt"),
            Pair(R.string.common_ktor, "ktor-client-okhttp-jvm-2.3.11_LICENSE.txt"),
            Pair(R.string.common_lottie, "lottie-android-6.1.0_LICENSE.txt"),
            Pair(R.string.common_MPAndroidChart, "MPAndroidChart-3.1.0_LICENSE.txt"),
            Pair(R.string.common_shimmerAndroid, "shimmer-android_LICENSE.txt"),
            Pair(R.string.better_link_movement, "betterlinkmovement.txt"),
            Pair(R.string.coil, "coil-compose-core-android-3.3.0_LICENSE.txt"),
        )

        for (component in licenseList) {
            // The row is inflated without a parent, so its root gets no layout params from the
            // XML; they are set on the next line to fill the width, wrap the height and add a top
            // margin between rows.
            val rowBinding = AcknowledgementRowViewBinding.inflate(layoutInflater)
            rowBinding.root.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = ViewUtils.dpToPx(16)
            }
            rowBinding.dependencyNameTextView.text = requireContext().getString(component.first)
            rowBinding.licenseTextView.text = getDataFromAssets(component.second)
            binding.acknowledgementLinearLayout.addView(rowBinding.root)
        }

        // Going through the activity's back dispatcher lets any registered back callbacks run
        // before the default back behaviour.
        binding.acknowledgementToolBar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun setInsets() {
        super.setInsets()
        // Each inset pass sets only the app bar's top padding and the scroll view's bottom padding
        // and keeps the other sides as they are, so repeated passes replace these values instead
        // of adding to them.
        binding.root.doOnApplyWindowInsets { _, windowInsets ->
            binding.acknowledgementAppBar.setPadding(
                binding.acknowledgementAppBar.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.acknowledgementAppBar.paddingRight,
                binding.acknowledgementAppBar.paddingBottom
            )
            binding.acknowledgementScrollView.setPadding(
                binding.acknowledgementScrollView.paddingLeft,
                binding.acknowledgementScrollView.paddingTop,
                binding.acknowledgementScrollView.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }

}
