/*
 * Wraps one required message string, marked @Keep so that code shrinking leaves it intact.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqMessage(
    val message: String
)
