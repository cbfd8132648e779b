/*
 * Builds a user from either a talker or an uploaded cast, copying its id, nickname and profile
 * URL.
 */
package app.selectable

import co.elvovik.core.model.cast.DjUploadedCast
import co.elvovik.core.model.http.Talker

/**
 * Both factories turn a null profile URL into an empty string.
 */
data class SelectableUser(val id: Int, val nickname: String, val profileUrl: String) {
    companion object {
        fun fromTalker(talker: Talker): SelectableUser =
            SelectableUser(talker.id, talker.nickname, talker.profileUrl ?: "")

        fun fromDjUploadedCast(djUploadedCast: DjUploadedCast): SelectableUser =
            SelectableUser(djUploadedCast.id, djUploadedCast.nickname, djUploadedCast.profileUrl ?: "")
    }
}
