package account.manager

import android.content.Context
import app.api.NameStore
import co.elvovik.SpoonApplication

class AbTestManager(private val abTestRepo: NameStore) {

    fun addKeys(keys: List<String>) {
        abTestRepo.add(keys)
    }

    fun getValue(name: String = ""): String {
        return abTestRepo.get(name)
    }

    fun addStatus(abTestStatus: String) {
        // This removes abTestStatus from the store; nothing is added.
        abTestRepo.remove(abTestStatus)
    }

    private val testLabPrefs
        get() = SpoonApplication.appContext.getSharedPreferences("test_lab", Context.MODE_MULTI_PROCESS)

    /** The A/B group picked on the test lab screen, kept in the "test_lab" preferences; "" when none. */
    fun getAbTestGroup(): String = testLabPrefs.getString("key_ab_test_group", "") ?: ""

    fun setAbTestGroup(group: String) {
        testLabPrefs.edit().putString("key_ab_test_group", group).apply()
    }
}
