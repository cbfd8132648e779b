/*
 * Holds a user's profile with defaults and converts it to a domain Author. The conversion copies
 * id, nickname, profile URL, VIP and staff flags and join date, and leaves score, subscription and
 * fan rank behind.
 */
package co.elvovik.live.model

import co.elvovik.domain.models.Author

data class WalaUser(
    val id: Int = -1,
    val nickname: String = "",
    val profileUrl: String? = null,
    val isVip: Boolean = false,
    val isStaff: Boolean = false,
    val dateJoined: String = "",
    val regularScore: Int = 0,
    val subscribeToDj: Boolean = false,
    val fanRank: Int? = null
) {

    companion object {

        /**
         * Inside apply the receiver is the new Author, so this@toAuthor is needed to read the
         * source user's values.
         */
        fun WalaUser.toAuthor() = Author(id).apply {
            nickname = this@toAuthor.nickname
            profileUrl = this@toAuthor.profileUrl
            isVip = this@toAuthor.isVip
            isStaff = this@toAuthor.isStaff
            dateJoined = this@toAuthor.dateJoined
        }
    }
}
