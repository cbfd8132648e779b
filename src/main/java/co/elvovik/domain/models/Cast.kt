/*
 * Sets recommendModelId on every cast item in place and returns the same list.
 */
package co.elvovik.domain.models

fun List<CastItem>.tagModel(model: Int) = apply {
    this.forEach { it.recommendModelId = model }
}
