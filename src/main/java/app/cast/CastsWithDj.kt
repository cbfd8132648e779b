/*
 * Holds followed DJs' uploaded-cast entries alongside cast items; both default to empty.
 */
package app.cast

import co.elvovik.core.model.cast.DjUploadedCast
import co.elvovik.domain.models.CastItem

data class CastsWithDj(
    val djs: List<DjUploadedCast> = listOf(),
    val casts: List<CastItem> = listOf()
)
