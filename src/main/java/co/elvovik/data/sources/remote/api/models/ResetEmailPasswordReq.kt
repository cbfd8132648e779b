/*
 * Request body that sends only an email address for a password reset.
 */
package co.elvovik.data.sources.remote.api.models

data class ResetEmailPasswordReq(
    val email: String,
)
