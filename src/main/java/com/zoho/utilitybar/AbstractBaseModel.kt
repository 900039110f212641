/*
 * Supplies BaseModel defaults: no leading or trailing icon, no content description, and
 * AKText(null) as the label.
 */
package com.zoho.utilitybar

public abstract class AbstractBaseModel : BaseModel {

    override var leadingIcon: AkImageUIModel? = null
    override var labelText: AKText = AKText(null)
    override var trailingIcon: AkImageUIModel? = null
    override var trailingIconContentDescription: Int? = null

}
