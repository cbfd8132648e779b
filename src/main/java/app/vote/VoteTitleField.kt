/*
 * Serializable vote title holding its text and a private availability flag.
 */
package app.vote

import java.io.Serializable

data class VoteTitleField(
    private var availField: Boolean = true,
    var fieldValue: String = ""
) : Serializable
