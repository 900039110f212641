/*
 * Sends scribble keyboard events, such as keys and recognised words, to a host, each tagged with
 * the fragment it came from.
 */
package com.zoho.campaigns.scribble.interactions

interface ScribbleToComposeCampaignNameInteractionListener: BaseScribbleInteractionListener{
    fun onBackspacePressed(fragmentTag:String)
    fun onReturnKeyPressed(fragmentTag:String)
    fun onSpaceBarPressed(fragmentTag:String)
    fun onNewWord(word: String, fragmentTag:String)
}
