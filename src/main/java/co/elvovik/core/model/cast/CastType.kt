/*
 * Integer counterparts of the string constants in CastSource, under the same names.
 */
package co.elvovik.core.model.cast

@Retention(AnnotationRetention.SOURCE)
annotation class CastType {
    companion object {
        const val GENERAL = 0
        const val FROM_LIVE = 1
    }
}
