/*
 * Describes a provider account to link, which AuthData.create turns into a payload; password and
 * key stay mutable.
 */
package co.elvovik.core.model.auth

data class LinkInfo(
    val type: LoginType,
    val snsId: String,
    val token: String,
    val tokenSecret: String? = null,
    var password: String? = null,
    var key: String? = null,
)
