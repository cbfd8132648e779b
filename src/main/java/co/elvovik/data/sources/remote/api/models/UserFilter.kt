/*
 * Source-retained annotation holding a single lowercase string constant, active.
 */
package co.elvovik.data.sources.remote.api.models

@Retention(AnnotationRetention.SOURCE)
annotation class UserFilter {
    companion object {
        const val ACTIVE = "active"
    }
}
