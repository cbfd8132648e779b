/*
 * Privacy codes are private 0 and public 1, under a source-only annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class PrivacySettings {
    companion object {

        const val PRIVATE = 0
        const val PUBLIC = 1
    }
}
