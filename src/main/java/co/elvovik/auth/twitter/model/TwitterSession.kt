package co.elvovik.auth.twitter.model

import androidx.annotation.Keep
import mm.c_2

@Keep
data class TwitterSession(
    @c_2("auth_token") val authToken: TwitterAuthToken,
    val id: Long
)
