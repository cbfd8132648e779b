package app.repository

import app.api.ServerConfig2
import app.api.ServerInfoRepository
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.common.SpoonConfig
import co.elvovik.core.model.common.SpoonVersion
import co.elvovik.core.model.result.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import spoon.data.remote.SpoonConfigStore
import app.network.safeApiCall
import api.SpoonApi

class ConfigRepositoryImpl(
    private val spoonServerRepo: ServerConfig2,
    private val localConfigDao: SpoonConfigStore,
    private val ioDispatcher: CoroutineDispatcher
) : ServerInfoRepository {
    /**
     * Resolved on each access, so a config client rebuilt by setServerType is used from the next
     * call on.
     */
    private val configService: SpoonApi
        get() = spoonServerRepo.getSettings()

    override suspend fun getServerStatus(): ResultWrapper<ServerStatus> = safeApiCall(ioDispatcher) {
        configService.getServerStatus().status
    }

    override suspend fun getSpoonVersion(): ResultWrapper<SpoonVersion> = safeApiCall(ioDispatcher) {
        configService.getServerConfig().versions
    }

    /**
     * On success the fetched settings are stored before being returned. On any other result the
     * last stored copy, or the defaults when none is stored, is returned instead of an error.
     */
    override suspend fun getSpoonConfig(): SpoonConfig {
        val result = safeApiCall(ioDispatcher) {
            configService.getServerConfig().settings.also { localConfigDao.save(it) }
        }

        return when (result) {
            is ResultWrapper.Success -> result.value
            else -> localConfigDao.get() ?: SpoonConfig()
        }
    }
}
