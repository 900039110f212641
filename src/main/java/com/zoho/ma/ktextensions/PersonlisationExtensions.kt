package com.zoho.ma.ktextensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.zoho.ma.R
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.sms.ui.PersonalisationTextSpan
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import java.util.Locale
import java.util.regex.Pattern

/**
 * Characters that may sit just outside a style marker for it to count: the markers themselves, a
 * space and a newline. This lets nested markers such as "*_x_*" both be found.
 */
private var allowedIndex = arrayOf("_", "~", "*", " ", "\n")

/**
 * Applies the first complete pair of markers found, removes the two marker characters, then
 * rescans from index 0 until no pair is left. Markers may sit anywhere, even inside words.
 */
fun replaceStringWithStyles( spannableContentBuilder: SpannableStringBuilder, startIndex:Int=0){
    val string = spannableContentBuilder
    var firstBoldIndex = -1
    var secondBoldIndex = -1

    var firstItalicIndex = -1
    var secondItalicIndex = -1

    var firstMonoSpaceIndex = -1
    var secondMonoSpaceIndex = -1

    var firstStrikeThroughPositiveIndex = -1
    var secondStrikeThroughIndex = -1

    for(i in startIndex until string.length){
        if(string[i].toString() == WhatsappContentHelper.BOLD){
            if(firstBoldIndex == -1){
                firstBoldIndex = i
            }else {
                secondBoldIndex = i
            }
        }
        if(firstBoldIndex != -1 && secondBoldIndex != -1){
            // The span is set before the markers are removed; SpannableStringBuilder moves its
            // bounds along with the deletions.
            string.setSpan(StyleSpan(Typeface.BOLD),firstBoldIndex,secondBoldIndex,0)
            string.replace(firstBoldIndex,firstBoldIndex+1,"")
            // The first deletion shifted everything left by one, so the closing marker is now at
            // secondBoldIndex - 1.
            string.replace(secondBoldIndex-1,secondBoldIndex,"")
            replaceStringWithStyles(string)
            break
        }
        if(string[i].toString() == WhatsappContentHelper.ITALICS){
            if(firstItalicIndex == -1){
                firstItalicIndex = i
            }else {
                secondItalicIndex = i
            }
        }
        if(firstItalicIndex != -1 && secondItalicIndex != -1){
            string.setSpan(StyleSpan(Typeface.ITALIC),firstItalicIndex,secondItalicIndex,0)
            string.replace(firstItalicIndex,firstItalicIndex+1,"")
            string.replace(secondItalicIndex-1,secondItalicIndex,"")
            replaceStringWithStyles(string)
            break
        }
        if((string[i].toString() == WhatsappContentHelper.MONO_SPACE)){
            // A monospace marker is three backticks. The opening index points at its last backtick
            // and the closing index at its first, so the span covers only the text between them.
            if(i+2 < string.length && string[i+1].toString()=="`" && string[i+2].toString()=="`"){
                if(firstMonoSpaceIndex == -1){
                    firstMonoSpaceIndex = i+2
                }else {
                    secondMonoSpaceIndex = i
                }
            }
        }
        if(firstMonoSpaceIndex != -1 && secondMonoSpaceIndex != -1){
            string.setSpan(TypefaceSpan(android.graphics.Typeface.MONOSPACE),firstMonoSpaceIndex,secondMonoSpaceIndex,0)
            string.replace(firstMonoSpaceIndex-2,firstMonoSpaceIndex+1,"")
            // Three opening characters are gone, so the closing triple now starts at
            // secondMonoSpaceIndex - 3. For "```ab```" the opener is at 2 and the closer at 5;
            // removing 0..3 and then 2..5 leaves "ab".
            string.replace(secondMonoSpaceIndex-3,secondMonoSpaceIndex,"")
            replaceStringWithStyles(string)
            break
        }
        if(string[i].toString() == WhatsappContentHelper.STRIKE_THROUGH){
            if(firstStrikeThroughPositiveIndex == -1){
                firstStrikeThroughPositiveIndex = i
            }else {
                secondStrikeThroughIndex = i
            }
        }
        if(firstStrikeThroughPositiveIndex != -1 && secondStrikeThroughIndex != -1){
            string.setSpan(StrikethroughSpan(),firstStrikeThroughPositiveIndex,secondStrikeThroughIndex,0)
            string.replace(firstStrikeThroughPositiveIndex,firstStrikeThroughPositiveIndex+1,"")
            string.replace(secondStrikeThroughIndex-1,secondStrikeThroughIndex,"")
            replaceStringWithStyles(string)
            break
        }
    }
}

