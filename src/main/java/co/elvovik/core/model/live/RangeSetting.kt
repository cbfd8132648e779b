/*
 * Holds one integer-valued optimize setting, zero by default; key, title and desc also go to
 * OptimizeSetting.
 */
package co.elvovik.core.model.live

import androidx.annotation.StringRes

data class RangeSetting(
    override val key: String,
    @StringRes override val title: Int,
    @StringRes override val desc: Int,
    @StringRes override val details: Int,
    var value: Int = 0,
) : OptimizeSetting(key, title, desc)
