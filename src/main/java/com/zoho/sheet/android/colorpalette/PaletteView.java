/*
 * Shows a palette of theme colors, their variants, standard colors and recently used colors. init
 * inflates the layout and applies the label and background attributes. It then creates a
 * ColorView, which builds and updates the grids, and a PalettePresenter. inflateView must run
 * before the grids exist: the presenter turns the theme colors into three JSONArrays that are kept
 * in fields, so that setPaletteWidth can rebuild with a new width. Recent colors are stored per
 * tag in ColorHolder and written on tag change, on state save and on detach.
 */
package com.zoho.sheet.android.colorpalette;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.colorpalette.viewhelper.ColorHolder;
import com.zoho.sheet.android.colorpalette.viewhelper.ColorSelectedListener;
import com.zoho.sheet.android.colorpalette.viewhelper.ColorView;
import com.zoho.sheet.android.colorpalette.viewhelper.PalettePresenter;

import java.util.ArrayList;

import org.json.JSONArray;

public class PaletteView extends LinearLayout {
    /**
     * Does the grid building, selection tracking and recent-color handling; the setters here
     * forward to it.
     */
    ColorView colorView;
    Context context;
    PalettePresenter presenter;
    /**
     * Last variantNumber given to inflateView, reused by setPaletteWidth to get the same column
     * count.
     */
    int variants;
    /**
     * These three arrays are null until inflateView fills them from the presenter.
     */
    private JSONArray colorVariantArray;
    private JSONArray gridColorsArray;
    private JSONArray stdColorsArray;
    public String tag;

    public PaletteView(Context context) {
        super(context);
        init(context,null);
    }

    public PaletteView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context,attrs);
    }

    public PaletteView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.cp_color_layout,this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaletteView);
        boolean show_recent_colors = a.getBoolean(R.styleable.PaletteView_show_recent_colors,false);
        String themeColorLabel = a.getString(R.styleable.PaletteView_theme_color_label);
        String noFillColorLabel = a.getString(R.styleable.PaletteView_no_fill_color_label);
        String standardColorLabel = a.getString(R.styleable.PaletteView_standard_color_label);
        // 0 when the attribute is absent; ColorView then falls back to the display width in
        // pixels.
        float screenWidth = a.getDimension(R.styleable.PaletteView_screen_width,0);
        // Each label replaces the layout's text only when its attribute is set.
        if(themeColorLabel!=null) {
            ((TextView) findViewById(R.id.cp_theme_color_textview)).setText(themeColorLabel);
        }
        if(noFillColorLabel!=null) {
            ((TextView) findViewById(R.id.no_fill_default_color)).setText(noFillColorLabel);
        }
        if(standardColorLabel!=null) {
            ((TextView) findViewById(R.id.cp_standard_color_textview)).setText(standardColorLabel);
        }
        // All four colors read the same bg_color attribute and differ only in their defaults. When
        // it is set, the view and all three headings share that color. Otherwise the view uses
        // bottomsheet_background and the headings use unselected_heading_bg.
        int bgColor = a.getColor(R.styleable.PaletteView_bg_color, ContextCompat.getColor(context,R.color.bottomsheet_background));
        int bgColorHeading = a.getColor(R.styleable.PaletteView_bg_color, ContextCompat.getColor(context,R.color.unselected_heading_bg));
        int bgColorStdColor = a.getColor(R.styleable.PaletteView_bg_color, ContextCompat.getColor(context,R.color.unselected_heading_bg));
        int bgColorRecent = a.getColor(R.styleable.PaletteView_bg_color, ContextCompat.getColor(context,R.color.unselected_heading_bg));
        setBackgroundColor(bgColor);
        findViewById(R.id.cp_theme_color_textview).setBackgroundColor(bgColorHeading);
        findViewById(R.id.cp_standard_color_textview).setBackgroundColor(bgColorStdColor);
        findViewById(R.id.tv_recently_used).setBackgroundColor(bgColorRecent);
        a.recycle();
        // Created after inflation because ColorView finds its grids through this view's
        // findViewById.
        colorView = new ColorView(context, show_recent_colors,this,screenWidth);
        presenter = new PalettePresenter();
    }

    /**
     * The order matters. Save under the old tag and the new one, reload for the new one, then
     * redraw so the recent grid shows this tag's colors.
     */
    public void setRecentColorsTag(String tag){
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),this.tag);
        this.tag = tag;
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),tag);
        ColorHolder.getInstance().readRecentlyUsedColors(getContext(),tag);
        // refreshRecentColors uses views that ColorView looks up in populateColor, so inflateView
        // must have run before this is called.
        refreshRecentColors();
    }

    public void setListener(ColorSelectedListener colorSelectedListener){
        colorView.setListener(colorSelectedListener);
    }

    public void setColorSelected(String color){
        colorView.setSelectedColor(color);
    }

    public void setNoFillText(String noFillText){
        ((TextView)findViewById(R.id.no_fill_default_color)).setText(noFillText);
    }

    public void showRecentlyUsed(boolean isVisible){
        // Only sets the flag; ColorView checks it each time a color is added to the recents.
        colorView.showRecentColors = isVisible;
    }
    /**
     * Hides the whole no-fill row, not just its label.
     */
    public void hideNoFillView(){
        ((LinearLayout)findViewById(R.id.no_fill_view)).setVisibility(GONE);
    }

    public void refreshRecentColors(){
        colorView.refreshRecentColors();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Log.d("Palette","onSaveInstanceState: ");
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),tag);
        return super.onSaveInstanceState();
    }
    @Override
    protected void onDetachedFromWindow() {
        Log.d("Palette","onDetachedFromWindow: ");
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),tag);
        super.onDetachedFromWindow();
    }

    public void inflateView(ArrayList<String> themeColors,int variantNumber) {
        variants = variantNumber;
        colorVariantArray = presenter.getColorVariantArray(context, themeColors, variantNumber);
        gridColorsArray = presenter.getGridColorsArray(context, themeColors, variantNumber);
        stdColorsArray = presenter.getStandardColorsArray(context, themeColors, variantNumber);
        // Clamps the column count to 5..7 while the presenter still gets the raw value: 3 gives 5,
        // 6 gives 6 and 9 gives 7.
        int numOfCol = Math.max(Math.min(variantNumber,7),5);
        colorView.populateColor(gridColorsArray, stdColorsArray, colorVariantArray,numOfCol);
    }

    /**
     * Stores the new width and rebuilds every grid from the arrays kept by inflateView, passing
     * the stored variants value clamped to 5..7 as inflateView does.
     */
    public void setPaletteWidth(int width){
        // Needs inflateView to have run first, since the arrays it reuses are null before then.
        colorView.setDeviceWidth(width);
        colorView.populateColor(gridColorsArray, stdColorsArray, colorVariantArray, Math.max(Math.min(variants,7),5));

    }
}