/**
 * Like replaceStringWithStyles, but a start marker counts only at index 0 or after an allowedIndex
 * character. An end marker counts only at the last index or before one. A pair is skipped when
 * isCurrentStartEndContainsMonoSpace reports a monospace block around or inside it. Indexes still
 * pending for other styles are carried into the recursion through style.
 */
private fun applyWhatsappSpan(
    string: SpannableStringBuilder,
    monoSpaceIndexMap : HashMap<Int,Int>,
    startIndex:Int=0,
    style: Style
){
    var firstBoldIndex = style.boldStart
    var secondBoldIndex = style.boldEnd

    var firstItalicIndex = style.italicsStart
    var secondItalicIndex = style.italicsEnd

    var firstMonoSpaceIndex = style.monoSpaceStart
    var secondMonoSpaceIndex = style.monSpaceEnd

    var firstStrikeThroughPositiveIndex = style.strikeThroughStart
    var secondStrikeThroughIndex = style.strikeThroughEnd

    loop@ for(i in startIndex until string.length){

        if(string[i].toString() == WhatsappContentHelper.ITALICS){
                if(firstItalicIndex == -1){
                    if(isStartSpanAllowed(i,string))
                        firstItalicIndex = i
                }else {
                    if(isEndSpanAllowed(i,string))
                        secondItalicIndex = i
                }
            }
        // When this check fails, both indexes stay set and the scan goes on, so a later closing
        // marker replaces secondItalicIndex.
        if(firstItalicIndex != -1 && secondItalicIndex != -1 && !isCurrentStartEndContainsMonoSpace(monoSpaceIndexMap,
                firstItalicIndex, secondItalicIndex)){
            string.setSpan(StyleSpan(Typeface.ITALIC),firstItalicIndex,secondItalicIndex,0)
            string.replace(firstItalicIndex,firstItalicIndex+1,"")
            string.replace(secondItalicIndex-1,secondItalicIndex,"")
            // The deletions shifted the text, so the monospace map is rebuilt before recursing.
            val monoSpaceIndexMap : HashMap<Int,Int> = hashMapOf()
            getMonoSpaceStartAndEndSets(string,monoSpaceIndexMap)
            style.boldStart = firstBoldIndex
            style.boldEnd = secondBoldIndex
            style.strikeThroughStart = firstStrikeThroughPositiveIndex
            style.strikeThroughEnd = secondStrikeThroughIndex
            style.italicsStart = -1
            style.italicsEnd = -1
            // Scanning resumes where the styled text now starts, so markers nested inside it are
            // still seen.
            applyWhatsappSpan(string,monoSpaceIndexMap,firstItalicIndex,style)
            break
        }
        if(string[i].toString() == WhatsappContentHelper.STRIKE_THROUGH){
            if(firstStrikeThroughPositiveIndex == -1){
                if(isStartSpanAllowed(i,string))
                    firstStrikeThroughPositiveIndex = i
            }else {
                if(isEndSpanAllowed(i,string))
                    secondStrikeThroughIndex = i
            }
        }
        if(firstStrikeThroughPositiveIndex != -1 && secondStrikeThroughIndex != -1 && !isCurrentStartEndContainsMonoSpace(monoSpaceIndexMap,
                firstStrikeThroughPositiveIndex, secondStrikeThroughIndex)){
            string.setSpan(StrikethroughSpan(),firstStrikeThroughPositiveIndex,secondStrikeThroughIndex,0)
            string.replace(firstStrikeThroughPositiveIndex,firstStrikeThroughPositiveIndex+1,"")
            string.replace(secondStrikeThroughIndex-1,secondStrikeThroughIndex,"")
            val monoSpaceIndexMap : HashMap<Int,Int> = hashMapOf()
            getMonoSpaceStartAndEndSets(string,monoSpaceIndexMap)
            style.boldStart = firstBoldIndex
            style.boldEnd = secondBoldIndex
            style.italicsStart = firstItalicIndex
            style.italicsEnd = secondItalicIndex
            style.strikeThroughStart = -1
            style.strikeThroughEnd = -1
            applyWhatsappSpan(string,monoSpaceIndexMap,firstStrikeThroughPositiveIndex,style)
            break
        }
        if(string[i].toString() == WhatsappContentHelper.BOLD){
            if(firstBoldIndex == -1){
                if(isStartSpanAllowed(i,string))
                    firstBoldIndex = i
            }else {
                if(isEndSpanAllowed(i,string))
                    secondBoldIndex = i
            }
        }
        if(firstBoldIndex != -1 && secondBoldIndex != -1 && !isCurrentStartEndContainsMonoSpace(monoSpaceIndexMap,
                firstBoldIndex, secondBoldIndex)){
            string.setSpan(StyleSpan(Typeface.BOLD),firstBoldIndex,secondBoldIndex,0)
            string.replace(firstBoldIndex,firstBoldIndex+1,"")
            string.replace(secondBoldIndex-1,secondBoldIndex,"")
            val monoSpaceIndexMap : HashMap<Int,Int> = hashMapOf()
            style.italicsStart = firstItalicIndex
            style.italicsEnd = secondItalicIndex
            style.strikeThroughStart = firstStrikeThroughPositiveIndex
            style.strikeThroughEnd = secondStrikeThroughIndex
            style.boldStart = -1
            style.boldEnd = -1
            getMonoSpaceStartAndEndSets(string,monoSpaceIndexMap)
            applyWhatsappSpan(string,monoSpaceIndexMap,firstBoldIndex,style)
            break
        }
        if((string[i].toString() == WhatsappContentHelper.MONO_SPACE)){
            if(i+2 < string.length && string[i+1].toString()=="`" && string[i+2].toString()=="`"){
                if(firstMonoSpaceIndex == -1){
                    firstMonoSpaceIndex = i+2
                }else {
                    secondMonoSpaceIndex = i
                }
            }
        }
        if(firstMonoSpaceIndex != -1 && secondMonoSpaceIndex != -1){
            // diff is the number of characters between the backtick triples. A block holding
            // exactly one character is not closed here; a later triple may close it instead.
            val diff = secondMonoSpaceIndex-firstMonoSpaceIndex-1
            if(diff!=1){
                string.setSpan(TypefaceSpan(android.graphics.Typeface.MONOSPACE),firstMonoSpaceIndex,secondMonoSpaceIndex,0)
                string.replace(firstMonoSpaceIndex-2,firstMonoSpaceIndex+1,"")
                string.replace(secondMonoSpaceIndex-3,secondMonoSpaceIndex,"")
                val monoSpaceIndexMap : HashMap<Int,Int> = hashMapOf()
                getMonoSpaceStartAndEndSets(string,monoSpaceIndexMap)
                // Resumes just past the block, so its content is not parsed for other markers. For
                // "```ab``` *x*", secondMonoSpaceIndex is 5; after the deletions the text is "ab
                // *x*", and the scan resumes at 3.
                var nextIndex = secondMonoSpaceIndex-2
                if(nextIndex<0)nextIndex = secondMonoSpaceIndex-1
                if(nextIndex>=0)secondMonoSpaceIndex = nextIndex
                applyWhatsappSpan(string,monoSpaceIndexMap,secondMonoSpaceIndex,style)
                break
            }
        }
    }
}

