package com.zoho.mobile.components.akswipelibrary.viewargs;

/**
* an interface to be implemented by view states
*/
public interface ViewArgs {
}
