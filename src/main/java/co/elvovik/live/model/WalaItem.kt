/*
 * An item effect with its amount, animation type and EffectImage list, all defaulted.
 */
package co.elvovik.live.model

data class WalaItem(
    val effect: String = "",
    val amount: Int = 0,
    val animationType: String = "",
    val images: List<EffectImage> = emptyList()
)
