/*
 * Suspends to get the SpoonConfig from ServerInfoRepository and returns it unchanged, with no
 * caching.
 */
package app.config.usecase

import app.api.ServerInfoRepository
import co.elvovik.core.model.common.SpoonConfig

class FetchConfig(
    private val configRepo: ServerInfoRepository
) {

    suspend fun fetchConfig(): SpoonConfig {
        val config = configRepo.getSpoonConfig()
        return config
    }
}
