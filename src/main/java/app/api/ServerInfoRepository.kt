package app.api

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.common.SpoonConfig
import co.elvovik.core.model.common.SpoonVersion
import co.elvovik.core.model.result.ResultWrapper

/**
 * getSpoonConfig alone skips ResultWrapper and returns a nullable value directly. The other two
 * calls may return a null wrapper.
 */
interface ServerInfoRepository {
    suspend fun getServerStatus(): ResultWrapper<ServerStatus?>?
    suspend fun getSpoonConfig(): SpoonConfig?
    suspend fun getSpoonVersion(): ResultWrapper<SpoonVersion?>?
}
