package com.drararex.core.formatter

import com.drararex.core.scale.ZDataType

/*
 *
 * Default value format: wraps the value in prefix and suffix,
 * using nullFormatting when the value prints as "null"
 *
 */
open class Formats : ValueFormat {
    var prefix = ""
    var suffix = ""
    var nullFormatting = "null"
    val customFormat: String
    constructor() {
        customFormat = ""
    }
    override fun formatValue(
        passedObject: Any?,
        value: Any?,
        dataType: String,
        valueType: ZDataType
    ): String {
        var valueToFormat = ""
        // A null value prints as "null", so a null and a value whose text is "null" both get
        // nullFormatting.
        if(value.toString()=="null"){
                valueToFormat=nullFormatting
        }else{
                valueToFormat = value.toString()
        }
        // With prefix "$" and suffix "%", a value of 5 gives "$5%".
        return prefix + valueToFormat + suffix
    }


}
