/*
 * Shows a searchable list of time zones and hands the tapped entry to a TimeZonePicker.
 * onCreateView loads the full list, installs its toolbar as the activity's action bar and scrolls
 * to the device's current zone; setHasOptionsMenu then leads to onCreateOptionsMenu, which adds a
 * search field and expands it at once. Each change to the query rebuilds timeZonesList through
 * TimeZoneUtil and refreshes the adapter, which reads that shared field for its count and its
 * rows. A tap reports the row's map to the picker, hides the keyboard and closes with a back
 * press, so setTimeZonePicker must be called before any row can be tapped.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.listener.TimeZonePicker;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.TimeZoneUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

public class WidgetTimeZoneFragment extends DialogFragment implements
        SearchView.OnQueryTextListener {
    private RecyclerView tzList;
    private TimeZoneAdapter adapter;
    /**
     * Read directly by the inner adapter on every count and bind; it is replaced rather than
     * edited, so each reassignment needs a notifyDataSetChanged afterwards.
     */
    private ArrayList<Map<String, Object>> timeZonesList = new ArrayList<>();
    private TimeZonePicker timeZonePicker;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; used only to defer expanding the search item.
     */
    private Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog's own title bar is removed because the layout supplies a toolbar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu, so only the search action is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_search, menu);
        MenuItem item1 = menu.findItem(R.id.action_search);
        SearchView search = (SearchView) item1.getActionView();
        search.setOnQueryTextListener(this);
        search.setIconifiedByDefault(false);
        // Despite the variable name, this is the magnifier icon; zero-sized layout params hide it
        // while leaving it in the view tree.
        ImageView closeButton = (ImageView) search.findViewById(R.id.search_mag_icon);
        closeButton.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        TextView searchTextView = (SearchView.SearchAutoComplete) search.
                findViewById(R.id.search_src_text);
        searchTextView.setHintTextColor(Color.parseColor("#66ffffff"));
        searchTextView.setHint(R.string.abc_search_hint);
        searchTextView.setTextColor(Color.WHITE);
        item1.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Only redraws the rows; timeZonesList still holds whatever the last query
                // produced.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        // Posted so that it runs after this callback returns; expanding the search item opens the
        // text field without a tap.
        handler.post(new Runnable() {
            @Override
            public void run() {
                menu.performIdentifierAction(R.id.action_search, 0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.siq_fragment_timezone_picker, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.siq_dialog_toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ResourceUtil.fetchPrimaryColor(getContext()));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.show();
            ab.setHomeAsUpIndicator(R.drawable.salesiq_vector_navigation_back);
        }

        // Null is passed as the filter here, while onQueryTextChange passes the typed text.
        timeZonesList = TimeZoneUtil.getZonesList(null);
        tzList = (RecyclerView) v.findViewById(R.id.siq_timezone_list);
        adapter = new TimeZoneAdapter();
        tzList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tzList.setAdapter(adapter);
        // Looks up the device's default zone ID in the loaded list and scrolls to that index, so
        // the current zone is in view when the picker opens.
        tzList.scrollToPosition(TimeZoneUtil.getTimeZoneIndex(timeZonesList, TimeZone.getDefault().getID()));
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The search field may still hold focus, so the keyboard is hidden before leaving.
            LiveChatUtil.hideKeyboard(getView());
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is trimmed and lowercased before filtering, e.g. "  Asia " becomes "asia"; the
        // whole list is rebuilt on every keystroke.
        timeZonesList = TimeZoneUtil.getZonesList(newText.trim().toLowerCase());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    public class TimeZoneAdapter
            extends
            RecyclerView.Adapter<WidgetTimeZoneFragment.TimeZoneAdapter.TimeZoneViewHolder> {
        /**
         * Captured once, when the adapter is built, and compared case-insensitively with each
         * row's "id" in render.
         */
        String defaultId = TimeZone.getDefault().getID();

        @Override
        public TimeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimeZoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_timezone, parent, false));
        }

        @Override
        public void onBindViewHolder(TimeZoneViewHolder holder, int position) {
            holder.render(timeZonesList.get(position));
        }

        @Override
        public int getItemCount() {
            return timeZonesList.size();
        }

        public class TimeZoneViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView, descView;

            public TimeZoneViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.siq_tz_title);
                descView = itemView.findViewById(R.id.siq_tz_offset);
            }

            public void render(final Map<String, Object> tzInfo) {
                String name = LiveChatUtil.getString(tzInfo.get("name")), gmt = LiveChatUtil.getString(tzInfo.get("gmt"));
                // On the row for the device's zone, the name is passed as a format argument to the
                // current-zone string; other rows keep the plain name.
                name = defaultId.equalsIgnoreCase(LiveChatUtil.getString(tzInfo.get("id"))) ? getString(R.string.livechat_widgets_timezone_current, name) : name;
                titleView.setText(name);
                descView.setText(gmt);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the same map that was used to render the row; timeZonePicker must
                        // already be set.
                        timeZonePicker.onTimeZoneSelect(tzInfo);
                        LiveChatUtil.hideKeyboard(itemView);
                        getActivity().onBackPressed();
                    }
                });
            }
        }

    }

    /**
     * Sets the receiver for the chosen zone; a row tap calls it without a null check.
     */
    public void setTimeZonePicker(TimeZonePicker picker) {
        timeZonePicker = picker;
    }
}
