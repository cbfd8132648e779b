/*
 * Source-only annotation whose constants give the child (0) and adult (1) age codes.
 */
package co.elvovik.server.rx

@Retention(AnnotationRetention.SOURCE)
annotation class AgeType {
    companion object {
        const val CHILD = 0
        const val ADULT = 1
    }
}
