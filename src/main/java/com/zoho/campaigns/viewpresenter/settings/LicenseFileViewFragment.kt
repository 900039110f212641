/*
 * Shows the text of one bundled license asset under a toolbar titled with the given name.
 * getInstance stores the name in the arguments under FILE_NAME. onActivityCreated lowercases it,
 * appends ".txt", reads that asset through getDataFromAssets and puts the text into textParagh.
 * The host must implement LicenceFileViewFragmentInteractionListener, which only receives
 * navigation icon clicks.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentLicenseDetailBinding
import java.io.BufferedReader
import java.io.InputStreamReader

 class LicenseFileViewFragment : BaseFragment() {

    companion object {

        const val TAG = "LICENCE_FILE_VIEW_FRAGMENT"

        const val FILE_NAME = "file_name"

        /**
         * A null fileName is stored as given. Later, the !! in onActivityCreated throws a
         * NullPointerException for it.
         */
        fun getInstance(fileName: String?): LicenseFileViewFragment {
            val fragment = LicenseFileViewFragment()
            val args = Bundle().apply {
                putString(FILE_NAME, fileName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding:FragmentLicenseDetailBinding

    private var listener: LicenceFileViewFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentLicenseDetailBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        var data: String
        // Kotlin's lowercase() is locale-independent, so "EventBus" always maps to eventbus.txt
        // whatever the device language.
        requireArguments().getString(FILE_NAME)!!.lowercase()
            .plus(".txt")
            .also {
                data = getDataFromAssets(it)
                binding.textParagh.text = ""
                binding.textParagh.text = data
            }
    }

    /**
     * Reads the asset line by line. readLine strips each terminator, and one newline is added
     * back, so CRLF files come out with LF endings and non-empty text ends with a newline. If the
     * asset is missing, open throws and the exception is caught, so "" is returned and the view
     * stays blank. A failure partway through returns the text read up to that point.
     */
    private fun getDataFromAssets(fileName: String): String {
        var data = ""
        var inputReader: BufferedReader? = null
        try {
            context!!.assets.open(fileName).run {
                inputReader = BufferedReader(InputStreamReader(this, "UTF-8"))

                var line = inputReader!!.readLine()
                while (line != null) {
                    data += """${line!!}
"""

                    line = inputReader!!.readLine()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the reader also closes the asset stream under it. inputReader is still null
            // when open itself failed.
            inputReader?.close()
        }
        return data
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LicenceFileViewFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement LicenceFileViewFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun initToolbar(){
        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener { listener?.onNavigationIconClicked() }
            // The title uses the name before lowercasing, so it matches the list entry.
            title = requireArguments().getString(FILE_NAME)
        }
    }

    interface LicenceFileViewFragmentInteractionListener : FragmentInteractionListener
}
