/*
 * Source-only annotation holding the lowercase string constants on and off.
 */
package co.elvovik.core.model.common

@Retention(AnnotationRetention.SOURCE)
annotation class Switch {
    companion object {
        const val ON = "on"
        const val OFF = "off"
    }
}
