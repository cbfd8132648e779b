/*
 * Writes model into recommendModelId of every item in place and returns the same list rather than
 * a new one.
 */
package app.api

import co.elvovik.domain.models.CastItem

fun List<CastItem>.applyRecommendModel(model: Int): List<CastItem> {
    forEach { it.recommendModelId = model }
    return this
}
