/*
 * Declares an empty open class; it has no members and can be subclassed.
 */
package com.zoho.campaigns.components

open class CustomHorizontalScrollViewAdapter
