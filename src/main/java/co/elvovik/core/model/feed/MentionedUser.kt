/*
 * Holds a mentioned user's id and nickname; @Keep stops code shrinking from removing it.
 */
package co.elvovik.core.model.feed

import androidx.annotation.Keep

@Keep
data class MentionedUser(
    val userId: Int = 0,
    val nickname: String = ""
)
