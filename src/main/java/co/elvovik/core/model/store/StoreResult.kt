/*
 * Result strings, each equal to its constant name in lowercase, e.g. SUCCESS is success.
 */
package co.elvovik.core.model.store

@Retention(AnnotationRetention.SOURCE)
annotation class StoreResult {
    companion object {
        const val SUCCESS = "success"
        const val EMPTY = "empty"
        const val RECHARGE = "recharge"
    }
}
