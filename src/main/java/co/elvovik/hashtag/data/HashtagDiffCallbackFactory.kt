/*
 * Each invocation creates a new HashtagDiffCallback, and the companion holds one shared factory.
 */
package co.elvovik.hashtag.data

internal class HashtagDiffCallbackFactory : () -> HashtagDiffCallback {
    override fun invoke() = HashtagDiffCallback()

    companion object {
        val instance = HashtagDiffCallbackFactory()
    }
}
