/*
 * Event carrying a cast item, its status and optional list type.
 */
package co.elvovik.model

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem

data class UpdateCastEvent(
    val status: Int,
    val cast: CastListType?,
    val item: CastItem
)
