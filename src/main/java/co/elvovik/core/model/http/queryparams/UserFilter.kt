/*
 * Source-retained annotation holding the single user filter string, active.
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class UserFilter {
    companion object {
        const val ACTIVE = "active"
    }
}
