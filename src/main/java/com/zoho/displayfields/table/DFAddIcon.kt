/*
 * Groups an icon with its disabled counterpart as an immutable value with data-class equality.
 */
package com.zoho.displayfields.table

import com.zoho.displayfields.helper.DFIcon

data class DFAddIcon(val icon: DFIcon, val iconDisabled: DFIcon)
