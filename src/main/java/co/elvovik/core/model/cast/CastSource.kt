/*
 * Source-only annotation grouping two string source constants.
 */
package co.elvovik.core.model.cast

@Retention(AnnotationRetention.SOURCE)
annotation class CastSource {
    companion object {
        const val FROM_LIVE = "FROMLIVE"
        const val GENERAL = "GENERAL"
    }
}
