package dm.service

import app.api.DmRepository
import co.elvovik.core.model.dm.DmStatus
import io.reactivex.b_2
import io.reactivex.s_2

/**
 * Pass-through to DmRepository; adds no caching or error handling.
 */
class DmStatusService(private val dmRepo: DmRepository) {
    fun updateStatus(): b_2 =
        dmRepo.updateStatus()

    fun getStatus(): s_2<DmStatus> =
        dmRepo.getStatus()
}
