package co.elvovik.live.model

/**
 * Section heading in a settings list, carrying only a title resource.
 */
data class Header(override val title: Int) : OptimizeSetting(title = title)
