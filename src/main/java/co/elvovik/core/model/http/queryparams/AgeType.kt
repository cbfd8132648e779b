/*
 * Source-retained annotation whose companion holds the integer age codes, child as 0 and adult as
 * 1.
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class AgeType {
    companion object {
        const val CHILD = 0
        const val ADULT = 1
    }
}
