/*
 * Pairs a type string with the StoreMessage that holds its details.
 */
package co.elvovik.domain.models

data class StoreData(
    val type: String,
    val message: StoreMessage
)
