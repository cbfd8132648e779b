/*
 * An optimize setting that adds a details value and a mutable on/off flag.
 */
package co.elvovik.live.model

data class SwitchSetting(
    override val key: String,
    override val title: Int,
    override val desc: Int,
    override val details: Int,
    var onOff: Boolean = false
) : OptimizeSetting(key, title, desc)
