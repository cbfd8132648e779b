package app.api

import co.elvovik.core.model.dm.DmStatus
import io.reactivex.Completable
import io.reactivex.Single

interface DmRepository {
    /**
     * Exposed as a nullable property, so check it for null before subscribing.
     */
    val status: Single<DmStatus>?
    fun updateStatus(): Completable?
}
