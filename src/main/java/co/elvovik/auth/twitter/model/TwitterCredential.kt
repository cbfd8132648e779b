/*
 * Combines token, secret and user details; token, secret and email may be null.
 */
package co.elvovik.auth.twitter.model

import androidx.annotation.Keep

@Keep
data class TwitterCredential(
    val token: String?,
    val secret: String?,
    val id: Long,
    val name: String,
    val email: String?,
    val profileImageUrl: String
)
