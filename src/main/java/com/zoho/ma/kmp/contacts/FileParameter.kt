/*
 * Groups a file's name, content type and raw bytes together.
 */
package com.zoho.ma.kmp.contacts

data class FileParameter(
    val fileName: String,
    val contentType: String,
    val file: ByteArray
)
