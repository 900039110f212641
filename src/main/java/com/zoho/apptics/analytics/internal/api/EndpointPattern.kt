/*
 * Parses a route template such as "/users/{id}" into static and dynamic segments. It then rewrites
 * a split request path to that template's form with dynamic slots as "*", or returns null when the
 * path doesn't fit.
 */
package com.zoho.apptics.analytics.internal.api

internal data class EndpointPattern (

    val segments : List<PatternSegment>,
    val originalPattern: String
){

    companion object{

        private val DYNAMIC =
            "\\{[^}]+\\}".toRegex()

        /**
         * Only a segment wholly wrapped in braces becomes Dynamic, named without its braces;
         * "v{n}x" stays static. "/users/{id}/" gives [Static users, Dynamic id] and keeps the
         * untrimmed text as originalPattern.
         */
        fun from(
            pattern: String
        ): EndpointPattern {

            val segments =
                pattern.trim()
                    .removePrefix("/")
                    .removeSuffix("/")
                    .split("/")
                    .map { segment ->

                        if (
                            DYNAMIC.matches(segment)
                        ) {
                            PatternSegment.Dynamic(
                                segment.removeSurrounding(
                                    "{",
                                    "}"
                                )
                            )
                        } else {
                            PatternSegment.Static(
                                segment
                            )
                        }

                    }

            return EndpointPattern(
                segments,
                pattern
            )
        }

    }

    fun matchAndNormalize(

        pathSegments: List<String>
    ): String? {

        if (pathSegments.size != segments.size)
            return null

        val normalized =
            mutableListOf<String>()

        segments.forEachIndexed {

            index, segment ->

            when (segment) {

                is PatternSegment.Static -> {

                    val actual =
                        pathSegments[index]

                    if (
                        !segment
                            .value
                            .equals(
                                actual,
                                ignoreCase = true
                            )
                    ) {
                        return null
                    }

                    normalized.add(
                        segment.value
                    )
                }

                is PatternSegment.Dynamic -> {

                    normalized.add(
                        "*"
                    )
                }
            }
        }

        return "/" +
                normalized.joinToString("/")

    }

}
