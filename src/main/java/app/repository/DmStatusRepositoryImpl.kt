/*
 * Implements the DM repository over the media server API: confirming a DM push yields a
 * Completable, and fetching the status yields a Single unwrapped from the server response.
 */
package app.repository

import app.api.DmRepository
import app.api.ServerConfig2
import app.util.onErrorThrowCompletable
import app.util.unwrapResponse
import co.elvovik.core.model.dm.DmStatus
import io.reactivex.Completable
import io.reactivex.Single

class DmStatusRepositoryImpl(
    private val spoonServerRepo: ServerConfig2
) : DmRepository {

    /**
     * Re-read from spoonServerRepo on every access.
     */
    private val serverApi
        get() = spoonServerRepo.getMedia()

    override fun updateStatus(): Completable {
        return serverApi.confirmDmPush()
            .onErrorThrowCompletable()
    }

    override fun getStatus(): Single<DmStatus> {
        return serverApi.getDmStatus()
            .unwrapResponse()
    }
}
