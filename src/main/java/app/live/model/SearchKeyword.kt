/*
 * Immutable record of a keyword a user searched, with its time and an optional type.
 */
package app.live.model

import java.util.Date

data class SearchKeyword(
        val keyword: String,
        val userId: Int,
        val time: Date,
        val type: Int? = null
)
