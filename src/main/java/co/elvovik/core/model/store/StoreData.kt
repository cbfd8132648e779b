/*
 * Pairs a type string with its StoreMessage payload; neither can be null.
 */
package co.elvovik.core.model.store

data class StoreData(val type: String, val message: StoreMessage)
