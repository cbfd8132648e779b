package app.repository

import app.api.DmRepository
import app.api.ServerConfig2
import app.util.onErrorThrowCompletable
import app.util.unwrapResponse
import co.elvovik.core.model.dm.DmStatus
import io.reactivex.b_2
import io.reactivex.s_2

class DmStatusRepositoryImpl(
    private val spoonServerRepo: ServerConfig2
) : DmRepository {

    /**
     * The getter calls getMedia() on every access, so each request uses whatever API the server
     * config returns at that moment.
     */
    private val serverApi
        get() = spoonServerRepo.getMedia()

    override fun updateStatus(): b_2 {
        return serverApi.confirmDmPush()
            .onErrorThrowCompletable()
    }

    override fun getStatus(): s_2<DmStatus> {
        return serverApi.getDmStatus()
            .unwrapResponse()
    }
}