// True when a monospace block lies fully inside the range or the range lies fully inside a monospace block
private fun isCurrentStartEndContainsMonoSpace(monoSpaceIndexMap: HashMap<Int, Int>,start: Int, end: Int):Boolean {
    var contains = false
    for((mapstart,mapend) in monoSpaceIndexMap){
        // Comparisons are strict. A range that only partly overlaps a block, or shares an edge
        // index with it, is not reported.
        if(mapstart > start && mapend < end){
            contains = true
        }else if(mapstart < start && mapend > end.toInt()){
            contains = true
        }
    }
    return contains
}

private fun isEndSpanAllowed(i: Int, builder: SpannableStringBuilder):Boolean {
    if(i == builder.length-1){
        return true
    }
    if(!allowedIndex.contains(builder[i+1].toString())){
        return false
    }
    return true
}

private fun isStartSpanAllowed(i: Int, builder: SpannableStringBuilder):Boolean {
    if(i == 0){
        return true
    }
    if(!allowedIndex.contains(builder[i-1].toString())){
        return false
    }
    return true
}

// Collects start -> end indexes of the monospace markers found in the text
fun getMonoSpaceStartAndEndSets(
    spannableContentBuilder: SpannableStringBuilder,
    indexMap : HashMap<Int,Int>
) {
    var firstMonoSpaceIndex = -1
    var secondMonoSpaceIndex = -1
    for(i in 0 until spannableContentBuilder.length){
        if(spannableContentBuilder[i].toString() == WhatsappContentHelper.MONO_SPACE){
            // The keys and values are the first backtick of the opening and closing triples.
            if(i+2 < spannableContentBuilder.length && spannableContentBuilder[i+1].toString()=="`" && spannableContentBuilder[i+2].toString()=="`"){
                if(firstMonoSpaceIndex == -1){
                    firstMonoSpaceIndex = i
                }else {
                    val diff = i-firstMonoSpaceIndex-1
                    // diff == 3 means exactly one character lies between the triples, as in
                    // "```a```" with triples at 0 and 4. That triple is not taken as a close, and
                    // the opener stays pending.
                    if(diff!=3){
                        secondMonoSpaceIndex = i
                        indexMap[firstMonoSpaceIndex] = secondMonoSpaceIndex
                        firstMonoSpaceIndex = -1
                    }
                }
            }
        }
    }

}

