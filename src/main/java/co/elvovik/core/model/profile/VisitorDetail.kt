/*
 * Pairs a today count with a total count, with no defaults and no key remapping.
 */
package co.elvovik.core.model.profile

data class VisitorDetail(
    val today: Int,
    val total: Int
)
