package app.api

import co.elvovik.domain.models.CastItem

/**
 * Sets the model id on every item in place and returns the same list, so calls can chain. An empty
 * list comes back unchanged.
 */
fun MutableList<CastItem>.applyRecommendModel(model: Int): MutableList<CastItem> {
    forEach { it.recommendModelId = model }
    return this
}