/**
 * Replaces each "$[...]$" placeholder with its value from tags. The map keys include the
 * delimiters. Each value is marked with a PersonalisationTextSpan. Unknown placeholders stay as
 * literal text. WhatsApp-style markers are applied last.
 */
fun String.getContentV2SpannableString(context: Context, tags: HashMap<String, String>, position :Int, textView: TextView, isUnSubAdded: Boolean, unsubscribeTextPrefix: String, unsubscribeURL: String, unsubscribeSuffix: String, callback: Function3<Int, Int, SpannableStringBuilder, Unit>):SpannableStringBuilder{
    if(tags.isEmpty()){
        return SpannableStringBuilder(this)
    }
    var content = this
    val imageDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_personalisation_image, null)!!
    // Matches 1 to 200 characters other than ']' between "$[" and "]$".
    val pattern = Pattern.compile("""\$\[(?:[^\]]{1,200})\]\$""")
    val internalLinkList = ArrayList<Pair<Int, Int>>()
    var matcher = pattern.matcher(content)
    while (matcher.find()){
        textView.setLineSpacing(ViewUtils.dpToPx(10).toFloat(),1.0f)
        // The matcher runs over the original string, but content changes as values are
        // substituted. indexOf therefore looks the placeholder up again in the current content,
        // and the range recorded is in that content's positions.
        val link = this.substring(matcher.start(),matcher.end())
        val res = tags.get(link) ?:continue
        val index = content.indexOf(link)
        content = content.replaceRange(index,index+link.length,res).toString()
        internalLinkList.add(Pair(index,index+res.length))
    }

    val builder = SpannableStringBuilder(content)
    // The unsubscribe text is appended after all placeholders, so the recorded ranges stay valid.
    if(isUnSubAdded){
        builder.append("\n")
        builder.append(unsubscribeTextPrefix).append(" ")
        val start = builder.length
        builder.append(unsubscribeURL)
        val colorPrimaryText = context.getColor(R.color.sys_primary_default)
        builder.setSpan(ForegroundColorSpan(colorPrimaryText),start,builder.length,0)
        builder.append(" ").append(unsubscribeSuffix)
    }
    if(!internalLinkList.isEmpty()){
        val spacesToDp = ViewUtils.dpToPx(4)
        textView.setPadding(textView.paddingLeft,textView.paddingTop,textView.paddingRight,spacesToDp)
    }else{
        // With no placeholders the callback fires once here with 0 and 0. Otherwise it fires only
        // through callbackLambda.
        callback.invoke(0,internalLinkList.size,builder)
    }
    internalLinkList.forEach {
        val typeFaceSpan = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.secondary_regular,context)!!.typeface!!
        val familyTypeFaceSpan: TypefaceSpan = TypefaceSpan(typeFaceSpan)
        builder.setSpan(familyTypeFaceSpan,it.first,it.second,0)
        // Inserts a newline at the index the span supplies, then passes the updated builder to the
        // caller.
        val callbackLambda: (Int) -> Unit = { insertIndex ->
            builder.insert(insertIndex, "\n")
            callback.invoke(insertIndex, internalLinkList.size, builder)
        }
        val backgroundColor = context.resources.getColor(R.color.sys_tags_grey_fill)
        val strokeColor = context.resources.getColor(R.color.sys_tags_grey_stroke)
        val textColor = context.resources.getColor(R.color.sys_content_secondary)
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the value part of the
        // span.
        builder.setSpan(PersonalisationTextSpan(backgroundColor, strokeColor, textColor , imageDrawable,position,textView, callbackLambda), it.first, it.second,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    val monoSpaceIndexMap : HashMap<Int,Int> = hashMapOf()
    getMonoSpaceStartAndEndSets(builder,monoSpaceIndexMap)
    // This runs after the placeholder spans are set, so removing markers shifts those spans along
    // with the text. All pending style indexes start at -1.
    applyWhatsappSpan(builder,monoSpaceIndexMap,style = Style(-1, -1, -1, -1, -1, -1, -1, -1))

    return builder
}

