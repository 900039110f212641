/*
 * Declares the reverse conversion, from a JSON view config back into an element config.
 */
package com.zoho.displayfields.oldchanges;

import com.zoho.displayfields.DisplayElement;

import org.json.JSONObject;

public interface CustomViewConfigToElementConfigConverter {

    public DisplayElement.Config convertViewConfigToElementConfig(JSONObject viewConfig);
}
