package com.zoho.utilitybar;

/**
 * Contract for a chip's data model, read and updated through these accessors.
 */
public interface BaseModel {
    AkImageUIModel getLeadingIcon() ;
    void setLeadingIcon(AkImageUIModel leadingIcon) ;
    AKText getLabelText() ;
    void setLabelText(AKText labelText) ;
    AkImageUIModel getTrailingIcon() ;
    void setTrailingIcon(AkImageUIModel trailingIcon) ;
    String getTag() ;
    boolean isChipEnabled() ;
    void setChipEnabled(boolean chipEnabled) ;
    boolean isTrailingIconEnabled() ;
    void setTrailingIconEnabled(boolean trailingIconEnabled) ;
    /**
     * Boxed Integer, so this value may be null as well as any int.
     */
    Integer getTrailingIconContentDescription() ;
    void setTrailingIconContentDescription(Integer trailingIconContentDescription) ;
}
