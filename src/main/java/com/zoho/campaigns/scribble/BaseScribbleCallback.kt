/*
 * Receives each word recognised from handwritten scribble input.
 */
package com.zoho.campaigns.scribble

interface BaseScribbleCallback{
    public fun onRecognisedWords(word : String)
}
