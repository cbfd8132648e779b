package account.manager

import app.api.NameStore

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
}
