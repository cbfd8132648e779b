/*
 * Holds sign-up and login data: the credential fields plus profile properties that read and write
 * the wrapped userItem. Several read-only aliases expose the same values under other names for the
 * request builders that read them.
 */
package co.elvovik.login

import co.elvovik.domain.models.UserItem

data class LoginInfo(val userItem: UserItem = UserItem(),
                var email: String = "",
                var snsId: String = "",
                var passWord: String = "",
                var phoneNumber: String = "",
                var token: String = "",
                var jwt: String = "",
                var jwtRefresh: String = "",
                var tokenSecret: String? = "",
                var key: String? = "",
                var pkey: String = ""
) {
    /**
     * copy() copies the userItem reference, so setting these on a copy also changes the original's
     * profile.
     */
    var dateOfBirth: String?
        get() = userItem.dateOfBirth
        set(value) {
            userItem.dateOfBirth = value
        }

    var gender: Int
        get() = userItem.gender
        set(value) {
            userItem.gender = value
        }

    var profileUrl: String?
        get() = userItem.profileUrl
        set(value) {
            userItem.profileUrl = value
        }

    val id: Int
        get() = userItem.id

    var nickname: String?
        get() = userItem.nickname
        set(value) {
            userItem.nickname = value
        }

    /** The same user item, as the sign-up screens name it. */
    val userInfo: UserItem
        get() = userItem

    /**
     * Both pwd and password return passWord, and neither can be set.
     */
    val pwd: String
        get() = passWord

    /** The names the older sign-up request (SignUp.create) reads; createSignUp reads the same fields. */
    val name: String? get() = nickname
    val password: String get() = passWord
    val verifyKey: String? get() = key
    val authCode: String get() = token
    val oauthTokenSecret: String? get() = tokenSecret

    /**
     * Writes through to the gender stored in userItem.
     */
    fun setGenderIndex(index: Int) {
        gender = index
    }
}
