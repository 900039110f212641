/*
 * Hosts the editing screen for one text component of a campaign. It receives the component as a
 * JSON string in its arguments and keeps its "innerHTML" as the starting content. The host
 * activity must implement Listener. The toolbar is set up once the activity exists. The navigation
 * icon and every menu item report back through onNavigationIconClicked, which the host uses to
 * leave the editor. Edits are tracked by the isEdited flag.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import org.json.JSONObject

class TextComponentEditorFragment: BaseFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {
    interface Listener : FragmentInteractionListener {
        fun onFontFamilyClickedFromTextComponent(fontFamily: String)
        fun onMergeTagsClickedFromTextComponent()
    }

    private var listener: Listener? = null
    private lateinit var rootView: View
    private lateinit var textComponentEditorToolbar: Toolbar
    private lateinit var doneMenuItem: MenuItem
    private lateinit var originalContent: String
    private var isEdited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The "component_data" argument must be JSON with an "innerHTML" string; otherwise
            // JSONObject throws a JSONException. Without any arguments, originalContent stays
            // uninitialized.
            val data = JSONObject(it.getString("component_data"))
            originalContent = data.getString("innerHTML")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_text_component_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is Listener) {
            context
        } else throw RuntimeException("$context must implement TemplatePreviewFragment.Listener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews runs here because it needs rootView, which onViewCreated has already set by
        // this point.
        initViews()
    }

    private fun initViews() {
        textComponentEditorToolbar = rootView.findViewById(R.id.textComponentEditorToolbar)
        textComponentEditorToolbar.apply {
            setNavigationOnClickListener(this@TextComponentEditorFragment)
            setOnMenuItemClickListener(this@TextComponentEditorFragment)
            inflateMenu(R.menu.menu_done)
            doneMenuItem = this.menu.findItem(R.id.done).apply {
                // The done item starts out hidden.
                isVisible = false
            }
        }


    }



    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every menu item, not only done, clears the edited flag and leaves through the same
        // callback as the navigation icon.
        isEdited = false
        listener?.let {
            it.onNavigationIconClicked()
        }
        return true
    }



    override fun onClick(v: View?) {
        listener?.onNavigationIconClicked()
    }

    fun updateFontFamily(selectedFontFamily: String) {

    }

    companion object {
        const val TAG = "TEXT_COMPONENT_EDITOR_FRAGMENT"

        /**
         * The caller supplies the component's JSON; onCreate later parses it from the
         * "component_data" key.
         */
        fun newInstance(componentData: String): TextComponentEditorFragment {
            val fragment = TextComponentEditorFragment()
            val args = Bundle()
            args.putString("component_data", componentData)
            fragment.arguments = args
            return fragment
        }
    }
}
