/*
 * Source-only annotation grouping the int codes for subscription state: none, subscribed and
 * canceled.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class InnAppSubsStatus {

    companion object {
        const val NONE = 0
        const val SUBSCRIBED = 1
        const val CANCELED = 2
    }

}
