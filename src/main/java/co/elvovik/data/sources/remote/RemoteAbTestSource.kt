package co.elvovik.data.sources.remote

import android.content.Context
import co.elvovik.SpoonApplication
import spoon.data.remote.AbTestStore

/**
 * The A/B test variants of the registered experiment keys. No remote experiment service is
 * reachable here, so every registered key gets the group picked on the test lab screen (kept in
 * the "test_lab" preferences); an unregistered key, or no group picked, has no variant.
 */
class RemoteAbTestSource : AbTestStore {
    private var userId = ""
    private val keys = LinkedHashSet<String>()

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun add(list: List<String>) {
        keys.addAll(list)
    }

    override fun get(abTestKey: String): String? {
        if (abTestKey !in keys) return null
        return SpoonApplication.appContext.getSharedPreferences("test_lab", Context.MODE_MULTI_PROCESS)
            .getString("key_ab_test_group", null)?.takeIf { it.isNotEmpty() }
    }
}
