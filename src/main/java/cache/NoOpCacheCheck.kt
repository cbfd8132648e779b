/*
 * Validator that always reports valid and has nothing to shut down.
 */
package cache

internal class NoOpCacheCheck : CacheValidator {
    override fun isValid() = true
    override fun shutdown() {}
}
