/*
 * Empty marker interface; MultiClickListener casts its extra argument to it.
 */
package com.zoho.ma.viewpresenter.contactdetail;

public interface LeadProperty {
}
