package com.zoho.sheet.android.colorpalette.viewhelper;

/** Told of the colour picked on the palette ("#RRGGBB", or "" when the colour is reset). */
public interface ColorSelectedListener {
    void onColorSelected(String color);
}
