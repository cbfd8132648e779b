/*
 * Wraps a single non-null p_oid string in a data class.
 */
package co.elvovik.server.model

data class StorePgCancel(val p_oid: String)
