package com.zoho.sheet.android.colorpalette.viewhelper;

/** Told of the custom colour view's colour: while it changes, and when one is picked. */
public interface CustomColorSelectedListener {
    void onCustomColorSelected(String color);

    void onColorChanged(String color);
}
