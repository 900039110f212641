/*
 * A marker interface with no members, implemented by the padding and radius enums.
 */
package com.zoho.zohomarketingfocas.dimension;

public interface ZohoMarketingGardetiaDimension {
}
