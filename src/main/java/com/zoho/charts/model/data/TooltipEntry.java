/*
 * Holds a tooltip's rows as two string lists, labels and values, together with the text style used
 * for the label column and for the value column.
 */
package com.zoho.charts.model.data;

import com.zoho.charts.model.property.TextProperty;

import java.util.ArrayList;
import java.util.List;

/** The rows of a tooltip: labels with their values, and how each column's text looks. */
public class TooltipEntry {

    public TextProperty labelProp = new TextProperty();
    public TextProperty valueProp = new TextProperty();
    private List<String> label = new ArrayList<>();
    private List<String> value = new ArrayList<>();

    public TooltipEntry() {
    }

    /**
     * A null argument becomes an empty list, so both getters return non-null lists right after
     * this constructor.
     */
    public TooltipEntry(List<String> label, List<String> value) {
        this.label = label != null ? label : new ArrayList<>();
        this.value = value != null ? value : new ArrayList<>();
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
