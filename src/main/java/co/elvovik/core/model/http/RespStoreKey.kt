package co.elvovik.core.model.http

import mm.c_2

/**
 * The key has no default and cannot be null.
 */
data class RespStoreKey(
    @c_2("store_key")
    val key: String
)