fun String.getEmailCampaignSubjectPersonalisationString(context: Context, tags: HashMap<String, String>,position :Int, textView: TextView, callback: Function2<Int, SpannableStringBuilder, Unit>): SpannableStringBuilder {
    if(tags.isEmpty()){
        return SpannableStringBuilder(this)
    }
    var content = this
    val imageDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_personalisation_image, null)!!
    val pattern = Pattern.compile("""\$\[(?:[^\]]{1,200})\]\$""")
    val internalLinkList = ArrayList<Pair<Int, Int>>()
    var matcher = pattern.matcher(content)
    while (matcher.find()){
        textView.setLineSpacing(ViewUtils.dpToPx(10).toFloat(),1.0f)
        val link = this.substring(matcher.start(),matcher.end())
        // Unlike the other variants, one unknown placeholder makes the whole subject come back
        // unstyled, as the original text.
        val res = tags.get(link) ?:return SpannableStringBuilder(this)
        val index = content.indexOf(link)
        content = content.replaceRange(index,index+link.length,res).toString()
        internalLinkList.add(Pair(index,index+res.length))
    }

    val builder = SpannableStringBuilder(content)
    internalLinkList.forEach {
        val typeFaceSpan = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.secondary_regular,context)!!
        builder.setTypeFaceSpan(typeFaceSpan,it.first,it.second,0)
        val backgroundColor = context.resources.getColor(R.color.sys_tags_grey_fill)
        val strokeColor = context.resources.getColor(R.color.sys_tags_grey_stroke)
        val textColor = context.resources.getColor(R.color.sys_content_secondary)
        val callbackLambda: (Int) -> Unit = { insertIndex ->
            builder.insert(insertIndex, "\n")
            callback.invoke(insertIndex, builder)
        }
        builder.setSpan(PersonalisationTextSpan(backgroundColor, strokeColor, textColor , imageDrawable,position,textView,
            callbackLambda),
            it.first, it.second,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    return builder
}

