/*
 * Lookup helpers that find a profile entry by field id in a list, taking the first match; the type
 * checks build on getProfileTypeForFieldId.
 */
package com.zoho.displayfields.profileselection.initializer.helper

fun getProfileTypeForFieldId(
    fieldId: String?,
    profileFieldTypes: List<DFProfileData>
): DFProfileTypeInfo? {
    // A null fieldId matches nothing, because each stored fieldId is a non-null String; with
    // duplicate ids the first entry wins.
    return profileFieldTypes.firstOrNull { it.fieldId == fieldId }
        ?.dfProfileFieldType
}

fun String?.getProfileDataForFieldId(
    profileFieldTypes: List<DFProfileData>
): DFProfileData? {
    return profileFieldTypes.firstOrNull { it.fieldId == this }
}

fun isProfileNone(fieldId: String?, profileFieldTypes: List<DFProfileData>): Boolean {
    // Returns false, not true, when the id is absent, since a null result is not None.
    return getProfileTypeForFieldId(fieldId, profileFieldTypes) is DFProfileTypeInfo.None
}

fun String?.isProfilePlainText(profileFieldTypes: List<DFProfileData>): Boolean {
    val profileFieldType = getProfileTypeForFieldId(this, profileFieldTypes)
    return profileFieldType is DFProfileTypeInfo.PlainText
}
