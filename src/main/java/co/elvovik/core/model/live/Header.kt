/*
 * Settings list header that carries only a title Int.
 */
package co.elvovik.core.model.live

/**
 * Overrides title and passes the same value up to OptimizeSetting.
 */
data class Header(override val title: Int) : OptimizeSetting(title = title)
