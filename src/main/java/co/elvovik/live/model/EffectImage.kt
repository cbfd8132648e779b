/*
 * Holds one image URL; @JvmOverloads also gives Java callers a no-argument constructor.
 */
package co.elvovik.live.model

data class EffectImage @JvmOverloads constructor(
    val url: String = ""
)
