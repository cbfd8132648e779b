/*
 * Contract for a cache validity check that can be shut down.
 */
package cache

interface CacheValidator {
    fun isValid(): Boolean
    fun shutdown()
    interface ResultCallback {
        fun onResult(publicKeyValid: Boolean)
    }
}
