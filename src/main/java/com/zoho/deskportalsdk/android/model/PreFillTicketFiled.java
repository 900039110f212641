/*
 * Holds one ticket field to prefill: its API name, a value of any type, and whether the user may
 * still edit it.
 */
package com.zoho.deskportalsdk.android.model;

public class PreFillTicketFiled {

    /**
     * The two-argument form leaves the field editable.
     */
    public PreFillTicketFiled(String fieldApiName, Object fieldValue) {
        init(fieldApiName, fieldValue, true);
    }

    public PreFillTicketFiled(String fieldApiName, Object fieldValue, boolean isEditable) {
        init(fieldApiName, fieldValue, isEditable);
    }

    /**
     * Both constructors route through here, so the flag passed in always replaces the field's true
     * default.
     */
    private void init(String fieldApiName, Object fieldValue, boolean isEditable) {
        this.fieldApiName = fieldApiName;
        this.fieldValue = fieldValue;
        this.isEditable = isEditable;
    }

    private String fieldApiName;
    /**
     * Typed as Object, so any value is accepted and no type check happens here.
     */
    private Object fieldValue;
    private boolean isEditable = true;

    public String getFieldApiName() {
        return fieldApiName;
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setFieldApiName(String fieldApiName) {
        this.fieldApiName = fieldApiName;
    }

    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }
}
