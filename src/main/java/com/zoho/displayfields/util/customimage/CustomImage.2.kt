package com.zoho.displayfields.util.customimage

import android.widget.ImageView
import com.zoho.displayfields.helper.DFIcon

/**
 * Any DFIcon that is neither a drawable nor a resource leaves the current image unchanged.
 */
fun ImageView.setDFIcon(icon: DFIcon?){
    if (icon is DFIcon.DFIconDrawable)
        setImageDrawable(icon.iconDrawable)
    else if(icon is DFIcon.DFIconRes)
        setImageResource(icon.iconResId)

}
