/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.zoho.displayfields.util.configMaker;

public interface Template {
}
