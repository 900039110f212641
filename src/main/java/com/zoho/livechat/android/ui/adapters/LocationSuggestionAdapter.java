/*
 * Lists place suggestions in a RecyclerView, each row showing the name, the vicinity and an icon
 * loaded by Universal Image Loader, with a section header above the first row only. Tapping a
 * row's place layout hands its LocationSuggestion to the listener registered through
 * setSuggestionClickListener, if there is one. updateData swaps the whole list and redraws every
 * row.
 */
package com.zoho.livechat.android.ui.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.LocationSuggestion;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public class LocationSuggestionAdapter extends RecyclerView.Adapter<LocationSuggestionAdapter.LocationSuggestionViewHolder> {
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private ArrayList<LocationSuggestion> locationSuggestions;
    /**
     * Optional; taps are ignored while it is unset.
     */
    private LocationSuggestionClickListener suggestionClickListener;

    public LocationSuggestionAdapter(ArrayList<LocationSuggestion> locationSuggestions) {
        this.locationSuggestions = locationSuggestions;
    }

    @NonNull
    @Override
    public LocationSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new LocationSuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_location_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationSuggestionViewHolder holder, int position) {
        final LocationSuggestion locationSuggestion = locationSuggestions.get(position);
        // The header shows only at position 0 and must be hidden explicitly elsewhere, because a
        // holder that once showed row 0 can be recycled for row 5.
        if(position == 0){
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerTextView.setText(R.string.livechat_widgets_location_suggestions);
        }else {
            holder.headerView.setVisibility(View.GONE);
        }
        holder.placeTitleView.setText(locationSuggestion.getName());
        holder.placeAddressView.setText(locationSuggestion.getVicinity());
        // The icon is fetched from the suggestion's icon value straight into this row's image
        // view.
        ImageLoader.getInstance().displayImage(locationSuggestion.getIcon(), holder.placeImageView);
        // The click handler is rebound on every bind and captures this position's suggestion, so a
        // recycled holder reports the item it now shows.
        holder.placeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, not when it is bound, so a listener
                // set later still reaches rows that are already on screen.
                if (suggestionClickListener != null) {
                    suggestionClickListener.OnSuggestionClick(locationSuggestion);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(locationSuggestions == null){
            return 0;
        }
        return locationSuggestions.size();
    }

    public void setSuggestionClickListener(LocationSuggestionClickListener suggestionClickListener) {
        this.suggestionClickListener = suggestionClickListener;
    }

    /**
     * Replaces the list reference and redraws all rows, with no per-item change events, so there
     * are no item animations; passing null empties the list.
     */
    public void updateData(ArrayList<LocationSuggestion> locationSuggestions) {
        this.locationSuggestions = locationSuggestions;
        notifyDataSetChanged();
    }

    /**
     * Looks up child views once and applies fonts and the icon background tint at creation, so
     * binding only sets text, image, visibility and the click handler.
     */
    public class LocationSuggestionViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout headerView;
        private TextView headerTextView;
        private LinearLayout placeLayout;
        private ImageView placeImageView;
        private RelativeLayout placeImageLayout;
        private TextView placeTitleView;
        private TextView placeAddressView;
        public LocationSuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.siq_location_sug_header);
            headerTextView = itemView.findViewById(R.id.siq_location_sug_header_text);
            headerTextView.setTypeface(DeviceConfig.getMediumFont());
            placeLayout = itemView.findViewById(R.id.siq_location_sug_place_layout);
            placeImageView = itemView.findViewById(R.id.siq_location_sug_image);
            placeImageLayout = itemView.findViewById(R.id.siq_location_sug_image_layout);
            // Tints the icon container's background drawable with a fixed color using SRC_ATOP,
            // which recolors the drawable while keeping its shape.
            placeImageLayout.getBackground().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_ATOP);
            placeTitleView = itemView.findViewById(R.id.siq_location_sug_place_title);
            placeTitleView.setTypeface(DeviceConfig.getRegularFont());
            placeAddressView = itemView.findViewById(R.id.siq_location_sug_place_address);
            placeAddressView.setTypeface(DeviceConfig.getRegularFont());
        }
    }

    /**
     * Callback for row taps; it receives the tapped row's suggestion object.
     */
    public interface LocationSuggestionClickListener {
        void OnSuggestionClick(LocationSuggestion locationSuggestion);
    }
}
