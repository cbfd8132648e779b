/*
 * Status int codes are deactivate 0 and activate 1, under a source-only annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class Status {
    companion object {
        const val DEACTIVATE = 0
        const val ACTIVATE = 1
    }
}
