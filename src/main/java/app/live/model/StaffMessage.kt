/*
 * Immutable staff message record; only message is required, and every other field defaults to
 * null.
 */
package app.live.model

data class StaffMessage(
        val id: Int? = null,
        val message: String,
        val status: Int? = null,
        val type: Int? = null,
        val temp1: String? = null,
        val temp2: Int? = null
)
