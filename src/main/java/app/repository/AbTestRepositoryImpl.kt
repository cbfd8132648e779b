package app.repository

import account.manager.SignUpTests
import app.api.NameStore
import spoon.data.remote.AbTestStore

class AbTestRepositoryImpl(
    private val abTestDao: AbTestStore
) : NameStore {

    /**
     * The SignUpTests groups are added to the store at construction, before any add or get
     * call runs.
     */
    init {
        abTestDao.add(SignUpTests.getGroups())
    }

    override fun remove(abTestStatus: String) {
        abTestDao.setUserId(abTestStatus)
    }

    override fun add(keys: List<String>) {
        abTestDao.add(keys)
    }

    override fun get(name: String): String {
        return abTestDao.get(name).orEmpty()
    }
}
