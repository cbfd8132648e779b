/*
 * Thin Rx wrapper that passes DM status updates and reads straight to DmRepository, leaving the
 * results unchanged.
 */
package dm.service

import app.api.DmRepository
import co.elvovik.core.model.dm.DmStatus
import io.reactivex.Completable
import io.reactivex.Single

class DmStatusService(private val dmRepo: DmRepository) {
    fun updateStatus(): Completable =
        dmRepo.updateStatus()

    fun getStatus(): Single<DmStatus> =
        dmRepo.getStatus()
}
