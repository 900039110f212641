/*
 * Lets a scribble view ask its host to close it, identified by a tag name.
 */
package com.zoho.campaigns.scribble.interactions

interface BaseScribbleInteractionListener {
    fun closeScribbleView(currentCalledTagName: String)
}
