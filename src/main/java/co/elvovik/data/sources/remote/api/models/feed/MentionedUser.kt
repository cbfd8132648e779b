/*
 * Mentioned user with a numeric id and a nickname, defaulting to zero and empty.
 */
package co.elvovik.data.sources.remote.api.models.feed

import androidx.annotation.Keep

@Keep
data class MentionedUser(
    val userId: Int = 0,
    val nickname: String = "",
)
