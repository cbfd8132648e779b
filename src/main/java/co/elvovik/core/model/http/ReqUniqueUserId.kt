/*
 * Request body carrying a single username, with no custom serialized name.
 */
package co.elvovik.core.model.http

data class ReqUniqueUserId(val username: String)
