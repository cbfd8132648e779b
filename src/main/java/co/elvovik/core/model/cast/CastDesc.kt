/*
 * Pairs an integer id with a description that may be null.
 */
package co.elvovik.core.model.cast

import androidx.annotation.Keep

@Keep
data class CastDesc(
    val id: Int,
    val description: String?
)
