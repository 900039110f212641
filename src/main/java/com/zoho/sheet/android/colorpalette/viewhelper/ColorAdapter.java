/*
 * Binds each color string of a JSONArray to one cell of a palette grid. getView sizes the cell and
 * lets PaletteUseCase pick its background shape from drawRect, variants and position. It then
 * tints the cell with the color and shows the selection highlighter when PaletteUseCase says the
 * cell matches the ColorView's selected color and position. The owning ColorView swaps colorArray
 * and width after construction and calls notifyDataSetChanged. getView reads these fields on each
 * bind, so the changes show on the next redraw.
 */
package com.zoho.sheet.android.colorpalette.viewhelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.colorpalette.R;
import com.zoho.sheet.android.colorpalette.usecases.PaletteUseCase;

import org.json.JSONArray;
import org.json.JSONException;

class ColorAdapter extends BaseAdapter {
    /**
     * Replaced directly by ColorView when the recent list changes; getCount reads its live length.
     */
    JSONArray colorArray;
    Context context;
    ColorView colorView;
    int layoutResourceId,selectedColor_position;
    /**
     * Public so ColorView can update the width once the grid is laid out; the height comes from a
     * dimension resource.
     */
    public int width = 0,height=0;
    String selected_color;
    /**
     * drawRect and variants are passed to PaletteUseCase to choose each cell's background
     * drawable.
     */
    boolean drawRect;
    int count, variants;
    public ColorAdapter(Context context, int layoutResourceId, JSONArray colorArray,ColorView colorView,int width,int variants,boolean drawRect) {
        this.colorArray = colorArray;
        this.context = context;
        this.colorView = colorView;
        this.layoutResourceId=layoutResourceId;
        count = colorArray.length();
        this.variants = variants;
        this.drawRect = drawRect;
        // Taken from the ColorView, so every adapter of one palette shares one PaletteUseCase;
        // ColorView creates it in its constructor, before any adapter.
        this.paletteUseCase = colorView.paletteUseCase;
        this.width=width;
        this.height=(int)context.getResources().getDimension(R.dimen.cp_color_layout_each_column_dimension_height);
    }

    @Override
    public int getCount() {
        // Uses the live array rather than count, so a reassigned colorArray changes the number of
        // cells.
        return colorArray.length();
    }

    @Override
    public Object getItem(int i) {
        // An index the array lacks throws JSONException here and yields null.
        try {
            return colorArray.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the child lookups of an inflated cell; it is stored as the cell view's tag.
     */
    private class ViewHolder {
        ImageView alignImg;
        ImageView selection_highlighter;
        FrameLayout colorSelFrame;
        LinearLayout gridItemLayout;
    }

    private PaletteUseCase paletteUseCase;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        View v = view;
        // Inflated only when there is no recycled view. The background drawable is chosen from
        // the current position on every bind, so a reused view gets the right shape.
        if (v == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(this.layoutResourceId, null);

            viewHolder.alignImg = v.findViewById(R.id.grid_image);
            viewHolder.selection_highlighter = v.findViewById(R.id.selected_highlighter);
            viewHolder.colorSelFrame = v.findViewById(R.id.colorSelFrame);
            viewHolder.gridItemLayout = v.findViewById(R.id.cp_gridItemLayout);

            // Made visible once at inflation; recycled cells keep that state.
            viewHolder.colorSelFrame.setVisibility(View.VISIBLE);
            v.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) v.getTag();

        // The input carries this cell's drawRect, variants and position so PaletteUseCase can
        // return a drawable resource id for its shape.
        PaletteUseCase.ColorBgUseCaseInput bgInput = new PaletteUseCase.ColorBgUseCaseInput() {
            @Override
            public boolean drawRect() {
                return drawRect;
            }

            @Override
            public int variants() {
                return variants;
            }

            @Override
            public int position() {
                return position;
            }
        };
        viewHolder.alignImg.setBackground(context.getResources().getDrawable(paletteUseCase.getColorBackground(bgInput),null));

        try {
            final String color = (String) colorArray.get(position);
            // The click listener in ColorView reads this tag back from grid_image to learn which
            // color was tapped.
            viewHolder.alignImg.setTag(color);
            // Both sizes are reapplied on every bind, so a width that ColorView changes after
            // layout reaches cells when they are bound again.
            viewHolder.alignImg.getLayoutParams().width=width;
            viewHolder.selection_highlighter.getLayoutParams().width = width;

            viewHolder.alignImg.getLayoutParams().height=height;
            viewHolder.selection_highlighter.getLayoutParams().height = height;

            // White matches in any case, such as "#FFFFFF". It replaces the shape chosen above
            // with the rectangle drawable and clears any tint left from a recycled cell. Other
            // colors keep the shape and are tinted.
            if("#ffffff".equalsIgnoreCase(color)){
                viewHolder.alignImg.setBackground(context.getDrawable(R.drawable.cp_grid_rectangle));
                viewHolder.alignImg.setBackgroundTintList(null);
            } else {
                viewHolder.alignImg.setBackgroundTintList(ColorStateList.valueOf(Utils.parseColor(color)));
            }

            // The highlighter is drawn black or white, depending on isLessOpacityColor for the
            // selected color. Its filter is only updated when a selection exists.
            if(colorView.getSelectedColor()!=null) {
                PaletteUseCase.HighlighterColorUseCaseInput input = new PaletteUseCase.HighlighterColorUseCaseInput() {
                    @Override
                    public String getSelectedColor() {
                        return colorView.getSelectedColor();
                    }

                    @Override
                    public void setSelectedColor(String selectedColor) {
                    }
                };
                viewHolder.selection_highlighter.setColorFilter(ContextCompat.getColor(context, paletteUseCase.isLessOpacityColor(input) ? R.color.black : R.color.white), PorterDuff.Mode.SRC_IN);
            }

            PaletteUseCase.HighlighterVisibilityUseCaseInput input = new PaletteUseCase.HighlighterVisibilityUseCaseInput() {
                @Override
                public String selectedColor() {
                    return colorView.getSelectedColor();
                }

                @Override
                public String itemColor() {
                    return color;
                }

                @Override
                public int selectedColorPosition() {
                    return colorView.selectedColor_position;
                }

                @Override
                public int itemPosition() {
                    return position;
                }
            };
            // Visibility is set on every bind so a recycled cell that matched before loses its
            // highlighter.
            viewHolder.selection_highlighter.setVisibility(paletteUseCase.isColorAndPositionMatchedWithSelectedColor(input) ? View.VISIBLE : View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
