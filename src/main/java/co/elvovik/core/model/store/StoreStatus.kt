/*
 * Integer status codes: NONE is zero and UPDATE is one.
 */
package co.elvovik.core.model.store

@Retention(AnnotationRetention.SOURCE)
annotation class StoreStatus {
    companion object {
        const val NONE = 0
        const val UPDATE = 1
    }
}
