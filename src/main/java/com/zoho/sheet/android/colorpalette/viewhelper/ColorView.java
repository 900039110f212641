package com.zoho.sheet.android.colorpalette.viewhelper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zoho.sheet.android.colorpalette.PaletteView;
import com.zoho.sheet.android.colorpalette.R;
import com.zoho.sheet.android.colorpalette.usecases.PaletteUseCase;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds and drives the four grids of a PaletteView: theme, variant, standard and recent colors,
 * each with its own ColorAdapter. populateColor is the entry point. It looks up the recent-color
 * views, then fills the theme, variant and standard grids. setSelectedColor notifies those three
 * adapters, so it needs populateColor to have run. The selection state lives here and adapters
 * read it on each bind. A tap records the color and position, adds the color to the recent list
 * and calls the listener. The recent list skips duplicates, keeps at most ten entries and is
 * handed to ColorHolder under the PaletteView's tag.
 */
public class ColorView {

    private Context context;
    private PaletteView paletteView;
    private ColorAdapter gridColorAdapter;
    private ColorAdapter gridStandardColorAdapter;
    private ColorAdapter gridColorVariantAdapter;
    private ColorAdapter recentColorsAdapter;
    GridView recentGrid;
    /**
     * gridItemWidth is overwritten by each grid as it is built, so it only holds the width of the
     * grid handled last.
     */
    int gridItemWidth,selectedColor_position;
    String selected_color;
    View recentlyUsedContainer;
    public boolean showRecentColors;
    ColorSelectedListener colorSelectedListener;
    /**
     * Only allocated in the constructor when recents are shown; initRecentColors replaces it with
     * ColorHolder's array for the current tag.
     */
    private JSONArray recentlyUsedColors;
    public PaletteUseCase paletteUseCase;
    int deviceWidth;

    public ColorView(Context context, boolean showRecentColors, PaletteView paletteView, float screenWidth) {
        this.context = context;
        this.showRecentColors = showRecentColors;
        this.paletteView = paletteView;
        this.paletteUseCase = new PaletteUseCase();
        if(showRecentColors){
            recentlyUsedColors = new JSONArray();
        }
        // 0 means the screen_width attribute was absent, so the display's width in pixels is used
        // instead.
        if(screenWidth!=0){
            deviceWidth = (int)screenWidth;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            deviceWidth = context.getResources().getDisplayMetrics()
                    .widthPixels;
        }
    }

