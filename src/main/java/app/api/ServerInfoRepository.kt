package app.api

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.common.SpoonConfig
import co.elvovik.core.model.common.SpoonVersion
import co.elvovik.core.model.result.ResultWrapper

/**
 * getSpoonConfig alone skips ResultWrapper: it returns the stored copy when the fetch fails.
 */
interface ServerInfoRepository {
    suspend fun getServerStatus(): ResultWrapper<ServerStatus>
    suspend fun getSpoonConfig(): SpoonConfig
    suspend fun getSpoonVersion(): ResultWrapper<SpoonVersion>
}
