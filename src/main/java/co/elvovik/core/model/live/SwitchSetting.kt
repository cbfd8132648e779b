/*
 * Holds one on/off optimize setting, off by default; key, title and desc also go to
 * OptimizeSetting.
 */
package co.elvovik.core.model.live

import androidx.annotation.StringRes

data class SwitchSetting(
    override val key: String,
    @StringRes override val title: Int,
    @StringRes override val desc: Int,
    @StringRes override val details: Int,
    var onOff: Boolean = false,
) : OptimizeSetting(key, title, desc)
