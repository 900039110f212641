/*
 * Shows up to ten recent search terms, read from the default shared preferences, in a list and
 * passes a tapped term to the hosting activity. getInstance puts the module and parent fragment
 * type into the arguments, onCreate reads them back, and onCreateView builds the adapter, loads
 * the saved terms and sets the item and clear handlers. The list field backs the adapter, so
 * loading and clearing change what is shown by changing that list and notifying the adapter. The
 * host activity must implement OnRecentSearchesClickedListener, or a tap throws a cast exception.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.globalsearch.OnRecentSearchesClickedListener
import com.zoho.campaigns.globalsearch.ParentFragmentType
import com.zoho.campaigns.util.GlobalSearchUtil
import com.zoho.campaigns.util.JAnalyticsUtil

class RecentSearchesFragment : Fragment() {

    var listview: ListView? = null

    private var clearRecents: TextView? = null

    lateinit var ll: RelativeLayout

    val list: ArrayList<String> = ArrayList()

    lateinit var arrayAdapter: ArrayAdapter<String>

    lateinit var module: String

    lateinit var parentFragmentType: String


    companion object {

        /**
         * The enum is stored by its name, so onCreate and the click handler compare strings rather
         * than enum values.
         */
        fun getInstance(module:String,parentFragmentType: ParentFragmentType): RecentSearchesFragment {

            val bundle:Bundle= Bundle()

            bundle.putString(GlobalSearchActivity.MODULE, module)
            bundle.putString(GlobalSearchActivity.PARENT_FRAGMENT, parentFragmentType.name)

            val fragment = RecentSearchesFragment()

            fragment.arguments = bundle

            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        // Assumes the fragment was built through getInstance; without arguments the !! throws
        // here.
        module = arguments!!.getString(GlobalSearchActivity.MODULE)
        parentFragmentType = arguments!!.getString(GlobalSearchActivity.PARENT_FRAGMENT)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val view: View = inflater.inflate(R.layout.recent_search_fragment, container, false)

        // The adapter wraps the list field itself, so later clear and add calls on that list show
        // up once the adapter is notified.
        arrayAdapter = ArrayAdapter(context, R.layout.recent_list_item_simple, list)

        listview = view.findViewById(R.id.recentList)

        clearRecents = view.findViewById(R.id.clear_recents)

        ll = view.findViewById(R.id.recent_search_text)

        // Must run after listview and ll are assigned, because loading sets the adapter on one and
        // the visibility of the other.
        loadRecentSearches()

        listview!!.onItemClickListener = object : AdapterView.OnItemClickListener {

            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {

                JAnalyticsUtil.addEvent("Action_SearchHistoryKeyword", "GlobalSearch")

                // Any stored type other than HOME_SEARCH's name is forwarded as SHOW_MORE.
                if (parentFragmentType ==ParentFragmentType.HOME_SEARCH.name) {
                    (activity as OnRecentSearchesClickedListener).onRecentSearchClicked((parent as ListView).getItemAtPosition(position).toString(), ParentFragmentType.HOME_SEARCH,module)

                } else {

                    (activity as OnRecentSearchesClickedListener).onRecentSearchClicked((parent as ListView).getItemAtPosition(position).toString(), ParentFragmentType.SHOW_MORE,module)
                }
            }
        }

        clearRecents!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                JAnalyticsUtil.addEvent("Action_ClearHistory", "GlobalSearch")

                deleteRecentSearches()
            }
        })
        return view
    }

    private fun deleteRecentSearches() {

        // Clearing the adapter also empties the list it wraps, so a later load starts from an
        // empty list.
        arrayAdapter.clear()
        listview!!.adapter = arrayAdapter
        listview!!.invalidateViews()
        // Removes the saved searches, so the next load finds none and keeps the header hidden.
        GlobalSearchUtil(context!!).clearSharedPrefs()
        arrayAdapter.notifyDataSetChanged()
        ll.visibility = View.GONE
    }

    private fun loadRecentSearches() {

        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        val searchString: String? = sp.getString(Constants.SearchConstants.SEARCH_RESULT_STRING, null)

        // A null or empty stored string only hides the header and leaves the list and adapter as
        // they are.
        if (searchString!=null&&searchString.length > 0) {

            ll.visibility = View.VISIBLE

            // Emptying the list first stops repeated loads from appending the same terms twice.
            list.clear()

            val searchList: MutableList<String> = GlobalSearchUtil(context!!).fetchRecentSearches(searchString)

            var cnt = 0

            // Show at most 10 entries
            for (value in searchList) {

                // For example, with 15 fetched entries the first ten are added and the loop breaks
                // when cnt reaches 10.
                if (cnt >= 10) {
                    break
                }
                list.add(value)

                cnt=cnt+1

            }

            listview!!.adapter = arrayAdapter

            (arrayAdapter).notifyDataSetChanged()

        } else {

            ll.visibility = View.GONE
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour, so the list is not reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