fun String.getSmsCampaignDetailContentSpannableString(context: Context, tags: HashMap<String, String>,position :Int,textView: TextView,isUnSubAdded: String?,unSubHTMLPre: String? ,unSubUrl:String?, callback: Function3<Int, Int, SpannableStringBuilder, Unit>): SpannableStringBuilder? {
    if(tags.isEmpty()){
        return SpannableStringBuilder(this)
    }
    var content = this
    val imageDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_personalisation_image, null)!!
    val pattern = Pattern.compile("""\$\[(?:[^\]]{1,200})\]\$""")
    val internalLinkList = ArrayList<Pair<Int, Int>>()
    val fullContentBuilder = ArrayList<Pair<Int, Int>>()
    var matcher = pattern.matcher(content)
    while (matcher.find()){
        textView.setLineSpacing(ViewUtils.dpToPx(10).toFloat(),1.0f)
        val link = this.substring(matcher.start(),matcher.end())
        val res = tags.get(link) ?:continue
        val index = content.indexOf(link)
        content = content.replaceRange(index,index+link.length,res).toString()
        internalLinkList.add(Pair(index,index+res.length))
    }

    val builder = SpannableStringBuilder(content)
    // The flag is a string compared case-insensitively with "true". Null means no unsubscribe
    // line. This variant adds no suffix and no WhatsApp styling.
    if(isUnSubAdded?.lowercase(Locale.ROOT) =="true"){
        builder.append("\n")
        builder.append(unSubHTMLPre).append(" ")
        val start = builder.length
        builder.append(unSubUrl)
        val colorPrimaryText = context.getColor(R.color.sys_primary_default)
        builder.setSpan(ForegroundColorSpan(colorPrimaryText),start,builder.length,0)
    }
    internalLinkList.forEach {
        val typeFaceSpan = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.secondary_regular,context)!!
        builder.setTypeFaceSpan(typeFaceSpan,it.first,it.second,0)
        val callbackLambda: (Int) -> Unit = { insertIndex ->
            builder.insert(insertIndex, "\n")
            callback.invoke(insertIndex, internalLinkList.size, builder)
        }
        val backgroundColor = context.resources.getColor(R.color.sys_tags_grey_fill)
        val strokeColor = context.resources.getColor(R.color.sys_tags_grey_stroke)
        val textColor = context.resources.getColor(R.color.sys_content_secondary)
        builder.setSpan(PersonalisationTextSpan(backgroundColor, strokeColor, textColor , imageDrawable,position,textView, callbackLambda),
            it.first, it.second,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    return builder
}

/**
 * The same placeholder substitution without unsubscribe text or WhatsApp styling. The callback
 * fires only through callbackLambda, never when there are no placeholders.
 */
fun String.getContentSpannableString(context: Context,tags: HashMap<String,String>,position: Int,textView: TextView,callback: Function3<Int,Int,SpannableStringBuilder, Unit>): SpannableStringBuilder {
    if(tags.isEmpty()){
        return SpannableStringBuilder(this)
    }
    var content = this
    val imageDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_personalisation_image, null)!!
    val pattern = Pattern.compile("""\$\[(?:[^\]]{1,200})\]\$""")
    val internalLinkList = ArrayList<Pair<Int, Int>>()
    val fullContentBuilder = ArrayList<Pair<Int, Int>>()
    var matcher = pattern.matcher(content)
    while (matcher.find()){
        textView.setLineSpacing(ViewUtils.dpToPx(10).toFloat(),1.0f)
        val link = this.substring(matcher.start(),matcher.end())
        val res = tags.get(link) ?:continue
        val index = content.indexOf(link)
        content = content.replaceRange(index,index+link.length,res).toString()
        internalLinkList.add(Pair(index,index+res.length))
    }
    val builder = SpannableStringBuilder(content)
    // Bottom padding is set only when at least one placeholder was replaced.
    if(!internalLinkList.isEmpty()){
        val spacesToDp = ViewUtils.dpToPx(4)
        textView.setPadding(textView.paddingLeft,textView.paddingTop,textView.paddingRight,spacesToDp)
    }
    internalLinkList.forEach {
        val typeFaceSpan = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.secondary_regular,context)!!.typeface!!
        val familyTypeFaceSpan: TypefaceSpan = TypefaceSpan(typeFaceSpan)
        builder.setSpan(familyTypeFaceSpan,it.first,it.second,0)
        val callbackLambda: (Int) -> Unit = { insertIndex ->
            builder.insert(insertIndex, "\n")
            callback.invoke(insertIndex, internalLinkList.size, builder)
        }
        val backgroundColor = context.resources.getColor(R.color.sys_tags_grey_fill)
        val strokeColor = context.resources.getColor(R.color.sys_tags_grey_stroke)
        val textColor = context.resources.getColor(R.color.sys_content_secondary)
        builder.setSpan(PersonalisationTextSpan(backgroundColor, strokeColor, textColor , imageDrawable,position,textView,callbackLambda),
            it.first, it.second,Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    }

    return builder
}
