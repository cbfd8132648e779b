/*
 * Decides whether an update is forced by fetching a SpoonVersion and asking it about the current
 * version code.
 */
package app.config.usecase

import app.api.ServerInfoRepository
import co.elvovik.core.model.common.SpoonVersion
import co.elvovik.core.model.result.ResultWrapper

class VersionUpdateChecker(
    private val configRepo: ServerInfoRepository
) {

    suspend fun isForcedToUpdate(currentVersionCode: Int): Boolean {
        // Only a Success result is checked; any other result yields false, so a failed lookup
        // never forces an update.
        return when (val wrapper = configRepo.getSpoonVersion()) {
            is ResultWrapper.Success -> (wrapper.value as SpoonVersion).isNeedToUpdate(currentVersionCode)
            else -> false
        }
    }
}
