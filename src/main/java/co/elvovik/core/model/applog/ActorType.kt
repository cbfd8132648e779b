/*
 * Source-only annotation whose companion holds three actor role strings.
 */
package co.elvovik.core.model.applog

@Retention(AnnotationRetention.SOURCE)
annotation class ActorType {
    companion object {
        const val MANAGER = "Manager"
        const val DJ = "DJ"
        const val GUEST = "Guest"
    }
}
