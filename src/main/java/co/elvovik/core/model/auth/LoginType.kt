/*
 * Lists the sign-in providers, each with a numeric index, a title used as the act_type tag and a
 * sign-in action label. getType maps a stored index back to its constant.
 */
package co.elvovik.core.model.auth

enum class LoginType(val index: Int, val title: String, val signInAction: String) {
    NONE(0, "none", "NONE"),
    GOOGLE(1, "google", "GP Signin"),
    FACEBOOK(2, "facebook", "FB Signin"),
    EMAIL(3, "email", "EM Signin"),
    PHONE(4, "phone", "PN Signin"),
    TWITTER(6, "twitter", "TW Login"),
    SKIP(7, "anonymous", "SKIP"),
    APPLE(8, "apple", "AP Signin");

    companion object {
        @JvmStatic
        fun getType(index: Int): LoginType? {
            for (loginType in values()) {
                if (loginType.index == index) {
                    return loginType
                }
            }
            // An index with no constant, such as 5 or anything above 8, returns null.
            return null
        }
    }
}
