/*
 * Declares an empty final class with no members or constructor parameters.
 */
package com.zoho.campaigns.components

class ImageLoader
