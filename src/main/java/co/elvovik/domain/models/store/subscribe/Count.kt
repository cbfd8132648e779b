/*
 * Holds a single total count, defaulting to zero when absent.
 */
package co.elvovik.domain.models.store.subscribe

data class Count(
    val total: Int = 0

)
