/*
 * Source-only annotation whose companion holds two integer sort constants, 0 and 1.
 */
package co.elvovik.core.model.cast

@Retention(AnnotationRetention.SOURCE)
annotation class CastSortType {
    companion object {
        const val CREATED = 0
        const val LIKE = 1
    }
}
