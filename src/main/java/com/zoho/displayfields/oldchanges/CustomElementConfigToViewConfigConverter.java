/*
 * Declares a conversion from an element config plus its layout constraints into a JSON view
 * config.
 */
package com.zoho.displayfields.oldchanges;

import com.zoho.displayfields.DisplayElement;
import com.zoho.displayfields.DisplayElementConstraintLayout;

import org.json.JSONObject;

public interface CustomElementConfigToViewConfigConverter {

    public JSONObject convertElementConfigToViewConfig(DisplayElement.Config elementConfig, DisplayElementConstraintLayout.ElementConstraints elementConstraints);
}
