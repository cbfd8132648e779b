/*
 * Source-only annotation holding integer constants, with ENABLE as 1 and DISABLE as 0.
 */
package co.elvovik.core.model.common

@Retention(AnnotationRetention.SOURCE)
annotation class Toggle {
    companion object {
        const val ENABLE = 1
        const val DISABLE = 0
    }
}
