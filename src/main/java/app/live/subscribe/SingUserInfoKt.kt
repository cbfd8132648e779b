package app.live.subscribe

import com.lorsatro.sdk.sing.data.SingMessage

// True when the user info is missing or its id, nickname or profile URL is blank.
fun SingMessage.UserInfo?.isIncomplete(): Boolean {
    // A null receiver gives a null id and returns true. Example: id and nickname set but
    // profileUrl blank also gives true.
    val userId = this?.id
    if (userId != null && userId.isNotBlank()) {
        val nickname = this?.nickname
        if (nickname != null && nickname.isNotBlank()) {
            val profileUrl = this?.profileUrl
            if (profileUrl != null && profileUrl.isNotBlank()) {
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    } else {
        return true
    }
}
