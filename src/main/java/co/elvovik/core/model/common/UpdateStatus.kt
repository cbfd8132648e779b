/*
 * Source-only annotation listing integer action codes, from ADD as 0 to BLOCK as 10.
 */
package co.elvovik.core.model.common

@Retention(AnnotationRetention.SOURCE)
annotation class UpdateStatus {
    companion object {
        const val ADD = 0
        const val MODIFY = 1
        const val DELETE = 2
        const val UPDATE = 3
        const val REFRESH = 4
        const val REPORT = 5
        const val STORAGE = 6
        const val JOIN = 7
        const val BLIND = 8
        const val DELETE_ALL = 9
        /**
         * The codes are consecutive, so each value stays distinct.
         */
        const val BLOCK = 10
    }
}
