/*
 * Shows one page of the app tour, an image with a caption, both given as resource ids. newInstance
 * stores the ids in the fragment's arguments, and onCreate reads them back into fields. Once the
 * activity is created, the inflated view is bound to those fields. Keeping the ids in the
 * arguments lets the framework rebuild the page with the same ids.
 */
package com.zoho.campaigns.authentication.viewpresenter.apptour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zoho.campaigns.R

private val CAPTION_RESOURCE_ID = "caption_resource_id"
private val IMAGE_RESOURCE_ID = "image_resource_id"

class AppTourFragment : Fragment() {

    private var captionResourceId: Int? = null
    private var imageResourceId: Int? = null
    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, so arguments lacking these keys yield id 0
            // rather than null.
            captionResourceId = it.getInt(CAPTION_RESOURCE_ID)
            imageResourceId = it.getInt(IMAGE_RESOURCE_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_app_tour, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is non-null here because onCreateView always returns the inflated layout.
        rootView = view as View
        initViews()
    }

    companion object {
        /**
        @param captionResourceId should be a String resource id
        @param imageResourceId should be a Drawable resource id
        @return An AppTourFragment instance
         */
        fun newInstance(captionResourceId: Int, imageResourceId: Int) =
            AppTourFragment().apply {
                arguments = Bundle().apply {
                    putInt(CAPTION_RESOURCE_ID, captionResourceId)
                    putInt(IMAGE_RESOURCE_ID, imageResourceId)
                }
            }
    }

    private fun initViews(){
        val imageView: ImageView =
            rootView.findViewById(R.id.image)
        val captionTextView: TextView =
            rootView.findViewById(R.id.caption)

        // The !! throws if the fragment had no arguments, because the fields then stay null.
        imageView.setImageResource(imageResourceId!!)
        captionTextView.text = getString(captionResourceId!!)
    }
}
