/*
 * Abstract RecyclerView adapter base that takes on both the divider and the section-header
 * decoration callback interfaces, leaving their methods to concrete subclasses.
 */
package com.zoho.ma.base;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.zoho.ma.components.CustomDividerItemDecoration;
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration;

public abstract class BaseAdapterWithDecorator extends Adapter implements CustomDividerItemDecoration.CustomDividerCallback,
        RecyclerViewSectionHeaderDecoration.RecyclerViewSectionHeaderCallback {
    public static final int $stable = 8;
}
