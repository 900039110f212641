/*
 * Small extension helpers used across the app: SharedPreferences shortcuts, lenient JSON decoding
 * through the shared jsonParser, trimming lists for a "plus more" display, error text, switching
 * to the main dispatcher, display-config presets and turning selected recipient view items into
 * request models. The functions hold no state of their own and each works only on its receiver and
 * arguments. The recipient converters choose the kind of every item from the first one, so callers
 * must pass a non-empty list of a single kind.
 */
package com.zoho.ma.ktextensions

import android.app.Application
import android.content.SharedPreferences
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.component.compose.PlusMoreRequestData
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.campaignV3.model.RecipientDetail
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import com.zoho.ma.kmp.base.ParseError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.whatsapp.EditRecipientData
import com.zoho.ma.network.jsonParser
import com.zoho.ma.viewpresenter.PlusMoreData
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Every edit in the block goes to one Editor and is then applied together and asynchronously; if
 * func throws, apply is never reached and nothing is saved.
 */
internal fun SharedPreferences.editPreference(func: SharedPreferences.Editor.() -> Unit){
    val editor = this.edit()
    func.invoke(editor)
    editor.apply()
}

/**
 * A missing key reads as false.
 */
internal fun SharedPreferences.getBoolean(key:String):Boolean{
    return this.getBoolean(key,false)
}

/**
 * A missing key reads as the empty default instead of null.
 */
internal fun SharedPreferences.getString(key:String):String{
    return this.getString(key,"")!!
}

/**
 * Decoding happens only when the receiver is a JsonObject; arrays, primitives and any decoding
 * exception all give null, so a malformed object and a non-object look the same to callers.
 */
internal inline fun<reified T> JsonElement.getJsonObjectOrNull(deserializationStrategy: DeserializationStrategy<T>):T? {
    return try {
        (this as? JsonObject)?.let { jsonParser.decodeFromJsonElement(deserializationStrategy, it) }
    }catch (e:Exception){
        null
    }
}

/**
 * Trimming starts only past maximum plus buffer, e.g. maximum 5 and buffer 3: 10 items give
 * PlusMoreData(true, 5, first 5), while 8 items are not over 8 and are all kept with count 0.
 */
internal fun <T> List<T>.getPlusMoreData(data: PlusMoreRequestData) = if(data.isMoreRequired && this.size > data.maximumValue +  data.bufferValue){
    PlusMoreData(true, this.size - this.take(data.maximumValue).size, this.take(data.maximumValue))
}else PlusMoreData(false,0, this)

/**
 * Same threshold without the count, e.g. maximum 5 and default buffer 3: 8 items come back whole,
 * 9 items are cut to 5.
 */
internal fun <T> List<T>.getValuesToShow(maximumValue: Int, bufferValue: Int = 3): List<T> = if(this.size <= bufferValue + maximumValue){
    this
}else this.take(maximumValue)

internal fun AndroidViewModel.hasActiveNetwork():Boolean{
    return getApplication<Application>().hasActiveNetwork()
}

/**
 * Starts with the runtime class name; ParseError adds its exception message, ServerError adds code
 * and message, e.g. "Error: ServerError | Code: 500 | Message: ...", and other kinds give only the
 * class name.
 */
internal fun ZMAError.printError() = StringBuilder().apply {
    append("Error: ${this@printError::class.simpleName}")

    if (this@printError is ParseError) {
        append(" | Exception: ${this@printError.exception.message}")
    }

    if (this@printError is ServerError) {
        this.append(" | Code: ${this@printError.code}")
        this.append(" | Message: ${this@printError.message}")
    }
}.toString()

/**
 * clone copies the list but not its elements, so adding or removing on the copy leaves the
 * original alone while both share the same element objects.
 */
internal fun <T> ArrayList<T>.shallowCopy() = this.clone() as ArrayList<T>

/**
 * A success must hold a Success value, whose data is lifted out; any other value throws
 * ClassCastException. Failures pass through unchanged.
 */
internal fun <T, F> ApiResult<T, F>.unwrap(): ApiResult<Any?, F> = when (this) {
    is ApiResultSuccess -> ApiResultSuccess((value as Success<*>).data)
    is ApiFailure -> this
}

/**
 * The caller is suspended until execute has finished on the main dispatcher, then resumes on its
 * own context.
 */
internal suspend inline fun Fragment.updateInMainThread(crossinline execute:Function0<Unit>){
    withContext(Dispatchers.Main){
        execute.invoke()
    }
}

/**
 * Card off, icons on and separator padding 10 on every label element; only the updatePadding
 * arguments differ from updateDDCardViewProperties.
 */
internal fun DisplayElementConstraintLayout.Config.updateCampaignProperties(){
    showAsCard = false
    showIcons = true
    elementsConfig.forEach {
        if(it is DisplayElementLabel.Config){
            it.separatorPadding = 10
        }
    }

    updatePadding(16,16,16,16,null,8)
}

internal fun DisplayElementConstraintLayout.Config.updateDDCardViewProperties(){
    showAsCard = false
    showIcons = true
    elementsConfig.forEach {
        if(it is DisplayElementLabel.Config){
            it.separatorPadding = 10
        }
    }

    updatePadding(12,12,16,16,null,4)
}

/**
 * The first item picks the branch and every item is then cast to that type, so an empty list
 * throws NoSuchElementException and a mixed list throws ClassCastException; any other first type
 * gives three empty id lists.
 */
internal fun ArrayList<BaseViewItem>.editRecipientData(): EditRecipientData {
    val first = this.first()
    return when(first){
        is MailingList -> EditRecipientData(this.map { it as MailingList }.map { it.id }, emptyList(), emptyList())
        is Segment -> EditRecipientData(emptyList(), this.map { it as Segment }.map { it.segmentId }, emptyList())
        is Tag -> EditRecipientData(emptyList(), emptyList(), this.map { it as Tag }.map { it.tagID })
        else -> EditRecipientData(emptyList(), emptyList(), emptyList())
    }
}

/**
 * Mailing lists, segments and tags are all marked "lists", and only tags carry a colour; any other
 * first type gives a "custom" model holding one detail with empty id and name.
 */
internal fun ArrayList<BaseViewItem>.toRecipientModel(): RecipientModel {
    return when(val first = first()){
        is MailingList -> RecipientModel("lists",this.map { it as MailingList }.map { RecipientDetail(recipientId = it.id,recipientName = it.name) })
        is Segment -> RecipientModel("lists",this.map { it as Segment }.map { RecipientDetail(recipientId = it.segmentId,recipientName = it.segmentName) })
        is Tag -> RecipientModel("lists",this.map { it as Tag }.map { RecipientDetail(recipientId = it.tagID,recipientName = it.tagName,it.tagColor) })
        else -> RecipientModel("custom", listOf(RecipientDetail("", "")))
    }
}

@DrawableRes
internal fun getAppIcon(): Int {
    return if ("campaigns".contains("campaigns")) {
        R.drawable.campaign_72
    } else {
        R.drawable.ic_ma_logo_72
    }
}
