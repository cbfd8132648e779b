/*
 * Request body holding a live token; @Keep protects it from shrinking.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqChatToken(
    val liveToken: String
)
