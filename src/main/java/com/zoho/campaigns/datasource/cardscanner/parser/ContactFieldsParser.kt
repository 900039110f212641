/*
 * Builds the scanner's contact form from the server's field list. Each field goes into one of five
 * block lists according to its BLOCK_LABEL, and each list is then sorted. The lists are delivered
 * to the contact-fields callback in a map keyed by display position. The companion holds the block
 * labels, the server field names and getMatchFieldName, which turns a server field name into the
 * key the scanner form uses. A field whose label matches none of the five blocks is dropped.
 */
package com.zoho.campaigns.datasource.cardscanner.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataContract
import com.zoho.campaigns.domain.contacts.model.ScannerFormFields

import org.json.JSONObject

class ContactFieldsParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val response = JSONObject(responseString)
        val responseBlock = response.getJSONObject("response")
        val fieldNameBlock = responseBlock.getJSONObject("fieldnames")
        val fieldNamesBlock = fieldNameBlock.getJSONArray("fieldname")
        val contactInfoList = ArrayList<ScannerFormFields>()
        val moreDetailList = ArrayList<ScannerFormFields>()
        val customFormList = ArrayList<ScannerFormFields>()
        val accountFormList = ArrayList<ScannerFormFields>()
        val socialFormList = ArrayList<ScannerFormFields>()
        for (i in 0 until fieldNamesBlock.length()) {
            val jsonObject = fieldNamesBlock.getJSONObject(i)
            // BLOCK_LABEL is read again in each branch, and all five branches build the same
            // ScannerFormFields; they differ only in the list that receives it.
            if (jsonObject.getString("BLOCK_LABEL") == basic_block) {
                // MAXLENGTH, SEQUENCE and FIELD_ID arrive as strings and are converted with toInt
                // or toLong. These throw NumberFormatException on non-numeric text, which aborts
                // the parse for every block.
                contactInfoList.add(ScannerFormFields(jsonObject.getString("DISPLAY_NAME"),jsonObject.getString("MAXLENGTH").toInt(),jsonObject.getString("UITYPE"),jsonObject.getString("SEQUENCE").toInt(),jsonObject.getBoolean("IS_MANDATORY"),getMatchFieldName(jsonObject.getString("FIELD_NAME")),jsonObject.getString("FIELD_ID").toLong()))
            }else if (jsonObject.getString("BLOCK_LABEL") == more_details_block) {
                moreDetailList.add(ScannerFormFields(jsonObject.getString("DISPLAY_NAME"),jsonObject.getString("MAXLENGTH").toInt(),jsonObject.getString("UITYPE"),jsonObject.getString("SEQUENCE").toInt(),jsonObject.getBoolean("IS_MANDATORY"),getMatchFieldName(jsonObject.getString("FIELD_NAME")),jsonObject.getString("FIELD_ID").toLong()))
            }else if (jsonObject.getString("BLOCK_LABEL") == custom_block) {
                customFormList.add(ScannerFormFields(jsonObject.getString("DISPLAY_NAME"),jsonObject.getString("MAXLENGTH").toInt(),jsonObject.getString("UITYPE"),jsonObject.getString("SEQUENCE").toInt(),jsonObject.getBoolean("IS_MANDATORY"),getMatchFieldName(jsonObject.getString("FIELD_NAME")),jsonObject.getString("FIELD_ID").toLong()))
            }else if (jsonObject.getString("BLOCK_LABEL") == account_customfield_block) {
                accountFormList.add(ScannerFormFields(jsonObject.getString("DISPLAY_NAME"),jsonObject.getString("MAXLENGTH").toInt(),jsonObject.getString("UITYPE"),jsonObject.getString("SEQUENCE").toInt(),jsonObject.getBoolean("IS_MANDATORY"),getMatchFieldName(jsonObject.getString("FIELD_NAME")),jsonObject.getString("FIELD_ID").toLong()))
            }else if (jsonObject.getString("BLOCK_LABEL") == social_customfield_block) {
                socialFormList.add(ScannerFormFields(jsonObject.getString("DISPLAY_NAME"),jsonObject.getString("MAXLENGTH").toInt(),jsonObject.getString("UITYPE"),jsonObject.getString("SEQUENCE").toInt(),jsonObject.getBoolean("IS_MANDATORY"),getMatchFieldName(jsonObject.getString("FIELD_NAME")),jsonObject.getString("FIELD_ID").toLong()))
            }
        }
        // Sorting uses the natural order of ScannerFormFields, so each block shows its fields in
        // that order rather than in server order.
        contactInfoList.sort()
        moreDetailList.sort()
        customFormList.sort()
        accountFormList.sort()
        socialFormList.sort()

        // Keys give the order of the blocks
        val dataList = HashMap<Int, ArrayList<ScannerFormFields>>()
        // The keys do not follow the parse order: the social block takes position 3, ahead of the
        // custom block (4) and the account block (5). An empty block is still put in the map.
        dataList.put(1, contactInfoList)
        dataList.put(2, moreDetailList)
        // Changing a key here moves the whole block on the form.
        dataList.put(3, socialFormList)
        dataList.put(4, customFormList)
        dataList.put(5, accountFormList)

        (callback as CardScannerContactDataContract.GetContactFieldsCallback)?.onContactLoaded(dataList)
    }

   companion object{
       // Maps a server field name to the field key used by the scanner form
       fun getMatchFieldName(fieldName: String): String {
           // Starting from the input makes it the fallback, since the when has no else branch.
           var matchingField = fieldName
           when(fieldName){
               firstname -> matchingField = "firstname"
               lastname -> matchingField = "lastname"
               // Only this branch and the secondary_email branch change the value; every other
               // branch maps a name to the same text.
               job_title -> matchingField = "jobtitle"
               title -> matchingField = "title"
               companyname -> matchingField = "companyname"
               email -> matchingField = "contact_email"
               secondary_email -> matchingField = "secondaryEmail"
               mobile -> matchingField = "mobile"
               phone -> matchingField = "phone"
               website -> matchingField = "website"
               address -> matchingField = "address"
               city -> matchingField = "city"
               country -> matchingField = "country"
               zipcode -> matchingField = "zipcode"
               state -> matchingField = "state"
               note -> matchingField = "note"
               twitter_handle -> matchingField = twitter_handle
               facebook_handle -> matchingField = facebook_handle
               linkedin_handle -> matchingField = linkedin_handle
           }
           return matchingField
       }

        const val firstname = "firstname"
        const val lastname = "lastname"
        const val job_title = "job_title"
        const val title = "title"
        const val companyname = "companyname"
        /**
         * The server's name for the primary email field is contact_email, so this constant is not
         * "email".
         */
        const val email = "contact_email"
        const val secondary_email = "secondary_email"
        const val mobile = "mobile"
        const val phone = "phone"
        const val website = "website"
        const val address = "address"
        const val city = "city"
        const val country = "country"
        const val zipcode = "zipcode"
        const val state = "state"
        const val note = "note"
        const val twitter_handle = "twitter_handle"
        const val facebook_handle = "facebook_handle"
        const val linkedin_handle = "linkedin_handle"

        /**
         * Block labels are matched by exact string equality against the server's BLOCK_LABEL, so
         * their spelling must match the server text character for character.
         */
        const val basic_block = "CONTACT_BASIC_BLOCK"
        const val more_details_block = "CONTACT_MORE_DETAILS_BLOCK"
        /**
         * The custom and account labels are spelled CUSTOMFILED, and the comparison uses these
         * strings exactly as written.
         */
        const val custom_block = "CONTACT_CUSTOMFILED_BLOCK"
        const val account_customfield_block = "CONTACT_ACCOUNTSCUSTOMFILED_BLOCK"
        const val social_customfield_block = "CONTACT_SOCIAL_FIELD_BLOCK"
    }


}
