/*
 * Sets recommendModelId on every item in place and returns the same list.
 */
package co.elvovik.domain.models

fun List<LiveItem>.tagModel(model: Int): List<LiveItem> {
    this.forEach {
        it.recommendModelId = model
    }
    return this
}
