package app.api

import co.elvovik.domain.models.LiveItem

// --- Live list helpers ---------------------------------------------------

/**
 * Sets [model] as the recommend model id of every item and returns the same list.
 */
fun List<LiveItem>.setRecommendModelIds(model: Int): List<LiveItem> {
    // No copy is made: each item is changed in place, and an empty list comes back unchanged.
    for (liveItem in this) {
        liveItem.recommendModelId = model
    }
    return this
}
