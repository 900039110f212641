/*
 * Holds the workspace name, department name and transform URL for screen recording, with a JSON
 * round trip. toJsonString and fromJson use the same three keys. Equality, hashing, text and JSON
 * all cover only the three constructor values.
 */
package com.zoho.apptics.core.quartz

import org.json.JSONException
import org.json.JSONObject

data class ZAQData(
    val workspaceName:String,
    val deptName:String,
    val transformUrl:String
){

    /**
     * This flag is left out of equals, hashCode, toString and JSON. A round trip therefore resets
     * it to true, and two objects that differ only here are equal.
     */
    var singleAppRecordingState = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZAQData) return false

        if (workspaceName != other.workspaceName) return false
        if (deptName != other.deptName) return false
        if (transformUrl != other.transformUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workspaceName.hashCode()
        result = 31 * result + deptName.hashCode()
        result = 31 * result + transformUrl.hashCode()
        return result
    }

    @Throws(JSONException::class)
    fun toJsonString(): String {

        // On success, the return inside the block exits toJsonString directly. A failure in put is
        // caught, then rethrown by getOrThrow, so callers see the declared JSONException.
        return runCatching {

            return JSONObject().let {
                it.put("workspaceName",workspaceName)
                it.put("deptName",deptName)
                it.put("transformUrl",transformUrl)
                return@let it.toString()
            }

        }.getOrThrow()

    }

    companion object {

        fun fromJson(jsonString: String):ZAQData? {

            // This gives null for malformed JSON or a missing key, because getString throws and
            // getOrNull swallows the error.
            return runCatching {

                val json = JSONObject(jsonString)

                val workspaceName = json.getString("workspaceName")
                val deptName = json.getString("deptName")
                val transformUrl = json.getString("transformUrl")

                ZAQData(workspaceName,deptName,transformUrl)

            }.getOrNull()

        }

    }

    override fun toString(): String {
        return "ZAQData(" +
                "workspaceName=$workspaceName, " +
                "deptName=$deptName, " +
                "transformUrl=$transformUrl" +
                ")"
    }
}
