/*
 * Holds a single MainActivity reference fixed at construction, with no behaviour.
 */
package com.zoho.ma.viewpresenter;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