    private void initRecentColors() {
        // A sixth of the width per item, for example 1080 px gives 180.
        gridItemWidth = deviceWidth / 6;
        recentlyUsedContainer=paletteView.findViewById(R.id.recently_used_container);
        recentlyUsedColors = ColorHolder.getInstance().getRecentlyUsedColors(paletteView.tag);
        recentColorsAdapter = new ColorAdapter(context, R.layout.cp_grid_layout, recentlyUsedColors, this, gridItemWidth, 5,false);
        recentGrid = paletteView.findViewById(R.id.grid_recently_used_colors);
        recentGrid.setColumnWidth(gridItemWidth);
        // Reset notifies the listener with an empty string first, then clears the selection so
        // every grid rebinds without a highlight.
        paletteView.findViewById(R.id.color_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(colorSelectedListener !=null) {
                    colorSelectedListener.onColorSelected("");
                }
                setSelectedColor("");
            }
        });

        setRecentColorsView();
    }

    public void setRecentColorsView() {
        recentlyUsedColors = ColorHolder.getInstance().getRecentlyUsedColors(paletteView.tag);
        // The recent section is hidden while the list is empty; recentlyUsedContainer is set in
        // initRecentColors, which must run first.
        recentlyUsedContainer.setVisibility(recentlyUsedColors.length() > 0 ? View.VISIBLE : View.GONE);
        if(recentColorsAdapter !=null) {
            recentColorsAdapter.colorArray = recentlyUsedColors;
            recentColorsAdapter.notifyDataSetChanged();
            arrangeGridColors(recentColorsAdapter, recentGrid, 5);
        }
    }

    public void populateColor(JSONArray gridColorsArray, JSONArray gridStandardColorsArray, JSONArray gridVariantColorArray, int variantNumber) {
        // Runs first because the later grids call updateRecentGridHeight, which needs recentGrid
        // and recentlyUsedColors set.
        initRecentColors();

        try {
            populateColorGridView(gridColorsArray, variantNumber);

            // The theme color count is passed as the variant grid's row count.
            populateColorVariantGridView(gridVariantColorArray,variantNumber,gridColorsArray.length());

            populateStandardColorGridView(gridStandardColorsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void populateColorVariantGridView(JSONArray gridColorsArray, int variantNumber, int column_size) throws JSONException {
        // Starting width before layout, for example 1080 / (5 + 2) = 154 with 5 variants.
        gridItemWidth = deviceWidth / (variantNumber+2);
        int margin_12dp = (int) (context.getResources().getDimension(R.dimen.margin_12dp));
        gridColorVariantAdapter = new ColorAdapter(context, R.layout.cp_grid_layout, gridColorsArray, this, gridItemWidth,variantNumber,true);
        final GridView gridColorVariantView = paletteView.findViewById(R.id.gridColorVariantView);
        ViewGroup.LayoutParams layoutParams = gridColorVariantView.getLayoutParams();
        // Height is one grid_item_height per theme color, for example 6 colors give 6 rows.
        layoutParams.height = column_size * (int)(context.getResources().getDimension(R.dimen.grid_item_height));
        gridColorVariantView.setLayoutParams(layoutParams);
        gridColorVariantView.setNumColumns(variantNumber);
        gridColorVariantView.setColumnWidth(gridItemWidth);
        // Runs after layout, once getLeft is known. With 1080 px, a 36 px margin, left 0 and 5
        // columns, the width becomes (1080 - 36) / 5 = 208. The adapter's width field changes but
        // it is not notified, so cells use the new width the next time they are bound.
        gridColorVariantView.post(new Runnable() {
            @Override
            public void run() {
                gridItemWidth=(deviceWidth-(margin_12dp + gridColorVariantView.getLeft()))/variantNumber;
                gridColorVariantView.setColumnWidth(gridItemWidth);
                gridColorVariantAdapter.width = gridItemWidth;
            }
        });

        arrangeGridColors(gridColorVariantAdapter, gridColorVariantView,variantNumber);
    }


    public void populateStandardColorGridView(JSONArray gridStandardColorsArray) throws JSONException {
        gridItemWidth = deviceWidth / 6;
        gridStandardColorAdapter = new ColorAdapter(context, R.layout.cp_grid_layout, gridStandardColorsArray, this, gridItemWidth, 5,false);
        GridView gridStandardColorView = paletteView.findViewById(R.id.gridStandardColorView);
        gridStandardColorView.setColumnWidth(gridItemWidth);
        arrangeGridColors(gridStandardColorAdapter, gridStandardColorView,5);
    }

    public void populateColorGridView(JSONArray gridColorsArray, int variantNumber) throws JSONException {
        gridItemWidth = deviceWidth / 6;
        // The theme grid's height allows one row per color, and its adapter gets variants 1 for
        // the background choice.
        gridColorAdapter = new ColorAdapter(context, R.layout.cp_grid_layout, gridColorsArray, this, gridItemWidth,1,false);
        GridView gridColorView = paletteView.findViewById(R.id.gridColorView);
        ViewGroup.LayoutParams layoutParams = gridColorView.getLayoutParams();
        layoutParams.height = gridColorsArray.length() * (int)(context.getResources().getDimension(R.dimen.grid_item_height));
        gridColorView.setLayoutParams(layoutParams);
        gridColorView.setColumnWidth(gridItemWidth);
        arrangeGridColors(gridColorAdapter, gridColorView,1);
    }

    public void arrangeGridColors(final ColorAdapter gridAdapter, final GridView gridView,final int col) {
        // Refreshes the recent grid's height each time any grid is attached, so it matches the
        // current recent list.
        updateRecentGridHeight();
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The color comes from the tag that ColorAdapter set on the cell's image.
                String item_color = (String) ((ImageView) view.findViewById(R.id.grid_image)).getTag();
                selected_color = item_color;
                selectedColor_position = pos;
                // The tapped cell is highlighted at once; the rebinds triggered by
                // setSelectedColor then update the other cells.
                view.findViewById(R.id.selected_highlighter).setVisibility(View.VISIBLE);
                addToRecentColors(item_color,false);

                if (colorSelectedListener != null) {
                    colorSelectedListener.onColorSelected(item_color);
                }
            }
        });


    }

    public void addToRecentColors(String color, boolean addToArray) {
        // With recents off the list is left as is, but the selection is still set and the array is
        // still passed to ColorHolder.
        if (showRecentColors) {
            // An already present color is skipped and keeps its place rather than moving to the
            // end.
            putColorInArray(color, recentlyUsedColors);
            updateRecentGridHeight();
            updateRecentColorArray();
            if (recentColorsAdapter != null) {
                recentlyUsedContainer.setVisibility(recentlyUsedColors.length() > 0 ? View.VISIBLE : View.GONE);
                recentColorsAdapter.colorArray = recentlyUsedColors;
                recentColorsAdapter.notifyDataSetChanged();
            }
        }
        setSelectedColor(color);
        // Hands the array to ColorHolder under the tag; PaletteView writes it to storage on tag
        // change, state save and detach.
        ColorHolder.getInstance().setRecentlyUsedColors(recentlyUsedColors,paletteView.tag);
    }

    private void updateRecentColorArray() {
        // Colors are added one at a time, so the list holds at most 11 here. Removing index 0
        // drops the oldest and keeps the 10 newest.
        if (recentlyUsedColors.length() > 10) {
            recentlyUsedColors.remove(0);
        }
    }

    private void putColorInArray(String color, JSONArray array) {

        try {
            for (int i = 0; i < array.length(); i++) {
                // The match is exact and case-sensitive, so "#FFFFFF" and "#ffffff" are kept as
                // two entries.
                if (array.getString(i).equals(color)) {
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recentlyUsedColors.put(color);
    }

    private void updateRecentGridHeight() {
        // More than 5 recent colors, for example 6, switches the grid to the max-height dimension.
        if (recentlyUsedColors.length() > 5) {
            recentGrid.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.cp_recently_used_container_max_height);
        } else {
            recentGrid.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.cp_recently_used_container_min_height);
        }
    }

    public void setSelectedColor(String selected_color) {
        this.selected_color = selected_color;
        // These three adapters are created in populateColor, so calling this earlier fails.
        gridColorAdapter.notifyDataSetChanged();
        gridStandardColorAdapter.notifyDataSetChanged();
        gridColorVariantAdapter.notifyDataSetChanged();
        if(recentColorsAdapter !=null) {
            recentColorsAdapter.colorArray = recentlyUsedColors;
            recentColorsAdapter.notifyDataSetChanged();
        }

    }

    public String getSelectedColor() {
        return this.selected_color;
    }

    public void setListener(ColorSelectedListener colorSelectedListener){
        this.colorSelectedListener = colorSelectedListener;
    }

    public void refreshRecentColors(){
        setRecentColorsView();
    }

    public void setDeviceWidth(int width){
        this.deviceWidth=width;
    }
}
