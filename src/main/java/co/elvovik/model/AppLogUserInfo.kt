/*
 * Identifies the user in app logs; userId defaults to -1.
 */
package co.elvovik.model

data class AppLogUserInfo(
    var userId: Int = -1,
    var userTag: String? = null,
    var userNickname: String? = null,
    var snsType: String? = null,
    var snsId: String? = null
) {
}
