/*
 * Hosts a color-wheel picker. init inflates the layout, reads whether recent colors are shown and
 * the background color from XML attributes, and then builds a DisplayColorWheel, which the
 * selection, listener and recent-color methods forward to. Recent colors are kept per tag in the
 * ColorHolder singleton. They are written when the tag changes, when instance state is saved and
 * when the view leaves its window.
 */
package com.zoho.sheet.android.colorpalette;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.colorpalette.viewhelper.ColorHolder;
import com.zoho.sheet.android.colorpalette.viewhelper.CustomColorSelectedListener;
import com.zoho.sheet.android.colorpalette.viewhelper.DisplayColorWheel;

public class CustomColorView extends LinearLayout {
    /**
     * Created in init from every constructor, so the forwarding methods below can rely on it being
     * set.
     */
    DisplayColorWheel displayColorWheel;
    /**
     * Key under which ColorHolder stores and reads this view's recent colors; it stays null until
     * setRecentColorsTag is called.
     */
    public String tag;

    public CustomColorView(Context context) {
        super(context);
        init(context,null);
    }

    public CustomColorView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context,attrs);
    }

    public CustomColorView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.cp_custom_color_layout,this);
        // With null attrs from the one-argument constructor, the defaults given below are used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomColorView);
        boolean show_recent_colors = a.getBoolean(R.styleable.CustomColorView_custom_show_recent_colors,false);
        setBackgroundColor(a.getColor(R.styleable.CustomColorView_custom_colorview_bg_color, ContextCompat.getColor(context,R.color.bottomsheet_background)));
        // Values are read into locals first because the TypedArray must not be used after recycle.
        a.recycle();
        // Built last, once the layout is inflated and the flag is known, since it takes this view
        // and show_recent_colors.
        displayColorWheel = new DisplayColorWheel(getContext(),this,show_recent_colors);
    }

    /**
     * Saves the recent colors under the old tag and the new one, then reads them back for the new
     * one. Call this before relying on the tag, since saves on detach use it.
     */
    public void setRecentColorsTag(String tag){
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),this.tag);
        this.tag = tag;
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),tag);
        ColorHolder.getInstance().readRecentlyUsedColors(getContext(),tag);
    }

    public void setCustomColorSelectedListener(CustomColorSelectedListener listener){
        displayColorWheel.setListener(listener);
    }

    public void setColorSelected(String itemColor){
        displayColorWheel.setColorSelected(itemColor);
    }

    public String getColorSelected(){
        return displayColorWheel.getColorSelected();
    }

    public void showRecentlyUsed(boolean isVisible){
        // Only sets the flag on the helper; nothing is redrawn here.
        displayColorWheel.showRecentColors = isVisible;
    }

    public void addToRecentColor(String color){
        displayColorWheel.addToRecentColors(color);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Persists the recent colors under the current tag before the framework saves view state.
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),tag);
        return super.onSaveInstanceState();
    }
    @Override
    protected void onDetachedFromWindow() {
        // Persists before detaching, so colors added while shown are not lost when the view is
        // removed.
        ColorHolder.getInstance().writeRecentlyUsedColors(getContext(),tag);
        super.onDetachedFromWindow();
    }
}
