package app.vote

import java.io.Serializable

/**
 * availField is private, yet it still counts in equals and hashCode.
 */
data class ZenmeRelCreateTitleViewData(
    private var availField: Boolean = true,
    var fieldValue: String = ""
) : Serializable
