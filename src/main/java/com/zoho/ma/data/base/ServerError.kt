/*
 * An Error carrying the server's code and message; the message defaults to "not provided".
 */
package com.zoho.ma.data.base

class ServerError(val code: String, val message: String = "not provided") : Error
