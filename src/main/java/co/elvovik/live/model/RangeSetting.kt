/*
 * Settings entry with a mutable integer value, default 0, and required key, description and
 * details ids.
 */
package co.elvovik.live.model

import androidx.annotation.StringRes

data class RangeSetting(
    override val key: String,
    @StringRes override val title: Int,
    @StringRes override val desc: Int,
    @StringRes override val details: Int,
    var value: Int = 0
)  : OptimizeSetting(key, title, desc)
