/*
 * Base for settings entries: an optional key and string resource ids for text.
 */
package co.elvovik.live.model

import androidx.annotation.StringRes

abstract class OptimizeSetting(
    open val key: String? = null,
    @StringRes open val title: Int,
    @StringRes open val desc: Int? = null,
    @StringRes open val details: Int? = null
)
